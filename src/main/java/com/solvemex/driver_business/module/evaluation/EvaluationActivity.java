/*
 * Shows the end-of-order screen for one order, whose number and business type arrive as intent
 * extras, and lets the driver finish the order, start a report, place a call or open a survey.
 * Taps go to EvaluationPresenter, whose network results come back through the
 * EvaluationContract.View callbacks. Those callbacks navigate elsewhere and then close this screen
 * after a delay posted on mHandler. A sticky EventBus cancellation for the same order also closes
 * it. onCreate must find the views before init wires listeners, and must register with EventBus
 * only after init has read the order number.
 */
package com.solvemex.driver_business.module.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderNextItemBean;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusReviseEndAddress;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.module.callback.ModuleFlags;
import app.order.OrderState;
import happiness.sdk.basis.tool.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//评价中心
@Route(path = "/business/main/evaluation")
public class EvaluationActivity extends BaseActivity implements View.OnClickListener, EvaluationContract.View, ModuleFlags {

    /**
     * Used both when opening the survey webview and when matching its result in onActivityResult,
     * so the two uses must stay equal.
     */
    private static final int WJX_REQUEST_CODE = 17;

    private TextView mTvOrderComplete;
    private TextView mTvOrderFeedback;
    private TextView mTvReport;
    private TextView mSos;
    /**
     * Order number from the "order_no_key" extra, or 0 when the extra is absent; it is compared
     * against cancellation events and sent with report and survey calls.
     */
    private long mRelayOrderNo;
    private int mBizType;
    private EvaluationPresenter mEvaluationPresenter;

    /**
     * Runs the delayed finish() calls; onDestroy clears it so none of them fires after the
     * activity is gone.
     */
    Handler mHandler = new Handler();

    /**
     * Needs the views found by initView, so it must run after it; each listener is wrapped in
     * DebouncedClickListener, so taps reach onClick through that wrapper.
     */
    private void init() {
        mEvaluationPresenter = new EvaluationPresenter(this);
        mRelayOrderNo = getIntent().getLongExtra("order_no_key", 0);
        mBizType = getIntent().getIntExtra("order_biz_type_key", 0);

        mTvOrderComplete.setOnClickListener(new DebouncedClickListener(this));
        mTvOrderFeedback.setOnClickListener(new DebouncedClickListener(this));
        mTvReport.setOnClickListener(new DebouncedClickListener(this));
        mSos.setOnClickListener(new DebouncedClickListener(this));
        // The SOS entry appears only when the stored preference allows it.
        mSos.setVisibility(DriverSharedPrefs.isShowHelp() ? View.VISIBLE : View.GONE);
    }

    protected void initActionBarWithTopBar() {
        // The top bar may be absent from the layout; configuring it is skipped then.
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        mTopBar.getLeftMenuIcon().setVisibility(View.GONE);
    }

    private void initView() {
        mTvOrderComplete = (TextView) findViewById(R.id.tv_complete_order);
        mTvOrderFeedback = (TextView) findViewById(R.id.tv_order_feedback);
        TextUtils.isEmpty(DriverSharedPrefs.getQuestionUrl());
        // the feedback entry stays hidden regardless of the question url
        mTvOrderFeedback.setVisibility(View.GONE);
        mTvOrderComplete.setTextColor(
                ContextCompat.getColor(this, R.color.color_002fa7));
        mTvOrderComplete.setBackground(
                ContextCompat.getDrawable(this, R.drawable.shape_rectangle_border_002fa7_r5));
        mTvReport = (TextView) findViewById(R.id.tv_report);
        mSos = (TextView) findViewById(R.id.tv_sos);
    }

    /**
     * Empty override: when this hook is called nothing happens, so the screen is left through its
     * own actions.
     */
    @Override
    public void onBackPressedSupport() {

    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_activity_evaluation);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        initActionBarWithTopBar();
        initView();
        init();
        // Registered last because the subscriber is sticky: a cancellation posted earlier is
        // delivered during registration and compared with mRelayOrderNo, which init must already
        // have set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A survey returning RESULT_OK continues as if the complete-order button were tapped; any
        // other result leaves the screen as it is.
        if (requestCode == WJX_REQUEST_CODE && resultCode == RESULT_OK) {
            mTvOrderComplete.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_complete_order) {
            //重置订单进行态
            OrderState.isShowing = false;
            OrderState.lastOrderNo = 0;
            OrderState.selectedIndex = 0;
            // The result arrives in queryDriverNextOrderSuccess; on failure the presenter makes no
            // callback and the screen stays open.
            mEvaluationPresenter.queryDriverNextOrder();

        } else if (viewId == R.id.tv_report) {
            mEvaluationPresenter.reportOrderCheck(mRelayOrderNo, mBizType);

        } else if (viewId == R.id.tv_sos) {
            // Builds a call intent for this fixed number through IntentUtils and starts it.
            startActivity(IntentUtils.getCallIntent("110"));

        } else if (viewId == R.id.tv_order_feedback) {
            // Opens the survey with WJX_REQUEST_CODE so its result comes back to onActivityResult.
            WebviewNavigator.openSurveyWebview(DriverSharedPrefs.getQuestionUrl(), mRelayOrderNo, WJX_REQUEST_CODE);
        }
    }

    @Override
    public void getOrderEndAdSuccess(JSONObject jsonObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderCancel(EventBusOrderCancel eventBus) {
        // Only a cancellation for this screen's order closes it, 500 ms later on the main thread;
        // events for other orders are ignored.
        if (mRelayOrderNo == eventBus.getOrderNo()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public int getMoudleFlag() {
        return 4;
    }

    @Override
    public void getDriverOrderDetailSuccess(Order orderDetailDTO) {
        // finish() runs 1000 ms later, while navigation to the main screen starts right away
        // below.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
        // Removes any sticky end-address change event before opening the main screen, so a
        // subscriber registering later does not receive it.
        EventBus.getDefault().removeStickyEvent(EventBusReviseEndAddress.class);
        RouteNavigator.navigateToMain(this, orderDetailDTO, 0);
    }

    @Override
    public void getDriverOrderDetailFail(String message, int code) {
    }

    @Override
    public void queryDriverNextOrderSuccess(OrderNextItemBean orderNextItemBean) {
        // A null result or a non-relay order both lead home; only a relay next order opens the
        // relay page, with the bean passed in a Bundle.
        if (orderNextItemBean != null && orderNextItemBean.getIsRelayOrder()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderNextItemBean", orderNextItemBean);
            app.route.RouteNavigator.openPageWithBundle("/business/relay", bundle);
        } else {
            // Posts true on the "fatigue_driving" live event before opening home with home_tab
            // set.
            LiveEventBus.get("fatigue_driving").post(true);
            ARouter.getInstance()
                    .build("/plat4/home")
                    .withBoolean("home_tab", true)
                    .navigation();
        }

        // Closes this screen 1000 ms after either navigation has been started.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void queryCollectUserInfoCallBack(boolean displayReport, String message) {
        // displayReport is true only when the presenter got a null body from the info-collection
        // query; otherwise message is a fixed string or the server's status text.
        if (displayReport) {
            RouteNavigator.navigateToUserInfoCollect(this, mRelayOrderNo);
        } else {
            ToastUtil.showMessage(message);
        }
    }
}
