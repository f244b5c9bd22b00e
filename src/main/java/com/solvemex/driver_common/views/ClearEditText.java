/*
 * An edit text that shows a clear icon in its right compound drawable slot while it holds text,
 * and clears itself when that icon is tapped. Focus changes and text changes both set the icon's
 * visibility through setClearIconVisible. Touches are checked against the icon's horizontal band
 * only.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.res.DrawableRes;

/**
 * 一个带删除按钮的输入框
 *
 */
public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;


    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        Log.d("tedu", "init: " + getCompoundDrawables()[2]);
        // Uses an icon already placed in the right slot by XML, if any, and falls back to a
        // default drawable otherwise.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources()
                    .getDrawable(DrawableRes.driver_commen_iv_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are checked only while the icon is shown; when it is hidden the right slot is null.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit band is horizontal only: with width 300, right padding 10 and a 40px
                // icon, an up event with x strictly between 250 and 290 clears the text.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing triggers afterTextChanged, which hides the icon; the event still
                    // goes to super afterwards.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the icon shows only if there is text; losing focus always hides it.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the icon whenever the text is non-empty, even without focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
