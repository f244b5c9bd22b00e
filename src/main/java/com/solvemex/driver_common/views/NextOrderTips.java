/*
 * A banner, hidden until bound, that shows an order's time hint and, depending on the order's
 * dispatch fields, a reassign button, remark text or status icons. bindOrderInfo stores the order
 * and chooses what is shown. Clicks on the assign button pass through a DebouncedClickListener
 * into onClick, which hands the stored order's number and business type to the listener set with
 * setOnAssignBtnClick. An RxTimer drives the auto-hide after a successful reassignment and is
 * cancelled on every rebind, so an old countdown can't hide a newer order.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RxTimer;

import app.driver.core.R;
import app.navi.voice.NaviVoice;

public class NextOrderTips extends LinearLayout implements View.OnClickListener {
    private NextOrderInfo orderInfo;
    private ImageView dispatchIcon;
    private ImageView successIcon;
    private TextView timeView;
    private TextView remarkView;
    private TextView assignButton;
    private RxTimer countdownHelper;

    public NextOrderTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        countdownHelper = new RxTimer();
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.orders_next_order_tip, this);
        this.setVisibility(GONE);
        timeView = findViewById(R.id.next_order_time);
        remarkView = findViewById(R.id.next_order_remark);
        assignButton = findViewById(R.id.assign_btn);
        assignButton.setOnClickListener(new DebouncedClickListener(this));
        dispatchIcon = findViewById(R.id.order_icon1);
        successIcon = findViewById(R.id.order_icon2);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void bindOrderInfo(NextOrderInfo order, boolean  isNextTips) {
        orderInfo = order;
        // Cancels any pending auto-hide before the early returns, so even a hidden or partial bind
        // stops it.
        countdownHelper.cancelAll();
        // Status 6 hides the banner whatever isNextTips is.
        if (order.getDispatcherStatus() == 6) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        // Without isNextTips only the time text changes; the button, remark and icons keep the
        // visibility an earlier bind left them.
        if (!isNextTips){

            timeView.setText(AppUtils.buildEtaHint(order.getNextTimeMin(), false));
            return;
        }
        timeView.setText(AppUtils.buildNextOrderEtaHint(order.getNextTimeMin(), false));
        // Every optional child is reset to gone, so each branch below only turns on what it needs.
        assignButton.setVisibility(GONE);
        remarkView.setVisibility(GONE);
        dispatchIcon.setVisibility(GONE);
        successIcon.setVisibility(GONE);
        // Dispatcher flag 1 shows the reassign button, speaks the time hint when the broadcast
        // flag is also 1, and ignores the dispatcher status.
        if (order.getDispatcherFlag() == 1) {
            assignButton.setVisibility(VISIBLE);
            if (order.getBroadcastFlag() == 1) {
                NaviVoice.getInstance().playMessage(timeView.getText().toString(),
                        6);
            }
        } else {
            switch (order.getDispatcherStatus()) {
                case 2:
                    timeView.setText("订单改派成功");
                    successIcon.setVisibility(VISIBLE);
                    countdownHelper.cancelAll();
                    // Hides the banner on the tick whose number is 1.
                    countdownHelper.countDown(6, new RxTimer.TickListener() {
                        @Override
                        public void action(long number) {
                            if (number == 1) {
                                NextOrderTips.this.setVisibility(GONE);
                            }
                        }
                    });
                    break;
                case 1:
                case 3:
                    remarkView.setVisibility(VISIBLE);
                    remarkView.setText(AppUtils.nullToEmpty(order.getRemark()));
                    dispatchIcon.setVisibility(VISIBLE);
                    break;
                // Statuses 4, 5 and 8 show the remark without an icon; any status not listed
                // leaves only the time text.
                case 4:
                case 5:
                case 8:
                    remarkView.setVisibility(VISIBLE);
                    remarkView.setText(AppUtils.nullToEmpty(order.getRemark()));
                    break;
            }
        }
    }

    /**
     * 点击立即改派事件
     */
    public interface AssignBtnClickListener {
        void OnAssignBtnClick(long orderNumber, int orderType);
    }

    public void setOnAssignBtnClick(AssignBtnClickListener listener) {
        this.assignBtnClickListener = listener;
    }

    private AssignBtnClickListener assignBtnClickListener;

    @Override
    public void onClick(View v) {
        // Reports the order stored by the most recent bindOrderInfo call.
        if (v == assignButton && assignBtnClickListener != null) {
            assignBtnClickListener.OnAssignBtnClick(orderInfo.getOrderNo(),orderInfo.getBizType());
        }
    }
}
