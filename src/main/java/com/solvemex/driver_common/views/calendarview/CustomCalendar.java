/*
 * Draws one month as a grid: a header band of weekday labels starting on Sunday, then one row per
 * week. Each row shows the day numbers, a status mark taken from dailyUseInfos and a marker on
 * today. setMonth parses a "yyyy年MM月" string and derives the layout fields: column of the 1st,
 * days in the first and last row, row count, and whether today is in the month. onMeasure turns
 * the width into cellWidth and the row count into the height, and onDraw paints the header and
 * then the rows from those fields. dailyUseInfos must be set before drawing, since every cell
 * iterates it.
 */
package com.solvemex.driver_common.views.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.solvemex.driver_common.utils.TimeUtils;

import common.res.values.DrawableRes;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendar extends View {

    private Paint textPaint;
    private Paint fillPaint;

    private Paint secondaryPaint;

    /**
     * Distance from the view top to the header band; counted twice in the measured height.
     */
    private float topPadding;

    private float weekHeaderHeight;
    private float rowHeight;

    // Layout of the shown month: column of the 1st, day count, row count, today's day, days in the first and last row
    private int firstWeekday, daysInMonth, weekCount, todayDay, daysInFirstWeek, daysInLastWeek;

    // Service status per day of the shown month
    List<MonthUseInfoListBean.DailyUseInfoListBean> dailyUseInfos;

    /**
     * Vertical offset within a row for the date text and for single status dots.
     */
    private float textOffsetY;

    private float dateTextSize;

    private float weekTextSize;

    private int textColor;

    private int weekTextColor;

    private int dateTextColor;

    private int headerBackgroundColor;

    private int colorStatus1;
    private int colorStatus2;
    private int colorStatus3;
    private int colorStatus4;

    /**
     * Radius of a status dot; split dots are drawn in a square of side 2 * dotRadius.
     */
    private float dotRadius;

    /**
     * Sets where marks sit in a row: single dots half of it below textOffsetY, split dots four
     * thirds of it below the row top.
     */
    private float iconAreaHeight;

    private Date currentMonth;

    //是否包含今天(日期)
    private boolean containsToday = false;

    private String[] weekLabels;
    private int cellWidth;

    public CustomCalendar(Context context) {
        super(context);
        textPaint = new Paint();
        fillPaint = new Paint();
        secondaryPaint = new Paint();
        weekLabels = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    /**
     * Rows are rowHeight apart, starting below the header. Row 0 starts at column firstWeekday
     * with daysInFirstWeek days, middle rows hold 7 from column 0, and the last holds
     * daysInLastWeek; day counts the dates before the row. For a 31-day month starting on
     * Wednesday, row 0 holds 1 to 4, row 1 starts at day 4 (dates 5 to 11), and row 4 starts at 4
     * + 3 * 7 = 25 and holds 26 to 31.
     */
    private void drawWeeks(Canvas canvas) {
        float offsetY = topPadding;
        for (int week = 0; week < weekCount; ++week) {
            int day = 0;
            int daysInWeek = 7;
            int startColumn = 0;

            if (week == 0) {
                offsetY += weekHeaderHeight; // Add space for the week header

                daysInWeek = daysInFirstWeek;
                day = 0;
                startColumn = firstWeekday;
            } else if (week == weekCount - 1) {
                offsetY += rowHeight;

                daysInWeek = daysInLastWeek;
                day = daysInFirstWeek + (week - 1) * 7;
            } else {
                offsetY += rowHeight;

                day = daysInFirstWeek + (week - 1) * 7;
            }

            drawWeekRow(canvas, offsetY, daysInWeek, day, startColumn);
        }
    }

    /**
     * The firstWeekday parameter is this row's starting column, not the field. Each cell's x is
     * its column times cellWidth, and its date is day + index + 1.
     */
    private void drawWeekRow(Canvas canvas, float offsetY, int daysInWeek, int day, int firstWeekday) {
        textPaint.setTextSize(dateTextSize);
        float baselineOffset = PaintUtils.getBaselineOffset(textPaint);

        for (int cellIndex = 0; cellIndex < daysInWeek; ++cellIndex) {
            int col = (firstWeekday + cellIndex);
            int offsetX = col * cellWidth;
            int dayNum = day + cellIndex + 1;
            textPaint.setTextSize(dateTextSize);
            int dateTextWidth = 0;
            {
                float left = offsetX + (cellWidth / 2 - 2 * dotRadius);
                float top = offsetY + (iconAreaHeight + iconAreaHeight / 3);
                RectF oval = new RectF(left, top, offsetX + dotRadius * 4, top + dotRadius * 2);
                RectF oval2 = new RectF(left, top, offsetX + dotRadius * 2, top + dotRadius * 2);
                RectF oval3 = new RectF(left + dotRadius * 2, top, offsetX + dotRadius * 4, top + dotRadius * 2);
                // oval4 is a 2 * dotRadius square centered horizontally in the cell and holds the
                // split dots.
                float dotLeft = offsetX + (cellWidth / 2 - dotRadius);
                RectF oval4 = new RectF(dotLeft, top, dotLeft + dotRadius * 2, top + dotRadius * 2);
                // The search stops at the first entry whose useDate, formatted with "dd" by
                // TimeUtils.formatDate and read as an int, equals dayNum and whose status is 1 to
                // 10; that entry draws its mark. An entry with any other status keeps the search
                // going. Statuses 1 to 4 draw one dot in colorStatus1 to 4.
                for (MonthUseInfoListBean.DailyUseInfoListBean monthUseInfoBean : dailyUseInfos) {
                    int nannyServeStatus = monthUseInfoBean.getNannyServeStatus();
                    if (dayNum == Integer.parseInt(TimeUtils.formatDate(new Date(monthUseInfoBean.getUseDate()), "dd"))) {
                        if (1 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus1);
                            canvas.drawCircle(cellWidth / 2 + offsetX, offsetY + textOffsetY + iconAreaHeight / 2, dotRadius, fillPaint);
                        } else if (2 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus2);
                            canvas.drawCircle(cellWidth / 2 + offsetX, offsetY + textOffsetY + iconAreaHeight / 2, dotRadius, fillPaint);
                        } else if (3 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus3);
                            canvas.drawCircle(cellWidth / 2 + offsetX, offsetY + textOffsetY + iconAreaHeight / 2, dotRadius, fillPaint);
                        } else if (4 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus4);
                            canvas.drawCircle(cellWidth / 2 + offsetX, offsetY + textOffsetY + iconAreaHeight / 2, dotRadius, fillPaint);
                        } else if (5 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus2);
                            secondaryPaint.setColor(colorStatus4);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else if (6 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus2);
                            secondaryPaint.setColor(colorStatus1);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else if (7 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus2);
                            secondaryPaint.setColor(colorStatus3);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else if (8 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus4);
                            secondaryPaint.setColor(colorStatus1);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else if (9 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus4);
                            secondaryPaint.setColor(colorStatus3);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else if (10 == nannyServeStatus) {
                            textPaint.setColor(textColor);
                            fillPaint.setColor(colorStatus1);
                            secondaryPaint.setColor(colorStatus3);
                            canvas.drawArc(oval4, 90, 180, true, fillPaint);
                            canvas.drawArc(oval4, 270, 180, true, secondaryPaint);
                        } else {
                            // Unknown status: plain date text, keep looking
                            textPaint.setColor(dateTextColor);
                            continue;
                        }
                        break;
                    } else {
                        // Entries for other days set the plain date color, which a later matching
                        // entry can replace.
                        textPaint.setColor(dateTextColor);
                    }
                }
            }
            // Centers the number in its cell: a cell 100 wide and text 30 wide give x 35 past the
            // cell's left edge.
            dateTextWidth = (int) PaintUtils.measureTextWidth(textPaint, "" + dayNum);
            int x = offsetX + (cellWidth - dateTextWidth) / 2;
            // The today marker appears only when the shown month is the current one; the bitmap is
            // decoded again on each draw.
            if (containsToday && todayDay == dayNum) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.todayMarker);
                if (dayNum < 10) {
                    canvas.drawBitmap(bitmap, x, offsetY + 2 * dotRadius + (iconAreaHeight + iconAreaHeight / 3), new Paint());
                } else {
                    canvas.drawBitmap(bitmap, x + baselineOffset / 4, offsetY + 2 * dotRadius + (iconAreaHeight + iconAreaHeight / 3), new Paint());
                }
            }
            // Adds the text's baseline offset, so textOffsetY places the top of the number's line
            // rather than its baseline.
            canvas.drawText("" + dayNum, x, offsetY + textOffsetY + baselineOffset, textPaint);
        }
    }

    /**
     * Fills the header band, then centers each bold label in its column; the label baseline is
     * weekHeaderHeight plus the text's baseline offset, without topPadding.
     */
    private void drawWeekHeader(Canvas canvas) {
        fillPaint.setColor(headerBackgroundColor);
        canvas.drawRect(new RectF(0, topPadding, this.getWidth(), topPadding + weekHeaderHeight), fillPaint);

        textPaint.setTextSize(weekTextSize);
        Typeface bold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);

        for (int i = 0; i < weekLabels.length; ++i) {
            textPaint.setColor(weekTextColor);

            int weekTextWidth = (int) PaintUtils.measureTextWidth(textPaint, weekLabels[i]);
            int x = (cellWidth * i) + (cellWidth - weekTextWidth) / 2;

            textPaint.setTypeface(bold);
            canvas.drawText(weekLabels[i], x, weekHeaderHeight + PaintUtils.getBaselineOffset(textPaint), textPaint);
        }
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(Color.parseColor("#D5D5D5"));
        canvas.drawLine(0, topPadding * 2 + 9, cellWidth * 7, topPadding * 2 + 9, textPaint);
    }

    /**
     * Uses the default locale and time zone; parseMonth reads the same pattern back.
     */
    private String formatMonth(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    /**
     * Returns null, after printing the stack trace, when the string does not match "yyyy年MM月".
     */
    private Date parseMonth(String date) {
        Date d = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The string must parse in the "yyyy年MM月" pattern. containsToday compares the shown month with
     * today's month after a format and parse round trip, which drops the day and time.
     */
    private void setMonth(String yearAndMonth) {
        currentMonth = parseMonth(yearAndMonth);

        Calendar date = Calendar.getInstance();

        date.setTime(new Date());
        todayDay = date.get(Calendar.DAY_OF_MONTH);
        containsToday = (parseMonth(formatMonth(new Date())).getTime() == currentMonth.getTime()) ? true : false;
        date.setTime(currentMonth);

        daysInMonth = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstWeekday = date.get(Calendar.DAY_OF_WEEK);

        // Decrease, so Sunday is 0, Monday is 1 and so on.
        firstWeekday -= 1;
        weekCount = 1;

        // For a month starting on Wednesday, firstWeekday is 3 and the first row holds 4 days.
        daysInFirstWeek = 7 - firstWeekday;
        daysInLastWeek = 0;

        int days = daysInMonth - daysInFirstWeek;
        // Counts further rows while more than 7 days remain, so a leftover of 1 to 7 becomes the
        // last row. A 28-day month starting on Sunday leaves 21, then 14, then 7: weekCount
        // reaches 3 in the loop and 4 after it, with 7 days in the last row.
        while (days > 7) {
            ++weekCount;
            days -= 7;
        }

        if (days > 0) {
            ++weekCount;
            daysInLastWeek = days;
        }
    }

    @Override
    public void invalidate() {
        // The height depends on the number of rows, so measure again as well
        requestLayout();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWeekHeader(canvas);
        drawWeeks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division drops remainder pixels: a 1080 px width gives 154 px cells and 2 px
        // unused at the right.
        cellWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        // The height ignores heightMeasureSpec and comes from the row count: topPadding 10, header
        // 40 and 6 rows of 60 give 20 + 80 + 360 = 460.
        int totalHeight = (int) (2 * topPadding + 2 * weekHeaderHeight + weekCount * rowHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), totalHeight);
    }


    /**
     * Data for one month of statuses; as a non-static inner class it can only be created through a
     * CustomCalendar instance.
     */
    public class MonthUseInfoListBean implements Serializable {
        private List<DailyUseInfoListBean> dailyUseInfoList;
        private String yearAndMonth;

        public List<DailyUseInfoListBean> getDailyUseInfoList() {
            return this.dailyUseInfoList;
        }

        public String getYearAndMonth() {
            return this.yearAndMonth;
        }

        public void setDailyUseInfoList(List<DailyUseInfoListBean> dailyUseInfoList) {
            this.dailyUseInfoList = dailyUseInfoList;
        }

        public void setYearAndMonth(String yearAndMonth) {
            this.yearAndMonth = yearAndMonth;
        }


        /**
         * One day's status and date; also non-static, so creating one needs a MonthUseInfoListBean
         * instance.
         */
        public class DailyUseInfoListBean implements Serializable {
            /**
             * Values 1 to 10 pick the mark drawWeekRow draws; other values draw none.
             */
            private int nannyServeStatus;
            private long useDate;

            public int getNannyServeStatus() {
                return this.nannyServeStatus;
            }

            public long getUseDate() {
                return this.useDate;
            }

            public void setNannyServeStatus(int nannyServeStatus) {
                this.nannyServeStatus = nannyServeStatus;
            }

            public void setUseDate(long useDate) {
                this.useDate = useDate;
            }
        }
    }
}
