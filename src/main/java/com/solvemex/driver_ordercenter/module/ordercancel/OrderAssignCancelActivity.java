/*
 * Shows a dialog, which Back cannot close, telling the driver that an assigned order was
 * cancelled, and reports the cancellation through EventBus. onCreate sizes the card to 80% of
 * screen width and calls showOrderInfo, which reads the order extras and starts a countdown only
 * for status 2. Either the confirm click or the end of the countdown calls notifyCancelAndFinish.
 * That method posts EventBusOrderAssignCancel with the order number and business type, then closes
 * the activity. onDestroy cancels the timer and resets OrderState.isOffline to false.
 */
package com.solvemex.driver_ordercenter.module.ordercancel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.DebouncedClickListener;

import app.order.OrderState;
import app.core.ordercenter.AnimIds;
import app.res2.LayoutIds;
import app.core.ordercenter.StringIds;
import app.res2.ViewIds;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;

@Route(path = "/order_center/main/order_assign_cancel")
public class OrderAssignCancelActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout;
    private TextView btnConfirm;
    private TextView titleText;
    private TextView hintText;
    private TextView timeVale;

    /**
     * Set only when orderStatus is 2 and null otherwise, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    private long orderNo;
    private int bizType;
    private int orderStatus;
    private String orderTime;

    @Override
    public void onBackPressed() {
        // Back is disabled; the dialog is closed only through the confirm button or the countdown.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.orderCancelDialog);

        btnConfirm = findViewById(ViewIds.btnConfirm);
        titleText = findViewById(ViewIds.titleText);
        hintText = findViewById(ViewIds.detailText);
        timeVale = findViewById(ViewIds.messageText);

        layout = findViewById(ViewIds.contentLayout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // On a 1080 px wide screen this gives 864 px, and the cast drops any fraction.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(OrderAssignCancelActivity.this) * 0.8F);
        layout.setLayoutParams(layoutParams);

        showOrderInfo();

        btnConfirm.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
        OrderState.isOffline = false;
    }


    private void showOrderInfo() {
        // Missing extras fall back to business type 1, order number 0 and status 1, so a launch
        // without extras takes the branch with no countdown.
        bizType = getIntent().getIntExtra("order_biz_type_key", 1);
        orderNo = getIntent().getLongExtra("order_no_key", 0);
        orderStatus = getIntent().getIntExtra("order_status", 1);
        orderTime = getIntent().getStringExtra("time");
        hintText.setVisibility(View.GONE);
        titleText.setText(getString(StringIds.assignCancelTitle));
        // Status 2 puts the time into the format string and confirms on its own after the
        // countdown; any other status shows a fixed message and waits for the button.
        if (orderStatus == 2) {
            timeVale.setText(MessageFormat.format(getString(StringIds.assignCancelTimeFormat), orderTime));

            startCountDown();
        } else {
            timeVale.setText(getString(StringIds.assignCancelMessage));
        }
    }


    @Override
    public void finishAnim() {
        overridePendingTransition(AnimIds.dialogTransition, AnimIds.dialogTransition);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnConfirm) {
            notifyCancelAndFinish();
        }
    }

    private void notifyCancelAndFinish() {
        EventBus.getDefault().post(new EventBusOrderAssignCancel(orderNo, bizType));
        finish();
    }

    private void startCountDown() {
        // The extra 300 ms keeps the first tick's integer division at 5: ticks near 5300, 4300,
        // 3300, 2300 and 1300 ms show 5 down to 1, and the last 300 ms pass without a tick before
        // onFinish.
        countDownTimer = new CountDownTimer(5300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnConfirm.setText(MessageFormat.format(getString(StringIds.confirmCountdownFormat), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The countdown ends through the same method as a button press, so the same event
                // is posted.
                notifyCancelAndFinish();
            }
        };
        countDownTimer.start();
    }

}
