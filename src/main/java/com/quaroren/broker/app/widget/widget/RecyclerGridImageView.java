package com.quaroren.broker.app.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that shows a grid of picked images (appeal evidence, cancellation proof), four to a
 * row; its adapter is set by the screen.
 */
public class RecyclerGridImageView extends RecyclerView {
    public RecyclerGridImageView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public RecyclerGridImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public RecyclerGridImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 4));
    }
}
