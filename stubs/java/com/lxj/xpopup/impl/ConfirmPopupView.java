// Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centred title / content / cancel / confirm popup on the given layout. The layout's views are
 * found by the id names tv_title, tv_content, tv_cancel and tv_confirm; any that are missing are
 * skipped. The layout is inflated in the constructor, so the views exist before show().
 */
public class ConfirmPopupView extends CenterPopupView {

    protected int bindLayoutId;
    protected TextView titleTextView;
    protected TextView contentTextView;
    protected TextView cancelTextView;
    protected TextView confirmTextView;
    /** When true the cancel button is hidden. */
    public boolean isHideCancel;

    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        inflateContent();
        titleTextView = findTextView("tv_title");
        contentTextView = findTextView("tv_content");
        cancelTextView = findTextView("tv_cancel");
        confirmTextView = findTextView("tv_confirm");
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    /** {@code hint} is only for input popups; this popup has no input field and ignores it. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /** Either listener may be null; each button runs its listener and then dismisses. */
    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (titleTextView != null) {
            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }
        }
        if (contentTextView != null && content != null) {
            contentTextView.setText(content);
        }
        if (cancelTextView != null) {
            if (cancelText != null) {
                cancelTextView.setText(cancelText);
            }
            if (isHideCancel) {
                cancelTextView.setVisibility(View.GONE);
            }
            cancelTextView.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (confirmTextView != null) {
            if (confirmText != null) {
                confirmTextView.setText(confirmText);
            }
            confirmTextView.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
    }

    private TextView findTextView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }
}
