/*
 * Banner for a NextOrderInfo that stays hidden until showOrderInfo is called. That method stores
 * the order and cancels any running countdown. It makes the banner visible and hides the action
 * area, assign button and remark. It then shows parts of the banner according to the dispatcher
 * flag and status. The assign button, wrapped in DebouncedClickListener, routes to onClick.
 * onClick hands the stored order's number and biz type to the listener set by setOnAssignBtnClick.
 * A single RxTimer is reused across calls, so each new order stops the previous auto-hide
 * countdown.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.R;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RxTimer;

public class NextOrderTipsNav extends LinearLayout implements View.OnClickListener{

    /**
     * Null until setOnAssignBtnClick is called; assign clicks are ignored while it is null.
     */
    private OnAssignBtnClickListener assignListener;
    private View actionView;
    private TextView statusText;
    private TextView remarkText;
    private TextView assignButton;
    private LinearLayout statusContainer;
    private NextOrderInfo orderInfo;

    /**
     * Runs the auto-hide countdown for status 2. It is cancelled at the start of every
     * showOrderInfo, so an old countdown cannot hide a newer order.
     */
    private RxTimer countdownHelper;

    private Context context;

    public interface OnAssignBtnClickListener {
        void OnAssignBtnClick(long orderNo, int bizType);
    }

    public NextOrderTipsNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        countdownHelper = new RxTimer();

        LinearLayout.inflate(getContext(), R.layout.next_order_tips_nav_layout, this);
        setVisibility(GONE);

        actionView = findViewById(R.id.action_layout);
        statusText = (TextView) findViewById(R.id.status_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        assignButton = (TextView) findViewById(R.id.assign_button);
        // Clicks pass through DebouncedClickListener and end up in this view's onClick.
        assignButton.setOnClickListener(new DebouncedClickListener(this));

        statusContainer = (LinearLayout)findViewById(R.id.status_container);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showOrderInfo(NextOrderInfo nextOrder) {

        orderInfo = nextOrder;
        countdownHelper.cancelAll();

        setVisibility(VISIBLE);

        // Each call starts from this minimal state and each branch below turns on only what it
        // needs, so items shown for a previous order do not linger.
        actionView.setVisibility(GONE);
        assignButton.setVisibility(GONE);
        remarkText.setVisibility(GONE);
        statusText.setText(AppUtils.buildNextOrderHint(nextOrder.getNextTimeMin(), false));
        // A negative minute value skips this, so the text keeps its current color, which can be
        // the white set by an earlier status 2 display.
        if (nextOrder.getNextTimeMin() >= 0 ) {
            statusText.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_blue));
        }

        // 待指派
        if (nextOrder.getDispatcherFlag() == 1) {
            // Flag 1 shows only the assign button; the status switch is skipped entirely.
            assignButton.setVisibility(VISIBLE);
        }
        else {
            // Statuses 1, 3, 4, 5 and 8 show the action area with a remark. Statuses 2 and 6
            // return early and skip the background reset at the end. Any other status keeps only
            // the status line.
            switch (nextOrder.getDispatcherStatus()) {
                case 1:
                case 3:
                case 4:
                case 5:
                    actionView.setVisibility(VISIBLE);
                    remarkText.setVisibility(VISIBLE);
                    remarkText.setText(AppUtils.nullToEmpty(nextOrder.getRemark()));
                    break;
                case 2:
                    // Replaces the status text with a fixed message drawn in white on a green
                    // background.
                    statusText.setText("\u4e0b\u4e00\u5355\u6539\u6d3e\u6210\u529f");
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_white));
                    statusContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_green));
                    countdownHelper.cancelAll();
                    // Hides the whole banner on the tick that reports 1.
                    countdownHelper.countDown(6, new RxTimer.TickListener() {
                        @Override
                        public void action(long number) {
                            if (number == 1) {
                                NextOrderTipsNav.this.setVisibility(GONE);
                            }
                        }
                    });
                    // Returning here keeps the green background; the rounded background at the end
                    // would otherwise replace it.
                    return;
                case 6:
                    setVisibility(GONE);
                    return;
                case 8:
                    actionView.setVisibility(VISIBLE);
                    remarkText.setVisibility(VISIBLE);
                    remarkText.setText("\u8054\u7cfb\u5ba2\u670d");
                    break;
            }
        }
        // Reached by flag 1 and by every status that breaks out of the switch. It restores the
        // rounded background that an earlier status 2 call may have replaced.
        statusContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_dark_white_round));
    }


    @Override
    public void onClick(View view) {
        if (view == assignButton) {
            if (assignListener != null) {
                // orderInfo is the order from the latest showOrderInfo call; the button can only
                // be reached after that call has made the banner visible.
                assignListener.OnAssignBtnClick(orderInfo.getOrderNo(), orderInfo.getBizType());
            }
        }
    }

    public void setOnAssignBtnClick(OnAssignBtnClickListener assignListener) {
        this.assignListener = assignListener;
    }
}
