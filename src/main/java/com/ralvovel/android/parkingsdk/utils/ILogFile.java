package com.ralvovel.android.parkingsdk.utils;

import android.content.Context;

import java.io.FileInputStream;

/**
 * initLogFile must run before writes; closeLogFile flushes and releases the output stream.
 */
public interface ILogFile {

    /**
     * Initialise the log file to write to
     * @param context - context of application that wants to generate a log file
     * @return - whether the file was instantiated correctly or not
     */
    boolean initLogFile(Context context);

    /**
     * Writes the String to the file
     * @param logString - the string representing a new log item to append to the log file
     */
    void writeStringToLogFile(String logString);

    /**
     * Gets the reader instance of the log file as a file input stream
     * @param context - the context of the application
     * @return FileInputStream to read the file
     */
    FileInputStream getFileReader(Context context);

    /**
     * Closes the log file by flushing and releasing the file output stream
     */
    void closeLogFile();
}
