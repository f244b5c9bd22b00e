/*
 * Runs the emergency-help screen: it fetches the device location once, shows the address, and
 * offers a bottom list for reporting an emergency tied to an order. Picking a report entry sends
 * the address, order number, business type and coordinates through CriticalHelpPresenter with a
 * type code, then opens the dialer with a matching number. A failed location fix turns the
 * location text into a retry button. The screen registers with the default EventBus while alive
 * and closes itself shortly after a cancel event for its own order arrives.
 */
package com.solvemex.driver_home.module.criticalhelp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.location.DaimlerLocationManager;
import com.solvemex.map.api.location.LocationListener;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import happiness.sdk.basis.tool.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/plat4/criticalhelp")
public class CriticalHelpActivity extends BaseActivity implements View.OnClickListener, LocationListener {

    private TextView locationText;
    private TextView helpButton;
    private CriticalHelpPresenter presenter;
    /**
     * Bottom-list entries in dialog order; onItemClick depends on this order, mapping positions 0
     * to 2 to reports and position 3 to cancel.
     */
    private List<DialogUtils.ListItem> items;

    private int orderBizType;
    /**
     * Read from the order_no_key extra in onCreate and stays 0 without it; cancel events are
     * matched against this value.
     */
    long orderNo = 0;
    /**
     * Address, latitude and longitude keep their defaults (empty, 0.0, 0.0) until a successful
     * fix, so a report sent before then carries those values.
     */
    String address = "";
    double latitude;
    double longitude;

    /**
     * Builds the four dialog entries at size 15; the first three share one text color and the
     * cancel entry uses its own.
     */
    private void initItems() {
        items = new ArrayList<>(4);
        items.add(new DialogUtils.ListItem(getString(StringRes.policeItem), androidx.core.content.ContextCompat.getColor(this, ColorRes.helpItemText), 15));
        items.add(new DialogUtils.ListItem(getString(StringRes.ambulanceItem), androidx.core.content.ContextCompat.getColor(this, ColorRes.helpItemText), 15));
        items.add(new DialogUtils.ListItem(getString(StringRes.hotlineItem), androidx.core.content.ContextCompat.getColor(this, ColorRes.helpItemText), 15));
        items.add(new DialogUtils.ListItem(getString(StringRes.cancelItem), androidx.core.content.ContextCompat.getColor(this, ColorRes.cancelItemText), 15));
    }

    private void initView() {
        locationText = findViewById(ViewIds.locationText);
        helpButton = findViewById(ViewIds.helpButton);
        helpButton.setOnClickListener(new DebouncedClickListener(this));
    }

    /**
     * Asks for a single location result, delivered to onLocationListener because this activity is
     * passed as the listener.
     */
    private void requestLocation() {
        DaimlerLocationManager.startLocationOnce(this, true, false, true, true,
            false, this);
    }

    protected void initActionBarWithTopBar() {
        // mTopBar comes from BaseActivity and can be null, in which case top-bar setup is skipped.
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {
            @Override
            public void onMenuClick(View v, int position) {
                // Only the first top-bar menu entry is handled, and it closes the screen.
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.helpButton) {
            // Items are rebuilt if missing or empty, though onCreate already fills them.
            if (items == null || items.size() == 0) {
                initItems();
            }

            DialogUtils.showBottomListDialog(this, items, new DialogUtils.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position, DialogUtils.ListItem item) {
                    // Report the emergency, then open the dialer with the matching number
                    Activity activity = CriticalHelpActivity.this;
                    // Example: position 0 reports with type 3 and dials "110"; position 1 reports
                    // with type 4 and dials "120"; position 2 reports with type 5 and dials the
                    // hotline string resource.
                    String phone = "110";
                    if (position == 0) {
                        phone = "110";
                        presenter.sendCriticalHelp(address, orderNo, orderBizType, longitude,
                            latitude, 3);
                    } else if (position == 1) {
                        phone = "120";
                        presenter.sendCriticalHelp(address, orderNo, orderBizType, longitude,
                            latitude, 4);
                    } else if (position == 2) {
                        activity = CriticalHelpActivity.this;
                        phone = getString(StringRes.hotlineNumber);
                        presenter.sendCriticalHelp(address, orderNo, orderBizType, longitude,
                            latitude, 5);
                    } else {
                        // The cancel entry (position 3), and any other position, neither reports
                        // nor dials.
                        return true;
                    }
                    activity.startActivity(IntentUtils.getDialIntent(phone));
                    return true;
                }
            });
        } else if (v.getId() == ViewIds.locationText) {
            // Removing the listener blocks repeated requests while one is pending;
            // onLocationListener reattaches it only on failure.
            locationText.setText("正在获取您的位置...");
            locationText.setOnClickListener(null);
            requestLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCriticalHelp);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);

        initActionBarWithTopBar();
        initView();
        // Location is requested before the presenter exists; the callback only updates fields and
        // views, so the order is harmless.
        requestLocation();

        presenter = new CriticalHelpPresenter(this);
        // orderBizType falls back to 1 when the extra is missing.
        orderBizType = getIntent().getIntExtra("order_biz_type_key", 1);
        orderNo = getIntent().getLongExtra("order_no_key", 0);
        initItems();

        // Paired with unregister in onDestroy, so cancel events stop reaching the activity once it
        // is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationListener(int errorType, DaimlerAddressInfo daimlerAddressInfo) {
        // errorType 0 is treated as success; any other value shows a failure message and makes the
        // text tappable to retry.
        if (errorType == 0) {
            locationText.setText(daimlerAddressInfo.getAddress());
            address = daimlerAddressInfo.getAddress();
            latitude = daimlerAddressInfo.getLat();
            longitude = daimlerAddressInfo.getLng();
        } else {
            locationText.setText(Html.fromHtml("定位获取失败，<u>点击重试<u/>"));
            locationText.setOnClickListener(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onOrderCancel(EventBusOrderCancel cancel) {
        if (orderNo == cancel.getOrderNo()) {
            // The close is delayed 500 ms through a new Handler; onOrderAssignCancel below does
            // the same for assignment cancellation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500L);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onOrderAssignCancel(EventBusOrderAssignCancel cancel) {
        if (orderNo == cancel.getOrderNo()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500L);
        }
    }

}
