/*
 * Keeps two reusable static toasts with custom layouts. One is a centred icon-and-text toast used
 * by showToast, showCustom, showSuccess and showWarning. The other is a text-only toast used by
 * showMessage. init must run first and builds both, and each show call only changes text, icon or
 * colour on the same views before calling show. showSuccess uses type 1 and showWarning uses type
 * 3, and each type's icon is whatever id was given to init.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.driver.common.R;

public class ToastUtil
{
    private static Toast messageToast;
    private static TextView customText;
    private static Toast customToast;
    private static TextView messageView;
    /**
     * Icon resource ids for types 1 to 3, stored by initCustomToast.
     */
    private static int iconResForType1;
    private static int iconResForType2;
    private static int iconResForType3;
    private static ImageView customIcon;

    public static void init(Context context, int iconResForType1, int iconResForType2, int iconResForType3)
    {
        initCustomToast(context, iconResForType1, iconResForType2, iconResForType3);
        initMessageToast(context);
    }

    private static void initCustomToast(Context context, int iconResForType1, int iconResForType2, int iconResForType3)
    {
        // This toast uses layout_toast, which has an icon and a text view. showCustom shows it,
        // centred on screen.
        customToast = new Toast(context);
        ToastUtil.iconResForType2 = iconResForType2;
        ToastUtil.iconResForType1 = iconResForType1;
        ToastUtil.iconResForType3 = iconResForType3;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        customIcon = (ImageView) view.findViewById(R.id.iv_message_icon);
        customText = (TextView) view.findViewById(R.id.tv_message);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setView(view);
    }

    public static void initMessageToast(Context context)
    {
        messageToast = new Toast(context);
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        messageView = (TextView) toastRoot.findViewById(R.id.tv_toast_show);
        messageToast.setView(toastRoot);
        // Centred, then shifted by -200 on the y axis.
        messageToast.setGravity(Gravity.CENTER, 0, -200);
    }


    public static void showToast(int type, String message)
    {
        // Any type other than 1, 2 or 3 leaves the id at 0.
        int icomResId = 0;
        switch (type)
        {
            case 1:
                icomResId = iconResForType1;
                break;
            case 2:
                icomResId = iconResForType2;
                break;
            case 3:
                icomResId = iconResForType3;
                break;
        }
        showCustom(message, icomResId);
    }

    public static void showCustom(String s, int i)
    {
        // Checks only customToast, which init sets together with the icon and text views.
        if (customToast == null)
            throw new RuntimeException("you should init ToastUtil before invoking function showCustom()");
        customText.setText(s);
        customIcon.setImageResource(i);
        customToast.show();
    }


    public static void showMessage(String content)
    {
        // Null or empty content is ignored without a toast; the text is white.
        if (!TextUtils.isEmpty(content))
            showMessageWithColor(content, R.color.color_white);
    }

    /**
     * 显示单颜色信息，可以选择其它颜色
     */
    public static void showMessageWithColor(String s, int color) {
        if (messageToast == null)
            throw new RuntimeException("you should init ToastUtil before invoking function showMessage()");
        // The colour is resolved through customText's resources, so initCustomToast must have run
        // too. Calling initMessageToast alone leaves customText null.
        messageView.setTextColor(customText.getResources().getColor(color));
        messageView.setText(s);
        messageToast.show();
    }

    public static void showWarning(String s)
    {
        showToast(3, s);
    }

    public static void showSuccess(String s)
    {
        showToast(1, s);
    }


    public ToastUtil()
    {
    }
}
