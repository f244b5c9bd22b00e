/*
 * Hosts an address-search fragment behind a router path and passes the launching intent's address,
 * order number and business type to it as arguments. The activity registers on the default
 * EventBus in onCreate and unregisters in onDestroy. While registered, it closes itself half a
 * second after an assignment-cancel or order-cancel event whose order number equals the one it was
 * opened with.
 */
package com.solvemex.driver_business.module.travel.traveladdressserch;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.utils.StatusBarUtils;

import app.address.view.AddressSearchFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/business/mainsearchAddress")
public class SearchAddressActivity extends BaseActivity {
    private AddressSearchFragment mFragment;
    private long orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_activity_serch_address);
        StatusBarUtils.setStatusBarColor(this,0,true);
        // A fragment is built and given arguments only when findFragment returns null, so an
        // existing instance keeps its original arguments.
        mFragment = findFragment(AddressSearchFragment.class);
        // Defaults to 0 when the extra is absent, in which case events whose order number is also
        // 0 match.
        orderNo = getIntent().getLongExtra("OrderNo",0);
        if (mFragment == null) {
            mFragment = new AddressSearchFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("ADDRESS",getIntent().getSerializableExtra("ADDRESS"));
            arguments.putLong("OrderNo",orderNo);
            arguments.putInt("bizType",getIntent().getIntExtra("bizType",0));
            mFragment.setArguments(arguments);
        }
        loadRootFragment(R.id.container, mFragment);
        // This pairs with the unregister in onDestroy; without it the activity would keep
        // receiving events after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A Handler built without a looper binds to the current thread's looper. With EventBus's
     * default thread mode, that is the thread that posted the event.
     */
    @Subscribe
    public void onOrderAssignCancel(EventBusOrderAssignCancel event) {
        if (orderNo == event.getOrderNo()){
            // finish runs 500 ms after a matching event rather than at once; several matching
            // events queue several finish calls.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }
    }
    /**
     * Same matching rule and 500 ms delayed finish as onOrderAssignCancel, for a plain order
     * cancellation.
     */
    @Subscribe
    public void onOrderCancel(EventBusOrderCancel event){
        if (orderNo == event.getOrderNo()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }
    }
}
