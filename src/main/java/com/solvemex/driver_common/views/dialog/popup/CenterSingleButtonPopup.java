/*
 * Center dialog with a title, an optional detail line and a single button, configured through
 * chained setters and presented with showP. onCreate binds the stored texts, hiding the detail
 * view when no detail was given. Tapping the button runs the optional OnConfirmListener and then
 * dismisses the popup, and since showP disables back-press and outside-tap dismissal, the button
 * is the way this class closes it.
 */
package com.solvemex.driver_common.views.dialog.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvemex.driver_common.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

@SuppressLint("ViewConstructor")
public class CenterSingleButtonPopup extends CenterPopupView {

    private CharSequence titleText;
    private CharSequence detailText;
    private CharSequence buttonText;
    private OnConfirmListener confirmListener;

    public CenterSingleButtonPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_single_button_pop_layout;
    }

    public CenterSingleButtonPopup setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CenterSingleButtonPopup setButtonText(CharSequence button) {
        this.buttonText = button;
        return this;
    }

    public CenterSingleButtonPopup setDetailText(CharSequence detailText) {
        this.detailText = detailText;
        return this;
    }

    public CenterSingleButtonPopup setTitleText(CharSequence title) {
        this.titleText = title;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        final TextView titleView = findViewById(R.id.center_single_button_title);
        final TextView detailView = findViewById(R.id.center_single_button_detail);
        final TextView buttonView = findViewById(R.id.center_single_button);

        titleView.setText(titleText);

        // TextUtils.isEmpty is true for both null and zero-length text, so either case hides the
        // detail view with GONE so it takes no space.
        if (TextUtils.isEmpty(detailText)) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(detailText);
        }

        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null && v == buttonView) {
                    confirmListener.onConfirm();
                }
                // Dismissal runs after the callback and whether or not a listener was set, so the
                // popup closes on every tap.
                CenterSingleButtonPopup.this.dialog.dismiss();
            }
        });
    }

    /**
     * Back press and outside taps are disabled so the user must answer through the button.
     */
    public void showP() {
        XPopup.Builder builder = new XPopup.Builder(this.getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(this);
        this.show();
    }
}
