/*
 * Builds, configures and shows the app's dialogs and popups on behalf of an Activity: loading
 * spinners, centred two-button and one-button dialogs, bottom sheets, address confirmations with
 * an optional six-second countdown, and a GPS banner at the top of the screen. Public show/create
 * helpers mostly delegate to a few builders (createButtonDialog, createMessageDialog,
 * createAlertDialog) or repeat one bottom-sheet recipe. Each recipe inflates a layout, fills its
 * TextViews, attaches click handlers that call the caller's listener and dismiss the dialog, then
 * shows it and fixes the window size. The one piece of shared state is the static gpsPopupWindow,
 * which showGpsPopup reuses across calls and dismissGpsPopup closes.
 */
package com.solvemex.driver_common.utils;

import happiness.sdk.basis.tool.utils.DensityUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.views.CommonAddressView;

import android.text.Html;
import driver.common.res.ColorRes;
import driver.common.res.IdRes;
import driver.common.res.LayoutRes;
import driver.common.res.ResStyle;
import driver.common.res.StringRes;
import happiness.sdk.basis.tool.utils.IntentUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {
    /**
     * Shared by all Activities. It is set by showGpsPopup and is never reset to null in
     * this class.
     */
    public static PopupWindow gpsPopupWindow;

    /**
     * Closes the shared GPS popup only when one exists and is on screen, so calling this before
     * showGpsPopup, or twice in a row, does nothing.
     */
    public static void dismissGpsPopup() {
        try {
            if (gpsPopupWindow != null && gpsPopupWindow.isShowing()) {
                gpsPopupWindow.dismiss();
            }
        } catch (Exception e) {
            // Any exception thrown while dismissing is printed and swallowed, so callers never see
            // a failure from this method.
            e.printStackTrace();
        }
    }

    // -------------------------- 加载对话框区域 -------------------------------//

    /**
     * 创建加载对话框
     *
     * @param context 当前上下文Activity
     */
    public static Dialog createLoadingDialog(Activity context) {
        // 构建对话框
        return createLoadingDialogWithText(context, "正在加载...");
    }

    /**
     * 创建一个带文本的加载对话框
     *
     * @param context 当前上下文Activity
     * @param text    要显示的文本
     */
    public static Dialog createLoadingDialogWithText(Activity context, String text) {
        // Loading dialogs built this way can be closed neither by the back key nor by touching
        // outside; they stay until the caller dismisses them.
        return createCancelableLoadingDialog(context, text, false);
    }

    /**
     * 创建一个可以取消的加载对话框
     *
     * @param context        当前上下文Activity
     * @param text           要显示的文本
     * @param cancelTouchOut 是否可以取消
     */
    public static Dialog createCancelableLoadingDialog(Activity context, String text, boolean cancelTouchOut) {
        // A null Activity yields a null Dialog instead of an exception, so callers of the three
        // loading helpers must null-check the result.
        if (context == null)
            return null;
        // 首先得到整个View
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_loading, null);
        // 获取控件
        ImageView imageView = (ImageView) view.findViewById(IdRes.loading_image);
        TextView tipText = (TextView) view.findViewById(IdRes.loading_text);
        // The text is set as given; a null or empty string simply leaves the tip line blank rather
        // than hiding it.
        tipText.setText(text);// 设置加载信息
        Dialog loadingDialog = new AlertDialog.Builder(context).setView(view).create();
        // The single cancelTouchOut flag drives both the back key and the outside-touch behaviour,
        // so they are always enabled or disabled together.
        loadingDialog.setCancelable(cancelTouchOut);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(cancelTouchOut);// 点击加载框以外的区域
        // A dim amount of 0 leaves the screen behind the spinner undimmed, and the transparent
        // background below lets the layout's own shape show instead of the default dialog frame.
        loadingDialog.getWindow().setDimAmount(0);// 背景不变暗
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        // 设置透明背景
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is only created, not shown; the caller decides when to call show() and must
        // dismiss it later.
        return loadingDialog;
    }

    // ------------------------------ 按钮对话框区域 --------------------------------//

    /**
     * 显示取消对话框
     *
     * @param context  当前上下文
     * @param title    标题
     * @param content  右按钮文本
     * @param listener 监听器对象
     */
    public static Dialog showCancelDialog(Activity context, String title, String content, ButtonClickListener listener) {
        // The left button text is fixed to "取消" and the caller's content becomes the right button
        // text; no body text is passed, so the content line is hidden.
        return createButtonDialog(context, title, null, "取消", content, false, false, listener, true);
    }

    /**
     * 显示选择对话框
     *
     * @param context  当前上下文
     * @param title    标题
     * @param content  左按钮文本
     * @param button   右按钮文本
     * @param listener 按钮监听器
     */
    public static Dialog showConfirmDialog(Activity context, String title, String content, String button,
                                           ButtonClickListener listener) {
        // Same as showCancelDialog, but the caller supplies both button labels: content is the
        // left button and button the right one, again with no body text.
        return createButtonDialog(context, title, null, content, button, false, false, listener, true);
    }

    /**
     * 显示带标题的按钮对话框
     *
     * @param context 当前上下文
     * @param title   标题
     * @param content 内容描述
     * @param left    左按钮文本
     * @param right   右按钮文本
     * @param click   按钮监听器
     */
    public static Dialog showTitledDialog(Activity context, String title, String content, String left, String right,
                                          ButtonClickListener click) {
        // The only button-dialog shortcut that fills the body line; all three shortcuts make the
        // dialog non-cancellable and dismiss it after either button.
        return createButtonDialog(context, title, content, left, right, false, false, click, true);
    }

    /**
     * 创建按钮对话框
     *
     * @param context             当前上下文Activity
     * @param title               标题
     * @param content             内容描述
     * @param left                按钮
     * @param right               按钮
     * @param canceledOnTouchOut: 点击外面是否消失
     * @param cancelable:         是否可以用返回键取消
     * @param listener:           按钮事件监听器对象
     * @param dismiss:            点击按钮后是否关闭对话框
     */
    public static Dialog createButtonDialog(Activity context, String title, String content, String left, String right,
                                            boolean canceledOnTouchOut, boolean cancelable, ButtonClickListener listener, boolean dismiss) {
        // Unlike the loading builder, this method shows the dialog itself and returns it already
        // on screen, so callers must not call show() again.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_two_button, null);
        // 创建对话框
        var dialog = new AlertDialog.Builder(context).setView(view).create();
        // 页面控件初始化
        TextView message = (TextView) view.findViewById(IdRes.dialog_title);
        TextView contentText = (TextView) view.findViewById(IdRes.dialog_content);
        TextView leftBtn = (TextView) view.findViewById(IdRes.dialog_left_button);
        TextView rightBtn = (TextView) view.findViewById(IdRes.dialog_right_button);

        // 设置相关参数
        if (TextUtils.isEmpty(title)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(content);
        }
        // Button labels are set unconditionally, so a null label shows an empty but still visible
        // button.
        leftBtn.setText(left);
        rightBtn.setText(right);

        // 构建监听器
        if (listener != null) {
            // One listener serves both buttons and tells them apart by object identity against the
            // captured views, not by view id.
            var click = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v == leftBtn) {
                        listener.onLeftClicked();
                    } else if (v == rightBtn) {
                        listener.onRightClicked();
                    }

                    // With dismiss false the dialog stays open after a click and closing it is
                    // left to the listener's owner.
                    if (dismiss)
                        dialog.dismiss();
                }

            };
            leftBtn.setOnClickListener(click);
            rightBtn.setOnClickListener(click);
        }

        // When listener is null no click handler is attached, so the buttons do not close the
        // dialog by themselves; together with the flags below the caller then controls dismissal.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        dialog.setCancelable(cancelable);
        // 设置圆角背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show() must come first: the window layout is applied afterwards, once the AlertDialog
        // has set up its window, so the width below takes effect.
        dialog.show();
        int width = DensityUtil.getScreenWidth(context);
        // Width is 60% of the screen width, truncated to int; for a 1080 px wide screen this gives
        // (int) 648.0 = 648 px, with height following the content.
        dialog.getWindow().setLayout((int) (width * 0.6), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 显示底部列表菜单弹窗
     *
     * @param context:  当前上下文
     * @param items:    子项列表
     * @param listener: 子项点击监听器
     */
    public static Dialog showBottomListDialog(Activity context, List<ListItem> items, OnItemClickListener listener) {
        // Builds a bottom menu where each ListItem becomes a full-width TextView row; the
        // listener's boolean return decides whether a tap closes the sheet.
        var dialog = new Dialog(context, ResStyle.bottom_dialog);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_bottom_list, null);
        LinearLayout listLayout = (LinearLayout) view.findViewById(IdRes.list_container);

        // 构建子项
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 55.0F));
            // The last row is 48 dp high and every other row 55 dp; with three items the heights
            // are 55, 55 and 48 dp.
            if (i == items.size() - 1)
                params.height = AppUtils.dpToPx(context, 48.0F);
            textView.setLayoutParams(params);
            textView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.list_item_background));
            listLayout.addView(textView);

            textView.setText(item.text);
            // textColor is used as a colour value, not a resource id, and textSize goes through
            // TextView.setTextSize(float), which reads it in sp.
            textView.setTextColor(item.textColor);
            textView.setTextSize(item.textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // The row's index is stored as its tag so the shared click code can look the item up
            // again; the tag is read back as an Integer.
            textView.setTag(i);

            // 构建监听器
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener means taps do nothing and the sheet stays open; otherwise
                    // only a true return dismisses it.
                    if (listener != null && listener.onItemClick(v, (Integer) v.getTag(), items.get((Integer) v.getTag()))) {
                        dialog.dismiss();
                    }
                }

            });

            // 添加分隔线
            if (i <= items.size() - 2) {
                View divider = new View(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int line;
                // The divider just above the last row is 10 dp tall in the thick colour and sets
                // it apart; every earlier divider is 1 px in the thin colour.
                if (i == items.size() - 2) {
                    line = ColorRes.divider_thick;
                    params2.height = AppUtils.dpToPx(context, 10.0F);
                } else {
                    line = ColorRes.divider_thin;
                }
                divider.setBackgroundColor(ContextCompat.getColor(context, line));
                divider.setLayoutParams(params2);

                listLayout.addView(divider);
            }
        }


        // 设置相关参数
        Window window = dialog.getWindow();
        // 设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 修改进出动画
        window.setWindowAnimations(ResStyle.bottom_dialog_animation);
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width plus zero decor padding makes the sheet span the full screen width,
        // while WRAP_CONTENT lets its height follow the number of rows.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置对话框view
        dialog.setContentView(view);
        // The window attributes are set before setContentView and show, so the sheet opens at the
        // bottom with its custom animation.
        dialog.show();

        return dialog;
    }

    /**
     * 显示底部弹窗对话框
     *
     * @param context: 上下文
     * @param content: 内容描述
     */
    public static Dialog showMessageDialog(Activity context, String content) {
        // Bottom sheet with a message and one close control; it keeps the default cancel
        // behaviour, so back and outside taps may also close it.
        var dialog = new Dialog(context, ResStyle.bottom_dialog);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_bottom_message, null);
        TextView txtMessage = (TextView) view.findViewById(IdRes.bottom_title);
        View vClick = view.findViewById(IdRes.bottom_close);
        // The close control only dismisses the dialog; no callback is offered to the caller, who
        // can use the returned Dialog to add a dismiss listener.
        vClick.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // Empty content leaves whatever text the layout defines in the message view instead of
        // hiding it.
        if (!TextUtils.isEmpty(content)) {
            txtMessage.setText(content);
        }
        // 设置相关参数
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 修改进出动画
        window.setWindowAnimations(ResStyle.bottom_dialog_animation);
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置对话框view
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 显示底部带两个按钮对话框
     *
     * @param context      上下文
     * @param title        标题
     * @param content      内容描述
     * @param leftBtn      左按钮文本
     * @param rightBtn     右按钮文本
     * @param buttonClick: 按钮监听器
     */
    public static Dialog showRichTextDialog(Activity context, Spanned title, Spanned content,
                                            String leftBtn, String rightBtn, ButtonClickListener buttonClick) {
        // Both flags are false, so a button press is the only way this sheet closes.
        var dialog = new Dialog(context, ResStyle.bottom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_bottom_buttons, null);

        TextView txtTitle = (TextView) view.findViewById(IdRes.bottom_title);
        TextView txtMessage = (TextView) view.findViewById(IdRes.bottom_message);
        TextView left = (TextView) view.findViewById(IdRes.bottom_left_button);
        TextView right = (TextView) view.findViewById(IdRes.bottom_right_button);

        // Title and message keep their Spanned styling; an empty title leaves the layout's default
        // text, while an empty message hides its row.
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(content);
        } else {
            txtMessage.setVisibility(View.GONE);
        }

        // An empty left label hides the left button, leaving only the right one; the right button
        // is always shown.
        if (!TextUtils.isEmpty(leftBtn)) {
            left.setVisibility(View.VISIBLE);
            left.setText(leftBtn);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens inside the null check, so with a null buttonClick a press
                    // leaves the sheet open; otherwise the sheet is dismissed before the callback
                    // runs.
                    if (buttonClick != null) {
                        dialog.dismiss();
                        buttonClick.onLeftClicked();
                    }
                }

            });
        } else {
            left.setVisibility(View.GONE);
        }
        // The right label is set without an empty check, so a null rightBtn gives a visible button
        // with no text.
        right.setText(rightBtn);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClick != null) {
                    dialog.dismiss();
                    buttonClick.onRightClicked();
                }
            }

        });

        // 设置相关参数
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 修改进出动画
        window.setWindowAnimations(ResStyle.bottom_dialog_animation);
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置对话框view
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 显示含HTML文本的dialog
     *
     * @param context      当前上下文
     * @param title        标题
     * @param message      描述信息
     * @param left         左按钮文本，传空为不显示左按钮
     * @param right        右按钮文本
     * @param buttonClick: 按钮点击监听器
     */
    public static Dialog showHtmlTextDialog(Activity context, String title, String message,
                                            String left, String right, ButtonClickListener buttonClick) {
        // Same layout and rules as showRichTextDialog, except the message arrives as an HTML
        // string and is parsed here.
        var dialog = new Dialog(context, ResStyle.bottom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_bottom_buttons, null);

        TextView txtTitle = (TextView) view.findViewById(IdRes.bottom_title);
        TextView txtMessage = (TextView) view.findViewById(IdRes.bottom_message);
        TextView leftBtn = (TextView) view.findViewById(IdRes.bottom_left_button);
        TextView rightBtn = (TextView) view.findViewById(IdRes.bottom_right_button);

        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        // Flag 0 is Html.FROM_HTML_MODE_LEGACY; an empty or null message skips parsing and hides
        // the row.
        if (!TextUtils.isEmpty(message)) {
            txtMessage.setVisibility(View.VISIBLE);
            // Only the message goes through Html.fromHtml; the title is set as plain
            // text.
            txtMessage.setText(Html.fromHtml(message, 0));
        } else {
            txtMessage.setVisibility(View.GONE);
        }

        // Left button logic matches showRichTextDialog: an empty label hides the button and a null
        // listener leaves the sheet open on click.
        if (!TextUtils.isEmpty(left)) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(left);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClick != null) {
                        dialog.dismiss();
                        buttonClick.onLeftClicked();
                    }
                }

            });
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        // The right button is always visible and always closes the sheet through the same
        // null-checked path.
        rightBtn.setText(right);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClick != null) {
                    dialog.dismiss();
                    buttonClick.onRightClicked();
                }
            }

        });

        // 设置相关参数
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 修改进出动画
        window.setWindowAnimations(ResStyle.bottom_dialog_animation);
        // 消除边框
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置对话框view
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 显示底部actionSheet
     *
     * @param context: 当前上下文
     * @param title:   标题
     * @param click:   监听器
     */
    public static Dialog showActionSheet(Activity context, String title, DualClickListener click) {
        // The title view doubles as the action button: tapping it runs onFirstClicked, and the
        // other view runs onSecondClicked.
        var dialog = new Dialog(context, ResStyle.bottom_dialog);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_action_sheet, null);
        TextView txtTitle = (TextView) view.findViewById(IdRes.action_sheet_action);
        TextView txtCancel = (TextView) view.findViewById(IdRes.action_sheet_cancel);
        // An empty title hides the action view, leaving only the cancel view.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }

        // The branch compares view ids, so any view other than the action view counts as the
        // second choice.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    if (v.getId() == IdRes.action_sheet_action) {
                        click.onFirstClicked();
                    } else {
                        click.onSecondClicked();
                    }
                }
                // Dismissal is outside the null check, so the sheet closes on either tap even when
                // click is null.
                dialog.dismiss();
            }
        };
        txtTitle.setOnClickListener(listener);
        txtCancel.setOnClickListener(listener);

        // 设置相关参数
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        window.setWindowAnimations(ResStyle.bottom_dialog_animation);// 修改动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();// 设置属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the other bottom sheets, the height is MATCH_PARENT, so the window covers the
        // whole screen and the layout decides where the two views sit.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 设置对话框view
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出跳转设置弹框
     *
     * @param context 当前上下文Activity
     */
    public static void showSettingsRedirectDialog(final Activity context) {
        // The action label comes from the string resource and is also reused, trimmed, as the
        // input for building the Intent when the action is tapped.
        var strWhere = context.getString(StringRes.settings_action);
        DialogUtils.showActionSheet(context, strWhere, new DialogUtils.DualClickListener() {
            @Override
            public void onFirstClicked() {
                var where = strWhere.trim();
                // Whatever Intent IntentUtils.buildIntent returns for the trimmed label is started
                // from this Activity; the cancel branch does nothing because showActionSheet
                // already dismisses the sheet.
                context.startActivity(IntentUtils.buildIntent(where));
            }

            @Override
            public void onSecondClicked() { /* nothing */ }
        });
    }

    /**
     * 显示gps提醒信息
     */
    public static PopupWindow showGpsPopup(Activity context) {
        // The popup is kept in the static field. It is rebuilt when it is not showing and its view
        // was inflated with another Activity, so a finished Activity is not kept alive.
        if (gpsPopupWindow == null || (!gpsPopupWindow.isShowing()
                && gpsPopupWindow.getContentView().getContext() != context)) {
            // The content view is inflated with no parent, so the PopupWindow's own size of full
            // width by wrapped height decides its layout.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = layoutInflater.inflate(LayoutRes.popup_gps, null);
            popView.setFocusable(true);
            popView.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the banner opens a WebView page with a fixed path through
                    // WebviewNavigator, using the two flags as given.
                    WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/gps-handle-step");
                }
            }));
            // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, giving a
            // full-width banner sized to its content.
            gpsPopupWindow = new PopupWindow(popView, -1, -2);
            // A transparent background drawable is set, and outside touches are turned off so taps
            // elsewhere on screen do not close the banner.
            gpsPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            gpsPopupWindow.setOutsideTouchable(false);
        }
        // A popup that is already showing is left as it is, so repeated calls neither stack popups
        // nor move an existing one.
        if (!gpsPopupWindow.isShowing()) {
            Rect rect = new Rect();
            // The visible display frame's top is the first row below the status bar; passing it as
            // the y offset with Gravity.TOP places the banner just below it.
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            gpsPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, rect.top);
        }
        return gpsPopupWindow;
    }

    /**
     * 显示订单页面
     *
     * @param context 当前上下文Activity
     * @param order   订单
     */
    public static void showOrderDialog(Activity context, Order order) {
        // Despite the name, no dialog is built here; the Activity and order are handed to
        // RouteNavigator.navigateToRobSuccess with 0 as the last argument.
        RouteNavigator.navigateToRobSuccess(context, order, 0);
    }

    /**
     * 显示地址信息的弹窗
     *
     * @param context:       当前上下文Activity
     * @param startAddress:  起点地址文本
     * @param endAddress:    终点地址文本
     * @param singleListener 监听回调对象
     */
    public static Dialog showAddressDialog(Activity context, String startAddress, String endAddress,
                                           SingleClickListener singleListener) {
        // Address confirmation dialog that cannot be cancelled by back or outside taps; only the
        // confirm button closes it.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_address, null);
        // 创建对话框
        var dialog = new AlertDialog.Builder(context).setView(view).create();
        CommonAddressView commonAddressView = view.findViewById(IdRes.address_view);
        TextView confirmButton = view.findViewById(IdRes.address_confirm_button);
        commonAddressView.setStartAddress(startAddress);
        // The start address is always set, even when empty; the end address is set only when
        // non-empty, so otherwise the view keeps its own default.
        if (!TextUtils.isEmpty(endAddress)) {
            commonAddressView.setEndAddress(endAddress);
        }
        commonAddressView.getStartAddressTv().setTextColor(ContextCompat.getColor(context, ColorRes.address_text));
        commonAddressView.getEndAddressTv().setTextColor(ContextCompat.getColor(context, ColorRes.address_text));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs only for the confirm button, and the dialog is dismissed after
                // it returns whether or not a listener was given.
                if (singleListener != null && view == confirmButton) {
                    singleListener.onClicked();
                }
                dialog.dismiss();
            }
        };
        // The handler is wrapped in DebouncedClickListener before being attached to the button.
        confirmButton.setOnClickListener(new DebouncedClickListener(click));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 设置圆角背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        int width = DensityUtil.getScreenWidth(context);
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, applied after show() as in the
        // other centred dialogs.
        dialog.getWindow().setLayout((int) (width * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 显示地址信息的弹窗，6秒后自动关闭
     *
     * @param context:       当前上下文Activity
     * @param startAddress:  起点地址文本
     * @param endAddress:    终点地址文本
     * @param str:           提示文本
     * @param singleListener 监听回调对象
     */
    public static Dialog showAddressCountdownDialog(Activity context, String startAddress, String endAddress,
                                                    String str, SingleClickListener singleListener) {
        // Same as showAddressDialog plus a tip line and a six-second timer that closes the dialog
        // and shows the seconds left on the confirm button.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_address_tip, null);
        // 创建对话框
        var dialog = new AlertDialog.Builder(context).setView(view).create();
        CommonAddressView commonAddressView = view.findViewById(IdRes.address_view);
        TextView confirmButton = view.findViewById(IdRes.address_confirm_button);
        TextView tvCountdown = view.findViewById(IdRes.address_tip_text);
        commonAddressView.setStartAddress(startAddress);
        if (!TextUtils.isEmpty(endAddress)) {
            commonAddressView.setEndAddress(endAddress);
        }
        commonAddressView.getStartAddressTv().setTextColor(ContextCompat.getColor(context, ColorRes.address_text));
        commonAddressView.getEndAddressTv().setTextColor(ContextCompat.getColor(context, ColorRes.address_text));
        // The tip text is set as given, with no empty check.
        tvCountdown.setText(str);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleListener != null && view == confirmButton) {
                    singleListener.onClicked();
                }
                dialog.dismiss();
            }
        };
        confirmButton.setOnClickListener(new DebouncedClickListener(click));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 设置圆角背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        int width = DensityUtil.getScreenWidth(context);
        dialog.getWindow().setLayout((int) (width * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        // CountDownTimer(6000, 1000) runs six seconds with ticks about one second apart, and
        // onFinish closes the dialog if it is still open.
        CountDownTimer timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 5999 ms reads as 5 and 2500 ms as
                // 2; any tick below 1000 ms reads 0 and closes the dialog early.
                long second = millisUntilFinished / 1000;
                if (second == 0 && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The label overwrites the confirm text each tick; for 2500 ms remaining it
                // becomes "知道了(2s)".
                confirmButton.setText(MessageFormat.format("知道了({0}s)", second));
            }

            @Override
            public void onFinish() {
                // The isShowing check covers the case where the user or a zero tick already closed
                // the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        // Cancelling the timer on any dismissal stops further ticks from touching the views of a
        // closed dialog, whether it was closed by the button, a tick or onFinish.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
            }
        });
        // The timer starts only after the dismiss listener is attached, so every dismissal path
        // cancels it.
        timer.start();
        return dialog;
    }

    // --------------------- 以下方法为单按钮对话框显示控制区域 -----------------------//

    /**
     * 显示单一按钮对话框
     *
     * @param context  当前上下文Activity
     * @param content  标题
     * @param click    按钮文本
     * @param listener 点击监听器
     */
    public static Dialog showSingleButtonDialog(Activity context, String content, String click,
                                                SingleClickListener listener) {
        // The content argument becomes the dialog's main line, the body is passed as null and so
        // hidden, and back or outside taps cannot close it.
        return createMessageDialog(context, content, null, click, false, false, listener);
    }

    /**
     * 显示带消息主体的按钮对话框
     *
     * @param context  上下文
     * @param message  消息
     * @param content  描述内容
     * @param click    按钮文本
     * @param listener 监听器
     */
    public static Dialog showDialogWithButton(Activity context, String message, String content,
                                              String click, SingleClickListener listener) {
        // Like showSingleButtonDialog but with a body line shown under the main line when content
        // is non-empty.
        return createMessageDialog(context, message, content, click, false, false, listener);
    }

    /**
     * 创建自定义消息弹框
     *
     * @param context             当前上下文Activity
     * @param message             消息主体
     * @param content             内容描述
     * @param click               按钮文本
     * @param canceledOnTouchOut: 点击外面是否消失
     * @param cancelable:         是否可以用返回键取消
     * @param singleListener:     监听器
     */
    public static Dialog createMessageDialog(Activity context, String message, String content, String click,
                                             boolean canceledOnTouchOut, boolean cancelable, SingleClickListener singleListener) {
        // Centred one-button dialog; the main line is always set even when empty, while only the
        // description row collapses when empty.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_single_button, null);
        // 创建对话框
        var dialog = new AlertDialog.Builder(context).setView(view).create();
        TextView title = view.findViewById(IdRes.single_title);
        TextView desc = view.findViewById(IdRes.single_content);
        TextView clickBtn = view.findViewById(IdRes.single_button);

        // 设置内容
        title.setText(message);
        if (TextUtils.isEmpty(content)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(content);
        }
        clickBtn.setText(click);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleListener != null && v == clickBtn) {
                    singleListener.onClicked();
                }
                // The dialog closes on any click of the button, with the callback first when one
                // is given.
                dialog.dismiss();
            }

        };
        clickBtn.setOnClickListener(listener);

        // Both flags are caller-chosen; with both false the button is the only way out.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        dialog.setCancelable(cancelable);
        // 设置圆角背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        int width = DensityUtil.getScreenWidth(context);
        // Width is 80% of the screen width, applied once the dialog is showing.
        dialog.getWindow().setLayout((int) (width * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 显示提示框
     *
     * @param context 当前上下文Activity
     * @param content 标题
     */
    public static Dialog showAlertDialog(Activity context, String content) {
        // One-button dialog with the fixed label "确定", no body, no callback and no cancel by back
        // or outside taps, shown through createAlertDialog.
        return createAlertDialog(context, content, null, "确定", false, false, null);
    }

    /**
     * 创建系统级弹框
     *
     * @param context             当前上下文Activity
     * @param title               标题
     * @param message             内容描述
     * @param click               按钮文本
     * @param canceledOnTouchOut: 点击外面是否消失
     * @param cancelable:         是否可以用返回键取消
     * @param singleListener:     监听器
     */
    public static Dialog createAlertDialog(Activity context, String title, String message, String click,
                                           boolean canceledOnTouchOut, boolean cancelable, SingleClickListener singleListener) {
        // Same layout and click rules as createMessageDialog, but the window type is changed so
        // the dialog is shown as an overlay window.
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_single_button, null);
        // 创建对话框
        var dialog = new AlertDialog.Builder(context).setView(view).create();
        TextView titleTV = view.findViewById(IdRes.single_title);
        TextView desc = view.findViewById(IdRes.single_content);
        TextView clickBtn = view.findViewById(IdRes.single_button);

        // 设置内容
        titleTV.setText(title);
        if (TextUtils.isEmpty(message)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(message);
        }
        clickBtn.setText(click);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleListener != null && v == clickBtn) {
                    singleListener.onClicked();
                }
                dialog.dismiss();
            }

        };
        clickBtn.setOnClickListener(listener);

        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        dialog.setCancelable(cancelable);
        // 设置圆角背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // From Android 8.0 (API 26) TYPE_APPLICATION_OVERLAY is the overlay window type to use;
        // earlier versions use TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission
        // for show() to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        int width = DensityUtil.getScreenWidth(context);
        dialog.getWindow().setLayout((int) (width * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 按钮点击监听器
     */
    public static abstract class DualClickListener {

        /**
         * Called when the action view of showActionSheet is tapped; the sheet is dismissed right
         * after this returns.
         */
        public abstract void onFirstClicked();

        /**
         * Called for any other tapped view in the action sheet, in practice the cancel view.
         */
        public abstract void onSecondClicked();

    }

    // --------------------------- 以下工具类区域 ----------------------------- //

    /**
     * 按钮点击监听器对象
     *
     */
    public static abstract class ButtonClickListener {

        /**
         * 左按钮被点击了
         */
        public void onLeftClicked() {
        }

        /**
         * 右按钮被点击了
         */
        public abstract void onRightClicked();

    }

    /**
     * 子项列表监听器接口
     *
     */
    public interface OnItemClickListener {

        /**
         * 指定菜单子项被点击时执行该方法
         *
         * @param view:     点击的view
         * @param position: 子项索引
         * @param item:     子项内容
         * @return: 是否需要关闭对话框
         */
        boolean onItemClick(View view, int position, ListItem item);

    }

    /**
     * 指定位置的按钮被点击时执行该接口
     *
     */
    public interface SingleClickListener {

        /**
         * 指定位置的按钮被点击时执行该方法
         */
        void onClicked();
    }

    /**
     * 列表选择子项工具类
     *
     */
    public static class ListItem {
        // 子项内容文本
        public String text;
        // 文本颜色
        public int textColor = Color.BLACK;
        // 文本尺寸
        public int textSize = 15;

        /**
         * The constructor overwrites all three fields, so the declared defaults of black text and
         * size 15 apply only to objects that skip it; textSize is read in sp by
         * showBottomListDialog.
         */
        public ListItem(String text, int textColor, int textSize) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
        }

    }
}
