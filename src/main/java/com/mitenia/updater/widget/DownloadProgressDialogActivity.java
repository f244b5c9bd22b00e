/*
 * Shows download progress in a centered, dialog-styled activity that is driven by local broadcasts
 * on a fixed action. The receiver registered in onCreate stores the total size from type 1 and a
 * size-label template from type 2. It then renders each type 3 progress event and finishes the
 * activity on type 4. Progress appears as a percentage bar when a non-zero total is known and as
 * an indeterminate bar otherwise. Texts, flags and the click listener come from a static Options
 * object shared by all instances.
 */
package com.mitenia.updater.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.updater.core.Drawables;
import lib.updater.core.Ids;
import lib.updater.core.Layouts;
import lib.updater.core.util.NumberUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class DownloadProgressDialogActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance reads the same settings. Its booleans start as false, which makes
     * the dialog non-cancelable, not closed by outside touches and with the negative button shown.
     */
    private static DownloadProgressDialogActivity.Options options = new DownloadProgressDialogActivity.Options();
    private LocalBroadcastManager broadcastManager;
    private DownloadProgressDialogActivity.ProgressReceiver receiver;
    /**
     * Both values are in the sender's units. maxValue stays 0 until a type 1 event arrives, and 0
     * selects the indeterminate display.
     */
    private float currentValue;
    private float maxValue;
    /**
     * Template from a type 2 event: %1f is replaced by the current value and %2f by the total. It
     * has to arrive before the first progress event, because both display paths call replace on
     * it.
     */
    private String format;
    private TextView percentLabel;
    private TextView sizeLabel;
    private ProgressBar progressBar;

    public DownloadProgressDialogActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.downloadProgressDialog);
        this.setupWindow();
        this.initView();
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        this.receiver = new DownloadProgressDialogActivity.ProgressReceiver();
        IntentFilter intentFilter = new IntentFilter("action_broadcast_progress");
        this.broadcastManager.registerReceiver(this.receiver, intentFilter);
    }

    private void initView() {
        TextView titleView = (TextView) this.findViewById(Ids.title);
        TextView messageView = (TextView) this.findViewById(Ids.message);
        this.sizeLabel = (TextView) this.findViewById(Ids.progressSize);
        this.progressBar = (ProgressBar) this.findViewById(Ids.progressBar);
        this.percentLabel = (TextView) this.findViewById(Ids.progressPercent);
        Button installButton = (Button) this.findViewById(Ids.positiveButton);
        Button ignoreButton = (Button) this.findViewById(Ids.negativeButton);
        titleView.setText(options.title != null ? options.title : titleView.getText());
        messageView.setText(options.message != null ? options.message : messageView.getText());
        // The bar works in hundredths, and updateProgress scales the sender's values into 0..100.
        this.progressBar.setMax(100);
        installButton.setText(options.positiveText != null ? options.positiveText : installButton.getText());
        ignoreButton.setText(options.negativeText != null ? options.negativeText : ignoreButton.getText());
        ignoreButton.setVisibility(options.negativeHidden ? View.GONE : View.VISIBLE);
        installButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    private void setupWindow() {
        Window window = this.getWindow();
        Context context = window.getContext();
        // Dialog takes 80% of the screen width.
        int width = (int) ((float) DensityUtil.getScreenWidth(context) * 0.8F);
        window.setGravity(17);
        window.setLayout(width, -2);
        window.setBackgroundDrawableResource(Drawables.dialogBackground);
        this.setFinishOnTouchOutside(options.finishOnTouchOutside);
    }

    private void updateProgress(float progressValue) {
        // An exact zero total means the size is unknown.
        if (this.maxValue == 0.0F) {
            this.showIndeterminate(progressValue);
        } else {
            this.currentValue = progressValue;
            this.progressBar.setIndeterminate(false);
            this.percentLabel.setVisibility(View.VISIBLE);
            // For example, max 20 and progress 5 give setProgress(5*100/20)=25 and the label
            // "25%". Both results are truncated toward zero.
            this.progressBar.setProgress((int) (progressValue * (float) this.progressBar.getMax() / this.maxValue));
            this.percentLabel.setText((int) (progressValue * 100.0F / this.maxValue) + "%");
            // Each placeholder is filled with NumberUtils.format of its value, called with
            // argument 2.
            this.sizeLabel.setText(this.format.replace("%1f", NumberUtils.format(this.currentValue, 2)).replace("%2f", NumberUtils.format(this.maxValue, 2)));
        }
    }

    // Used when the total size is unknown.
    private void showIndeterminate(float progressValue) {
        this.currentValue = progressValue;
        this.progressBar.setIndeterminate(true);
        this.progressBar.setProgress(0);
        this.percentLabel.setVisibility(View.INVISIBLE);
        // Only %1f is filled here because no total exists.
        this.sizeLabel.setText(this.format.replace("%1f", NumberUtils.format(this.currentValue, 2)));
    }

    @Override
    public void onBackPressed() {
        if (options.cancelable) {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // which=1 leaves the dialog open, while which=2 finishes it before notifying the listener.
        if (id == Ids.positiveButton) {
            if (options.listener != null) {
                options.listener.onButtonClick(this, 1);
            }

        } else if (id == Ids.negativeButton) {
            this.dismiss();
            if (options.listener != null) {
                options.listener.onButtonClick(this, 2);
            }
        }

    }

    public void dismiss() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that later events no longer reach this finished
        // activity's views.
        this.broadcastManager.unregisterReceiver(this.receiver);
        this.receiver = null;
        super.onDestroy();
    }

    public interface ProgressListener {
        void onButtonClick(DownloadProgressDialogActivity dialog, int which);
    }

    public static class Options {
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private boolean cancelable;
        private DownloadProgressDialogActivity.ProgressListener listener;
        private boolean finishOnTouchOutside;
        private boolean negativeHidden;

        public Options() {
        }
    }

    public class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_broadcast_progress")) {
                int type = intent.getIntExtra("type", 0);
                if (type == 1) {
                    // A missing extra reads as 0, which keeps the indeterminate mode.
                    DownloadProgressDialogActivity.this.maxValue = intent.getFloatExtra("max", 0.0F);
                } else if (type == 2) {
                    DownloadProgressDialogActivity.this.format = intent.getStringExtra("format");
                } else if (type == 3) {
                    float progressValue = intent.getFloatExtra("progress", 0.0F);
                    DownloadProgressDialogActivity.this.updateProgress(progressValue);
                } else if (type == 4) {
                    // CheckResultDialogActivity.broadcastFinish sends this same action and type
                    // code, so it closes this dialog too.
                    DownloadProgressDialogActivity.this.dismiss();
                }

            }
        }
    }
}
