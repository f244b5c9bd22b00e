/*
 * An edit text that groups typed characters into blocks of four separated by spaces. Only the text
 * length is inspected, never the characters themselves. Growth or shrinkage is detected by
 * comparing with lastLength, and a space is added or removed whenever the length becomes a
 * multiple of five.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PhoneNumberTextWatcher extends ClearEditText {

    /**
     * Length after the previous change. Comparing against it tells whether the current edit grew
     * or shrank the text.
     */
    int lastLength = 0;
    boolean deleting = false;
    TextWatcher watcher;

    public PhoneNumberTextWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneNumberTextWatcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        watcher = new TextWatcher() {

            /**
             * 内容改变之前调用
             *
             * @param s     当前的数据
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            /**
             * 每次输入会有改变
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                StringBuffer temp = new StringBuffer(s);
                deleting = s.length() <= lastLength;
                // Typing the fifth character turns "12345" into "1234 5", and the tenth turns
                // "1234 56789" into "1234 5678 9". The space is always inserted just before the
                // last character.
                if (!deleting && s.length() > 0 && s.length() % 5 == 0) {
                    temp.insert(s.length() - 1, " ");
                    setContent(temp);
                }
                // Deleting "5" from "1234 5" leaves "1234 " with a trailing space at length 5,
                // which is trimmed to "1234".
                if (deleting && s.length() > 0 && s.length() % 5 == 0
                        && s.charAt(s.length() - 1) == ' ') {
                    temp.deleteCharAt(temp.length() - 1);
                    setContent(temp);
                }
                lastLength = temp.length();
            }

            private void setContent(StringBuffer temp) {
                // setText re-enters onTextChanged. The nested call sees a length that is not a
                // multiple of five (6 or 4 in the examples), so it only updates lastLength.
                setText(temp.toString());
                // Puts the caret at the end, after the inserted or removed space.
                setSelection(temp.length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(watcher);
    }
}
