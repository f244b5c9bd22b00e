/*
 * Android helpers for launching the SMS and overlay-permission screens, showing and hiding the
 * soft keyboard, converting between dp and px, and building HTML-styled hint text as Spanned for
 * mileage, ETA and distance prompts. Other helpers read the Android ID, load the custom map style
 * from two asset files and hand it to DaimlerMapManager, and query ActivityManager for the top
 * activity, running services and the task of the activity kept in ActivityStack. Every method is
 * static and takes its Context or View from the caller, except getAndroidId, which uses
 * AppManager.
 */
package com.solvemex.driver_common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.text.HtmlCompat;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.solvemex.map.api.maps.core.DaimlerMapManager;

import com.solvemex.driver_common.ActivityStack;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AppUtils {

    /**
     * The smsto: URI with ACTION_SENDTO opens a messaging app addressed to phone. No new-task flag
     * is set, so context should be an Activity, and startActivity throws if no app handles the
     * intent.
     */
    public static void sendSms(Context context, String phone) {
        Uri uri = Uri.parse("smsto:" + phone);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(it);
    }



    public static void showKeyboard (final View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // The manager is looked up before posting so the delayed Runnable reuses it, and focus is
        // requested first so the keyboard attaches to this view.
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();

        //延时200毫秒后弹出键盘
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context,float dp){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density+0.5f);
    }

    /**
     * Unlike dpToPx this truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPxTyped(Context context,float dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Only the trip number sits inside the font color tag, so only it is tinted once fromHtml
     * turns the markup into styled text.
     */
    public static Spanned buildLastTripHint(int currentLastTrip) {
        String html = "上次提交里程<font color='#CB9875'>" + currentLastTrip
                + "</font>公里，若有错请先联系司管修改，再提交本次里程";
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * Same tinting as buildLastTripHint; the 500 km in the text is fixed wording, and no
     * comparison is made here.
     */
    public static Spanned buildFillMileageWarning(int currentTripMileage) {
        String html = "填写里程<font color='#CB9875'>" + currentTripMileage
                + "</font>公里，大于上次提交里程500公里，确认是否正确?";
        return HtmlCompat.fromHtml(html,0);
    }
    public static Spanned buildFillBeforeFeeHint() {
        String html = "请填写<font color='#CB9875'>计费前</font>里程数";
        return HtmlCompat.fromHtml(html,0);
    }

    public static Spanned buildFillEndFeeHint() {
        String html = "请填写<font color='#CB9875'>结束计费</font>里程数";
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * minutes and the preformatted distance string are concatenated into the markup unescaped, so
     * any HTML characters in string are interpreted.
     */
    public static Spanned buildDistanceFromDropoffHint(int minutes, String string) {
        String html = minutes + "分钟,距下车点" + string + "公里";
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * The sign picks the wording: zero or more minutes produce the early text, negative minutes
     * the late text via Math.abs, so -7 reads as 7 minutes late. highlight only decides whether
     * the minutes are wrapped in a font tag, with separate colors for early and late.
     */
    public static Spanned buildEtaHint(int etaMinutes, boolean highlight) {
        String html;
        if (highlight) {
            if (etaMinutes > -1) {
                html = "预计<font color='#009844'> 提前" + etaMinutes + "分钟 </font>到达";
            } else {
                html = "预计<font color='#F29600'> 迟到" + Math.abs(etaMinutes) + "分钟 </font>到达";
            }
        } else {
            if (etaMinutes > -1) {
                html = "预计 提前" + etaMinutes + "分钟到达";
            } else {
                html = "预计 迟到" + Math.abs(etaMinutes) + "分钟达到";
            }
        }
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * Same sign rule as buildEtaHint; when highlighted, the late case tints the whole phrase
     * rather than only the minutes.
     */
    public static Spanned buildNextOrderHint(int minutes, boolean highlight) {
        String html;
        if (highlight) {
            if (minutes > -1) {
                html = "下一单<font color='#0FA380'> 提前" + minutes + "分钟 </font>到达";
            } else {
                html = "<font color='#BA835D'>下一单迟到" + Math.abs(minutes) + "分钟 </font>";
            }
        } else {
            if (minutes > -1) {
                html = "下一单 提前" + minutes + "分钟到达";
            } else {
                html = "下一单 迟到" + Math.abs(minutes) + "分钟 ";
            }
        }
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * Same sign and highlight rules as buildNextOrderHint, except that both highlighted cases tint
     * only the minutes.
     */
    public static Spanned buildNextOrderEtaHint(int minutes, boolean highlight) {
        String html;
        if (highlight) {
            if (minutes > -1) {
                html = "下一单预计<font color='#0FA380'> 提前" + minutes + "分钟 </font>到达";
            } else {
                html = "下一单预计<font color='#BA835D'> 迟到" + Math.abs(minutes) + "分钟 </font>";
            }
        } else {
            if (minutes > -1) {
                html = "下一单预计 提前" + minutes + "分钟达到";
            } else {
                html = "下一单预计 迟到" + Math.abs(minutes) + "分钟 ";
            }
        }
        return HtmlCompat.fromHtml(html,0);
    }

    /**
     * Pickup counterpart of buildDistanceFromDropoffHint, with the same unescaped concatenation.
     */
    public static Spanned buildDistanceFromPickupHint(int minutes, String string) {
        String html = minutes + "分钟,距上车点" + string + "公里";
        return HtmlCompat.fromHtml(html,0);
    }


    public static String getAndroidId() {
        Context context = AppManager.getContext();
        return readAndroidId(context);
    }

    public static String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads two asset files into byte arrays sized by available(). An IOException is only printed:
     * any buffer not yet read stays null, yet an enabled CustomMapStyleOptions is still returned
     * with those buffers.
     */
    public static CustomMapStyleOptions loadCustomMapStyle(Context context) {
        byte[] buffer0 = null;
        byte[] buffer1 = null;
        InputStream istr0 = null;
        InputStream istr1 = null;
        try {
            istr0 = context.getAssets().open("style.data");
            buffer0 = new byte[istr0.available()];
            istr0.read(buffer0);

            istr1 = context.getAssets().open("style_extra.data");
            buffer1 = new byte[istr1.available()];
            istr1.read(buffer1);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (istr0 != null) {
                    istr0.close();
                }
                if (istr1 != null) {
                    istr1.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        customMapStyleOptions.setStyleData(buffer0);
        customMapStyleOptions.setStyleExtraData(buffer1);

        return customMapStyleOptions;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both map to "" and any other string is
     * returned unchanged.
     */
    public static String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    static Point point = new Point();

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Uses the view's window token, so the view must be attached for anything to be hidden; a null
     * view or context is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view == null || view.getContext() == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void applyMapStyle(Context context) {
        // Loads the style assets on the calling thread and installs the result through
        // DaimlerMapManager.
        CustomMapStyleOptions customMapStyleOptions = loadCustomMapStyle(context);
        DaimlerMapManager.setCustomMapStyleOptions(customMapStyleOptions);
    }

    /**
     * Passes the runtime class name of context, so this is true only when context is an instance
     * of the class on top of the task.
     */
    public static boolean isCurrentActivity(Context context) {
        return isTopActivity(context, context.getClass().getName());
    }

    public static boolean isTopActivity(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first RunningTaskInfo is read, and its topActivity class name must match
        // exactly; a null context, empty name or empty task list gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            String topActivity = runningTaskInfos.get(0).topActivity.getClassName();
            return name.equals(topActivity);
        }
        return false;
    }

    /**
     * True when ActivityStack reports a size of zero or less.
     */
    public static boolean isNoPendingOrder(Context context) {
        return ActivityStack.getInstance().size() <= 0;
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        final ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the match is on the exact class name,
        // so serviceName must be fully qualified.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null || runningServices.size() == 0) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Continues only when isNoPendingOrder is true and ActivityStack still returns an activity,
     * then moves that activity's task to the front.
     */
    public static void bringOrderTaskToFront(Context context) {
        if (!isNoPendingOrder(context)) {
            return;
        }
        if (ActivityStack.getInstance().getActivity() == null) {
            return;
        }
        final int orderTaskId = ActivityStack.getInstance().getActivity().getTaskId();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(orderTaskId, 1);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The dialog appears only on API 23 and above while overlay drawing is not allowed. Its right
     * button opens the overlay settings screen for this package, and the outcome is not checked
     * here.
     */
    public static void requestOverlayPermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            DialogUtils.showTitledDialog(activity, "请开启悬浮窗权限", "开启后可在桌面查看订单推送消息(后续可以在模式中开启关闭悬浮窗)", "取消"
            , "去开启", new DialogUtils.ButtonClickListener() {
                @Override
                public void onRightClicked() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            } );
        }
    }
}
