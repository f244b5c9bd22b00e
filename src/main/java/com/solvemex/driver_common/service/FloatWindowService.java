/*
 * Runs a foreground service that keeps a small draggable overlay window on screen, showing the
 * driver's current order status. onCreate posts the notification first and then inflates and adds
 * the overlay, so every view field is filled before any binding. onBind reads the initial status
 * and time from the intent, draws them, wires the listeners and returns a binder through which
 * clients call updateStatus later. Touch handling moves the window with the finger and keeps it on
 * screen. It tells a drag from a tap, so only a tap reaches the click listener, which brings the
 * order task to the front.
 */
package com.solvemex.driver_common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.driver.common.R;

import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.TimeUtils;

public class FloatWindowService extends Service implements View.OnTouchListener {

    /**
     * Read from preferences in onCreate; used as the notification title before API 26.
     */
    private String appName;
    private String contentText;
    private WindowManager.LayoutParams layoutParams;
    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    private WindowManager windowManager;
    /**
     * Root of the overlay; null before onCreate adds it and again after onDestroy removes it.
     */
    private View floatView;
    private LayoutInflater inflater;

    private ImageView iconView;
    private TextView statusText;
    private TextView timeText;

    /**
     * Raw screen coordinates of the previous touch event, so each ACTION_MOVE shifts the window by
     * the delta since the last event, not since the press.
     */
    private int lastTouchX, lastTouchY;
    private int screenWidth, screenHeight;

    /**
     * 14 dp converted to pixels; the starting gap between the window and the right screen edge.
     */
    private int marginX;
    /**
     * Overlay size used to clamp dragging; refreshed from the real layout on each ACTION_DOWN.
     */
    private int viewWidth, viewHeight;

    private LinearLayout container;

    /**
     * System distance in pixels that a finger may travel and still count as a tap.
     */
    private int touchSlop;

    /**
     * Raw press and release points, compared on ACTION_UP to decide whether the gesture was a
     * drag.
     */
    private int downX, upX;
    private int downY, upY;

    /**
     * Result returned by onTouch; true only after an ACTION_UP that travelled past touchSlop.
     */
    private boolean moved;

    private int rawX, rawY;

    /**
     * Last status and time from the binding intent; defaults are 3 and 0 when the extras are
     * missing.
     */
    private int status;
    private long time;

    /**
     * Builds the ongoing notification required to keep this service in the foreground and starts
     * it under id 1005, distinct from the recording service's 1006.
     */
    private void showForegroundNotification() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // From API 26 a channel must exist before posting; it is created silent and hidden on
            // the lock screen, and recreating an existing id is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("float_window", "悬浮窗通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "float_window");
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setPriority(4);
            notificationBuilder.setSmallIcon(R.mipmap.logo);
            notificationBuilder.setContentText(contentText);
            notification = notificationBuilder.build();
        } else {
            // Pre-O path has no channel and shows the app name as the title, which the channel
            // path does not set.
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle(appName)
                    .setContentText(contentText);
            notification = builder.build();
        }
        startForeground(1005, notification);
    }

    /**
     * Produces window parameters for a system-level overlay that sizes itself to its content and
     * lets the rest of the screen keep working.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26; older releases use
        // TYPE_PHONE.
        layoutParams.type = (Build.VERSION.SDK_INT >= 26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        int flags =
                //不获得焦点，可穿透点击事件
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // NOT_TOUCH_MODAL sends touches outside the overlay to the windows beneath it, so the
        // overlay never blocks the app underneath.
        layoutParams.flags = flags;

        //设置宽高
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置图片格式
        layoutParams.format = PixelFormat.TRANSLUCENT;
        return layoutParams;
    }

    /**
     * Called on each bind, so a later bind simply replaces both listeners on the container.
     */
    private void bindListeners() {
        // Debounced so rapid taps bring the order task to the front only once.
        container.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.bringOrderTaskToFront(getApplicationContext());
            }
        }));
        // The touch listener runs before the click listener; its return value decides whether the
        // click is allowed to happen.
        container.setOnTouchListener(this);
    }

    /**
     * Must run before updateStatus or onTouch, since both use the views and parameters set here.
     */
    private void addFloatView() {

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        layoutParams = createLayoutParams();
        // With RIGHT gravity, layoutParams.x is the distance from the right edge, not the left,
        // which is why dragging subtracts the finger's x delta.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        screenWidth = AppUtils.getScreenWidth(getApplicationContext());
        screenHeight = AppUtils.getScreenHeight(getApplicationContext());

        marginX = AppUtils.dpToPx(getApplicationContext(), 14);

        touchSlop = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop();

        layoutParams.x = marginX;
        // Initial y is counted down from the top; for a 2000 px screen at density 3, 200 dp is 600
        // px, so y starts at 1400.
        layoutParams.y = AppUtils.getScreenHeight(getApplicationContext()) - AppUtils.dpToPx(getApplicationContext(), 200);
//        获得LayoutInflater实例
        inflater = LayoutInflater.from(getApplicationContext());
//        利用Inflater将浮窗布局转化成View
        floatView = inflater.inflate(R.layout.float_window_tip, null);

        // Transparent root so only the container's own rounded background is visible.
        floatView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        iconView = floatView.findViewById(R.id.iv_icon);
        statusText = floatView.findViewById(R.id.tv_status);
        timeText = floatView.findViewById(R.id.tv_time);
        container = floatView.findViewById(R.id.group);

//        将浮窗View添加到WindowManager中
        windowManager.addView(floatView, layoutParams);
    }


    /**
     * Returned by onBind so bound clients can call updateStatus directly on this instance.
     */
    public class LocalBinder extends Binder {
        public FloatWindowService getService() {
            return FloatWindowService.this;
        }
    }

    /**
     * Status 3 shows the icon and 接单中, 2 hides the icon and adds a time, 1 shows the icon and 服务中;
     * any other value leaves the views as they were.
     */
    public void updateStatus(int status, long time) {
        switch (status) {
            case 3:
                iconView.setVisibility(View.VISIBLE);
                statusText.setText("接单中");
                container.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.float_window_red_corner));
                timeText.setVisibility(View.GONE);
                break;
            case 2:
                iconView.setVisibility(View.GONE);
                statusText.setText("待服务");
                container.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.float_window_red_corner));
                // A time that falls tomorrow shows 明天 instead of the clock; for example, 09:30
                // today is shown as 09:30.
                if (TimeUtils.isTomorrow(time)) {
                    timeText.setText("明天");
                } else {
                    timeText.setText(TimeUtils.formatWithPattern(time, "HH:mm"));
                }
                timeText.setVisibility(View.VISIBLE);
                break;
            case 1:
                iconView.setVisibility(View.VISIBLE);
                statusText.setText("服务中");
                container.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.float_window_red_corner));
                timeText.setVisibility(View.GONE);
                break;
        }
        // Measured size can be stale or zero here; onTouch reads the real size again on each press
        // before it clamps.
        viewWidth = floatView.getMeasuredWidth();
        viewHeight = floatView.getMeasuredHeight();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Reads the starting status and time from the binding intent.
        status = intent.getIntExtra("status", 3);
        time = intent.getLongExtra("time", 0L);

        updateStatus(status, time);

        bindListeners();
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appName = DriverSharedPrefs.getAppName();
        contentText = appName + "正在使用悬浮窗";

        showForegroundNotification();

        addFloatView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing true also removes the ongoing notification.
        stopForeground(true);

        // Null check and reset keep removeView from running twice; ACTION_MOVE also checks
        // floatView before updating the layout.
        if (floatView != null) {
            //移除悬浮窗口
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Drags the overlay and reports whether the gesture was a drag, so the container's click fires
     * only for taps.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Resets moved, so the press returns false and the view keeps tracking the gesture for
            // a possible click.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                viewWidth = floatView.getWidth();
                viewHeight = floatView.getHeight();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                // x grows leftward because of RIGHT gravity: with lastTouchX 500 and rawX 520, x
                // drops by 20 and the window follows the finger 20 px to the right.
                layoutParams.x = layoutParams.x + (lastTouchX - rawX);
                layoutParams.y = layoutParams.y + (rawY - lastTouchY);

                // Clamps x to 0..screenWidth-viewWidth so the window cannot leave the screen
                // sideways.
                if (layoutParams.x < 0) {
                    layoutParams.x = 0;
                } else if (layoutParams.x > screenWidth - viewWidth) {
                    layoutParams.x = screenWidth - viewWidth;
                }

                // Same clamp for y, 0..screenHeight-viewHeight, keeping the bottom edge on screen.
                if (layoutParams.y < 0) {
                    layoutParams.y = 0;
                } else if (layoutParams.y >= screenHeight - viewHeight) {
                    layoutParams.y = screenHeight - viewHeight;
                }

                if (floatView != null) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }

                lastTouchX = rawX;
                lastTouchY = rawY;
                break;
            // Compares release with press on each axis; with a slop of 8, a 5 px shift is a tap
            // and a 12 px shift is a drag.
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                if (Math.abs(downX - upX) > touchSlop || (Math.abs(downY - upY) > touchSlop)) {
                    moved = true;
                } else {
                    moved = false;
                }
                break;
        }
        // Returning true on a drag's ACTION_UP consumes the event, so the click listener never
        // sees the end of a drag.
        return moved;
    }
}
