/*
 * Center dialog for fatigue-driving notices, configured through chained setters for icon, title,
 * message and sub message and then presented with showP. The setters only store values; onCreate
 * copies them into the layout's views, sets bold type on the title and OK button, and wires two
 * actions. The help label opens a help page through WebviewNavigator, and the OK button dismisses
 * the popup. Because showP turns off back-press and outside-tap dismissal, within this class only
 * the OK button closes it, so setters must be called before showP for their values to appear.
 */
package com.solvemex.driver_common.views.dialog.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvemex.driver_common.R;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;

@SuppressLint("ViewConstructor")
public class CenterFatiguePopup extends CenterPopupView {
    private String titleText;
    /**
     * Kept as a CharSequence rather than String so styled text passed in keeps its spans when
     * shown.
     */
    private CharSequence messageText;
    private String subMessageText;
    private int iconResId;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView subMessageView;
    private TextView helpView;

    public CenterFatiguePopup(Context context) {
        super(context);
    }

    public CenterFatiguePopup setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public CenterFatiguePopup setMessageText(CharSequence messageText) {
        this.messageText = messageText;
        return this;
    }

    public CenterFatiguePopup setSubMessageText(String text) {
        this.subMessageText = text;
        return this;
    }

    public CenterFatiguePopup setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /**
     * Builds the popup with back press and outside taps ignored, attaches this view, and shows it.
     */
    public void showP() {
        XPopup.Builder builder = new XPopup.Builder(this.getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false);
        builder.asCustom(this);
        this.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_fatigue_driver_popup_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        /**渲染数据到视图上*/
        iconView = findViewById(R.id.dr_icon_view);
        titleView = findViewById(R.id.dr_title_view);
        messageView = findViewById(R.id.dr_message_view);
        subMessageView = findViewById(R.id.dr_sub_messageView);
        helpView = findViewById(R.id.dr_help_label);
        // iconResId stays 0 unless setIconResId was called first.
        iconView.setImageResource(iconResId);

        titleView.setText(titleText);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        messageView.setText(messageText);
        subMessageView.setText(subMessageText);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fatigue-driving help path; the two boolean flags are passed to
                // WebviewNavigator as they stand.
                WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/help/fatigue-driver");
            }
        });

        TextView okBtn = findViewById(R.id.dr_ok_button);
        okBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
