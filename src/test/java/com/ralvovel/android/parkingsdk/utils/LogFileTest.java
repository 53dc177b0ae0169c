/*
 * Checks the LogFile singleton. Init opens the log for appending, so text survives a close and a
 * reopen. An init that finds the file at 10 MB starts it afresh.
 */
package com.ralvovel.android.parkingsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    @Test
    public void appendsLinesAndDropsTheFileAtInitOnceItReachesTenMegabytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogFile log = LogFile.getInstance();
        assertTrue(log.initLogFile(context));
        log.writeStringToLogFile("first\n");
        log.closeLogFile();
        assertTrue(log.initLogFile(context));
        log.writeStringToLogFile("second\n");
        log.closeLogFile();
        // Both lines survive the close and reopen, which shows that init appends rather than
        // truncates.
        assertEquals("first\nsecond\n", read(log.getFileReader(context)));

        File file = new File(context.getFilesDir(), "parking-sdk-log");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Grows the file to 10 × 1024 × 1024 = 10,485,760 bytes without writing text, so the
            // next init must drop it.
            raf.setLength(10L * 1024 * 1024);
        }
        assertTrue(log.initLogFile(context));
        log.writeStringToLogFile("fresh\n");
        log.closeLogFile();
        assertEquals("fresh\n", read(log.getFileReader(context)));
    }

    /**
     * Reads the stream from getFileReader in full and closes it.
     */
    private static String read(FileInputStream in) throws Exception {
        try (FileInputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
