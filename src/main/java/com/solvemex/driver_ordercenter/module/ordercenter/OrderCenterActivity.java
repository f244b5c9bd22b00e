/*
 * Hosts the driver's order dispatch screen as a single OrderDispatchFragment under a transparent
 * status bar. readIntentMessage takes an optional Message2 from the intent. When present, its JSON
 * content is parsed into an Order and handed to the fragment as the name_order argument, and
 * OrderState.isActive is set. OrderState.isRefreshing stays true from creation until destruction.
 * The same message later picks the exit animation, and finish silences voice and vibration before
 * closing.
 */
package com.solvemex.driver_ordercenter.module.ordercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.VibratorUtil;

import java.util.List;

import app.module.callback.ModuleFlags;
import app.order.OrderState;
import app.socket.message.Message2;
import app.navi.voice.NaviVoice;
import app.core.ordercenter.AnimIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import driver.order.list.OrderDispatchFragment;
import happiness.sdk.basis.tool.utils.DensityUtil;

@Route(path = "/order_center/main")
public class OrderCenterActivity extends BaseActivity implements ModuleFlags {

    OrderDispatchFragment orderFragment;
    /**
     * Kept after onCreate because finishAnim reads its command; null when the intent carried no
     * message.
     */
    Message2 cmdMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.orderCenter);
        StatusBarUtils.setStatusBarColor(OrderCenterActivity.this, Color.TRANSPARENT, true);
        // Push the fragment container below the status bar
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams();
        linearParams.topMargin = DensityUtil.getStatusBarHeight(this);
        readIntentMessage();

        OrderState.isRefreshing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OrderState.isRefreshing = false;
    }

    private void readIntentMessage() {
        cmdMessage = getIntent().getParcelableExtra("arouter_name_cmdmsg");
        showOrderFragment(cmdMessage);
    }

    private void showOrderFragment(Message2 cmdMessage) {
        orderFragment = new OrderDispatchFragment();
        // Without a message the fragment loads with no arguments, and OrderState.isActive keeps
        // its previous value.
        if (cmdMessage != null) {
            OrderState.isActive = true;
            Order order = JSON.parseObject(cmdMessage.getContent(), Order.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("name_order", order);
            orderFragment.setArguments(bundle);
        }
        loadRootFragment(ViewIds.fragmentContainer, orderFragment);
    }

    @Override
    public void finishAnim() {
        // A message whose command equals -11011 gets a different exit animation; a null message or
        // any other command uses the default pair.
        if (cmdMessage != null && cmdMessage.getCommand() == -11011) {
            overridePendingTransition(AnimIds.finishEnter, AnimIds.finishExitCommand);
        } else {
            overridePendingTransition(AnimIds.finishEnter, AnimIds.finishExit);
        }
    }

    @Override
    public void finish() {
        try {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                fragment.getClass().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Voice and vibration stop before super.finish, so neither continues past the close.
        NaviVoice.getInstance().stopSpeaking();
        VibratorUtil.getInstance(this).cancelVibrate();
        super.finish();
    }

    @Override
    public int getMoudleFlag() {
        return 1;
    }
}
