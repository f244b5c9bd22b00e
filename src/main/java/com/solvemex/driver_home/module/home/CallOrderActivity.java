/*
 * Shows a prompt for one incoming order that can appear over the lock screen, and closes it when
 * the driver taps the detail button or when a matching order event arrives. onCreate and
 * onNewIntent both read the order and socket message from the intent extras and, when an order is
 * present, bindOrder fills the views and wires the detail button. Between onCreate and onDestroy
 * the activity is an EventBus subscriber, so onOrderReceive can finish it for events about the
 * order on screen. The detail button either reposts the stored message as an event (order type 1)
 * or opens the dispatch detail screen, then finishes.
 */
package com.solvemex.driver_home.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.views.CommonAddressView;

import app.socket.message.Message2;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallOrderActivity extends BaseActivity {
    private CommonAddressView addressView;
    private TextView dateView;
    private TextView typeView;
    private TextView detailButton;

    /**
     * Last order read from an intent. It is null when the extra is missing, and then no view is
     * bound and onOrderReceive never closes the page.
     */
    private Order order;

    /**
     * Socket message delivered with the order. It is reposted unchanged inside an EventBusOrder
     * when a type-1 order's button is tapped.
     */
    private Message2 message;

    private void initView() {
        addressView = findViewById(ViewIds.addressView);
        dateView = findViewById(ViewIds.timeText);
        TextView nameView = findViewById(ViewIds.nameText);
        typeView = findViewById(ViewIds.orderTypeText);
        detailButton = findViewById(ViewIds.detailButton);
    }
    
    /**
     * Each call replaces the button listener, so a click acts on the most recently bound order.
     * The listener reads message from the field at click time, not at bind time.
     */
    private void bindOrder(Order order){
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(order.getOrderType()==1){
                    EventBusOrder eventBusOrder = new EventBusOrder(message);
                    EventBus.getDefault().post(eventBusOrder);
                }else {
                    RouteNavigator.navigateToOrderDetailDispatch(CallOrderActivity.this,order.getOrderNo(),order.getBizType(),0);
                }
                // Finishing after either branch closes the prompt whether the order is handed on
                // as an event or opened in the detail screen.
                finish();
            }
        });
        // This line reads the field this.order while the rest reads the parameter. Both callers
        // pass the field itself, so they are the same object.
        dateView.setText(this.order.getFormatDate());
        addressView.setStartAddress(order.getStartLocation());
        addressView.setEndAddress(order.getEndLocation());
        //订单类型:1-即时单，2-预约单，3-接机单，4-送机单 5-日租 6-半日租 7-时租
        switch(order.getOrderType()){
            case 1:
                typeView.setText("实时");
                break;
            case 2:
                typeView.setText("预约");
                break;
            case 3:
                typeView.setText("接机");
                break;
            case 4:
                typeView.setText("送机");
                break;
            case 5:
                typeView.setText("日租");
                break;
            case 6:
                typeView.setText("半日租");
                break;
            case 7:
                // Type 7 fills the {0} of a string-resource pattern with getOrderHours(). A type
                // outside 1 to 7 leaves whatever label typeView already had.
                typeView.setText(MessageFormat.format(getString(StringRes.orderHoursFormat), order.getOrderHours()));
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the prompt appear over the lock screen and switch the screen on when it is
        // launched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(LayoutIds.activityCallOrder);
        // Registered here and unregistered in onDestroy. EventBus throws if the same instance
        // registers twice, so onNewIntent must not register again.
        EventBus.getDefault().register(this);
        initView();
        order = (Order)getIntent().getSerializableExtra("arouter_name_order");
        message = getIntent().getParcelableExtra("msg");
        if(order!=null){
            bindOrder(order);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both the order and the message come from the new intent.
        order = (Order)intent.getSerializableExtra("arouter_name_order");
        message = intent.getParcelableExtra("msg");
        // A null order keeps the views and listener from the previous intent, although message has
        // already been overwritten above.
        if(order!=null){
            bindOrder(order);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. The EventBusOrder this
     * activity posts from its own detail button also reaches this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderReceive(EventBusOrder event) {
        Message2 msg = event.getMsg();
        short command = msg.getCommand();
        // 收到以下指令且为当前订单时关闭页面
        switch (command){
            // These three commands close the prompt only when their content parses to an Order
            // whose number matches the one shown, and only when an order has been set.
            case -11067:
            case -11065:
            case -11013:
                Order received = JSON.parseObject(msg.getContent(), Order.class);
                // Example: content with orderNo 1001 while order 1001 is shown finishes the page,
                // and orderNo 1002 leaves it open.
                if(received != null && order != null && received.getOrderNo() == order.getOrderNo()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
