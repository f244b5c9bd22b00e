package com.quaroren.broker.app.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that shows a grid of picked images (appeal evidence, cancellation proof); its adapter
 * and layout manager are set by the screen.
 */
public class RecyclerGridImageView extends RecyclerView {
    public RecyclerGridImageView(Context context) {
        super(context);
    }

    public RecyclerGridImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerGridImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
