/*
 * Bottom sheet for editing a remark: create() builds and shows it, setRemarkData supplies the
 * starting text and a confirm callback, and onCreate wires the close and save buttons and the
 * input rules. Three checks work together on the input: an emoji-rejecting filter, a 50-character
 * length filter, and a text watcher that undoes any edit that makes the text wrap past three
 * lines. Save hands the trimmed, non-empty text to ConfirmListener and leaves closing the sheet to
 * the caller.
 */
package com.solvemex.driver_common.views.dialog.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;

import java.util.regex.Pattern;

@SuppressLint("ViewConstructor")
public class BottomPopRemark extends BottomPopupView {

    private ConfirmListener confirmListener;
    private String remarkText;
    private EditText editText;
    private OnCancelListener cancelListener;
    private int cursorPosition;
    private String lastText;

    /**
     * Builds a popup that closes on back press or an outside tap and opens the soft keyboard,
     * attaches this view with asCustom, and returns the result of show() cast back to this type.
     */
    public static BottomPopRemark create(Context context) {
        XPopup.Builder builder = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).autoOpenSoftInput(true);
        BottomPopRemark popRemark = new BottomPopRemark(context);
        builder.asCustom(popRemark);
        return (BottomPopRemark) popRemark.show();
    }

    public BottomPopRemark(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_pop_remark;
    }

    /**
     * remarkText is read only in onCreate, so this must run before the content is created for the
     * text to be prefilled.
     */
    public void setRemarkData(String remark, ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        remarkText = remark;
    }

    /**
     * Returning an empty string drops the whole inserted chunk, and returning null keeps it
     * unchanged; a paste that holds one matching character is rejected entirely.
     */
    InputFilter emojiFilter = new InputFilter() {
        // Matches any single character in the listed ranges; find() below succeeds if the inserted
        // text contains at least one.
        Pattern emojiPattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (emojiPattern.matcher(source).find()){
                ToastUtil.showMessage("不可以输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate() {
        editText = findViewById(R.id.tv_remark);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and shows the prompt
                // toast instead of reaching the listener.
                String tv = editText.getText().toString().trim();
                if (TextUtils.isEmpty(tv)){
                    ToastUtil.showMessage("请输入行程备注信息");
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onConfirm(tv);
                }
            }
        });

        if (editText != null) {
            editText.setText(remarkText);
            // Puts the cursor after the prefilled text; with a null remark the field is empty and
            // the selection is 0.
            editText.setSelection(editText.getText().length());
            // Seeds lastText so the first edit that overflows three lines can be rolled back to
            // the starting text.
            lastText = editText.getText().toString();
        }
        // Filters run in array order, so emoji are removed before the 50-character cap is applied
        // to what remains.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the cursor position before each edit so a rolled-back edit can put the
                // cursor back where it was.
                cursorPosition = editText.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revert to the last accepted text when the input grows beyond three lines
                editText.removeTextChangedListener(this);
                if (editText.getLineCount() > 3) {
                    // Example: with the cursor at 12, typing that pushes the text to a fourth line
                    // restores lastText and puts the cursor back at 12.
                    editText.setText(lastText);
                    editText.setSelection(cursorPosition);
                } else {
                    lastText = editText.getText().toString();
                }
                editText.addTextChangedListener(this);
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm(String remark);
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
