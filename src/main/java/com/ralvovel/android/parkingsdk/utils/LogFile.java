/*
 * Appends log text to one private file through a single shared instance. initLogFile opens an
 * append stream, deleting the file first if it has reached the size limit; writeStringToLogFile
 * writes through that stream; closeLogFile flushes and closes it. Calls must follow that order,
 * since writes are skipped while the stream is null, as before init or after a failed init.
 */
package com.ralvovel.android.parkingsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LogFile implements ILogFile {

    /**
     * Created lazily in getInstance, which is synchronized on the class so concurrent first calls
     * share one instance.
     */
    private static LogFile INSTANCE;
    // Log file name
    private static final String LOG_FILE_NAME = "parking-sdk-log";
    /**
     * Checked only when initLogFile runs, so the file can grow past this between inits.
     */
    private static final double LOG_FILE_SIZE_LIMIT_MB = 10;
    private FileOutputStream fileOutputStream = null;

    protected String TAG = LogFile.class.getSimpleName();

    private LogFile() {
    }

    public synchronized static LogFile getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogFile();
        }
        return INSTANCE;
    }

    @Override
    public boolean initLogFile(Context context) {
        File logFile = FileUtil.getFileFromPrivateStorage(context, LOG_FILE_NAME);
        if (FileUtil.checkIfFileSizeIsMoreThanLimit(logFile, LOG_FILE_SIZE_LIMIT_MB)) {
            Log.d(TAG, "Deleting old log file as size = " + logFile.length());
            logFile.delete();
        }
        fileOutputStream = FileUtil.getFileOutputStream(context, LOG_FILE_NAME);

        boolean isLogFileInit = fileOutputStream != null;

        Log.d(TAG, "Log file init = " + isLogFileInit);

        return isLogFileInit;
    }

    @Override
    public void writeStringToLogFile(String logString) {
        try {
            if (fileOutputStream != null) {
                // getBytes uses the platform default charset, and no separator is added, so
                // callers must supply their own line breaks.
                fileOutputStream.write(logString.getBytes());
                Log.d(TAG, "Wrote String to file");
            }
            else {
                Log.e(TAG, "Could not write to file as file output stream was null");
            }

        }
        catch (Exception e) {
            Log.e(TAG, "Error writing string to file", e);
        }
    }

    @Override
    public FileInputStream getFileReader(Context context) {
        return FileUtil.getFileInputStream(context, LOG_FILE_NAME);
    }

    @Override
    public void closeLogFile() {
        try {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        catch (Exception e) {
            // Uses android.util.Log directly, so this error is actually reported, unlike those
            // sent through this package's Log.
            android.util.Log.e(TAG, "Exception closing file", e);
        }

    }
}
