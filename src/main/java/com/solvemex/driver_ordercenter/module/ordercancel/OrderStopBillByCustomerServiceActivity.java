/*
 * Shows a dialog, which Back cannot close, for an order stopped by customer service; it is sized
 * to 80% of screen width, and confirming sends the driver to the evaluation screen. loadIntentData
 * reads the order number and business type from the intent, and onClick passes them to
 * RouteNavigator.navigateToEvaluation. Finishing stops any voice prompt. onDestroy resets
 * OrderState.isOffline and clears pending callbacks on the handler.
 */
package com.solvemex.driver_ordercenter.module.ordercancel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.base.BaseActivity;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RouteNavigator;

import app.order.OrderState;
import app.navi.voice.NaviVoice;
import app.core.ordercenter.AnimIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

@Route(path = "/order_center/main/stop_bill")
public class OrderStopBillByCustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout;
    private TextView btnConfirm;

    private int bizType;
    private long orderNo;

    /**
     * Bound to the looper of the thread that creates the activity; onDestroy removes every
     * callback and message queued on it.
     */
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Back is disabled; the dialog is closed only through the confirm button.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.stopBillDialog);
        btnConfirm = findViewById(ViewIds.btnConfirm);
        layout = findViewById(ViewIds.contentLayout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getScreenWidth(OrderStopBillByCustomerServiceActivity.this) * 0.8F);
        layout.setLayoutParams(layoutParams);

        loadIntentData();
        btnConfirm.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OrderState.isOffline = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void loadIntentData() {
        // Absent extras default to business type 1 and order number 0, and these pass unchanged to
        // the evaluation route.
        bizType = getIntent().getIntExtra("order_biz_type_key", 1);
        orderNo = getIntent().getLongExtra("order_no_key", 0);
    }

    @Override
    public void finishAnim() {
        overridePendingTransition(AnimIds.dialogTransition, AnimIds.dialogTransition);
    }

    @Override
    public void finish() {
        super.finish();
        // Voice output stops on every finish, including the one that follows confirming.
        NaviVoice.getInstance().stopSpeaking();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnConfirm) {
            // Confirming opens the evaluation screen and then closes this dialog.
            RouteNavigator.navigateToEvaluation(this, bizType, orderNo);
            finish();
        }
    }
}
