/*
 * Six TextView cells show dots for the digits held in a single StringBuilder, and refresh()
 * redraws every cell from it after each change. The view acts as its own text editor: the input
 * connection and onKeyDown both feed add() and delete(), which are the only methods that change
 * the buffer and notify the listener. clearPassword() empties the buffer without notifying.
 */
package com.solvemex.driver_common.views.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit payment password box: one cell per digit, each typed digit shown as a dot. Digits
 * come from the soft keyboard; the listener hears every change, the full six digits, and the box
 * becoming empty again.
 */
public class PassWordLayout extends LinearLayout {
    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private PwdChangeListener pwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus() in requestInputFocus() fails after a
        // tap, leaving the keyboard no focused view to type into.
        setFocusableInTouchMode(true);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable box = new GradientDrawable();
            box.setStroke(1, Color.parseColor("#CCCCCC"));
            // The 4dp margin doubles as the corner radius.
            box.setCornerRadius(margin);
            cell.setBackground(box);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(cell, lp);
            cells[i] = cell;
        }
        setOnClickListener(v -> requestInputFocus());
    }

    public void setPwdChangeListener(PwdChangeListener listener) {
        this.pwdChangeListener = listener;
    }

    /** Takes the focus and opens the number keyboard. */
    public void requestInputFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearPassword() {
        password.setLength(0);
        refresh();
    }

    public String getPassword() {
        return password.toString();
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // Cell i shows a dot only while i is below the length, so three digits fill cells 0 to
            // 2.
            cells[i].setText(i < password.length() ? "\u25CF" : "");
        }
    }

    private void add(char digit) {
        // A seventh digit is dropped, so the buffer never holds more than six.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        refresh();
        // onChange comes first; on the sixth digit, onFinished follows with the same string.
        if (pwdChangeListener != null) {
            pwdChangeListener.onChange(password.toString());
            if (password.length() == LENGTH) {
                pwdChangeListener.onFinished(password.toString());
            }
        }
    }

    private void delete() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        refresh();
        if (pwdChangeListener != null) {
            pwdChangeListener.onChange(password.toString());
            // onNull fires only when a delete empties the box, not after clearPassword().
            if (password.length() == 0) {
                pwdChangeListener.onNull();
            }
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true marks this view as a text editor, so the input method will connect to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The number class with the password variation makes the keyboard offer digits.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor set to false the connection keeps no editable text, and the overrides
        // below turn what the keyboard sends into add() and delete().
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Characters that are not digits are skipped: committing "12a3" adds 1, 2 and 3.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        add(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Any deletion request removes exactly one digit, whatever lengths it asks for.
                delete();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 maps to '0' + 7, which is '7'.
            add((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Hears the password as it is typed. */
    public interface PwdChangeListener {
        void onChange(String input);

        void onNull();

        void onFinished(String inputStr);
    }
}
