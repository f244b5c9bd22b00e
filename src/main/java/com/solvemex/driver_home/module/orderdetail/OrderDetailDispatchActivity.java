/*
 * A pass-through screen that loads an order and forwards to the page matching its status, then
 * closes. The order number and business type come from intent extras written by start and read in
 * dealIntent, on first creation and on each new intent. The presenter calls back getOrderDetail
 * with the loaded order. Fee-detail orders call back again through showFeeDetail, which closes the
 * screen.
 */
package com.solvemex.driver_home.module.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_home.module.myorder.OrderStatusUtils;

import app.base.lifecycle.TaggedView;
import app.res.LayoutIds;

@Route(path = "/driver_home/orderdetail_dispatch")
public class OrderDetailDispatchActivity extends BaseActivity implements TaggedView {

    private long orderNo;
    private int bizType;


    private DispatchOrderPresenter presenter;


    /**
     * Missing extras default to order 0 and bizType 1.
     */
    private void dealIntent(Intent intent) {
        orderNo = intent.getLongExtra("orderNo", 0);
        bizType = intent.getIntExtra("bizType", 1);
        presenter.getOrderDetail(orderNo, bizType);
    }

    public static void start(Context context, long orderNo, int bizType) {
        ARouter.getInstance()
                .build("/driver_home/orderdetail_dispatch")
                .withLong("orderNo", orderNo)
                .withInt("bizType", bizType)
                .navigation(context);
    }


    /**
     * Status 8 either opens add-mileage (rent order with distance status 1) or waits for fee
     * details. Working statuses open the main screen, status 2 opens the wait-service detail, and
     * any other status opens the done detail.
     */
    public void getOrderDetail(Order order) {
        int orderStatus = order.getOrderStatus();
        if (orderStatus == 8) {
            if (order.isRentOrder() && order.getDistanceStatus() == 1) {
                RouteNavigator.navigateToAddMileage(this, 3, order.getOrderNo(), order.getBizType(), 0);
            } else {
                // 费用明细返回后再关闭页面
                presenter.fetchFeeDetail(order.getOrderNo(), order.getBizType());
                return;
            }
        } else {
            if (OrderStatusUtils.isWorkingStatus(orderStatus)) {
                RouteNavigator.navigateToMain(this, order, 0);
            } else if (orderStatus == 2) {
                RouteNavigator.navigateToOrderDetailWaitService(this, order, 0);
            } else {
                RouteNavigator.navigateToOrderDetailDone(this, order);
            }
        }
        // Reached on every path except the fee-detail wait, so the screen closes right after
        // forwarding.
        finish();
    }

    public void showFeeDetail(FeeDetail feeDetail) {
        RouteNavigator.navigateToBalance(this, feeDetail);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_order_detail_dispatch);

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        // Created before dealIntent, which calls it at once.
        presenter = new DispatchOrderPresenter(this);
        dealIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealIntent(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
