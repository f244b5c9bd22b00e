/*
 * Starts, once per process, a daemon thread that runs logcat filtered to this process's pid and
 * writes each line into files/logcat/logcat.txt, the file getLogFile points to. The file is
 * truncated on each start, so it holds only the current run's log.
 */
package com.dalreria.app.lib.logcat;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * Copies this process's logcat into files/logcat/logcat.txt (started anew on each launch) on a
 * background thread, so the log can be read or shared after a problem.
 */
public final class LogcatInitializer {
    private static final String TAG = "LogcatInitializer";
    private static Thread readerThread;

    private LogcatInitializer() {
    }

    public static synchronized void init(Context context) {
        // A second call returns here, so only one reader thread and one logcat process exist per
        // process.
        if (readerThread != null) {
            return;
        }
        final File dir = new File(context.getFilesDir(), "logcat");
        readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                Process process = null;
                try {
                    // -v time adds timestamps and --pid limits output to this app; readLine blocks
                    // while logcat waits for new lines, so the loop ends only when the stream
                    // closes.
                    process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time",
                            "--pid=" + android.os.Process.myPid()});
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                         Writer writer = new FileWriter(new File(dir, "logcat.txt"), false)) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            writer.write(line);
                            writer.write('\n');
                            // Flushing each line keeps the file current even if the process dies
                            // suddenly.
                            writer.flush();
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "logcat unavailable: " + e.getMessage());
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }, "logcat-reader");
        // Daemon, so the endless read does not keep the process alive.
        readerThread.setDaemon(true);
        readerThread.start();
    }

    /** The file the log is copied into. */
    public static File getLogFile(Context context) {
        return new File(new File(context.getFilesDir(), "logcat"), "logcat.txt");
    }
}
