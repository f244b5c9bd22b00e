/*
 * A slide-to-confirm bar. The user drags a truck bitmap rightward over a step-colored background,
 * with a filled strip behind it and a hint text that fades as it moves. Releasing past about three
 * fifths of the track draws a one-time done frame that calls ShrinkListener with the current step.
 * Releasing earlier animates the truck back to rest. setStep chooses which message and color are
 * shown, and setMessages or setmFreeWalkerMessage change the text. Touch handling, the animator
 * and onDraw share currentX, normalState and hintText.
 */
package com.solvemex.driver_common.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_common.R;

import happiness.sdk.basis.tool.utils.DensityUtil;

/**
 * scrollShrink bar with animation
 */

public class ScrollShrinkView extends View {
    /**
     * Sets restPosition at 1.5 times this value, and adds slack to the release threshold in
     * onTouchEvent.
     */
    private int baseSize = DensityUtil.dpToPx(30, getContext());
    int restPosition = (int) (baseSize * 1.5);
    /**
     * currentX is the truck's center x. The filled strip's width is currentX - restPosition, so it
     * is 0 at rest. viewHeight is fixed at 70 dp and is never taken from measurement.
     */
    private int currentX = restPosition, viewWidth, viewHeight = DensityUtil.dpToPx(70, getContext());
    private String hintText = "  已到达上车点";
    private Paint progressPaint, textPaint;
    private Paint stepPaint;
    private int currentStep = 0;
    /**
     * Indexed by step; setMessages can replace these only with another array of exactly four
     * entries.
     */
    private String[] messages = {"开始服务", "到达上车点", "开始计费", "结束计费"};

    /**
     * Color resources indexed by step, painted as the full background behind the strip.
     */
    private int[] stepColors = {R.color.orange, R.color.orange, R.color.bt_2193F6, R.color.green};
    private int downX, downY;
    private ShrinkListener shrinkListener;

    //notify stage change
    public interface ShrinkListener {
        public void onShrinkFinished(int newStage);
    }

    /**
     * True while the slider is active. It becomes false after a confirming release until onDraw
     * has drawn the done frame and switched it back.
     */
    boolean normalState = true;
    private Bitmap doneBitmap;
    private Bitmap truckBitmap;
    int bitmapWidth = 0;
    int bitmapHeight = 0;

    public ScrollShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private Bitmap prepareBitmap(Bitmap srcBitmap) {
        return srcBitmap;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_04BF6E));
        progressPaint.setStyle(Style.FILL);
        progressPaint.setAntiAlias(true);
        stepPaint = new Paint();
        stepPaint.setStyle(Style.FILL);
        stepPaint.setColor(ContextCompat.getColor(getContext(), stepColors[0]));
        stepPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dpToPx(22, getContext()));
        truckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_header);
        prepareBitmap(truckBitmap);
        doneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yes_to_right);
        prepareBitmap(doneBitmap);
        // The truck size is read once here. animateTruck reloads the same resource, so these
        // values stay valid for centering in onDraw.
        bitmapWidth = truckBitmap.getWidth();
        bitmapHeight = truckBitmap.getHeight();

    }

    ValueAnimator animator;

    //smooth animate slide bar
    public void animateTruck(final int curposition, int endpostion, final int step) {
        // setStep passes equal start and end, so the update listener still runs and applies text
        // and color without visible motion.
        animator = ValueAnimator.ofInt(curposition, endpostion);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentX = (Integer) animation.getAnimatedValue();
                try {
                    // A non-empty freeWalkerMessage wins over the step message. A step outside 0
                    // to 3 throws here and falls back to the last message.
                    hintText = TextUtils.isEmpty(freeWalkerMessage) ? messages[step] : freeWalkerMessage;
                } catch (ArrayIndexOutOfBoundsException e) {
                    hintText = messages[messages.length - 1];
                }
                // Color and bitmap change only once the truck is within 10 px of rest, so a return
                // animation keeps the old color until it nearly arrives. Steps outside 0 to 3
                // leave the color unchanged.
                if (currentX - restPosition < 10) {
                    switch (step) {

                        case 0:
                            stepPaint.setColor(ContextCompat.getColor(getContext(), stepColors[0]));
                            truckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_header);
                            prepareBitmap(truckBitmap);
                            break;
                        case 1:
                            stepPaint.setColor(ContextCompat.getColor(getContext(), stepColors[1]));
                            truckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_header);
                            prepareBitmap(truckBitmap);
                            break;
                        case 2:
                            stepPaint.setColor(ContextCompat.getColor(getContext(), stepColors[2]));
                            truckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_header);
                            prepareBitmap(truckBitmap);
                            break;
                        case 3:
                            stepPaint.setColor(ContextCompat.getColor(getContext(), stepColors[3]));

                            truckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.car_header);
                            prepareBitmap(truckBitmap);
                            break;
                        default:
                            break;
                    }
                    normalState = true;
                }
                invalidate();
            }
        });
        animator.start();
    }

    String freeWalkerMessage = "";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (normalState) {
            canvas.drawRect(0, 0, viewWidth, viewHeight, stepPaint);
            // The strip's right edge sits restPosition to the left of the truck center, so at rest
            // the strip has zero width.
            canvas.drawRect(0, 0, currentX - restPosition, viewHeight, progressPaint);
            canvas.drawBitmap(truckBitmap, currentX - bitmapWidth / 2, viewHeight / 2 - bitmapHeight / 2, null);
            Rect bounds = new Rect();
            textPaint.getTextBounds(hintText, 0, hintText.length(), bounds);
            int alpha;
            if (currentX - restPosition > 0) {
                // The text fades twice as fast as the drag. With viewWidth 300 and a 60 px drag,
                // 60*255/300 = 51, doubled to 102, gives alpha 153. At about half the width the
                // alpha reaches 0.
                alpha = 255 - ((currentX - restPosition) * 255 / viewWidth) * 2;
                if (alpha <= 0) {
                    textPaint.setAlpha(0);
                } else {
                    textPaint.setAlpha(alpha);
                }
            } else {
                alpha = 255;
                textPaint.setAlpha(alpha);
            }
            // Centered horizontally on the measured width, and vertically using the text bounds
            // height.
            canvas.drawText(hintText, (getMeasuredWidth() - bounds.width()) / 2, (viewHeight + bounds.height()) / 2, textPaint);
        } else {
            canvas.drawRect(0, 0, viewWidth, viewHeight, progressPaint);
            canvas.drawBitmap(doneBitmap, (viewWidth - doneBitmap.getWidth()) / 2, viewHeight / 2 - doneBitmap.getHeight() / 2, null);
            // The done frame is drawn only once; the next draw shows the slider at rest again. The
            // listener gets currentStep unchanged, because only setStep changes it.
            normalState = true;
            if (shrinkListener != null) {
                shrinkListener.onShrinkFinished(currentStep);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is refreshed on every measure; onDraw and the touch bounds both depend on it.
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!normalState) {
            // Returning false while the done frame is pending refuses the whole gesture.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // With baseSize 30 and viewWidth 300, the threshold is 360*3/5 = 216. Releasing at
                // currentX 231 or less (231 - 45 + 30 = 216) slides back; 232 or more confirms.
                if (currentX - restPosition + baseSize <= (viewWidth + baseSize * 2) * 3 / 5) {
                    animateTruck(currentX, restPosition, currentStep);
                } else {
                    normalState = false;
                    currentX = restPosition;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 30 px of the down point on both axes are ignored, so a tap does not
                // shift the truck.
                if (Math.abs(event.getX() - downX) < 30 && Math.abs(event.getY() - downY) < 30) {
                    break;
                }
                // The truck follows the finger only strictly between restPosition and viewWidth +
                // restPosition.
                if (event.getX() < viewWidth + restPosition && event.getX() > restPosition) {
                    currentX = (int) event.getX();
                    invalidate();
                }
                break;
            default:
        }
        return true;
    }

    public void setMessages(String[] messages) {
        // Arrays of any other length are ignored and the current messages are kept.
        if (messages.length == 4) {
            this.messages = messages;
        }

    }

    public void setScrollShrinkLisner(ShrinkListener listener) {
        shrinkListener = listener;
    }

    public void setStep(int step) {
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first stops an earlier animation from writing currentX afterwards. The hint
        // stays empty until the new animation's first update sets it.
        hintText = "";
        currentStep = step;
        currentX = restPosition;
        animateTruck(currentX, currentX, step);
    }

    public void setmFreeWalkerMessage(String mFreeWalkerMessage) {
        // Takes effect at the next animation update, where any non-empty value replaces the step
        // messages.
        this.freeWalkerMessage = mFreeWalkerMessage;
    }

}
