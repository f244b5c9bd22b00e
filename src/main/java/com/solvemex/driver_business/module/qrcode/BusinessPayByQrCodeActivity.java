/*
 * Lets the driver collect payment for one order by QR code: tapping Alipay or WeChat asks the
 * presenter for a QR code, shows it in a dialog and starts polling the order detail. Payment
 * completion arrives in one of two ways. One is a sticky EventBus callback. The other is the
 * presenter calling onEventPayCallBack directly when a poll finds order status 7 or 6. Either way
 * the dialog closes, polling stops, the success screen opens and this page finishes a second
 * later. The origin extra decides whether leaving by back is allowed.
 */
package com.solvemex.driver_business.module.qrcode;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusQrCodePayCallBack;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.dialog.QrCodeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import happiness.sdk.basis.tool.utils.IntentUtils;

import rx.Subscription;

@Route(path = "/business/main/qrCode")
public class BusinessPayByQrCodeActivity extends BaseActivity implements View.OnClickListener, BusinessPayQrCodeContract.View {
    /**
     * These payType codes are sent with the QR request and come back unchanged in
     * payQrCodeSuccess.
     */
    private static final int ALIPAY = 3;//支付宝
    private static final int WEIXING_PAY = 4;//微信

    private TextView mTvAliPay;
    private TextView mTvWeixingPay;
    private TextView mTvHelp;
    private BusinessPayQrCodePresenter mPresenter;
    private QrCodeDialog mQrDialog;
    /**
     * At most one polling subscription is kept. It is cancelled before a new one starts, when the
     * payment callback matches, and in onDestroy.
     */
    private Subscription mSyncPayResultSubscription;
    private Dialog mPayErrorDialog;

    /**
     * These are read from intent extras in onCreate, with defaults of 0, 1 and 0 when an extra is
     * missing.
     */
    private long orderNo;
    private int bizType;
    /**
     * When origin is 0 the back icon is hidden. The back key is honoured only when origin is 1, so
     * a value such as 2 shows the icon but ignores the back key.
     */
    private int origin;

    private void initView() {
        mTvAliPay = findViewById(R.id.tv_alipay);
        mTvWeixingPay = findViewById(R.id.tv_weixing_pay);
        mTvHelp = findViewById(R.id.tv_help);

        // All three views route their clicks through DebouncedClickListener to this activity's
        // onClick.
        mTvAliPay.setOnClickListener(new DebouncedClickListener(this));
        mTvWeixingPay.setOnClickListener(new DebouncedClickListener(this));
        mTvHelp.setOnClickListener(new DebouncedClickListener(this));
    }

    protected void initActionBarWithTopBar() {
        // Returns early when no top bar is available, leaving it unconfigured.
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        //origin为0时隐藏返回按钮
        if (origin == 0) {
            mTopBar.getLeftMenuIcon().setVisibility(View.GONE);
        } else {
            mTopBar.getLeftMenuIcon().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressedSupport() {
        //只有origin为1时允许返回
        if (origin == 1) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the stored fields, so only these three
        // views trigger an action.
        if (view == mTvAliPay) {
            mPresenter.getPayQrCode(orderNo, bizType, ALIPAY);
        } else if (view == mTvWeixingPay) {
            mPresenter.getPayQrCode(orderNo, bizType, WEIXING_PAY);
        } else if (view == mTvHelp) {
            //提示支付失败，可联系客服
            mPayErrorDialog = DialogUtils.createButtonDialog(this,
                    getString(R.string.dialog_title_pay_error),
                    getString(R.string.dialog_content_pay_error),
                    getString(R.string.cancel),
                    getString(R.string.contact_customer_service),
                    false,
                    false,
                    new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onRightClicked() {
                            startActivity(IntentUtils.makeDialIntent(getString(R.string.service_phone)));
                        }
                    }, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_pay_qr_code);

        // The extras must be read before initActionBarWithTopBar, because origin decides the back
        // icon's visibility there.
        orderNo = getIntent().getLongExtra("order_no_key", 0);
        bizType = getIntent().getIntExtra("order_biz_type_key", 1);
        origin = getIntent().getIntExtra("origin", 0);

        StatusBarUtils.setStatusBarColor(this, 0, true);

        initActionBarWithTopBar();
        initView();
        // Registering makes EventBus deliver any stored sticky callback or cancel event at once.
        // Such an event can finish the page before the user picks a payment method.
        EventBus.getDefault().register(this);
        // The presenter receives this concrete activity, because it calls onEventPayCallBack and
        // payQrCodeSuccess on it directly.
        mPresenter = new BusinessPayQrCodePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed only if they are still showing, so a dialog window does not
        // outlive the activity.
        if (mQrDialog != null && mQrDialog.isShowing()) {
            mQrDialog.dismiss();
            mQrDialog = null;
        }

        if (mPayErrorDialog != null && mPayErrorDialog.isShowing()) {
            mPayErrorDialog.dismiss();
            mPayErrorDialog = null;
        }
        // Stops the interval so no further order-detail requests fire after the page is gone.
        if (mSyncPayResultSubscription != null) {
            mSyncPayResultSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventPayCallBack(EventBusQrCodePayCallBack eventBusQrCodePayCallBack) {
        //支付回调通知
        if (eventBusQrCodePayCallBack.getOrderNo() == orderNo) {
            if (mQrDialog != null && mQrDialog.isShowing()) {
                mQrDialog.dismiss();
            }
            if (mSyncPayResultSubscription != null) {
                mSyncPayResultSubscription.unsubscribe();
            }

            //延迟关闭当前页面，并跳转支付成功界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
            RouteNavigator.navigateToPaySuccess(this, bizType, orderNo, origin, eventBusQrCodePayCallBack.getPayMoney());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderCancel(EventBusOrderCancel eventBusOrderCancel) {
        //订单状态被取消，延迟关闭当前页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    @Override
    public void payQrCodeSuccess(int payType, String qrCodeUrl) {
        //获取支付二维码成功，显示二维码
        if (mQrDialog == null) {
            mQrDialog = new QrCodeDialog(this, payType, qrCodeUrl);
            mQrDialog.show();
        } else {
            mQrDialog.refresh(payType, qrCodeUrl);
        }


        //开始同步支付结果
        if (mSyncPayResultSubscription != null) {
            mSyncPayResultSubscription.unsubscribe();
        }
        mSyncPayResultSubscription = mPresenter.startSyncPayResult(10, orderNo, bizType);
    }

    @Override
    public void paySuccess(long money) {
        // Dismisses the dialog only if it is showing, then opens the success screen with the
        // supplied amount.
        if (mQrDialog != null && mQrDialog.isShowing()) {
            mQrDialog.dismiss();
        }
        RouteNavigator.navigateToPaySuccess(this, bizType, orderNo, origin, money);
    }
}
