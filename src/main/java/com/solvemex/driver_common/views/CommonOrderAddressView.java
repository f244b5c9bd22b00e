/*
 * Inflates an order's start and end address layout with icons, with no edit control and no XML
 * attributes. The end address row sits in a Group that is hidden for empty input. A watcher also
 * hides it on any text change that contains 暂无目的地.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.common.res.IdRes;
import app.common.res.LayoutRes;

/**
 * 订单起终点地址展示，不带编辑按钮
 */
public class CommonOrderAddressView extends ConstraintLayout {

    private TextView startAddressTv;
    private TextView endAddressTv;
    private ImageView startIconView;
    private ImageView endIconView;
    private Group endGroup;

    public CommonOrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    /**
     * Line limits come from the inflated layout; only ellipsizing is set here.
     */
    private void initView(AttributeSet attrs, int defStyle) {
        inflate(getContext(), LayoutRes.view_common_order_address, this);
        startAddressTv = findViewById(IdRes.tv_start_address);
        endAddressTv = findViewById(IdRes.tv_end_address);
        startIconView = findViewById(IdRes.iv_start_icon);
        endIconView = findViewById(IdRes.iv_end_icon);
        endGroup = (Group) findViewById(IdRes.gp_end);

        // Watches every end-text change, from setEndAddress or through getEndAddressTv, and hides
        // the end row when the text contains 暂无目的地.
        endAddressTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().contains("暂无目的地")) {
                    endGroup.setVisibility(GONE);
                } else {
                    endGroup.setVisibility(VISIBLE);
                }
            }
        });
        // Ellipsizing is skipped in the layout editor preview.
        if (!isInEditMode()) {
            startAddressTv.setEllipsize(TextUtils.TruncateAt.END);
            endAddressTv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public String getEndAddress() {
        return endAddressTv.getText().toString();
    }

    /**
     * Exposes the TextView; direct edits still pass through the watcher.
     */
    public TextView getEndAddressTv() {
        return endAddressTv;
    }

    public TextView getStartAddressTv() {
        return startAddressTv;
    }

    /**
     * Empty input hides the row without clearing the previous text. Non-empty input shows the row,
     * and then setText lets the watcher hide it again for 暂无目的地 text.
     */
    public void setEndAddress(String endAddress) {
        if (TextUtils.isEmpty(endAddress)) {
            endGroup.setVisibility(GONE);
        } else {
            endGroup.setVisibility(VISIBLE);
            this.endAddressTv.setText(endAddress);
        }
    }

    public void setEndIcon(int iconId) {
        this.endIconView.setImageResource(iconId);
    }

    public void setStartAddress(String startAddress) {
        this.startAddressTv.setText(startAddress);
    }

    public void setStartIcon(int iconId) {
        this.startIconView.setImageResource(iconId);
    }
}
