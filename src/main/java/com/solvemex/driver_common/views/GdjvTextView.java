/*
 * A text view whose two-argument constructor delegates to the three-argument one, which runs an
 * empty init hook; otherwise it behaves exactly as AppCompatTextView.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GdjvTextView extends AppCompatTextView {

    public GdjvTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GdjvTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }
}
