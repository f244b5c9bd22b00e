/*
 * Dialog-styled Activity on route /common/robsuccess that shows an order the driver grabbed or was
 * assigned. onCreate reads the Order and rob type from the Intent, registers with EventBus, then
 * runs initView before initData, which uses the views initView binds. Both buttons report the
 * click and confirm the order message through RobOrderPresenter before closing. The view button
 * also opens the order details first. Assigned orders start a countdown that closes the screen. A
 * cancel event for the same order closes it after 500 ms. onDestroy stops the timer and
 * unregisters from EventBus.
 */
package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.views.CommonAddressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.driver.common.AnimRes;
import app.driver.common.ColorRes;
import app.driver.common.IdRes;
import app.driver.common.LayoutRes;
import app.driver.common.StringRes;

import java.text.MessageFormat;

/**
 * 抢单成功弹窗
 */
@Route(path = "/common/robsuccess")
public class RobOrderSuccessActivity extends BaseActivity {

    /**
     * Read from the extra arouter_name_order; initData and the event handlers dereference it, so
     * the Intent must carry an Order.
     */
    private Order order;
    private LinearLayout contentLayout;
    private CommonAddressView addressView;
    private TextView formatDateTv;
    private TextView orderTypeTv;
    private TextView titleTv;
    private TextView confirmBtn;
    private TextView viewOrderBtn;

    private RobOrderPresenter presenter;
    private int robOrderType;//抢单类型，0：抢单，其他：指派

    /**
     * Created only for assigned orders and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every exit path, including the timer and cancel events,
        // uses the close animation.
        overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling finish after the Activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Pairs with the register call in onCreate so events no longer reach a destroyed Activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_rob_order_success);

        presenter = new RobOrderPresenter(this);
        // Registering before the order is read leaves a short window in which an event handler
        // would see a null order.
        EventBus.getDefault().register(this);
        order = (Order) getIntent().getSerializableExtra("arouter_name_order");
        // A missing extra defaults to 0, which is treated as a grabbed order.
        robOrderType = getIntent().getIntExtra("arouter_rob_order_type", 0);
        initView();
        initData();
    }

    private void initView() {
        addressView = (CommonAddressView) findViewById(IdRes.address_view);
        addressView.getStartAddressTv().setTextColor(ContextCompat.getColor(this, ColorRes.address_text));
        addressView.getEndAddressTv().setTextColor(ContextCompat.getColor(this, ColorRes.address_text));
        formatDateTv = (TextView) findViewById(IdRes.rob_date);
        orderTypeTv = (TextView) findViewById(IdRes.rob_order_type);
        titleTv = (TextView) findViewById(IdRes.rob_title);
        confirmBtn = (TextView) findViewById(IdRes.rob_confirm);
        viewOrderBtn = (TextView) findViewById(IdRes.rob_view_order);
    }

    private void initData() {
        formatDateTv.setText(order.getFormatDate());
        TextView tv = (TextView) findViewById(IdRes.rob_text);
        contentLayout = (LinearLayout) findViewById(IdRes.rob_content);
        ViewGroup.LayoutParams mlayoutParams = contentLayout.getLayoutParams();
        // The card width is 80% of the screen, truncated: a 1080-px screen gives 864 px.
        mlayoutParams.width = (int) (DensityUtil.getScreenWidth(this) * 0.8f);
        contentLayout.setLayoutParams(mlayoutParams);
        // Order types not listed keep the label's text from the layout.
        switch (order.getOrderType()) {
            case 2:
                orderTypeTv.setText("预约");
                break;
            case 3:
                orderTypeTv.setText("接机");
                break;
            case 4:
                orderTypeTv.setText("送机");
                break;
            case 5:
                orderTypeTv.setText("日租");
                break;
            case 6:
                orderTypeTv.setText("半日租");
                break;
            case 7:
                // The rent_hours pattern is filled with the order's hours: a pattern with {0} and
                // 4 hours gives that text with 4 in place of {0}.
                orderTypeTv.setText(MessageFormat.format(getString(StringRes.rent_hours), order.getOrderHours()));
                break;

        }

        if (robOrderType == 0) {
            titleTv.setText("恭喜您，抢单成功");
            viewOrderBtn.setText(getString(StringRes.view_order));
        } else {
            titleTv.setText("指派订单");
            // For assigned orders the view button's label is overwritten by the countdown ticks
            // instead of being set here.
            startCountdown();
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportBookClick();
                // Order matters: the report and the confirmation are sent before finish closes the
                // screen.
                confirmOrderMessage("好的");
                finish();
            }
        });

        viewOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportBookClick();
                // Both branches send the same remark.
                confirmOrderMessage(robOrderType == 0 ? "查看订单" : "查看订单");

                // Opens order details with the order number and biz type, passing 0 as the last
                // argument, before this screen closes.
                RouteNavigator.navigateToOrderDetailDispatch(RobOrderSuccessActivity.this, order.getOrderNo(), order.getBizType(), 0);
                finish();
            }
        });

        addressView.setStartAddress(order.getStartLocation());
        addressView.setEndAddress(order.getEndLocation());
    }

    private void reportBookClick() {
        // The reported bizType is always 1, not the order's own biz type.
        presenter.bookOrderClick(1, DriverPrefs.getDriver().getDriverNo(), order.getOrderNo());
    }

    private void startCountdown() {
        // The total is 5300 ms, so integer division makes the first tick show 5. Ticks arrive
        // about a second apart.
        countDownTimer = new CountDownTimer(5300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewOrderBtn.setText(MessageFormat.format(getString(StringRes.rob_countdown), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Timing out closes the screen without reporting the click or confirming the
                // message.
                finish();
            }
        };
        countDownTimer.start();
    }

    private void confirmOrderMessage(String remark) {
        // The order's message-confirm id is sent as msgId.
        presenter.messageConfirm(order.getMessageConfirmId(), remark);
    }

    @Subscribe
    public void onOrderCancel(EventBusOrderCancel cancelEvent) {
        // Only events for the order on this screen close it.
        if (order.getOrderNo() == cancelEvent.getOrderNo()) {
            // new Handler() binds to the posting thread's Looper under EventBus's default posting
            // thread mode, so the event must be posted from a Looper thread such as the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Subscribe
    public void onOrderAssignCancel(EventBusOrderAssignCancel cancelEvent) {
        // Same rule as onOrderCancel, for assignment cancellations.
        if (order.getOrderNo() == cancelEvent.getOrderNo()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }
}
