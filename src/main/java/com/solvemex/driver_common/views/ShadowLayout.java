/*
 * A FrameLayout that paints a shadow as its background bitmap and pads its content so the shadow
 * shows around it. The constructor reads the XML attributes and sets the padding. Once the view
 * has a positive size, onSizeChanged builds a bitmap of that size containing a transparent
 * rectangle with a shadow layer and installs it as the background. Each side can be turned off
 * separately, which removes both that side's padding and its shadow inset.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solvemex.driver_common.R;

public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    private float shadowRadius;

    private float spreadLeft;
    private float spreadRight;
    private float spreadTop;
    private float spreadBottom;

    private int shadowColor;

    /**
     * Defaults to true, so every size change rebuilds the shadow; setInvalidateShadowOnSizeChanged
     * can turn this off.
     */
    private boolean invalidateOnSizeChanged = true;
    private boolean needsRedraw = false;
    private boolean pendingLayout = false;

    private boolean leftEnabled = true;
    private boolean rightEnabled = true;
    private boolean topEnabled = true;
    private boolean bottomEnabled = true;
    private boolean roundedShape = true;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPadding(context, attrs);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float leftOffset, float topOffset, float rightOffset, float bottomOffset, int shadowColor, int fillColor) {

        // ALPHA_8 keeps only the alpha of what is drawn, and the bitmap matches the view size.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(output);

        // Enabled sides are inset by shadowRadius so the blur has room inside the bitmap.
        RectF shadowRect = new RectF(
                leftEnabled ? shadowRadius : 0f,
                topEnabled ? shadowRadius : 0f,
                shadowWidth - (rightEnabled ? shadowRadius : 0f),
                shadowHeight - (bottomEnabled ? shadowRadius : 0f));

        // Both branches yield the absolute value, so each spread moves its edge inward by that
        // much, whatever its sign. With shadowRadius 10 and spreadTop -4, the top edge ends at 14.
        shadowRect.top += topOffset > 0 ? topOffset : Math.abs(topOffset);
        shadowRect.bottom -= bottomOffset > 0 ? bottomOffset : Math.abs(bottomOffset);
        shadowRect.left += leftOffset > 0 ? leftOffset : Math.abs(leftOffset);
        shadowRect.right -= rightOffset > 0 ? rightOffset : Math.abs(rightOffset);

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        if (isInEditMode() == false) {
            // Spreads are passed signed as the shadow's x and y offsets. In layout preview no
            // shadow layer is set, so the bitmap holds only the transparent fill.
            shadowPaint.setShadowLayer(shadowRadius, rightOffset, bottomOffset, shadowColor);
        }

        if (roundedShape) {
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(shadowRect, shadowPaint);
        }

        return output;
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attrSet) {
        return context.obtainStyledAttributes(attrs, attrSet, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attrArray = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        // With no attribute array, every field keeps its initializer: 0 for sizes and color, true
        // for the side and shape flags.
        if (attrArray == null) {
            return;
        }

        try {
            cornerRadius = attrArray.getDimension(R.styleable.ShadowLayout_cornerRadius, getResources().getDimension(R.dimen.default_corner_radius));
            shadowRadius = attrArray.getDimension(R.styleable.ShadowLayout_shadowRadius, getResources().getDimension(R.dimen.default_shadow_radius));
            spreadLeft = attrArray.getDimension(R.styleable.ShadowLayout_spreadLeft, 0);
            spreadRight = attrArray.getDimension(R.styleable.ShadowLayout_spreadRight, 0);
            spreadTop = attrArray.getDimension(R.styleable.ShadowLayout_spreadTop, 0);
            spreadBottom = attrArray.getDimension(R.styleable.ShadowLayout_spreadBottom, 0);
            shadowColor = attrArray.getColor(R.styleable.ShadowLayout_shadowColor, getResources().getColor(R.color.black_600));
            leftEnabled = attrArray.getBoolean(R.styleable.ShadowLayout_showLeft, true);
            rightEnabled = attrArray.getBoolean(R.styleable.ShadowLayout_showRight, true);
            topEnabled = attrArray.getBoolean(R.styleable.ShadowLayout_showTop, true);
            bottomEnabled = attrArray.getBoolean(R.styleable.ShadowLayout_showBottom, true);
            roundedShape = attrArray.getBoolean(R.styleable.ShadowLayout_roundRect, true);
        } finally {
            // Recycled in finally so the array is returned even if a read throws.
            attrArray.recycle();
        }
    }

    private void applyPadding(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        // Padding on an enabled side equals that side's shadow inset, shadowRadius plus the
        // absolute spread. With radius 10 and spreadLeft -4, the padding is 14, so the child's
        // edge meets the shadow-casting rectangle.
        int padding_left = (int) (shadowRadius + Math.abs(spreadLeft));
        int padding_bottom = (int) (shadowRadius + Math.abs(spreadBottom));
        int padding_top = (int) (shadowRadius + Math.abs(spreadTop));
        int padding_right = (int) (shadowRadius + Math.abs(spreadRight));

        setPadding(
                leftEnabled ? padding_left : 0,
                topEnabled ? padding_top : 0,
                rightEnabled ? padding_right : 0,
                bottomEnabled ? padding_bottom : 0);
    }

    private void applyShadowBackground(int width, int height) {
        Bitmap shadow = createShadowBitmap(width, height, cornerRadius, shadowRadius, spreadLeft, spreadTop,
                spreadRight, spreadBottom, shadowColor, Color.TRANSPARENT);

        BitmapDrawable d = new BitmapDrawable(getResources(), shadow);

        // JELLY_BEAN and older use the deprecated setter.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(d);
        } else {
            setBackground(d);
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Returning 0 stops the shadow bitmap from acting as the minimum size, which View would
        // otherwise take from the background.
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilds only when one of these flags is set, and clears both first so a single layout
        // triggers one rebuild.
        if (needsRedraw || pendingLayout) {
            needsRedraw = false;
            pendingLayout = false;

            applyShadowBackground(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A zero width or height would make the bitmap creation fail, so those sizes are skipped.
        if (w > 0 && h > 0) {
            // A missing background is always built, even when size-change invalidation is off.
            if (getBackground() == null || invalidateOnSizeChanged || needsRedraw) {
                needsRedraw = false;
                applyShadowBackground(w, h);
            }
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        // With false, later size changes keep the existing shadow bitmap unless needsRedraw is
        // set.
        invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }
}
