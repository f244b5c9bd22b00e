/*
 * Shows the first character of a code and lets the user type the rest into an EditText, copying
 * each typed character into three display boxes. setPhoneCode supplies the expected code. Each
 * text change redraws the boxes and highlights the next box to fill. Once three characters are
 * typed, the code either reports a match to the listener or schedules a delayed clear that empties
 * the input and shows the mismatch tip. A Handler owned by the view runs that clear, and detaching
 * from the window removes any pending clear.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.res.DrawableRes;
import app.common.res.IdRes;
import app.common.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活码输入框
 */
public class ActivationCodeBox extends RelativeLayout {

    private TextView firstCodeView;
    private TextView[] codeViews;
    /**
     * Number of characters the user types; since the first character is shown separately, a match
     * needs a four-character phone code.
     */
    private static int codeLength = 3;
    /**
     * One single-character string per character of the code given to setPhoneCode; getPhoneCode
     * joins them back into the full code.
     */
    private List<String> codeParts = new ArrayList<>();
    private EditText codeEditText;
    private String inputText;
    private TextView tipView;
    private String phoneCode;
    private Context context;
    private OnInputCompleteListener inputCompleteListener;

    public ActivationCodeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String phone);
    }

    /**
     * 初始化输入框的，监听设置
     */
    private void setupTextWatcher() {
        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputText = codeEditText.getText().toString();

                updateCodeViews();

                // Checks only when a listener is set and at least three characters are typed, so
                // setPhoneCode must have been called by then. The expected value is phoneCode
                // minus its first character: for "1234" the input must be "234", and the listener
                // receives "234", not the full code.
                if (inputCompleteListener != null && inputText.length() >= codeLength) {
                    if (inputText.equals(phoneCode.substring(1))) {
                        inputCompleteListener.onInputComplete(inputText);
                    } else {
                        // A wrong entry is cleared 500 ms later through clearRunnable, and the
                        // text change that causes re-enters this watcher with empty input.
                        handleMismatch(true);
                    }
                }

                // Copies one character per box; characters past the third are not shown, and boxes
                // past the input length are blanked.
                for (int i = 0; i < codeViews.length; i++) {
                    if (i < inputText.length()) {
                        codeViews[i].setText(String.valueOf(inputText.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }
                }
            }

        });
    }

    private void bindViews(View view) {
        codeViews = new TextView[codeLength];
        firstCodeView = view.findViewById(IdRes.tv_first_code);
        codeViews[0] = view.findViewById(IdRes.tv_second_code);
        codeViews[1] = view.findViewById(IdRes.tv_third_code);
        codeViews[2] = view.findViewById(IdRes.tv_fourth_code);
        codeEditText = view.findViewById(IdRes.et_second_code);
        tipView = view.findViewById(IdRes.tv_not_match_tip);
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(LayoutRes.layout_activation_code, this);

        //绑定控件
        bindViews(layout);
        //设置输入框的输入监听
        setupTextWatcher();
    }

    /**
     * 更新第二，第三，第四个展示码,当前要输入的显示为输入框
     */
    private void updateCodeViews() {
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i].setBackgroundResource(DrawableRes.shape_activation_code_normal);
        }
        // Marks the box that takes the next character; with three or more characters none is
        // marked, so the index stays inside the array.
        if (inputText.length() < codeViews.length) {
            codeViews[inputText.length()].setBackgroundResource(DrawableRes.shape_activation_code_focused);
        }

        // Any non-empty input hides the mismatch tip, so a tip shown after a clear stays up until
        // the next keystroke.
        if (inputText.length() != 0) {
            handleMismatch(false);
        }
    }

    public EditText getEtCode() {
        return codeEditText;
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String number : codeParts) {
            sb.append(number);
        }
        return sb.toString();
    }

    /**
     * 激活输入框在不匹配和匹配状态
     *
     * @param mismatch
     */
    public void handleMismatch(boolean mismatch) {
        if (mismatch) {
            handler.postDelayed(clearRunnable, 500);
        } else {
            tipView.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending clear so it does not run after the view has left the window.
        handler.removeCallbacks(clearRunnable);
    }

    public void setInputCompleteListener(OnInputCompleteListener onInputCompleteListener) {
        this.inputCompleteListener = onInputCompleteListener;
    }

    /**
     * Bound to the looper of the thread that creates the view, which is where clearRunnable runs.
     */
    private Handler handler = new Handler();

    Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            // Emptying the EditText re-runs afterTextChanged with empty text, which resets the box
            // backgrounds but never hides the tip shown below.
            codeEditText.setText("");
            for (int i = 0; i < codeLength; i++) {
                codeViews[i].setText("");
            }
            tipView.setVisibility(VISIBLE);
        }
    };

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
        codeParts.clear();
        for (int i = 0; i < phoneCode.length(); i++) {
            codeParts.add(String.valueOf(phoneCode.charAt(i)));
        }
        // Shows only the first character; charAt(0) here and substring(1) in the watcher need a
        // non-empty code.
        firstCodeView.setText(this.phoneCode.charAt(0) + "");
    }
}
