/*
 * Bottom-sheet confirmation dialog with a running clock and two buttons. The constructor creates
 * the RxTimer. onCreate configures the window, inflates the layout and wires the buttons.
 * startCountdown then attaches a tick listener that writes the time into the clock. Any dismissal
 * cancels every timer subscription. The continue button only dismisses; the end button dismisses
 * and then calls CompleteCallback.onComplete when one was given.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.utils.TimeUtils;

import java.text.MessageFormat;

public class CountdownDialog extends Dialog {
    private TextView continueButton;
    private TextView endButton;
    private CompleteCallback completeListener;
    private Context context;
    private TextView timerView;
    private RxTimer timer;
    private TextView titleView;

    /**
     * Looks up views of the layout inflated in onCreate, so it runs from there. Both buttons are
     * wrapped in DebouncedClickListener.
     */
    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.driver_product_item_tip);
        this.timerView = (TextView) findViewById(R.id.tv_timer);
        this.continueButton = (TextView) findViewById(R.id.tv_continue);
        this.endButton = (TextView) findViewById(R.id.tv_complete);
        this.titleView.setText("结束行程等待计时吗？");
        this.continueButton.setText("继续等待");
        this.timerView.setVisibility(View.VISIBLE);
        this.continueButton.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                CountdownDialog.this.dismiss();
            }
        }));
        this.endButton.setText("结束计时");
        this.endButton.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Dismissal comes first, which also cancels the timer through the dismiss
                // listener; the optional callback runs after that.
                CountdownDialog.this.dismiss();
                if (CountdownDialog.this.completeListener != null) {
                    CountdownDialog.this.completeListener.onComplete();
                }
            }
        }));
    }

    /**
     * Adds each tick value from RxTimer.countUp to the start value j and shows
     * formatMinutesSeconds of the sum inside the time_formatted pattern, e.g. j = 60 and tick 5
     * show the text for 65. timerView is assigned in onCreate, so call this only after the dialog
     * has been shown.
     */
    public void startCountdown(final long j) {
        this.timer.countUp(new RxTimer.TickListener() {
            @Override // com.solvemex.driver_common.utils.RxTimer.TickListener
            public void action(long j2) {
                CountdownDialog.this.timerView.setText(MessageFormat.format(CountdownDialog.this.context.getString(R.string.time_formatted), TimeUtils.formatMinutesSeconds((int) (j + j2))));
            }
        });
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // FEATURE_NO_TITLE (1) has to be requested before setContentView.
        window.requestFeature(1);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.anim_dialog_scale);
        // Gravity BOTTOM (80) together with the full display width below makes the dialog a bottom
        // sheet.
        window.setGravity(80);
        setContentView(View.inflate(getContext(), R.layout.driver_product_wait_time_dialog, null), new LinearLayout.LayoutParams(window.getWindowManager().getDefaultDisplay().getWidth(), -2));
        initViews();
        setCanceledOnTouchOutside(true);
        // Every dismissal path, including both buttons, cancels all timer subscriptions so ticks
        // stop updating a hidden view.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                if (CountdownDialog.this.timer != null) {
                    CountdownDialog.this.timer.cancelAll();
                }
            }
        });
        // This later call leaves touches outside the dialog unable to dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public CountdownDialog(Context context, CompleteCallback completeCallback) {
        super(context);
        this.context = context;
        this.completeListener = completeCallback;
        // The timer exists from construction, before onCreate or startCountdown run.
        this.timer = new RxTimer();
    }

    /**
     * Single callback, invoked after the end button has dismissed the dialog.
     */
    public static abstract class CompleteCallback {
        public abstract void onComplete();
    }
}
