/*
 * Measures an image view so its height follows the drawable's aspect ratio at the offered width,
 * capped at 200dp. Without a drawable, ImageView's normal measuring applies.
 */
package com.quaroren.broker.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaroren.broker.app.widget.utils.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // height follows the drawable's aspect ratio, at most 200dp
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 600 with a 400x300 drawable gives ceil(600 * 300 / 400) = 450; if
            // 200dp came to 400px, the next step lowers it to 400.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

            int maxHeight = DensityUtils.INSTANCE.dp2px(getContext(), 200);
            if (height > maxHeight) {
                height = maxHeight;
            }

            // The width is taken from the spec size whatever its mode.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
