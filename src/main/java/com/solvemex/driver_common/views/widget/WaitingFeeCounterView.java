/*
 * Draws a rounded pill whose contents depend on an integer status, and reports taps on that pill
 * to a listener along with the current status. Status 0 is an icon-only circle, 1 an icon with the
 * start label, 2 the time text alone in a circle, and 3 the time followed by an end label.
 * Statuses 1 and 3 are temporary: a 5-tick countdown moves them back to 0 and 2. The initial -1
 * matches no case, so the view draws nothing and ignores taps.
 */
package com.solvemex.driver_common.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_common.utils.RxTimer;

import app.res.values.ColorRes;
import app.res.values.DrawableRes;

import happiness.sdk.basis.tool.utils.DensityUtil;

public class WaitingFeeCounterView extends View {

    private OnStatusChangedListener listener;
    private Paint bgPaint;
    private Paint textPaint;

    private Bitmap counterIcon;
    private int iconWidth = 0;
    private int iconHeight = 0;

    private RectF rect;

    // 0: icon only, 1: icon with start text, 2: time only, 3: time with end text
    private int status = -1;
    private String startText = "开始等待";
    private String timeText = "00:00";

    private int textBaseline;

    /**
     * The pill height is fixed at 48 dp, whatever height the layout gives the view.
     */
    private int viewHeight = 0;
    private int iconPadding;
    private int cornerRadius;
    private RxTimer waitTimer;
    private RxTimer resultTimer;

    public WaitingFeeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private Context context;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void init(Context context) {
        this.context = context;
        bgPaint = new Paint();
        bgPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.waiting_fee_counter_background));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(DensityUtil.dpToPx(16, context));
        textPaint.setColor(Color.WHITE);

        counterIcon = BitmapFactory.decodeResource(getResources(), DrawableRes.waiting_fee_counter_icon);
        iconWidth = counterIcon.getWidth();
        iconHeight = counterIcon.getHeight();

        viewHeight = DensityUtil.dpToPx(48, context);
        iconPadding = DensityUtil.dpToPx(10, context);
        // Half the height makes both ends of the pill full semicircles; with equal width and
        // height the pill becomes a circle.
        cornerRadius = viewHeight / 2;

        rect = new RectF();
        new RxTimer();
        waitTimer = new RxTimer();
        resultTimer = new RxTimer();
    }

    public int getCurrentStatus() {
        return status;
    }

    /**
     * Returns the width chosen during the last draw, or 0 before the first one.
     */
    public int getViewWidth() {
        return (int) (rect.right - rect.left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.left = 0;
        rect.top = 0;
        rect.bottom = viewHeight;
        // Centres text vertically: half the height minus the midpoint of ascent and descent. For
        // example, height 144, ascent -42 and descent 11 give 72 + 15.5, truncated to 87.
        textBaseline = (int) ((viewHeight / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        textPaint.setTextSize(DensityUtil.dpToPx(16, context));
        drawStatus(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Both down and move count as taps, so a finger dragged across the pill can report
            // repeatedly, at most once every clickIntervalMs.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                handleClick(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Time of the last reported tap, used with clickIntervalMs to drop taps closer than 500 ms
     * apart.
     */
    private long lastClickTime = 0L;
    private long clickIntervalMs = 500L;

    private void handleClick(float x, float y) {
        // rect has the width of the last drawn state, so only touches inside the visible pill
        // count. Before any draw, rect is empty and every touch misses.
        if (rect.contains(x, y) && System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    public void setAction(OnStatusChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Statuses 1 and 3 start a countdown. Any other status cancels both timers, including the 0 or
     * 2 set from inside a countdown callback.
     */
    public void setCurrentStatus(int status) {
        this.status = status;

        if (status == 1) {
            waitTimer.countDown(5, new RxTimer.TickListener() {
                @Override
                public void action(long number) {
                    // When the countdown reaches 0, the view falls back to status 0.
                    if (number == 0) {
                        setCurrentStatus(0);
                        waitTimer.cancelAll();
                    }
                }
            });
        } else if (status == 3) {
            resultTimer.countDown(5, new RxTimer.TickListener() {
                @Override
                public void action(long number) {
                    if (number == 0) {
                        setCurrentStatus(2);
                        resultTimer.cancelAll();
                    }
                }
            });
        } else {
            // Cancelling here also stops a pending countdown when a caller sets another status
            // first.
            waitTimer.cancelAll();
            resultTimer.cancelAll();
        }
        invalidate();
    }

    public void setTime(String time) {
        this.timeText = time;
        invalidate();
    }

    private void drawStatus(Canvas canvas) {
        switch (status) {
            case 0:
                // Width equals height, so the pill is a circle with the icon centred in it.
                rect.right = viewHeight;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
                canvas.drawBitmap(counterIcon,
                        (viewHeight - iconWidth) / 2,
                        viewHeight / 2 - iconHeight / 2,
                        null);
                break;
            case 1:
                // Width is the icon plus the text plus 1.5 times the icon's side gap. For example,
                // height 144, icon 64 and text 200 give 64 + 200 + 120 = 384; the text starts at
                // 144 and ends at 344, leaving half a gap on the right.
                rect.right = iconWidth + textPaint.measureText(startText) + (viewHeight - iconWidth) * 3 / 2;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
                canvas.drawBitmap(counterIcon,
                        (viewHeight - iconWidth) / 2,
                        (viewHeight - iconHeight) / 2,
                        null);
                canvas.drawText(startText, viewHeight, textBaseline, textPaint);
                break;

            case 2:
                rect.right = viewHeight;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
                // Applied just before drawing, so the smaller size also affects the measurement
                // used to centre the text.
                adjustTextSize();
                canvas.drawText(timeText, (viewHeight - textPaint.measureText(timeText)) / 2, textBaseline, textPaint);
                break;

            case 3:
                // Width is the text plus iconPadding on each side, and the text starts at
                // iconPadding.
                rect.right = iconPadding * 2 + textPaint.measureText(timeText + " 结束等待");
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
                canvas.drawText(timeText + " 结束等待", iconPadding, textBaseline, textPaint);
                break;
        }
    }

    private void adjustTextSize() {
        // Shrinks to 14 dp when the part before the first colon is longer than two characters; for
        // example, "100:05" gives "100".
        if (timeText.split(":")[0].length() > 2) {
            textPaint.setTextSize(DensityUtil.dpToPx(14, context));
        }
    }

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }
}
