/*
 * Draws circles that grow from the view's center and restart at radius zero once past half the
 * width. It redraws every frame while animEnabled is true. The constructor reads color, speed,
 * spacing, fill and fade from XML. init builds the paint and the first ripple and turns spacing
 * into pixels. onMeasure fixes width and height, and onDraw advances every ripple by speed. A new
 * ripple starts once the newest has grown past spacing, up to a count set by width and spacing.
 */
package com.quaroren.broker.app.widget.Spread;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvemex.driver_common.utils.AppUtils;
import com.quaroren.broker.app.widget.RippleStyleable;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    public boolean animEnabled = true;
    private Context context;

    private float height;

    private float width;
    private List<Ripple> ripples;

    private int color;
    private int spacing;
    private int speed;
    private Paint paint;
    /**
     * for fill the circule
     */
    private boolean fill;
    private boolean fade;


    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                RippleStyleable.RIPPLE_ATTRS);
        color = a.getColor(
                RippleStyleable.COLOR, 0xff0000ff);
        speed = a.getInt(RippleStyleable.SPEED, 1);
        // Read in dp and converted to pixels in init.
        spacing = a.getInt(RippleStyleable.SPACING, 10);
        fill = a.getBoolean(RippleStyleable.FILL, false);
        fade = a.getBoolean(RippleStyleable.FADE,
                false);
        a.recycle();

        // Must follow the attribute reads, since the paint uses color and fill and spacing is
        // converted there.
        init();
    }

    private void drawRipples(Canvas canvas) {
        canvas.save();

        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            paint.setAlpha(ripple.alpha);
            canvas.drawCircle(width / 2, height / 2, ripple.radius - paint.getStrokeWidth(), paint);
            if (ripple.radius > width / 2) {
                ripple.radius = 0;
            } else {
                if (fade) {
                    // Example: width 200 and radius 50 give 255 - 50 * (255 / 100) = 127.5, stored
                    // as 127; at radius 100 alpha reaches 0.
                    ripple.alpha = (int) (255 - ripple.radius * (255.0 / (width / 2.0)));
                }
                // speed is pixels added per drawn frame.
                ripple.radius += speed;
            }
        }
        if (ripples.size() > 0
                && ripples.size() < width / (spacing * 2)) {
            // Waiting until the newest ripple passes spacing keeps the rings spacing pixels apart.
            if (ripples.get(ripples.size() - 1).radius > spacing) {
                ripples.add(new Ripple(0, 255));
            }
        }
        if (animEnabled) {
            // invalidate schedules the next frame; with animEnabled false, drawing stops after
            // this frame.
            invalidate();
            canvas.restore();
        }
    }

    private void init() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(AppUtils.dpToPx(context, 1.0F));
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        ripples = new ArrayList<>();
        // Seeds one ripple, because new ripples are only added while the list is non-empty.
        ripples.add(new Ripple(0, 255));
        spacing = AppUtils.dpToPx(context, spacing);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both fall back to 120dp.
        width = mode == MeasureSpec.EXACTLY ? size
                : AppUtils.dpToPx(context, 120.0F);
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight
                : AppUtils.dpToPx(context, 120.0F);

        setMeasuredDimension((int) width, (int) height);
    }

    public void setmIsAnim(boolean isAnim) {
        // Setting true does not call invalidate, so a stopped animation resumes only on the next
        // draw.
        this.animEnabled = isAnim;
    }

    class Ripple {
        int radius;
        int alpha;

        Ripple(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
