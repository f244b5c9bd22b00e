/*
 * Enables an anchor view only while every watched EditText holds text. bindEmptyCheck attaches one
 * watcher to each field, and each watcher holds the full list, so a change in any field rechecks
 * them all. The state is set only after the first text change, so the caller sets the starting
 * state.
 */
package com.solvemex.driver_common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class FilledFieldsWatcher implements TextWatcher {
    View anchorView;
    EditText[] watchedEditTexts;

    public static void bindEmptyCheck(View anchorView, EditText... watchedEditTexts) {
        for (EditText editText : watchedEditTexts) {
            editText.addTextChangedListener(new FilledFieldsWatcher(anchorView, watchedEditTexts));
        }
    }

    public FilledFieldsWatcher(View anchorView, EditText... watchedEditTexts) {
        this.anchorView = anchorView;
        this.watchedEditTexts = watchedEditTexts;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Stops at the first empty field; spaces count as text.
     */
    public void afterTextChanged(Editable editable) {
        boolean enabled = true;
        for (EditText editText : watchedEditTexts) {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                enabled = false;
                break;
            }
        }
        anchorView.setEnabled(enabled);
    }
}
