/*
 * Implements a Toolbar whose contents come from the top_bar layout: optional left icon or text, a
 * title and subtitle block, optional right icon or text, and a divider. Every side view reports
 * clicks to onClick, which maps it to a position code from 0 to 3 and calls the matching listener.
 * The setters make each side show either its icon or its text, never both. Showing a left menu
 * also reserves margins so the centred title block clears the side views.
 */
package com.solvemex.driver_common.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solvemex.driver_common.utils.DebouncedClickListener;

import app.res.values.IdRes;
import app.res.values.LayoutRes;
import app.res.values.StyleableRes;

import happiness.sdk.basis.tool.utils.DensityUtil;

public class TopBar extends Toolbar implements View.OnClickListener {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private OnTopBarBackClickListener backClickListener;
    private OnTopBarMenuClickListener menuClickListener;
    private RelativeLayout container;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView titleView;
    private ImageView rightIcon;
    private TextView rightText;
    private View divider;
    private LinearLayout contentLayout;
    private TextView subTitleView;

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views are inflated before the attributes are read because setTitle writes into
        // titleView.
        initViews();

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.TopBar);

        // With no title attribute, this passes null, which leaves the title empty but still
        // visible.
        setTitle(a.getString(StyleableRes.TopBar_title));

        a.recycle();

    }

    private void initViews() {

        // Zero insets let the inflated layout start at the bar's edges instead of after Toolbar's
        // default content inset.
        setContentInsetsAbsolute(0, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this bar, so the lookups below search its new
        // children.
        View view = inflater.inflate(LayoutRes.top_bar, this, true);

        container = view.findViewById(IdRes.top_bar_container);

        leftIcon = view.findViewById(IdRes.top_bar_left_icon);
        leftText = view.findViewById(IdRes.top_bar_left_text);
        leftIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);

        contentLayout = view.findViewById(IdRes.top_bar_content);

        titleView = view.findViewById(IdRes.top_bar_title);
        subTitleView = view.findViewById(IdRes.top_bar_sub_title);

        rightIcon = view.findViewById(IdRes.top_bar_right_icon);
        rightText = view.findViewById(IdRes.top_bar_right_text);

        // The right views go through a DebouncedClickListener wrapping this bar, while the left
        // views call onClick directly.
        rightIcon.setOnClickListener(new DebouncedClickListener(this));
        rightText.setOnClickListener(new DebouncedClickListener(this));
        divider = view.findViewById(IdRes.top_bar_divider);
    }

    public void hideDivider(boolean hide) {
        divider.setVisibility(!hide ? VISIBLE : GONE);
    }

    public void adjustTopMargin() {

        // The cast requires the container's params to be Toolbar.LayoutParams. No layout is
        // requested here, so the new top margin is applied on the next layout pass.
        int statusBarHeight = DensityUtil.getStatusBarHeight(getContext());

        ((Toolbar.LayoutParams) container.getLayoutParams()).topMargin = statusBarHeight;
    }

    /**
     * Shows the divider while the content under the bar is scrolled away from its top.
     */
    public void bindScroll(View refreshLayout, final View content) {
        // Starts hidden, then shows whenever the content has scrollY above 0 or its top has moved
        // above 0.
        hideDivider(true);
        content.getViewTreeObserver().addOnScrollChangedListener(() -> hideDivider(content.getScrollY() == 0 && content.getTop() >= 0));
    }

    public ImageView getLeftMenuIcon() {
        return leftIcon;
    }

    public TextView getLeftTextMenu() {
        return leftText;
    }

    public ImageView getRightMenuIcon() {
        return rightIcon;
    }

    public TextView getRightMenuText() {
        return rightText;
    }

    @Override
    public void onClick(View v) {

        // On the left side a menu listener takes precedence; the back listener fires only when no
        // menu listener is set, and nothing fires if neither is set.
        if (v.getId() == IdRes.top_bar_left_icon) {
            if (menuClickListener == null && backClickListener != null) {
                backClickListener.onBackClick(v, 0);
                return;
            }
            if (menuClickListener == null) {
                return;
            }
            menuClickListener.onMenuClick(v, 0);

        } else if (v.getId() == IdRes.top_bar_left_text) {
            if (menuClickListener == null && backClickListener != null) {
                backClickListener.onBackClick(v, 1);
                return;
            }
            if (menuClickListener == null) {
                return;
            }
            menuClickListener.onMenuClick(v, 1);

        } else if (v.getId() == IdRes.top_bar_right_icon) {
            // The right-side views report only to the menu listener, never to the back listener.
            if (menuClickListener == null) {
                return;
            }
            menuClickListener.onMenuClick(v, 2);
        } else if (v.getId() == IdRes.top_bar_right_text) {
            if (menuClickListener == null) {
                return;
            }
            menuClickListener.onMenuClick(v, 3);
        }
    }

    /**
     * Shows the icon, hides the left text, and sets 60 dp margins on both sides of the content
     * block so the title stays centred.
     */
    public void setLeftIconMenu(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);

        leftText.setVisibility(GONE);

        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).leftMargin = dpToPx(getContext(), 60);
        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).rightMargin = dpToPx(getContext(), 60);
    }

    public void setLeftTextMenu(int resId) {
        // Hides the icon and shows the text flush left with 15 dp padding on each side, with the
        // same 60 dp content margins as the icon variant.
        leftIcon.setVisibility(GONE);
        leftText.setText(resId);
        leftText.setVisibility(VISIBLE);
        ((RelativeLayout.LayoutParams) leftText.getLayoutParams()).leftMargin = 0;

        leftText.setPadding(dpToPx(getContext(), 15), 0, dpToPx(getContext(), 15), 0);

        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).leftMargin = dpToPx(getContext(), 60);
        ((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).rightMargin = dpToPx(getContext(), 60);
    }

    public void setOnTopBarBackClickListener(OnTopBarBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnTopBarMenuClickListener(OnTopBarMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Hides the right-side menus (icon and text).
     */
    public void clearMenus() {
        rightIcon.setVisibility(GONE);
        rightText.setVisibility(GONE);
    }

    /**
     * Shows or hides the left menu icon, which reports menu position 0.
     */
    public void showMenu(boolean show) {
        leftIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightIconMenu(int resId) {
        // Showing the right icon hides the right text, and setRightTextMenu does the reverse, so
        // only one right menu is visible at a time.
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setRightIcontVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
    }

    public void setRightTextMenu(int resId) {
        setRightTextMenu(getResources().getString(resId));
    }

    public void setRightTextMenu(String text) {
        rightIcon.setVisibility(GONE);
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setSubTitle(int resId) {
        setSubTitle(getContext().getResources().getString(resId));
    }

    public void setSubTitle(String title) {
        // Null or empty text hides the subtitle and clears its text; any other text shows it.
        if (TextUtils.isEmpty(title)) {
            subTitleView.setText(null);
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(title);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a color resource id, not a color value, since it resolves the argument through
     * getResources().getColor.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }


    /**
     * whichMenu is 0 for the left icon and 1 for the left text, the only views that reach this
     * listener.
     */
    public interface OnTopBarBackClickListener {
        /**
         * 返回
         */
        void onBackClick(View view, int whichMenu);
    }

    /**
     * whichMenu is 0 for the left icon, 1 for the left text, 2 for the right icon and 3 for the
     * right text.
     */
    public interface OnTopBarMenuClickListener {
        void onMenuClick(View view, int whichMenu);
    }
}
