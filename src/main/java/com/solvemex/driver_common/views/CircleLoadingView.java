/*
 * Draws a circular progress indicator made of 50 short ticks around the centre, coloured by the
 * progress value, with the percentage drawn in the middle. Colours and a text size come from XML
 * attributes. onMeasure fixes the size, which drawRing and drawText use to find the centre.
 * setProgress stores a new value, used as given with no clamping, and redraws.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_common.utils.AppUtils;

import app.common.res.ColorRes;
import app.common.res.StyleableRes;

/**
 * 圆形加载进度
 */
public class CircleLoadingView extends View {

    //画笔
    private Paint ringPaint;
    private Paint fillPaint;
    private Paint textPaint;

    //视图宽度,高度
    private int viewWidth;
    private int viewHeight;

    //进度
    private int progress = 20;

    private int ringColor;
    private int progressColor;
    private int textColor;
    /**
     * Read from XML and applied in initPaints, but drawText sets 20dp before any text is drawn.
     */
    private int textSize;
    private int fillColor;

    private Context context;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CircleLoadingView);
        ringColor = typedArray.getColor(StyleableRes.CircleLoadingView_circle_ring_color, Color.parseColor("#D8D8D8"));
        progressColor = typedArray.getColor(StyleableRes.CircleLoadingView_circle_progress_color, ContextCompat.getColor(context, ColorRes.color_12be6d));
        textColor = typedArray.getColor(StyleableRes.CircleLoadingView_circle_text_color, ContextCompat.getColor(context, ColorRes.white));
        fillColor = typedArray.getColor(StyleableRes.CircleLoadingView_circle_fill_color, Color.RED);
        textSize = typedArray.getDimensionPixelSize(StyleableRes.CircleLoadingView_circle_text_size, 36);


        typedArray.recycle();

        initPaints();
    }

    /**
     * 绘制刻度
     *
     * @param canvas 画布
     */
    private void drawRing(Canvas canvas) {
        //保存之前的画布状态
        canvas.save();

        // Steps i by 2 from 0 to 98, giving 50 ticks, each rotated 7.2 degrees so together they
        // cover 360 degrees. A tick takes the progress colour when progress > i. Progress 20
        // colours ticks 0 to 18, which is 10 ticks; 100 or more colours all 50, and 0 or less
        // colours none.
        for (int i = 0; i < 100; i = i + 2) {
            if (progress > i) {
                ringPaint.setColor(progressColor);
            } else {
                ringPaint.setColor(ringColor);
            }

            // Each tick is an 8dp line hanging down from the top centre.
            canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, AppUtils.dpToPx(context, 8f), ringPaint);
            // Rotating about the view centre moves the next tick around the circle; save and
            // restore undo the total rotation.
            canvas.rotate(7.2f, viewWidth / 2, viewHeight / 2);
        }
        //从之前缓存快照状态恢复数据
        canvas.restore();
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     */
    private void drawText(Canvas canvas) {
        //保存之前的画布状态
        canvas.save();

        String text = progress + "%";
        Rect textBounds = new Rect();

        // Size and colour are set on every draw, so this 20dp size takes the place of the textSize
        // attribute.
        textPaint.setTextSize(AppUtils.dpToPx(context, 20f));
        textPaint.setColor(textColor);
        // The font is loaded from the app's assets folder, so the file must exist there.
        textPaint.setTypeface(Typeface.createFromAsset(getContext()
                .getAssets(), "fonts/DINCondBold.ttf"));
        //测量字体背景区域
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // The glyph box from getTextBounds centres the text: x = centre − width/2 and baseline y =
        // centre + height/2. For a 120px view and 40×20 text, drawing starts at x 40 with baseline
        // 70.
        float textWidth = textBounds.right - textBounds.left;
        float textHeight = textBounds.bottom - textBounds.top;
        canvas.drawText(text, viewWidth / 2 - textWidth / 2, viewHeight / 2 + textHeight / 2, textPaint);
        //从之前缓存快照状态恢复数据
        canvas.restore();
    }

    private void initPaints() {
        // Stores the context that dpToPx uses in drawRing, drawText and onMeasure; this runs from
        // the constructor, before any of them.
        context = getContext();

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(AppUtils.dpToPx(context, 1f));
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制外部圆
        drawRing(canvas);
        //绘制文字
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //设置宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽度
        if (widthMode != MeasureSpec.EXACTLY) {
            // Any mode other than EXACTLY, including AT_MOST and UNSPECIFIED, gives 120dp whatever
            // size is offered; only EXACTLY uses the given size.
            viewWidth = AppUtils.dpToPx(context, 120f);
        } else {
            viewWidth = widthSize;
        }

        // 高度
        if (heightMode != MeasureSpec.EXACTLY) {
            viewHeight = AppUtils.dpToPx(context, 120f);
        } else {
            viewHeight = heightSize;
        }

        // viewWidth and viewHeight are cached here for the draw methods, so drawing relies on
        // measuring having run first.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设置进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // invalidate schedules onDraw, which redraws both the ticks and the text from this value.
        this.progress = progress;
        //重新绘制
        invalidate();
    }
}
