/*
 * Hosts two order tabs in a ViewPager: the accepted-order fragment for the order number given by
 * the router, and the unaccepted-order list. onCreate injects the route extras before building the
 * fragments, because AcceptedOrderFragment.newInstance takes orderNo and clickableStart. While
 * alive, the activity listens on EventBus for cancel and reassign events and closes itself half a
 * second after one arrives for its own order.
 */
package com.solvemex.driver_home.module.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.adapter.FixLinearLayoutManager;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_home.module.myorder.accepted.AcceptedOrderFragment;
import com.solvemex.driver_home.module.myorder.indicator.TabPageIndicator;
import com.solvemex.driver_home.module.myorder.indicator.UnderlinePageIndicator;
import com.solvemex.driver_home.module.myorder.unaccepted.UnacceptedOrderFragment;

import app.res.LayoutIds;
import app.res.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程单,包含detail Fragment,和orderList Fragment
 */
@Route(path = "/driverApp/orderList")
public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;
    TabPageIndicator tabIndicator;
    UnderlinePageIndicator underlineIndicator;

    @Autowired(name = "order_no_key")
    long orderNo;

    @Autowired(name = "order_clickable_start")
    boolean clickableStart;

    private AcceptedOrderFragment orderDetailFragment;
    private UnacceptedOrderFragment orderListFragment;
    private View placeholderView;


    /**
     * 创建空页面
     */
    private void setupPlaceholderView() {
        // Inflated with a null parent, so the view is not attached to any layout here.
        placeholderView = LayoutInflater.from(this).inflate(LayoutIds.layoutPlaceholder,
                null);
        RecyclerView recyclerView = placeholderView.findViewById(ViewIds.placeholderList);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(this,1,false));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back and close buttons both finish the activity.
        if (id == ViewIds.backButton || id == ViewIds.closeButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMyOrders);

        viewPager = (ViewPager) findViewById(ViewIds.orderPager);
        tabIndicator = (TabPageIndicator) findViewById(ViewIds.tabIndicator);
        underlineIndicator = (UnderlinePageIndicator) findViewById(ViewIds.underlineIndicator);

        viewPager = (ViewPager) findViewById(ViewIds.orderPager);

        // Must run before the fragments are built; otherwise orderNo and clickableStart would
        // still hold 0 and false.
        ARouter.getInstance().inject(this);

        List<Fragment> fragments = new ArrayList<>();
        orderDetailFragment = AcceptedOrderFragment.newInstance(orderNo,clickableStart);
        orderListFragment = UnacceptedOrderFragment.newInstance();
        fragments.add(orderDetailFragment);
        fragments.add(orderListFragment);
        // Tab order follows the list: index 0 is the accepted order and index 1 is the unaccepted
        // list.
        OrderTabAdapter orderTabAdapter = new OrderTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(orderTabAdapter);
        tabIndicator.setViewPager(viewPager);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
        // The underline indicator passes its page changes on to the tab indicator, so both follow
        // the same page.
        underlineIndicator.setOnPageChangeListener(tabIndicator);

        setupPlaceholderView();
        // Registered here and unregistered in onDestroy; events are received only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOrderAssignCancel(EventBusOrderAssignCancel eventBusData) {
        // Only events for this screen's order count. For example, with orderNo 1001, an event for
        // 1002 is ignored.
        if (eventBusData.getOrderNo() == orderNo) {
            // The activity finishes 500 ms after the event, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Subscribe
    public void onOrderCancel(EventBusOrderCancel eventBusData) {
        // The same rule applies to plain cancellations: a matching order number closes the screen
        // after 500 ms.
        if (eventBusData.getOrderNo() == orderNo) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }
}
