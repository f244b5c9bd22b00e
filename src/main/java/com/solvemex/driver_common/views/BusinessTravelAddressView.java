/*
 * Inflates a start and end address layout with icons and an edit icon, and limits both address
 * lines to a count read from XML, ending any overflow with an ellipsis. Callers set addresses and
 * icons through setters and reach the edit icon through a getter. An empty end address, or one
 * containing 暂无目的地, is replaced by an edit prompt in a different colour.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.common.res.ColorRes;
import app.common.res.IdRes;
import app.common.res.LayoutRes;
import app.common.res.StyleableRes;

/**
 * 起终点地址展示，带编辑图标
 */
public class BusinessTravelAddressView extends ConstraintLayout {

    private TextView startAddressTv;
    private TextView endAddressTv;
    /**
     * Line limit for both address views, read from addr_max_lines with a default of 1.
     */
    private int maxLines;
    private ImageView startIconView;
    private ImageView endIconView;
    private ImageView editIconView;

    public BusinessTravelAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        inflate(getContext(), LayoutRes.view_business_address, this);
        startAddressTv = findViewById(IdRes.tv_start_address);
        endAddressTv = findViewById(IdRes.tv_end_address);
        startIconView = findViewById(IdRes.iv_start_icon);
        endIconView = findViewById(IdRes.iv_end_icon);
        editIconView = findViewById(IdRes.iv_edit_icon);

        Group endGroup = findViewById(IdRes.gp_end);
        Group startGroup = findViewById(IdRes.gp_start);

        if (attrs != null) {
            // The TypedArray is recycled in finally, so it is released even if reading the
            // attribute throws.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleableRes.AddressView,
                    defStyle, 0);
            try {
                maxLines = a.getInteger(StyleableRes.AddressView_addr_max_lines, 1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
        // Line limits and ellipsizing are skipped in the layout editor preview.
        if (!isInEditMode()) {
            startAddressTv.setMaxLines(maxLines);
            startAddressTv.setEllipsize(TextUtils.TruncateAt.END);
            endAddressTv.setMaxLines(maxLines);
            endAddressTv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Exposes the edit icon so the caller can attach its own click handling.
     */
    public ImageView getEditImageView() {
        return editIconView;
    }

    /**
     * Returns the shown text, so after a placeholder address it returns the edit prompt, not the
     * value that was passed in.
     */
    public String getEndAddress() {
        return endAddressTv.getText().toString();
    }

    public void setEndAddress(String endAddress) {
        // Example: null, "" or any text containing 暂无目的地 shows the prompt in item_black_color;
        // anything else is shown as given in black_33.
        if (TextUtils.isEmpty(endAddress) || endAddress.contains("暂无目的地")) {
            endAddressTv.setText("请编辑终点信息");
            endAddressTv.setTextColor(ContextCompat.getColor(getContext(), ColorRes.item_black_color));
        } else {
            this.endAddressTv.setText(endAddress);
            endAddressTv.setTextColor(ContextCompat.getColor(getContext(), ColorRes.black_33));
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
