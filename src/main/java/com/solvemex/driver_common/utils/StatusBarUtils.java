/*
 * Colours the status bar and switches its icons between dark and light. setStatusBarColor sets the
 * window colour and system UI flags, then calls setLightStatusBar, which runs two reflection-based
 * helpers that flip device-specific dark-icon flags. Each helper catches every exception, so it
 * does nothing where the looked-up class or fields are absent. Below API 21, setStatusBarColor
 * changes nothing.
 */
package com.solvemex.driver_common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 改变状态栏的颜色及图标颜色
 */
public class StatusBarUtils {
    /**
     * 设置小米和魅族状态栏文字及图标颜色
     *
     * @param activity  需要设置的窗口
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        setMiuiStatusBarDarkMode(activity, dark);
        setMeizuStatusBarDarkIcon(activity, dark);

    }

    /**
     * 小米状态栏深色模式
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    private static void setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the flag as the mask only that bit
            // changes, set when dark and cleared otherwise.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);//只需要状态栏的flag ，其他的flag用不到
        } catch (Exception e) {
        }
    }

    /**
     * 设置魅族状态栏文字、图标颜色。
     *
     * @param activity 需要设置的窗口
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    private static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            @SuppressLint("PrivateApi") Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            @SuppressLint("PrivateApi") Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // For example, value 0b0100 with bit 0b0001 becomes 0b0101 when dark and stays
                // 0b0100 otherwise.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The attributes must be written back for the changed flag to reach the window.
            window.setAttributes(lp);
        } catch (Exception e) {
        }

    }

    /**
     * 修改状态栏颜色，需要5.0以上版本
     *
     * @param colorId 颜色
     */
    public static void setStatusBarColor(Activity activity, int colorId, boolean isDark) {

        if (activity == null) {
            return;
        }

        // 5.0以上 可以直接修改 状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // API 21
            Window window = activity.getWindow();
            // A window draws its status bar colour only with this flag set and translucency
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The argument goes straight to Window.setStatusBarColor, which takes an ARGB colour
            // value.
            window.setStatusBarColor(colorId);
            if (isDark) {
                // setSystemUiVisibility replaces all earlier flags; LAYOUT_FULLSCREEN lets content
                // draw under the status bar, and LIGHT_STATUS_BAR requests dark icons.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            StatusBarUtils.setLightStatusBar(activity, isDark);

            ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = contentView.getChildAt(0);
            if (mChildView != null) {
                // Turning off fitsSystemWindows on the content's first child and reapplying insets
                // keeps that child from being padded by the status bar height.
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }


        }
    }
}
