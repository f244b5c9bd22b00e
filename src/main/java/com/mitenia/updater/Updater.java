/*
 * Fluent helper bound to an Activity: with() creates it, the setters configure it, and check()
 * judges an UpdateModel. A missing model or one without an APK address reports onFailure;
 * otherwise onSuccess gets the model's update flag, and when that flag is set and dialogs were
 * enabled, a dialog built from the version name and numbered release notes offers the download.
 * Its button opens the APK address with ACTION_VIEW.
 */
package com.mitenia.updater;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mitenia.updater.callback.CheckCallback;
import com.mitenia.updater.model.UpdateModel;
import com.mitenia.updater.widget.CheckResultDialogActivity;

import java.util.List;

/**
 * Checks an UpdateModel and, when it offers a newer version, shows the update dialog; its button
 * opens the APK address so the system downloads and installs it.
 */
public class Updater {

    private final Activity activity;
    /**
     * False unless setShowDialog(true) is called, so by default a check only reaches the callback.
     */
    private boolean showDialog;
    private CheckCallback checkCallback;

    private Updater(Activity activity) {
        this.activity = activity;
    }

    public static Updater with(Activity activity) {
        return new Updater(activity);
    }

    /**
     * When true, a found update is shown in the update dialog; otherwise only the callback hears
     * of it.
     */
    public Updater setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public Updater setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public void check(UpdateModel model) {
        if (model == null || TextUtils.isEmpty(model.getApkUrl())) {
            if (checkCallback != null) {
                checkCallback.onFailure("未获取到新版本信息");
            }
            return;
        }
        // The update decision is the server's flag as given; no versions are compared here.
        boolean hasUpdate = model.isNeedUpdateFlag();
        if (checkCallback != null) {
            checkCallback.onSuccess(hasUpdate);
        }
        if (hasUpdate && showDialog) {
            showUpdateDialog(model);
        }
    }

    private void showUpdateDialog(final UpdateModel model) {
        CheckResultDialogActivity.Builder builder = new CheckResultDialogActivity.Builder(activity)
                .setTitle("发现新版本 " + (model.getVersionName() != null ? model.getVersionName() : ""))
                .setMessage(releaseNotes(model.getReleaseNoteList()))
                .setButtonText("立即更新")
                // A required update cannot be closed.
                .setCancelable(!model.isRequired())
                .setFinishOnTouchOutside(!model.isRequired())
                .setListener(new CheckResultDialogActivity.ResultListener() {
                    @Override
                    public void onButtonClick(CheckResultDialogActivity dialog, int which) {
                        // Only a click reported with which equal to 1 opens the address; any other
                        // value does nothing.
                        if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getApkUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            // A required update keeps the dialog open after the button, and with
                            // cancel, outside touch and the second button all disabled the user
                            // cannot get past it.
                            if (!model.isRequired()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
        builder.setSecondaryButtonHidden(model.isRequired());
        builder.show();
    }

    /**
     * Numbered notes, one a line ("1. ...").
     */
    private static String releaseNotes(List<String> notes) {
        if (notes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Example: ["Faster", "Fixes"] gives "1. Faster\n2. Fixes"; an empty or null list gives an
        // empty message.
        for (int i = 0; i < notes.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(i + 1).append(". ").append(notes.get(i));
        }
        return sb.toString();
    }
}
