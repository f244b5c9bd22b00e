/*
 * Full-screen variant of the ActWebview page, opened through the /common/fullscreen_webview route.
 * initView binds the top bar and a back button that finishes the page. loadInitialUrl loads url2
 * when it is non-empty, hides the navigation bar, shows the top bar and calls applyFullScreen.
 * applyFullScreen makes the status bar transparent, puts a black mask in the status-bar strip and
 * moves the top bar down by the status-bar height so it is not drawn under the status bar. As a
 * GpsErrorSetting, the page hides GPS errors for URLs containing "driver/gps".
 */
package com.solvemex.driver_common.h5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.driver.common.IdRes;
import app.module.callback.GpsErrorSetting;
import happiness.sdk.basis.tool.utils.DensityUtil;

@Route(path = "/common/fullscreen_webview")
public class ActFullScreenWebview extends ActWebview implements GpsErrorSetting {

    private View statusBarView;

    @Autowired
    public String url2;
    @Autowired
    public boolean isLoaded;

    /**
     * The content frame's second child, if present, is taken as the mask and only recoloured, so
     * repeated calls do not stack masks. Otherwise a new mask is appended. The color argument is
     * used as alpha over black: 0 gives a fully transparent mask and 128 a half-opaque one.
     */
    private void addStatusBarMask(@NonNull Activity activity, int color) {
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);

        if (decor.getChildCount() > 1) {
            View decorChild = decor.getChildAt(1);
            decorChild.setBackgroundColor(Color.argb(color, 0, 0, 0));
        } else {
            View statusBarMaskView = createStatusBarMask(activity, color);
            decor.addView(statusBarMaskView);
        }
    }


    private View createStatusBarMask(@NonNull Activity activity, int color) {
        View view = new View(activity);
        // The mask's height is the status-bar height, so it covers only the strip at the top of
        // the content frame.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(activity)));
        view.setBackgroundColor(Color.argb(color, 0, 0, 0));
        return view;
    }

    /**
     * Makes the Activity's status bar transparent and lets the layout extend beneath it.
     */
    private void setStatusBarTransparent(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content draw behind the
            // status bar without hiding it. On KitKat the translucent-status flag below gives a
            // similar layout.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected void loadInitialUrl() {
        progressBar.setMax(1000);
        // A null or empty url2 loads nothing, but the bars and full-screen setup below still run.
        if (!TextUtils.isEmpty(url2)) {
            loadUrl(url2);
        }
        // 隐藏导航栏并显示顶部栏
        hideView(navBarView);
        showView(statusBarView);

        // Alpha 0 leaves the mask invisible, so the visible effects are the transparent status bar
        // and the shifted top bar.
        applyFullScreen(0, statusBarView);
    }

    @Override
    protected void initView() {
        super.initView();
        statusBarView = findViewById(IdRes.top_bar);
        TextView titleTv = (TextView) findViewById(IdRes.title_text);
        findViewById(IdRes.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置全屏
     */
    public void applyFullScreen(int alpha, View topView) {


        // Below KitKat the window and views are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTransparent(this);

            addStatusBarMask(this, alpha);

            if (topView != null) {
                // topView's layout params must be MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
                // The status-bar height is added to the current top margin, so every call pushes
                // the view down by one more status-bar height.
                params.setMargins(params.leftMargin, params.topMargin + DensityUtil.getStatusBarHeight(this), params.rightMargin, params.bottomMargin);
            }
        }
    }

    @Override
    public boolean notShowGpsError() {
        // Returns true only when url2 is non-null and contains "driver/gps". For example,
        // "/h5/driver/gps" gives true and null gives false.
        return url2 != null && url2.contains("driver/gps");
    }
}
