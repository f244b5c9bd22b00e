/*
 * Shows the fee breakdown for a finished order and lets the driver settle it online, in cash or by
 * QR code, with optional extra fees typed in. onCreate binds the views, then init fills them from
 * the FeeDetail passed in the intent and builds the service-product list. Pay buttons and product
 * actions go through BusinessBalancePresenter, which reports back through the View callbacks here.
 * The online button is usable only while no product is in status 1, and handleProductSuccess
 * updates that status when the presenter reports a product change. Each outcome (payment success,
 * order cancelled) leads to another screen or closes this one after a short delay on mHandler.
 */
package com.solvemex.driver_business.module.balanceaccounts;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.OrderProductBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DecimalInputFilter;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.MoneyFormatUtil;
import com.solvemex.driver_common.utils.NumberUtil2;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.dialog.OrderProductDialog;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

import app.module.callback.ModuleFlags;
import app.navi.voice.NaviVoice;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 付款方式详情：在线支付、扫码支付、现金支付
 */
@Route(path = "/business/main/balance")
public class BusinessFeePayDetailActivity extends BaseActivity implements View.OnClickListener, BusinessBalanceContract.View, ModuleFlags {
    /**
     * Pay-type codes match the integers in FeeDetail.getPayType() and pick the presenter call in
     * requestPay.
     */
    private static final int PAY_ONLINE = 1;//线上支付
    private static final int PAY_CASH = 2;//线下支付（现金）
    private static final int PAY_QR = 3;//扫码付款
    private LinearLayout mFeeDetailLayout, mOtherDetailLayout, mProductLayout, mTourCostLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvTotalFee, mTvTourCostEmpty;
    private TextView mTvPayOnline, mTvPayCash, mTvPayQrCode;
    private EditText mEtHige, mEtBrige, mEtPark, mEtOther;
    /**
     * Read once from the intent in init; every presenter call and navigation takes its order
     * number and biz type from here.
     */
    private FeeDetail mFeeDetail;
    private BusinessBalancePresenter mVipBalancePresenter;
    /**
     * One dialog is created on first use and reused for every product row, with its status and
     * confirm listener replaced on each tap.
     */
    private OrderProductDialog productItemDialog;
    private CommonAdapter mAdapter;
    // 是否额外收费标识
    private int extraFeeFlag;
    /**
     * Same list object the adapter shows, so status changes made in handleProductSuccess appear
     * after notifyDataSetChanged.
     */
    private List<OrderProductBean> productBeanList;

    /**
     * Main-thread handler for the delayed finish calls; onDestroy clears it so a pending finish
     * cannot run after the activity is gone.
     */
    Handler mHandler = new Handler();

    /**
     * Counts products still in status 1 (in service); a null or empty list gives 0, which unlocks
     * online payment.
     */
    private int getPrepareItemCount() {
        int count = 0;
        if (productBeanList != null && productBeanList.size() > 0) {
            for (OrderProductBean orderProductBean : productBeanList) {
                if (orderProductBean.getOrderStatus() == 1) {
                    count++;
                }
            }
        }
        return count;
    }


    private void init() {
        // The key must match the extra name the sender uses; a missing extra leaves mFeeDetail
        // null.
        mFeeDetail = (FeeDetail) getIntent().getSerializableExtra("arouter_name_feedetail");
        mVipBalancePresenter = new BusinessBalancePresenter(this);
        // The presenter is created before this check so it exists even when there is no fee
        // detail, but all views then keep their layout defaults.
        if (mFeeDetail == null) {
            return;
        }
        if (mFeeDetail.canExtraFeeSet()) {
            // 输入额外费用
            mOtherDetailLayout.setVisibility(View.VISIBLE);
            mTvTourCostEmpty.setVisibility(View.GONE);
        } else {
            mTvTourCostEmpty.setVisibility(View.VISIBLE);
        }
        // 显示支付按钮
        if (mFeeDetail.getPayType() == null) {
            mTvPayOnline.setVisibility(View.VISIBLE);
        } else {
            // Each listed pay type turns its button on; the others keep their layout visibility.
            // For example, a list of [2, 3] shows cash and QR, and online is not made visible
            // here. A null list shows only online.
            for (Integer payType : mFeeDetail.getPayType()) {
                if (payType == PAY_ONLINE) {
                    mTvPayOnline.setVisibility(View.VISIBLE);
                } else if (payType == PAY_CASH) {
                    mTvPayCash.setVisibility(View.VISIBLE);
                } else if (payType == PAY_QR) {
                    mTvPayQrCode.setVisibility(View.VISIBLE);
                }
            }
        }
        String totalFeeNum = mFeeDetail.getTotalFee();
        // The total arrives as a string and is parsed before formatting with the currency symbol.
        double value = NumberUtil2.parseDouble(totalFeeNum);

        mTvTotalFee.setText(MoneyFormatUtil.formatYuanSymbol(value));
        // 费用清单
        if (mFeeDetail.getFeeList() != null && mFeeDetail.getFeeList().size() > 0) {
            // Each fee line inflates its own row view and is appended in list order; with no lines
            // the whole fee block is hidden.
            for (FeeDetail.FeeDTO feeDTO : mFeeDetail.getFeeList()) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_item_fee_detail, null);
                TextView mTvName = (TextView) view.findViewById(R.id.business_tv_name);
                TextView mTvPrice = (TextView) view.findViewById(R.id.business_tv_price);
                mTvName.setText(feeDTO.getFeeName());
                mTvPrice.setText(MoneyFormatUtil.formatYuanString(feeDTO.getFee()));

                mFeeDetailLayout.addView(view);
            }
        } else {
            mFeeDetailLayout.setVisibility(View.GONE);
        }

        // 展示租车订单额外费用弹窗
        if (mFeeDetail.isShowRentOrderExtraFee()) {
            // Records the driver's choice in extraFeeFlag, which starts at 0 and is sent only with
            // the online payment. The left button sets 0 and the right button sets 1.
            DialogUtils.showHtmlTextDialog(this, getString(R.string.dialog_title_rent_order_extra_fee),
                    getString(R.string.dialog_content_rent_order_extra_fee),
                    getString(R.string.dialog_left_btn_rent_order_extra_fee),
                    getString(R.string.dialog_right_btn_rent_order_extra_fee), new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onLeftClicked() {
                            super.onLeftClicked();
                            extraFeeFlag = 0;
                        }

                        @Override
                        public void onRightClicked() {
                            extraFeeFlag = 1;
                        }
                    });
        }

        productBeanList = mFeeDetail.getOrderProductList();
        initProduct(productBeanList);
        // Online payment starts selected only when no product is in status 1. With two products in
        // status 1 and one in status 3, the count is 2, so the button is unselected and tapping it
        // shows a toast.
        mTvPayOnline.setSelected(getPrepareItemCount() == 0 ? true : false);

    }

    /**
     * Builds the product list once from init; with a null or empty list the product section is
     * hidden and mAdapter stays null.
     */
    private void initProduct(List<OrderProductBean> orderProductList) {

        if (orderProductList != null && orderProductList.size() > 0) {
            mProductLayout.setVisibility(View.VISIBLE);

            // Every branch in convert sets the visibility of each optional view, because recycled
            // holders keep the previous row's state otherwise.
            mAdapter = new CommonAdapter<OrderProductBean>(this,
                    R.layout.layout_item_fee_detail_product, orderProductList) {
                @Override
                protected void convert(ViewHolder holder, final OrderProductBean bean, int position) {

                    holder.setText(R.id.tv_name, bean.getServiceProductName());
                    holder.setText(R.id.tv_num, "x" + bean.getNum());
                    //标记
                    if (bean.getOrderStatus() == 1) {
                        // 服务中
                        holder.setVisible(R.id.operation_container, true);
                        holder.setVisible(R.id.tv_status, false);
                        //点击 服务未完成
                        holder.setOnClickListener(R.id.tv_undone, new DebouncedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "not done" action opens the shared dialog with status 3, and
                                // confirming calls cancelProduct with the product order number the
                                // dialog returns; the "done" action below does the same with 2 and
                                // overProduct.
                                if (productItemDialog == null) {
                                    productItemDialog = new OrderProductDialog(BusinessFeePayDetailActivity.this, bean, 3);
                                } else {
                                    productItemDialog.updateProductWithStatus(bean, 3);
                                }
                                productItemDialog.setConfirmListener(new OrderProductDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(long spOrderNo) {
                                        mVipBalancePresenter.cancelProduct(mFeeDetail.getOrderNo(), spOrderNo);
                                    }
                                });

                                productItemDialog.show();
                            }
                        }));
                        //点击  服务已完成
                        holder.setOnClickListener(R.id.tv_done, new DebouncedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (productItemDialog == null) {
                                    productItemDialog = new OrderProductDialog(BusinessFeePayDetailActivity.this, bean, 2);
                                } else {
                                    productItemDialog.updateProductWithStatus(bean, 2);
                                }
                                productItemDialog.setConfirmListener(new OrderProductDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(long spOrderNo) {
                                        mVipBalancePresenter.overProduct(mFeeDetail.getOrderNo(), spOrderNo);
                                    }
                                });

                                productItemDialog.show();
                            }
                        }));
                    } else {
                        // Rows not in status 1 hide the action buttons and show a fixed label: 3
                        // shows served, 4 shows cancelled, and any other value shows not served.
                        if (bean.getOrderStatus() == 3) {
                            holder.setVisible(R.id.operation_container, false);
                            holder.setVisible(R.id.tv_status, true);
                            holder.setText(R.id.tv_status, "已服务");
                        } else if (bean.getOrderStatus() == 4) {
                            holder.setVisible(R.id.operation_container, false);
                            holder.setVisible(R.id.tv_status, true);
                            holder.setText(R.id.tv_status, "已取消");
                        } else {
                            holder.setVisible(R.id.operation_container, false);
                            holder.setVisible(R.id.tv_status, true);
                            holder.setText(R.id.tv_status, "未服务");
                        }
                    }

                    // Each optional text line is shown only when its value is non-empty, with the
                    // passenger and service notes prefixed by their labels.
                    if (!TextUtils.isEmpty(bean.getProductItemName())) {

                        holder.setVisible(R.id.tv_product_item_name, true);
                        holder.setText(R.id.tv_product_item_name, bean.getProductItemName());
                    } else {
                        holder.setVisible(R.id.tv_product_item_name, false);
                    }
                    if (!TextUtils.isEmpty(bean.getDriverServiceExplain())) {

                        holder.setVisible(R.id.tv_product_driver, true);
                        holder.setText(R.id.tv_product_driver, bean.getDriverServiceExplain());
                    } else {
                        holder.setVisible(R.id.tv_product_driver, false);
                    }
                    if (!TextUtils.isEmpty(bean.getServiceRemark())) {
                        holder.setVisible(R.id.tv_product_passenger, true);
                        holder.setText(R.id.tv_product_passenger, "乘客要求：" + bean.getServiceRemark());
                    } else {
                        holder.setVisible(R.id.tv_product_passenger, false);
                    }
                    if (!TextUtils.isEmpty(bean.getDriverRemark())) {
                        holder.setVisible(R.id.tv_product_service, true);
                        holder.setText(R.id.tv_product_service, "客服要求：" + bean.getDriverRemark());
                    } else {
                        holder.setVisible(R.id.tv_product_service, false);
                    }
                }
            };
            // The divider is added here and initProduct runs once per activity, so only one
            // decoration is attached.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mProductLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view that init and requestPay use, so it has to run before init.
     */
    private void initView() {
        mFeeDetailLayout = (LinearLayout) findViewById(R.id.ll_fee_detail_container);
        mOtherDetailLayout = (LinearLayout) findViewById(R.id.ll_extra_fee_container);
        mProductLayout = (LinearLayout) findViewById(R.id.ll_product_container);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_order_product);
        mTvTotalFee = (TextView) findViewById(R.id.tv_total_fee);
        mTvTourCostEmpty = (TextView) findViewById(R.id.tv_tour_cost_empty);
        mTourCostLayout = (LinearLayout) findViewById(R.id.ll_total_fee_container);
        mTvPayOnline = (TextView) findViewById(R.id.business_tv_payonline);
        // Each pay button is wrapped in DebouncedClickListener so rapid taps do not start several
        // payment requests.
        mTvPayOnline.setOnClickListener(new DebouncedClickListener(this));
        mTvPayCash = (TextView) findViewById(R.id.business_tv_paycash);
        mTvPayCash.setOnClickListener(new DebouncedClickListener(this));
        mTvPayQrCode = (TextView) findViewById(R.id.business_tv_pay_qrcode);
        mTvPayQrCode.setOnClickListener(new DebouncedClickListener(this));
        // One filter array is shared by all four extra-fee inputs, so they all follow the same
        // decimal entry rule.
        InputFilter[] filters = {new DecimalInputFilter()};
        mEtHige = (EditText) findViewById(R.id.et_high_speed_fee);
        mEtHige.setFilters(filters);
        mEtBrige = (EditText) findViewById(R.id.et_bridge_fee);
        mEtBrige.setFilters(filters);
        mEtPark = (EditText) findViewById(R.id.et_high_parkFee_fee);
        mEtPark.setFilters(filters);
        mEtOther = (EditText) findViewById(R.id.et_other_fee);
        mEtOther.setFilters(filters);
    }


    /**
     * mTopBar comes from BaseActivity and may be absent; the left menu icon is hidden so the bar
     * shows no way back.
     */
    protected void initActionBarWithTopBar() {
        if (mTopBar == null) {
            return;
        }
        mTopBar.adjustTopMargin();
        mTopBar.hideDivider(false);
        mTopBar.getLeftMenuIcon().setVisibility(View.GONE);
    }

    /**
     * Back presses do nothing, so the screen closes only through the finish calls after payment or
     * cancellation.
     */
    @Override
    public void onBackPressedSupport() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Declared final so the dialog listeners can capture it and pass the same pay type to
        // requestPay later.
        final int payType;
        if (viewId == R.id.business_tv_payonline) {
            // The selected state set from getPrepareItemCount works as the gate: while any product
            // is in status 1, online payment is refused with a toast.
            if (mTvPayOnline.isSelected()) {
                payType = PAY_ONLINE;

            } else {
                ToastUtil.showMessage("请确认服务情况");
                return;
            }
            // When extra fees can be entered, the driver must confirm them in a dialog and only
            // the right button pays; otherwise control falls through to the direct requestPay at
            // the end.
            if (mFeeDetail.canExtraFeeSet()) {
                DialogUtils.showHtmlTextDialog(this, getString(R.string.text_dialog_confirm_fee_title), "",
                        getString(R.string.text_dialog_confirm_fee_left),
                        getString(R.string.text_dialog_confirm_fee_right), new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onRightClicked() {
                                requestPay(payType);
                            }
                        });
                return;
            }

        } else if (viewId == R.id.business_tv_paycash) {
            // Cash always asks whether the cash was received, and only the confirm button pays;
            // the left button does nothing.
            payType = PAY_CASH;
            DialogUtils.showCancelDialog(this, "是否已收到现金?",
                    "确定", new DialogUtils.ButtonClickListener() {

                        @Override
                        public void onLeftClicked() {

                        }

                        @Override
                        public void onRightClicked() {
                            requestPay(payType);
                        }
                    });
            return;
        } else if (viewId == R.id.business_tv_pay_qrcode) {
            // QR payment has no confirmation step and goes straight to requestPay.
            payType = PAY_QR;

        } else {
            return;
        }
        requestPay(payType);
    }

    /**
     * 请求支付
     *
     * @param payType
     */
    private void requestPay(int payType) {
        // All four fee fields are read whether or not the extra-fee section is visible, so hidden
        // fields send whatever parseDouble returns for their text.
        String mParkFeeStr = mEtPark.getText().toString();
        String mHigeFeeStr = mEtHige.getText().toString();
        String mBrigeFeeStr = mEtBrige.getText().toString();
        String mOtherFeeStr = mEtOther.getText().toString();
        double mParkFee = NumberUtil2.parseDouble(mParkFeeStr);
        double mHigeFee = NumberUtil2.parseDouble(mHigeFeeStr);
        double mBrigeFee = NumberUtil2.parseDouble(mBrigeFeeStr);
        double mOtherFee = NumberUtil2.parseDouble(mOtherFeeStr);
        // The argument order is park, highway, bridge, other for every pay type; only the online
        // call also sends extraFeeFlag.
        switch (payType) {
            case PAY_ONLINE:
                mVipBalancePresenter.payOnline(mFeeDetail.getOrderNo(), mFeeDetail.getBizType(),
                        mParkFee, mHigeFee, mBrigeFee, mOtherFee, extraFeeFlag);
                break;
            case PAY_CASH:
                mVipBalancePresenter.payCash(mFeeDetail.getOrderNo(), mFeeDetail.getBizType(),
                        mParkFee, mHigeFee, mBrigeFee, mOtherFee);
                break;
            case PAY_QR:
                mVipBalancePresenter.payQrCode(mFeeDetail.getOrderNo(), mFeeDetail.getBizType(),
                        mParkFee, mHigeFee, mBrigeFee, mOtherFee);
                break;
        }
    }

    /**
     * 现金支付成功
     *
     * @param data
     */
    @Override
    public void payCashSuccess(JSONObject data) {
        // Navigation to the evaluation screen starts at once, and this activity finishes one
        // second later, unless onDestroy has cleared the handler first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
        RouteNavigator.navigateToEvaluation(this, mFeeDetail.getBizType(), mFeeDetail.getOrderNo());
    }

    @Override
    public void payCashFrail(int code, String reason) {

    }

    /**
     * 在线支付成功
     *
     * @param data
     */
    @Override
    public void payOnlineSuccess(JSONObject data) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
        RouteNavigator.navigateToEvaluation(this, mFeeDetail.getBizType(), mFeeDetail.getOrderNo());
    }

    @Override
    public void payOnlineFrail(int code, String reason) {
        // Code 121013 is handled as an already cancelled order, which plays a voice message and
        // shows a dialog; any other code shows the server's reason as a toast.
        if (code == 121013) {
            // 订单已取消
            showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));

        } else {
            ToastUtil.showMessage(reason);
        }

    }

    @Override
    public void payQrCodeSuccess() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
        // A QR success opens the QR code screen with 0 as the last argument instead of the
        // evaluation screen, and this screen closes after one second.
        RouteNavigator.navigateToQrCode(this, mFeeDetail.getBizType(), mFeeDetail.getOrderNo(), 0);
    }

    private void showCancelOrderDialog(String tip) {
        // The spoken message always uses the cancel string, whatever tip the dialog text shows.
        NaviVoice.getInstance().playMessage(getString(R.string.speech_voice_order_cancel), 6);
        DialogUtils.showSingleButtonDialog(this, tip,
                getString(R.string.dialog_confirm_i_know), new DialogUtils.SingleClickListener() {
                    @Override
                    public void onClicked() {
                        // This screen finishes only after the order detail screen has arrived, so
                        // the driver never lands on an empty back stack.
                        RouteNavigator.navigateToOrderDetailDispatchWithCallback(BusinessFeePayDetailActivity.this, mFeeDetail.getOrderNo(),
                                mFeeDetail.getBizType(), 1, new NavCallback() {
                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        finish();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before the views are looked up; initView then runs before init, and
        // EventBus registration comes last so any event arrives after mFeeDetail is set.
        setContentView(R.layout.business_activity_fee_detail);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        initActionBarWithTopBar();
        initView();
        init();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending delayed finish tasks so none runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A sticky subscription also receives the last cancel event posted before registration, so a
     * cancellation that happened earlier still closes the matching screen half a second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOrderCancel(EventBusOrderCancel event) {
        // The order number is a boxed Long, unboxed here for comparison with the event's number.
        if (mFeeDetail.getOrderNo().longValue() == event.getOrderNo()) {
            // 订单已取消，关闭支付页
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

    /**
     * @param flag    服务商品的新状态
     * @param spOrder 服务商品订单号
     */
    @Override
    public void handleProductSuccess(int flag, long spOrder) {
        // Finds the product by its product order number, stores the new status, and redraws the
        // list. For example, with two products in status 1, completing one leaves a count of 1 and
        // online stays locked; completing the second gives 0 and unlocks it.
        if (productBeanList != null && productBeanList.size() > 0) {
            for (OrderProductBean vo : productBeanList) {
                if (vo.getSpOrderNo() == spOrder) {
                    vo.setOrderStatus(flag);
                    mAdapter.notifyDataSetChanged();
                    mTvPayOnline.setSelected(getPrepareItemCount() == 0 ? true : false);
                    break;
                }
            }
        }
    }
}
