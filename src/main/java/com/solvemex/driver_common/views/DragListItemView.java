/*
 * Builds its two children in code: a full-size centred TextView for the label and a 48dp-wide
 * thumb pinned to the start edge. onTouchEvent moves the thumb only through translationX, so the
 * layout never changes. dragging marks a gesture in progress, and computed latches a finished
 * slide so later touches are refused until reset(). The listener fires once per completed slide,
 * when the finger lifts.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Slide-to-confirm bar: the driver drags the thumb from the left edge to the right end; releasing
 * it there calls the listener, releasing it earlier springs it back. reset() puts it back at the start.
 */
public class DragListItemView extends FrameLayout {
    private static final float COMPLETE_RATIO = 0.85f;

    private final TextView textView;
    private final View thumbView;
    private final GradientDrawable thumbDrawable;
    private OnSlideComputeListener listener;
    private float downX;
    private boolean dragging;
    private boolean computed;

    public DragListItemView(Context context) {
        this(context, null);
    }

    public DragListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels: at density 3 that is 144px, which makes the corner radius below 144 / 8
        // = 18px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        textView.setTextColor(a.getColor(0, 0xFFFFFFFF)); // the layout's word colour, white by default
        a.recycle();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbDrawable = new GradientDrawable();
        thumbDrawable.setShape(GradientDrawable.RECTANGLE);
        thumbDrawable.setCornerRadius(size / 8f);
        thumbDrawable.setColor(0xFFFFFFFF);
        thumbView = new View(context);
        thumbView.setBackground(thumbDrawable);
        addView(thumbView, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setBtnText(String text) {
        textView.setText(text);
    }

    public void setDragItemColor(int color) {
        thumbDrawable.setColor(color);
    }

    public void setOnSildeCompute(OnSlideComputeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb back to the start and allows a new slide. */
    public void reset() {
        dragging = false;
        computed = false;
        thumbView.setTranslationX(0);
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - thumbView.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch is taken only on or left of the thumb's current right edge, which is its
                // layout right plus how far it has slid. Once computed is set, every touch falls
                // through until reset().
                if (computed || event.getX() > thumbView.getRight() + thumbView.getTranslationX()) {
                    return false;
                }
                // Stores the finger's distance from the slid thumb, so the thumb keeps its grip
                // point instead of jumping under the finger.
                downX = event.getX() - thumbView.getTranslationX();
                dragging = true;
                // Stops a scrolling parent from taking the horizontal drag as its own gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The offset is clamped to 0..maxOffset(). With a 900px-wide view and a 144px
                    // thumb, the thumb stops at 756px.
                    float offset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
                    thumbView.setTranslationX(offset);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Only a lift completes, never a cancel, and the thumb must be at least 85% of the
                // way: 642.6px in the example above. The maxOffset() > 0 check keeps a view no
                // wider than its thumb from completing at offset 0.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && maxOffset() > 0 && thumbView.getTranslationX() >= maxOffset() * COMPLETE_RATIO) {
                    thumbView.setTranslationX(maxOffset());
                    computed = true;
                    if (listener != null) {
                        listener.onSildeListener();
                    }
                } else {
                    thumbView.animate().translationX(0).setDuration(200).start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSlideComputeListener {
        void onSildeListener();
    }
}
