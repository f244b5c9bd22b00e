/*
 * Rotates a list of strings through a ViewFlipper, with one TextView child per string and animated
 * vertical transitions.
 */
package com.solvemex.driver_common.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import app.res.values.AnimRes;
import app.res.values.ColorRes;

import java.util.List;

/**
 * 上下滑动的文字
 */
public class VerticalScrollView extends ViewFlipper {

    /**
     * Holds the list last passed to setValue, kept by reference.
     */
    private List<String> texts;

    private Context context;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFlipper();
    }

    /**
     * Auto start is off, so flipping begins only from setValue, every 5000 ms.
     */
    private void initFlipper(){
        // 设置是否自动开始滚动
        setAutoStart(false);
        // 设置滚动的时间间隔
        setFlipInterval(5000);
        // 进入效果
        setInAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.vertical_scroll_in));
        // 退出效果
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.vertical_scroll_out));
    }

    public void stopFlippingIfRunning(){
        if (isFlipping()) {
            stopFlipping();
        }
    }

    /**
     * Rebuilds the children on every call; removeAllViews keeps repeated calls from appending to
     * old items. Null or empty input stops any flipping and hides the view.
     */
    public void setValue(List<String> texts) {
        this.texts = texts;
        if (this.texts == null || this.texts.size() < 1){
            stopFlippingIfRunning();
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            removeAllViews();
            for (String s : this.texts){
                // 滚动条目布局
                TextView view = new TextView(context);
                // The text size below is in sp, since setTextSize(float) uses scaled pixels. The
                // padding values are raw pixels.
                view.setGravity(Gravity.CENTER_VERTICAL);
                // 设置内容
                view.setText(s);
                // 设置文字颜色
                view.setTextColor(ContextCompat.getColor(context, ColorRes.vertical_scroll_text));
                // 设置文字大小
                view.setTextSize(13f);
                view.setPadding(30, 5, 30, 5);
                addView(view);
            }


            // A single item stays still and does not flip; two or more cycle.
            if (this.texts.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }

}
