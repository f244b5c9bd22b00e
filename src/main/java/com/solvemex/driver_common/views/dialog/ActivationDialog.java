/*
 * Shows an activation-code entry dialog with an elapsed-time clock and a contact-customer row. The
 * constructor stores its arguments and builds the view at once. show() sizes the window, schedules
 * the keyboard and starts the timer, and detaching from the window cancels both. The clock counts
 * from the startTime passed in rather than from when the dialog opened, and once it reaches
 * limitSeconds the contact row appears. Completing the code, tapping the title or tapping contact
 * each call one ActivationListener method and then dismiss. Contact also opens an action sheet
 * whose first choice starts a call to the service number.
 */
package com.solvemex.driver_common.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.utils.TimeUtils;
import com.solvemex.driver_common.views.ActivationCodeBox;

import happiness.sdk.basis.tool.utils.IntentUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class ActivationDialog extends AlertDialog {
    private ActivationCodeBox codeBox;
    private TextView contactView;
    private View contactLayout;
    private EditText codeInput;
    private ActivationListener listener;
    /**
     * Created in initViews, started by show() and cancelled in onDetachedFromWindow.
     */
    private RxTimer timer;
    private TextView timeText;
    private Context context;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis(), so the clock shows seconds
     * since this moment, not since show().
     */
    private long startTime;
    /**
     * Elapsed seconds at which the contact-customer views are made visible.
     */
    private int limitSeconds;
    private String serviceTelephone;
    /**
     * Bound to the looper of the thread that constructs the dialog; it runs the delayed keyboard
     * task.
     */
    private Handler handler = new Handler();
    private String phoneCode;
    /**
     * Makes the code field focusable and focused before asking the input method to show it, since
     * showSoftInput acts on the focused view; show() posts it 300 ms later so the window is up
     * first.
     */
    Runnable showKeyboardTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            ActivationDialog.this.codeInput.setFocusable(true);
            ActivationDialog.this.codeInput.setFocusableInTouchMode(true);
            ActivationDialog.this.codeInput.requestFocus();
            ((InputMethodManager) ActivationDialog.this.codeInput.getContext().getSystemService("input_method")).showSoftInput(ActivationDialog.this.codeInput, 0);
        }
    };

    public void setListener(ActivationListener activationListener) {
        this.listener = activationListener;
    }

    /**
     * Each callback is called just before the dialog dismisses itself.
     */
    public interface ActivationListener {
        void onCancel();

        void onCommitComplete();

        void onContactCustomerService();
    }

    /**
     * Runs from the constructor, so every view field is set before show(). The listeners below
     * call listener directly, so setListener must be called before the user can act.
     */
    private void initViews() {
        this.timer = new RxTimer();
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.action_dialog_activation, null);
        this.codeBox = (ActivationCodeBox) viewInflate.findViewById(R.id.codebox);
        TextView textView = (TextView) viewInflate.findViewById(R.id.tv_title);
        this.timeText = (TextView) viewInflate.findViewById(R.id.time);
        this.contactLayout = viewInflate.findViewById(R.id.ll_contact_customer);
        this.contactView = (TextView) viewInflate.findViewById(R.id.contact);
        this.codeBox.setPhoneCode(this.phoneCode);
        this.codeBox.setInputCompleteListener(new ActivationCodeBox.OnInputCompleteListener() {
            // A completed code only triggers onCommitComplete; the entered string is not passed
            // on.
            @Override // com.solvemex.driver_common.views.ActivationCodeBox.OnInputCompleteListener
            public void onInputComplete(String str) {
                ActivationDialog.this.listener.onCommitComplete();
                ActivationDialog.this.dismiss();
            }
        });
        this.contactView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ActivationDialog.this.listener.onContactCustomerService();
                ActivationDialog.this.dismiss();
                // Falls back to the phone_customer_service string when no number was given or it
                // is empty.
                final String strTrim = TextUtils.isEmpty(ActivationDialog.this.serviceTelephone) ? ActivationDialog.this.context.getString(R.string.phone_customer_service) : ActivationDialog.this.serviceTelephone;
                // The context is cast to Activity here, so the dialog must be built with an
                // Activity context.
                DialogUtils.showActionSheet((Activity) ActivationDialog.this.context, strTrim, new DialogUtils.DualClickListener() {
                    @Override // com.solvemex.driver_common.utils.DialogUtils.DualClickListener
                    public void onFirstClicked() {
                        // The first sheet option starts a call intent with the number trimmed of
                        // surrounding spaces; the second option does nothing.
                        ActivationDialog.this.context.startActivity(IntentUtils.getCallIntent(strTrim.trim()));
                    }

                    @Override // com.solvemex.driver_common.utils.DialogUtils.DualClickListener
                    public void onSecondClicked() {
                    }
                });
            }
        });
        // Tapping the title acts as cancel.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ActivationDialog.this.listener.onCancel();
                ActivationDialog.this.dismiss();
            }
        });
        // The code box's own EditText is the field that showKeyboardTask focuses.
        this.codeInput = this.codeBox.getEtCode();
        setView(viewInflate);
        // A transparent ColorDrawable replaces the default window background, so only the inflated
        // layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Offsets each tick value by the seconds already elapsed since startTime, so the clock resumes
     * instead of restarting at zero. Example: startTime 75 000 ms ago and limitSeconds 120 give an
     * offset of 75. The contact views appear on the tick where 75 + j reaches 120 and are set
     * visible again on every later tick.
     */
    private void startTimer() {
        // Integer division truncates to whole seconds, e.g. 75 900 ms gives 75.
        final int iCurrentTimeMillis = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
        this.timer.countUp(new RxTimer.TickListener() {
            @Override // com.solvemex.driver_common.utils.RxTimer.TickListener
            public void action(long j) {
                ActivationDialog.this.updateTimeText((int) (iCurrentTimeMillis + j));
                if (iCurrentTimeMillis + j >= ActivationDialog.this.limitSeconds) {
                    ActivationDialog.this.contactView.setVisibility(0);
                    ActivationDialog.this.contactLayout.setVisibility(0);
                }
            }
        });
    }

    /**
     * Writes TimeUtils.formatClock of a second count into the time label; called on every tick.
     */
    public void updateTimeText(int i) {
        this.timeText.setText(TimeUtils.formatClock(i));
    }

    /**
     * Cancelling the timer and removing a pending keyboard task here keeps either from touching
     * views after the dialog leaves the window.
     */
    @Override // android.app.Dialog
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.timer.cancelAll();
        this.handler.removeCallbacks(this.showKeyboardTask);
    }

    /**
     * str is the phone code for the code box, i the limit in seconds, j the start time in epoch
     * milliseconds and str2 the service telephone.
     */
    public ActivationDialog(Context context, String str, int i, long j, String str2) {
        super(context);
        this.context = context;
        this.phoneCode = str;
        this.limitSeconds = i;
        this.startTime = j;
        this.serviceTelephone = str2;
        initViews();
    }

    @Override // android.app.AlertDialog, android.app.Dialog
    public void show() {
        super.show();
        // Sets a width of 300 dp and a height of WRAP_CONTENT (-2) after super.show(), so they
        // apply to the window of the shown dialog.
        getWindow().setLayout(DensityUtil.dpToPx(300.0f, this.context), -2);
        this.handler.postDelayed(this.showKeyboardTask, 300L);
        startTimer();
    }
}
