/*
 * Shows an update-check result in a centered, dialog-styled activity and turns its button into a
 * live status label during a download. A Builder gathers texts and flags, and its create call
 * stores itself in the static options field through the one-argument constructor. launch then
 * starts a new instance through the system's no-argument constructor, and that instance reads the
 * same static options in onCreate. While the dialog is shown it listens for local broadcasts on a
 * fixed action, which the static broadcast methods send for progress, finish and failure. Button
 * clicks and cancellation are reported to an optional ResultListener.
 */
package com.mitenia.updater.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.MessageFormat;

import lib.updater.core.Colors;
import lib.updater.core.Ids;
import lib.updater.core.Layouts;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class CheckResultDialogActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by every instance and by the static broadcast methods. It is null until a Builder's
     * create runs, so onCreate and the broadcast helpers need a Builder to have been created
     * first.
     */
    private static CheckResultDialogActivity.Builder options;
    private TextView statusView;
    private LocalBroadcastManager broadcastManager;
    private CheckResultDialogActivity.ResultReceiver receiver;
    /**
     * Set by any button click; onDestroy reports onCanceled only when the activity closes with
     * this still false.
     */
    private boolean clicked;

    public CheckResultDialogActivity() {
    }

    /**
     * Only Builder.create calls this, to publish the options. The instance made here is not the
     * one displayed, because launch starts a new one.
     */
    public CheckResultDialogActivity(CheckResultDialogActivity.Builder options) {
        CheckResultDialogActivity.options = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.checkResultDialog);
        this.setupWindow();
        this.initView();
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        this.receiver = new CheckResultDialogActivity.ResultReceiver();
        IntentFilter intentFilter = new IntentFilter("action_broadcast_progress");
        // Registered after initView so that statusView exists before the first event arrives;
        // onDestroy unregisters it.
        this.broadcastManager.registerReceiver(this.receiver, intentFilter);
    }

    private void initView() {
        TextView titleView = (TextView) this.findViewById(Ids.title);
        TextView messageView = (TextView) this.findViewById(Ids.message);
        this.statusView = (TextView) this.findViewById(Ids.positiveButton);
        ImageView closeBtnView = (ImageView) this.findViewById(Ids.negativeButton);
        messageView.setGravity(options.gravity);
        titleView.setText(options.title != null ? options.title : titleView.getText());
        messageView.setText(options.message != null ? options.message : messageView.getText());
        // Hanging indent so wrapped lines of numbered items line up after the "1. " prefix.
        float wholeWidth = messageView.getPaint().measureText("1. ");
        SpannableString ss = new SpannableString(options.message != null ? options.message : "");
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE over the whole text. The first line gets no indent,
        // and every wrapped line starts at the width of "1. " in this view's paint, so it aligns
        // with the item text. This replaces the text set just above.
        ss.setSpan(new LeadingMarginSpan.Standard(0, (int) wholeWidth), 0, ss.length(), 18);
        messageView.setText(ss);
        this.statusView.setText(options.buttonText != null ? options.buttonText : this.statusView.getText());
        closeBtnView.setVisibility(options.secondaryButtonHidden ? View.GONE : View.VISIBLE);
        this.statusView.setOnClickListener(this);
        closeBtnView.setOnClickListener(this);
    }

    private void setupWindow() {
        Window window = this.getWindow();
        Context context = window.getContext();
        // Dialog takes 80% of the screen width.
        int width = (int) ((float) DensityUtil.getScreenWidth(context) * 0.8F);
        // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the window is centered and as tall as
        // its content. For example, a 1080 px screen gives a width of 864 px.
        window.setGravity(17);
        window.setLayout(width, -2);
        window.setBackgroundDrawableResource(Colors.dialogBackground);
        this.setFinishOnTouchOutside(options.finishOnTouchOutside);
    }

    @Override
    public void onClick(View v) {
        // Set before dispatch so that a finish caused by dismiss or by the listener does not also
        // fire onCanceled.
        this.clicked = true;
        int id = v.getId();
        // The positive button only reports which=1 and leaves the dialog open so it can keep
        // showing progress. The close button finishes first and then reports which=2.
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

    public void launch() {
        Intent intent = new Intent(options.context, CheckResultDialogActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when options.context is
        // not an Activity.
        intent.setFlags(268435456);
        options.context.startActivity(intent);
    }

    public void dismiss() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // When cancelable is false, back is ignored entirely. Otherwise the default behaviour
        // finishes the activity and onDestroy reports onCanceled.
        if (options.cancelable) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        this.broadcastManager.unregisterReceiver(this.receiver);
        super.onDestroy();
        // Any close without a click counts as a cancellation, including back, a touch outside and
        // a finish broadcast.
        if (options.listener != null && !this.clicked) {
            options.listener.onCanceled();
        }

    }

    /**
     * Type 3 carries the progress value. DownloadProgressDialogActivity registers the same action
     * and treats type 3 as progress too, so a live instance of it also receives this.
     */
    public static void broadcastProgress(float progressValue) {
        Intent intent = new Intent("action_broadcast_progress");
        intent.putExtra("type", 3);
        intent.putExtra("progress", progressValue);
        LocalBroadcastManager.getInstance(CheckResultDialogActivity.options.context).sendBroadcast(intent);
    }

    /**
     * Type 4 makes the receiver finish the dialog, which then reports onCanceled unless a button
     * was clicked.
     */
    public static void broadcastFinish() {
        Intent intent = new Intent("action_broadcast_progress");
        intent.putExtra("type", 4);
        LocalBroadcastManager.getInstance(CheckResultDialogActivity.options.context).sendBroadcast(intent);
    }

    /**
     * Type 5 only changes the button label to a fixed failure text; the dialog stays open.
     */
    public static void broadcastFailure() {
        Intent intent = new Intent("action_broadcast_progress");
        intent.putExtra("type", 5);
        LocalBroadcastManager.getInstance(CheckResultDialogActivity.options.context).sendBroadcast(intent);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String buttonText;
        /**
         * 17 is Gravity.CENTER, applied to the message text. cancelable and finishOnTouchOutside
         * start as true.
         */
        private int gravity = 17;
        private boolean cancelable = true;
        private boolean finishOnTouchOutside = true;
        private boolean secondaryButtonHidden;
        private CheckResultDialogActivity.ResultListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public CheckResultDialogActivity.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void setSecondaryButtonHidden(boolean secondaryButtonHidden) {
            this.secondaryButtonHidden = secondaryButtonHidden;
        }

        public CheckResultDialogActivity.Builder setListener(CheckResultDialogActivity.ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public CheckResultDialogActivity.Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public CheckResultDialogActivity.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CheckResultDialogActivity.Builder setIgnoredText(String ignoredText) {
            return this;
        }

        public CheckResultDialogActivity.Builder setFinishOnTouchOutside(boolean finishOnTouchOutside) {
            this.finishOnTouchOutside = finishOnTouchOutside;
            return this;
        }

        public CheckResultDialogActivity.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CheckResultDialogActivity.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Overwrites the shared static options with this builder, so the next launch and any
         * broadcast helper use the latest builder's settings and context.
         */
        public CheckResultDialogActivity create() {
            return new CheckResultDialogActivity(this);
        }

        public void show() {
            this.create().launch();
        }
    }

    public interface ResultListener {
        /**
         * which is 1 for the positive button and 2 for the close button.
         */
        void onButtonClick(CheckResultDialogActivity dialog, int which);

        void onCanceled();
    }

    public class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_broadcast_progress")) {
                int type = intent.getIntExtra("type", 0);
                if (type == 3) {
                    float progressValue = intent.getFloatExtra("progress", 0.0F);
                    // The float is truncated, not rounded: 42.7 shows as "42%".
                    CheckResultDialogActivity.this.statusView.setText(MessageFormat.format("{0}%", (int) progressValue));
                } else if (type == 4) {
                    CheckResultDialogActivity.this.dismiss();
                } else if (type == 5) {
                    CheckResultDialogActivity.this.statusView.setText("下载失败，请重试！");
                }

            }
        }
    }
}
