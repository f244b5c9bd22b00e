/*
 * Text-measuring helpers used by the calendar.
 */
package com.solvemex.driver_common.views.calendarview;

import android.graphics.Paint;

public class PaintUtils {

    /**
     * Distance from the top of a line to its baseline: ascent is negative, so ascent -30 and
     * leading 2 give 32.
     */
    public static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.leading - fm.ascent;
    }

    public static float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
