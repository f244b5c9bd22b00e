/*
 * Gives every grid item the same right and bottom gap in pixels, whatever its column or row. The
 * constructor throws a RuntimeException when the count is zero.
 */
package app.address.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int rightSpacing;
    private int bottomSpacing;

    public SpacingItemDecoration(int rightSpacing, int bottomSpacing, int count) {
        if (count == 0) {
            throw new RuntimeException("count\u4e0d\u80fd\u4e3a0");
        }

        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
        // The last column also gets the right gap, so each row's width includes one gap per
        // column.
        outRect.right = rightSpacing;
    }
}
