/*
 * Builds one pager tab title from a layout that holds a TextView, then hooks that view to the
 * navigator's title-change callbacks. While a page scrolls in, the text colour blends from a grey
 * colour resource to black and the size grows from about 15.84 to 16. While a page scrolls out,
 * the same change runs in reverse. Once a page settles, the selected title is black with fake bold
 * and deselected ones are grey without it.
 */
package com.solvemex.driver.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvemex.driver.application.center.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabTitleUtil {

    /**
     * 初始化标题视图
     */
    public static void initCuView(Context context, CommonPagerTitleView commonNavigator, List<String> tabs, int position) {
        // Inflating with a null parent means the layout root gets no LayoutParams from a parent;
        // the view is then handed to the title view as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.more_view_navigator_title, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        // Throws IndexOutOfBoundsException when position is outside the tabs list.
        titleTv.setText(tabs.get(position));
        commonNavigator.setContentView(view);
        commonNavigator.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                int startColor = ContextCompat.getColor(context, R.color.color_999999);
                int endColor = Color.BLACK;
                // enterPercent runs from 0 to 1, so the colour is the grey at 0 and black at 1,
                // with a blend of the two in between.
                int c = ArgbEvaluatorHolder.eval(enterPercent, startColor, endColor);
                titleTv.setTextColor(c);
                // The size factor is 0.99 at enterPercent 0, giving 15.84, and about 1.0 at 1,
                // giving about 16; onLeave applies the same factor in reverse as leavePercent
                // rises.
                titleTv.setTextSize(16 * (0.99F + 0.00999999F * enterPercent));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                int startColor = Color.BLACK;
                int endColor = ContextCompat.getColor(context, R.color.color_999999);
                int c = ArgbEvaluatorHolder.eval(leavePercent, startColor, endColor);
                titleTv.setTextColor(c);
                titleTv.setTextSize(16 * (-0.00999999F * leavePercent + 1));
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleTv.setTextColor(Color.BLACK);
                titleTv.getPaint().setFakeBoldText(true);

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                titleTv.getPaint().setFakeBoldText(false);
            }
        });
    }

}
