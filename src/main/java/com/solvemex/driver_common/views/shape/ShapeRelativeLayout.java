/*
 * Rounds and optionally borders a RelativeLayout using the ShapeLayout attributes. The constructor
 * reads every attribute and recycles the TypedArray. It then either installs a GradientDrawable
 * background or, with clipCorners set, records per-corner radii for clipping. Each draw builds a
 * rounded path at the current size and clips the canvas to it around super.draw, so children are
 * cut along the same curve.
 */
package com.solvemex.driver_common.views.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.res.values.StyleableRes;

public class ShapeRelativeLayout extends RelativeLayout {

    /**
     * 背景颜色
     */
    private int backgroundColor;

    /**
     * 四角是否需要裁剪
     */
    private boolean clipCorners;

    /**
     * 圆角弧度
     */
    private int cornerRadius;

    /**
     * 圆角半径组
     */
    private float[] cornerRadii;

    /**
     * 描边颜色
     */
    private int strokeColor;

    /**
     * 描边大小
     */
    private int strokeWidth;

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Paint();
        // Each corner uses two consecutive slots, its x radius and then its y radius, as
        // Path.addRoundRect requires.
        cornerRadii = new float[8];
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ShapeLayout);
        // Missing attributes leave 0: a transparent color, or 0 px for sizes.
        backgroundColor = a.getColor(StyleableRes.ShapeLayout_backgroundColor, 0);
        strokeColor = a.getColor(StyleableRes.ShapeLayout_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(StyleableRes.ShapeLayout_strokeWidth, 0);
        cornerRadius = a.getDimensionPixelSize(StyleableRes.ShapeLayout_cornerRadius, 0);
        clipCorners = a.getBoolean(StyleableRes.ShapeLayout_clipCorners, false);
        a.recycle();

        if (clipCorners) {
            // Without a positive radius the array keeps its zeros and the clip stays rectangular.
            if (cornerRadius > 0) {
                setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            }
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setStroke(strokeWidth, strokeColor);
            // setBackground exists only from Jelly Bean on; setBackgroundDrawable covers earlier
            // levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Sets top-left, top-right, bottom-right and bottom-left in that order, each into its x and y
     * slot. It does not invalidate, so the change appears on the next draw; it has no visible
     * effect unless clipCorners is true.
     */
    public void setCornerRadii(float tlRadius, float trRadius, float brRadius, float blRadius) {
        cornerRadii[0] = tlRadius;
        cornerRadii[1] = tlRadius;
        cornerRadii[2] = trRadius;
        cornerRadii[3] = trRadius;
        cornerRadii[4] = brRadius;
        cornerRadii[5] = brRadius;
        cornerRadii[6] = blRadius;
        cornerRadii[7] = blRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // The matching restore undoes the clip so it cannot leak into drawing after this view.
        canvas.save();
        if (clipCorners) {
            Path path = new Path();
            // Sized from getWidth and getHeight at draw time, so a resized view gets a matching
            // outline.
            RectF layer = new RectF(0, 0, getWidth(), getHeight());
            path.addRoundRect(layer, cornerRadii, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.draw(canvas);
        canvas.restore();
    }
}
