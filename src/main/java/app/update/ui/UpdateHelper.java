/*
 * Builds an update dialog from an UpdateModel, then downloads and installs the APK when the
 * dialog's button with index 1 is clicked. showUpdate sets up the dialog and a listener, and the
 * listener calls download. download enqueues the request and starts a thread that polls the
 * download's row. That thread sends progress, finish or failure through
 * CheckResultDialogActivity's static broadcast methods and calls install on success.
 * downloadFailed is shared between that thread and the listener and is what allows a retry.
 */
package app.update.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.mitenia.updater.model.UpdateModel;
import com.mitenia.updater.widget.CheckResultDialogActivity;

/**
 * Shows the update dialog for an offered version. The positive button downloads the APK with the
 * system DownloadManager, reports progress to the dialog, and opens the installer when done.
 */
public class UpdateHelper {

    private final Activity activity;

    /**
     * Written by the polling thread and read by the click listener, so volatile makes a failure
     * visible to the next click.
     */
    private volatile boolean downloadFailed;

    private UpdateHelper(Activity activity) {
        this.activity = activity;
    }

    public static UpdateHelper from(Activity activity) {
        return new UpdateHelper(activity);
    }

    public void showUpdate(final UpdateModel model) {
        // Release notes are joined one per line: ["Fix A", "Fix B"] gives "Fix A\nFix B", and a
        // null list gives an empty message.
        StringBuilder notes = new StringBuilder();
        if (model.getReleaseNoteList() != null) {
            for (String note : model.getReleaseNoteList()) {
                if (notes.length() > 0) {
                    notes.append("\n");
                }
                notes.append(note);
            }
        }
        CheckResultDialogActivity.Builder builder = new CheckResultDialogActivity.Builder(activity)
                .setTitle("发现新版本 " + (model.getVersionName() == null ? "" : model.getVersionName()))
                .setMessage(notes.toString())
                .setButtonText("立即更新")
                // A required update can't be dismissed.
                .setCancelable(!model.isRequired())
                .setFinishOnTouchOutside(!model.isRequired());
        builder.setSecondaryButtonHidden(model.isRequired());
        builder.setListener(new CheckResultDialogActivity.ResultListener() {
            // Per-dialog flag, set on the first download click and never cleared.
            private boolean downloading;

            @Override
            public void onButtonClick(CheckResultDialogActivity dialog, int which) {
                // Click trace: the first click (downloading false) starts a download, and clicks
                // while it runs are ignored. After a failure, downloadFailed is true, so the next
                // click clears it and retries. After success, both flags block further clicks.
                if (which == 1 && (!downloading || downloadFailed)) {
                    downloading = true;
                    downloadFailed = false;
                    download(model.getApkUrl());
                }
            }

            @Override
            public void onCanceled() {
            }
        });
        builder.show();
    }

    private void download(String apkUrl) {
        // An empty or null URL fails at once, before anything is enqueued, so the retry path still
        // works.
        if (TextUtils.isEmpty(apkUrl)) {
            downloadFailed = true;
            CheckResultDialogActivity.broadcastFailure();
            return;
        }
        final Context context = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        final long id = manager.enqueue(request);
        // Progress is polled from the download's row every half second until it ends.
        new Thread(() -> {
            while (true) {
                int status;
                long done;
                long total;
                // Try-with-resources closes the cursor each round before the status is acted on; a
                // missing row counts as failure.
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (cursor == null || !cursor.moveToFirst()) {
                        downloadFailed = true;
                        CheckResultDialogActivity.broadcastFailure();
                        return;
                    }
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    CheckResultDialogActivity.broadcastFinish();
                    install(context, manager.getUriForDownloadedFile(id));
                    return;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    downloadFailed = true;
                    CheckResultDialogActivity.broadcastFailure();
                    return;
                }
                // total is not positive while the size is unknown, so no progress is sent then.
                // With 2,500,000 of 10,000,000 bytes, it sends 25.0.
                if (total > 0) {
                    CheckResultDialogActivity.broadcastProgress(done * 100f / total);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt ends polling without a failure broadcast, so downloadFailed
                    // keeps its value.
                    return;
                }
            }
        }).start();
    }

    private static void install(Context context, Uri apk) {
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // NEW_TASK is required because the intent starts from an application context, not an
        // activity; the grant lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
