/*
 * Helpers over the app's private files directory: resolving a File by name, testing its size
 * against a megabyte limit, and opening streams by name. Both open methods return null instead of
 * throwing when the file can't be opened.
 */
package com.ralvovel.android.parkingsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileUtil {
    private static final String TAG = FileUtil.class.getSimpleName();

    public static File getFileFromPrivateStorage(Context context, String filename) {
        return new File(context.getFilesDir(), filename);
    }

    public static boolean checkIfFileSizeIsMoreThanLimit(File file, double limitSizeInMB) {
        if (file == null) return false;
        // Whole megabytes only (integer division)
        double fileSizeInMB = file.length() / (1024 * 1024);
        // True when the size reaches or exceeds the limit. For example, 10.5 MB truncates to 10,
        // which meets a limit of 10, while 9.9 MB truncates to 9 and stays under it.
        return !(fileSizeInMB < limitSizeInMB);
    }

    public static FileOutputStream getFileOutputStream(Context context, String fileName) {
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_APPEND keeps existing contents. A null return is the only failure signal,
            // because the error goes only to Log.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_APPEND);
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, "Couldn't open file for output", e);
        }
        return fileOutputStream;
    }

    public static FileInputStream getFileInputStream(Context context, String fileName) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(fileName);
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, "Couldn't open file for input", e);
        }
        return fileInputStream;
    }
}
