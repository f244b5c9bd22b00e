package com.dalreria.app.lib.crash;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.driver.log.ReportClient;

/**
 * Saves the crash report handed over by CrashHandler (input "msg") as
 * files/crash/crash-&lt;time&gt;.txt, so it survives the process that crashed, and uploads it to the
 * driver log collector (ReportClient sends it once the home screen has started it).
 */
public final class CrashWorker extends ListenableWorker {
    /** The log type of a crash report on the driver log collector. */
    static final int CRASH_LOG = 10;

    public CrashWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        String message = getInputData().getString("msg");
        if (message == null) {
            future.set(Result.failure());
            return future;
        }
        File dir = new File(getApplicationContext().getFilesDir(), "crash");
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (Writer writer = new FileWriter(file)) {
            writer.write(message);
            ReportClient.getInstance().log(message, CRASH_LOG);
            future.set(Result.success());
        } catch (IOException e) {
            future.set(Result.failure());
        }
        return future;
    }
}
