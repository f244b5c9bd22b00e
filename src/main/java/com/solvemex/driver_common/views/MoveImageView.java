/*
 * A draggable image view that acts as its own touch listener. A drag moves it by raw-screen
 * deltas, clamped to the screen sides, a top limit and a bottom margin. On release it animates to
 * whichever side edge its centre is nearer. setDragBounds supplies an optional SwipeRefreshLayout
 * that is disabled for the length of a gesture, and an optional view whose top becomes the upper
 * limit. The end position is stored as RelativeLayout margins, which assumes the parent is a
 * RelativeLayout.
 */
package com.solvemex.driver_common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvemex.driver_common.utils.AppUtils;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class MoveImageView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the previous event; each move is measured from these.
     */
    private int lastX, lastY;
    private boolean moved = false;
    /**
     * Raw coordinates of ACTION_DOWN, compared at release to tell a tap from a drag.
     */
    private int downX, downY;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View boundView;

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    /**
     * Slides target horizontally from its current left to targetLeft over 200 ms, calling layout
     * directly on each frame while keeping its top and width.
     */
    private void animateTo(final View target, int targetLeft) {
        int currentLeft = target.getLeft();

        ValueAnimator left = ValueAnimator.ofInt(currentLeft, targetLeft);//这里是对目标的属性的改变
        left.setDuration(200);
        left.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int value = (int) animation.getAnimatedValue();
                target.layout(value, target.getTop(),
                        value + target.getWidth(), target.getBottom());

            }
        });

        left.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A direct layout() call is redone on the parent's next layout pass, so the final
                // position is saved as margins; this replaces the target's existing layout params.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(target.getWidth(), target.getHeight());
                params.leftMargin = target.getLeft();
                params.topMargin = target.getTop();
                target.setLayoutParams(params);
            }
        });

        left.start();

    }

    public void setDragBounds(SwipeRefreshLayout swipeRefreshLayout, View view) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        boundView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Pull-to-refresh is turned off while dragging so vertical moves don't trigger it;
                // it is turned back on at ACTION_UP or ACTION_CANCEL.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
                moved = false;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                Log.i("MoveImageView", dx + "+" + dy);

                // All four edges shift by the delta; each clamp below also moves the opposite
                // edge, so the view's size is kept.
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > AppUtils.getScreenWidth(getContext())) {
                    right = AppUtils.getScreenWidth(getContext());
                    left = right - v.getWidth();
                }
                // The upper limit is boundView's top when one was given, otherwise 40dp.
                if (null != boundView) {
                    if (top < boundView.getTop()) {
                        top = boundView.getTop();
                        bottom = top + v.getHeight();
                    }
                } else {
                    if (top < DensityUtil.toPx(40f)) {
                        top = DensityUtil.toPx(40f);
                        bottom = top + v.getHeight();
                    }
                }
                // The bottom keeps 57dp clear of the screen bottom; because this check runs last,
                // it wins over the top limit when the two conflict.
                if (bottom > AppUtils.getScreenHeight(getContext()) - DensityUtil.toPx(57f)) {
                    bottom = AppUtils.getScreenHeight(getContext()) - DensityUtil.toPx(57f);
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                // Reset after every move so the next delta is taken from this event rather than
                // from the down point.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                int targetLeft = v.getLeft();
                int targetRight = v.getRight();


                // Snaps by the centre: with a 1080 px screen and a 100 px view, left 450 gives
                // centre 500 < 540 and goes to 0, while left 500 gives centre 550 and goes to 980.
                if (v.getLeft() + v.getWidth() / 2 >= AppUtils.getScreenWidth(getContext()) / 2) {
                    targetLeft = AppUtils.getScreenWidth(getContext()) - v.getWidth();
                } else if (v.getLeft() + v.getWidth() / 2 < AppUtils.getScreenWidth(getContext()) / 2) {
                    targetLeft = 0;
                    int tempRight = 0 + v.getWidth();
                }

                // Any net displacement from the down point, even 1 px, counts as a drag rather
                // than a tap.
                int absDx = Math.abs((int) event.getRawX() - downX);
                int absDy = Math.abs((int) event.getRawY() - downY);
                if (absDx == 0 && absDy == 0) {
                    moved = false;
                } else {
                    moved = true;
                }
                // moved is cleared at ACTION_DOWN and set here, so ACTION_DOWN and ACTION_MOVE
                // return false.
                animateTo(v, targetLeft);
                break;

        }

        //如果返回true，onClick和longClick不会响应，如果返回false，则会
        return moved;
    }
}
