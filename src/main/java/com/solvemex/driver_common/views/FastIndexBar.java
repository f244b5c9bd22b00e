/*
 * Draws 26 letters in equal cells beneath headHeight and maps a vertical touch to a cell index.
 * touchedIndex is shared by drawing, which bolds that letter, and by touch handling, which scrolls
 * only when the index changes. The scroll searches the adapter data of the RecyclerView passed to
 * setRecyclerView, so it does nothing until one backed by a BaseRecyclerAdapter is set.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * A vertical A-Z index. Touching a letter scrolls the bound list to its first item whose
 * {@link LetterItem#getLetter()} starts with that letter. The letters are laid out below a head
 * area of the given height (pixels).
 */
public class FastIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int headHeight;
    private int touchedIndex = -1;

    public FastIndexBar(Context context) {
        this(context, null);
    }

    public FastIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRecycleHeadHeigh(int headHeight) {
        this.headHeight = headHeight;
        invalidate();
    }

    private float cellHeight() {
        // The height left below the head is split 26 ways: a 1300px bar with a 260px head gives
        // 40px cells.
        return (getHeight() - headHeight) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = headHeight + cell * i + cell / 2f;
            paint.setFakeBoldText(i == touchedIndex);
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and puts the glyph's middle on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 40px cells, a touch at y = 345 gives (345 - 260) / 40 = 2.125, which casts
                // to 2, the letter C. The cast truncates toward zero, so a touch up to one cell
                // above the letters also gives 0, the letter A.
                int index = (int) ((event.getY() - headHeight) / cellHeight());
                // Comparing with touchedIndex stops a finger moving within one cell from searching
                // and scrolling again.
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    scrollToLetter(LETTERS[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index unbolds the letter and lets a new touch on the same letter
                // scroll again.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToLetter(String letter) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        List<?> items = ((BaseRecyclerAdapter<?>) recyclerView.getAdapter()).getDatas();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof LetterItem) {
                String itemLetter = ((LetterItem) item).getLetter();
                // The first match wins, compared in upper case. Entries that are not LetterItem
                // and null letters are passed over, and with no match the list stays where it is.
                if (itemLetter != null && itemLetter.toUpperCase().startsWith(letter)) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    // With offset 0 the matched item is placed at the top of the list, whereas
                    // plain scrollToPosition only brings it into view.
                    if (lm instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                    } else {
                        recyclerView.scrollToPosition(i);
                    }
                    return;
                }
            }
        }
    }
}
