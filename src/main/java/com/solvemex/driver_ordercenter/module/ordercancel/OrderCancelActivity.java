/*
 * Shows a dialog, which Back cannot close, saying an order was cancelled; its content and exit
 * path depend on the order status extra. For status 2, initOrderInfo fills in the title, time and
 * message, recolours the confirm button and starts a countdown; for any other status it shows only
 * the title. Both the confirm click and the end of the countdown call cancelOrder. cancelOrder
 * posts EventBusOrderCancel and finishes, but when the status is not 2 it first opens the dispatch
 * order detail screen. onDestroy stops the timer and resets OrderState.isOffline.
 */
package com.solvemex.driver_ordercenter.module.ordercancel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RouteNavigator;

import app.order.OrderState;
import app.core.ordercenter.AnimIds;
import app.core.ordercenter.ColorIds;
import app.res2.LayoutIds;
import app.core.ordercenter.StringIds;
import app.res2.ViewIds;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;

@Route(path = "/order_center/main/order_cancel")
public class OrderCancelActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout;
    private TextView btnConfirm;
    private TextView titleText;
    private TextView detailText;
    private TextView messageText;

    /**
     * Created only on the status 2 path and null otherwise.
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
        detailText = findViewById(ViewIds.detailText);
        messageText = findViewById(ViewIds.messageText);

        layout = findViewById(ViewIds.contentLayout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getScreenWidth(OrderCancelActivity.this) * 0.8F);
        layout.setLayoutParams(layoutParams);

        initOrderInfo();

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


    private void initOrderInfo() {
        // When extras are absent the defaults are business type 1, order number 0 and status 1,
        // which selects the plain branch below.
        bizType = getIntent().getIntExtra("order_biz_type_key", 1);
        orderNo = getIntent().getLongExtra("order_no_key", 0);
        orderStatus = getIntent().getIntExtra("order_status", 1);
        orderTime = getIntent().getStringExtra("time");
        if (orderStatus == 2) {
            titleText.setText(getString(StringIds.orderCancelTitleInService));
            // orderTime is shown as it arrives, with no format string around it.
            detailText.setText(orderTime);
            messageText.setText(getString(StringIds.orderCancelMessage));
            btnConfirm.setTextColor(ContextCompat.getColor(this, ColorIds.confirmTextColor));
            startCountDown();
        } else {
            titleText.setText(getString(StringIds.orderCancelTitle));
            // With both text views hidden only the title and the button remain, and with no
            // countdown the dialog stays until the button is pressed.
            detailText.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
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
            cancelOrder();
        }
    }

    private void startCountDown() {
        // 5300 ms with 1000 ms ticks shows 5, 4, 3, 2, 1 on the button through millisUntilFinished
        // / 1000, and onFinish fires about 300 ms after the last tick.
        countDownTimer = new CountDownTimer(5300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnConfirm.setText(MessageFormat.format(getString(StringIds.confirmCountdownFormat), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                cancelOrder();
            }
        };
        countDownTimer.start();
    }

    private void cancelOrder() {
        // orderStatus is assigned only in initOrderInfo, and the countdown starts only for status
        // 2, so a countdown finish always takes this immediate branch.
        if (orderStatus == 2) {
            EventBus.getDefault().post(new EventBusOrderCancel(orderNo, bizType));
            finish();
        } else {
            // For other statuses the detail screen opens first. The event post and finish wait 500
            // ms on a Handler bound to the calling thread's looper, so this dialog stays open for
            // that half second after navigation starts.
            RouteNavigator.navigateToOrderDetailDispatch(this, orderNo, bizType, 1);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventBusOrderCancel(orderNo, bizType));
                    finish();
                }
            }, 500);
        }
    }
}
