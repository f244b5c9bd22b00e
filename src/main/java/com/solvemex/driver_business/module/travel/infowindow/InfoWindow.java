/*
 * Shows one line of map info-window text inside a transparent LinearLayout, or hides it.
 * upInfoWindow picks the text from a numeric business state. It rounds the remaining seconds up to
 * whole minutes, formats the distance divided by 1000 to one decimal, and caches the minute figure
 * as estimatedTime. setCountDownValue and setCountUpValue show a clock value behind one of two
 * fixed prefixes. Every method that writes text makes the inflated view visible again, so
 * hideInfoWindow lasts only until the next update.
 */
package com.solvemex.driver_business.module.travel.infowindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.TimeUtils;

public class InfoWindow extends LinearLayout {
    private View contain;
    private Context mContext;
    private TextView tv_content;
    private int estimatedTime;

    public InfoWindow(Context context) {
        super(context);
        this.mContext = context;
        // A throwaway FrameLayout parent with attachToRoot false lets the inflater apply the
        // layout root's own layout parameters without attaching it; addView then puts it inside
        // this view.
        contain = LayoutInflater.from(mContext).inflate(R.layout.layout_map_info_window, new FrameLayout(mContext), false);
        tv_content = (TextView)contain.findViewById(R.id.tv_content);
        addView(contain);
        setBackground(ContextCompat.getDrawable(context, R.color.transparent));
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public void hideInfoWindow() {
        contain.setVisibility(GONE);
    }

    /**
     * Shows the view again even if hideInfoWindow was called, then writes the first fixed prefix
     * followed by the clock text for time.
     */
    public void setCountDownValue(int time){
        contain.setVisibility(VISIBLE);
        tv_content.setText("\u514d\u8d39\u7b49\u5f85 "+ TimeUtils.formatClock(time));
    }

    /**
     * Same as setCountDownValue but with the second fixed prefix, so the two methods differ only
     * in the label.
     */
    public void setCountUpValue(int time){
        contain.setVisibility(VISIBLE);
        tv_content.setText("\u6709\u507f\u7b49\u5f85 "+ TimeUtils.formatClock(time));
    }

    /**
     * The stored value is overwritten by the next upInfoWindow call, whatever state that call
     * carries.
     */
    public void setEstimatedTime(int curEstimate) {
        this.estimatedTime = curEstimate;
    }

    public void upInfoWindow(int bizState, float remainDistance, long remainTime) {
        // remaining time is given in seconds and shown in whole minutes, distance in kilometres
        int remainTimes = (int) Math.ceil(remainTime / 60d);
        estimatedTime = remainTimes;
        // States 3 and 12 share the drop-off hint and 9 uses the pick-up hint. Any other state
        // hides the view, though estimatedTime was already updated above.
        switch (bizState){
            case 3:
            case 12:
                contain.setVisibility(VISIBLE);
                // String.format uses the default locale, so the decimal mark can be a comma; 3456
                // becomes 3.456 and is printed as "3.5".
                tv_content.setText(AppUtils.buildDistanceFromDropoffHint(remainTimes, String.format("%.1f",remainDistance/1000)));
                break;
            case 9:
                contain.setVisibility(VISIBLE);
                tv_content.setText(AppUtils.buildDistanceFromPickupHint(remainTimes, String.format("%.1f",remainDistance/1000)));
                break;
            default:
                contain.setVisibility(GONE);
                break;
        }
    }
}
