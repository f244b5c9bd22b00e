/*
 * A text view that draws its text in a bold condensed font loaded from the app's assets; the
 * typeface is kept in a static field and shared by every instance.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HappinessTextView extends AppCompatTextView {
    private static Typeface dinTypeface;
    public HappinessTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HappinessTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The asset is read only on the first construction; later instances reuse the cached
        // typeface.
        if(dinTypeface==null)
            dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondBold.ttf");
        this.setTypeface(dinTypeface);
    }
}
