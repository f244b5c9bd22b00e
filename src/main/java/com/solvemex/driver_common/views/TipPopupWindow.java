/*
 * A PopupWindow showing the tip layout at its own wrapped size, with a transparent background, no
 * focus and no outside-touch handling. The constructor inflates the layout before setupPopup
 * configures the window and measures the content, and that order must hold.
 */
package com.solvemex.driver_common.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.res.values.IdRes;
import common.res.values.LayoutRes;

/**
 * 显示提示文字的PopupWindow
 */
public class TipPopupWindow extends PopupWindow {

    private View contentView;
    private Activity activity;

    public TipPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        new Handler();
        initView(this.activity);
        setupPopup();
    }

    private void initView(Activity activity) {
        contentView = View.inflate(activity, LayoutRes.tipPopup, null);
        TextView tipTextView = contentView.findViewById(IdRes.tipText);
        setContentView(contentView);
    }

    private void setupPopup() {
        // 宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the activity below keeps key input while the tip is shown.
        setFocusable(false);
        // 透明背景色
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(false);
        // Measures with no size limit to get the content's natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
    }

}
