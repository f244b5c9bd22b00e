/*
 * getItemOffsets reserves height pixels under each item except the last adapter item, and onDraw
 * paints a rectangle into that same gap, so both methods use the same position test. The paddings
 * shrink only the drawn bar, not the reserved space.
 */
package com.solvemex.driver_common.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid-colour divider of the given height below every item but the last, inset by the given
 * left and right paddings (pixels).
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final float paddingLeft;
    private final float paddingRight;

    public ColorDividerDecoration(Context context, int color, int height, float paddingLeft, float paddingRight) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public ColorDividerDecoration(Context context, int color, int height, int paddingLeft, int paddingRight) {
        this(context, color, height, (float) paddingLeft, (float) paddingRight);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. A view with
        // NO_POSITION also gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bar spans the list's inner width minus the extra paddings. With a 1080px list, no
        // list padding and 32px on each side, it runs from 32 to 1048.
        float left = parent.getPaddingLeft() + paddingLeft;
        float right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts under the child's bottom margin and adds translationY, so it moves
            // with items while they animate.
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
