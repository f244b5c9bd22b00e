package com.solvemex.driver_common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import happiness.sdk.basis.tool.utils.DensityUtil;

/**
 * 呼吸效果
 */
public class BreathView extends View {

    private int middleX;// 当前圆X坐标
    private int middleY;// 当前圆Y坐标

    private int minRadius;// 最小半径
    private double maxRadius;// 最大半径
    private double radiusStep;//半径步长
    private boolean running = true;// 启动呼吸或非呼吸
    private int strokeWidth = 1;
    private int strokeColor = Color.parseColor("#4A85B0");
    private int fillColor = Color.parseColor("#4A85B0");
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    private Paint fillPaint;
    //目标半径
    private float radius;

    public BreathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dipToPx(strokeWidth, getContext()));
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(DensityUtil.dipToPx(strokeWidth, getContext()));
        fillPaint.setColor(fillColor);

        minRadius = DensityUtil.dipToPx(56.0F, getContext());
    }

    /**
     * Draws rings every radiusStep from radius down to minRadius, skipping any ring beyond
     * maxRadius. Adding 3 to radius each frame shifts every ring outward, and invalidate() keeps
     * frames coming while running is true. A view too small for maxRadius to exceed minRadius
     * draws nothing, since the rings would never step down past minRadius.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!running || radiusStep <= 0) {
            return;
        }

        float targetRadius = radius;
        while (true) {// 控制呼吸动画
            if (targetRadius < minRadius) {// 中间圆不绘制
                break;
            }
            if (targetRadius > maxRadius) {// 超出最大范围
                targetRadius -= radiusStep;
                continue;
            }
            // Inner rings are more opaque. With minRadius 100 and maxRadius 300, a ring at 300
            // gets alpha 12 and one at 100 gets 37.
            strokePaint.setAlpha((int) (25 * (maxRadius - targetRadius + minRadius) / (maxRadius - minRadius)));
            fillPaint.setAlpha((int) (25 * (maxRadius - targetRadius + minRadius) / (maxRadius - minRadius)));
            canvas.drawCircle(middleX, middleY, targetRadius, strokePaint);
            targetRadius -= radiusStep;
        }
        radius += 3;//波动速度
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        middleX = getMeasuredWidth() / 2;
        middleY = getMeasuredHeight() / 2;
        // Half the diagonal, so the outermost ring reaches the view corners. radiusStep splits
        // that span into five bands.
        maxRadius = Math.sqrt(middleX * middleX + middleY * middleY);
        radiusStep = (maxRadius - minRadius) / 5;
        // Every measure pass restarts the wave at the inner radius.
        radius = minRadius;
    }

    public void setMiddleX(int middleX) {
        this.middleX = middleX;
    }

    public void setMiddleY(int middleY) {
        this.middleY = middleY;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
