/*
 * Shows the amount collected after a QR payment and leaves Complete as the only way out, because
 * the back key is swallowed and the back icon is hidden. Tapping Complete opens either order
 * evaluation or order detail, depending on the origin extra, and finishes this page one second
 * later. The order number, business type, origin and money come from intent extras read in
 * onCreate.
 */
package com.solvemex.driver_business.module.qrcode;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.MoneyFormatUtil;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;

import java.text.MessageFormat;

@Route(path = "/business/main/qrCode/paySuccess")
public class BusinessPayByQrCodeFinishActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvCollectMoney;
    private TextView mTvComplete;

    private long orderNo;
    private int bizType;
    private int origin;
    /**
     * The amount is formatted by MoneyFormatUtil and inserted into the format_money_collect
     * string. A missing extra shows as 0.
     */
    private double money;//收款金额
    private String driverTotalFee;//司机总费用

    /**
     * The empty override ignores every back press.
     */
    @Override
    public void onBackPressedSupport() {
        //禁止返回
    }

    private void initView() {
        mTvCollectMoney = findViewById(R.id.tv_collect_money);
        // MessageFormat fills the resource's placeholder with the already formatted amount, so
        // money must be read before initView runs.
        mTvCollectMoney.setText(MessageFormat.format(getString(R.string.format_money_collect), MoneyFormatUtil.formatAmount(money)));

        mTvComplete = findViewById(R.id.tv_complete);
        mTvComplete.setOnClickListener(new DebouncedClickListener(this));
    }

    protected void initActionBarWithTopBar() {
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        mTopBar.getLeftMenuIcon().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == mTvComplete) {
            //延迟关闭当前页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
            //origin为0时跳转订单评价界面，否则跳转订单详情
            if (origin == 0) {
                RouteNavigator.navigateToEvaluation(this, bizType, orderNo);
            } else {
                RouteNavigator.navigateToOrderDetailDispatchWithCallback(this, orderNo, bizType, 1, null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_pay_qr_code_finish);

        // Uses the same extra keys and defaults as the QR payment page, plus the money and
        // driverTotalFee extras.
        orderNo = getIntent().getLongExtra("order_no_key", 0);
        bizType = getIntent().getIntExtra("order_biz_type_key", 1);
        origin = getIntent().getIntExtra("origin", 0);
        money = getIntent().getDoubleExtra("money", 0);
        driverTotalFee = getIntent().getStringExtra("driverTotalFee");
        StatusBarUtils.setStatusBarColor(this, 0, true);

        initActionBarWithTopBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
