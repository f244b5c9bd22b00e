/*
 * A bottom toolbar for an order screen: setOrder picks a set of operation buttons from the order
 * status, inflates one item view per operation into the top row (first four) and a second row (the
 * rest), and onClick routes each button by its view id. Button actions either open dialogs and
 * routes directly or report to the OnBtnClickListener set by the host. A wait count-up timer
 * shares the views saved in viewsById and the timerRunning and elapsedTime fields with the wait
 * button's click handling. setOrder must run before any click, because the click handlers read the
 * stored order.
 */
package com.solvemex.driver_common.views.orderDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.DTO.OperationViewBean;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.utils.TimeUtils;
import com.solvemex.driver_common.views.dialog.CountdownDialog;
import com.solvemex.driver_common.views.TipPopupWindow;

import app.driver.res.AnimRes;
import app.driver.res.ColorRes;
import app.driver.res.DrawableRes;
import app.driver.res.IdRes;
import app.driver.res.LayoutRes;
import app.driver.res.StringRes;

import happiness.sdk.basis.tool.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 订单工具栏:第一行最多显示4个按钮,多余的显示在第二行中
 */

public class OrderToolView extends LinearLayout implements View.OnClickListener {
    /**
     * Reused list: buildOperations clears and refills it, and setOrder reads it right after to lay
     * out the buttons.
     */
    private List<OperationViewBean> operations;
    private LinearLayout primaryContainer;
    private LinearLayout overflowContainer;
    /**
     * Wait seconds last shown by the timer: base seconds plus ticks. stopTimer resets it to 0, and
     * it seeds the countdown dialog.
     */
    private long elapsedTime;
    private Context context;
    private RxTimer timer;
    private OnBtnClickListener btnClickListener;
    private Order order;
    /**
     * One shared params object with width 0 and weight 1, so every button in a row gets an equal
     * share of the row width.
     */
    private LinearLayout.LayoutParams buttonLayoutParams;
    /**
     * Set by startTimer and cleared by stopTimer. It picks the wait button's behaviour and tells
     * setOrder whether to restart the timer.
     */
    private boolean timerRunning;
    /**
     * Keyed by resource id. It holds the wait button's icon and label so the timer methods can
     * restyle them without searching the view tree.
     */
    private SparseArray<View> viewsById;
    /**
     * Built lazily on the first click while the timer runs, then reused for later clicks.
     */
    private CountdownDialog waitDialog;
    private TipPopupWindow waitPopup;

    public OrderToolView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;

        // The layout must be inflated before the two findViewById calls, or both containers would
        // be null.
        inflate(getContext(), LayoutRes.order_tool_view, this);
        primaryContainer = findViewById(IdRes.primary_container);
        overflowContainer = findViewById(IdRes.overflow_container);
        operations = new ArrayList<>();
        timer = new RxTimer();
        buttonLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        viewsById = new SparseArray<>();
    }

    /**
     * Fills the operations list by status. Statuses 2, 3, 9 and 12 each add the same three entries
     * in the same order (ids 3, 8, 9: order list, support, alarm). Any other status gets only the
     * support entry (id 8). The ids are mapped to view ids in addOperationButton.
     */
    private List<OperationViewBean> buildOperations(int status) {
        operations.clear();
        switch (status) {
            case 2:
                operations.add(new OperationViewBean(
                        3,
                        "订单列表",
                        DrawableRes.bottom_order,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        8,
                        "联系客服",
                        DrawableRes.bottom_support,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        9,
                        "报警",
                        DrawableRes.bottom_alarm,
                        ColorRes.colorOnSurface
                ));
                break;
            case 3:
                operations.add(new OperationViewBean(
                        3,
                        "订单列表",
                        DrawableRes.bottom_order,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        8,
                        "联系客服",
                        DrawableRes.bottom_support,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        9,
                        "报警",
                        DrawableRes.bottom_alarm,
                        ColorRes.colorOnSurface
                ));
                break;
            case 9:
                operations.add(new OperationViewBean(
                        3,
                        "订单列表",
                        DrawableRes.bottom_order,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        8,
                        "联系客服",
                        DrawableRes.bottom_support,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        9,
                        "报警",
                        DrawableRes.bottom_alarm,
                        ColorRes.colorOnSurface
                ));
                break;
            case 12:
                operations.add(new OperationViewBean(
                        3,
                        "订单列表",
                        DrawableRes.bottom_order,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        8,
                        "联系客服",
                        DrawableRes.bottom_support,
                        ColorRes.colorOnSurface
                ));
                operations.add(new OperationViewBean(
                        9,
                        "报警",
                        DrawableRes.bottom_alarm,
                        ColorRes.colorOnSurface
                ));
                break;
            // Covers every status not listed above, so the list is never empty after this call.
            default:
                operations.add(new OperationViewBean(
                        8,
                        "联系客服",
                        DrawableRes.bottom_support,
                        ColorRes.colorOnSurface
                ));
        }

        return operations;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    /**
     * Switches the wait button to its running look and starts counting up from baseSeconds. It
     * expects addOperationButton to have already put the wait icon and label into viewsById. The
     * context must be an Activity for the popup cast.
     */
    public void startTimer(int baseSeconds) {
        timerRunning = true;
        final TextView timeView = ((TextView) viewsById.get(IdRes.btn_wait_tag));
        timeView.setTextColor(ContextCompat.getColor(context, ColorRes.colorSecondary));
        ((GifImageView) viewsById.get(IdRes.btn_wait_icon)).setImageResource(DrawableRes.on_time);

        if (waitPopup == null) {
            waitPopup = new TipPopupWindow((Activity) context);
        }
        timer.countUp(new RxTimer.TickListener() {
            @Override
            public void action(long ticks) {
                // The label shows base plus elapsed ticks. For example, baseSeconds 90 and ticks
                // 15 give elapsedTime 105, which is then formatted by
                // TimeUtils.formatMinutesSeconds.
                elapsedTime = baseSeconds + ticks;
                timeView.setText(TimeUtils.formatMinutesSeconds((int) elapsedTime));
            }
        });
    }

    /**
     * Reverses startTimer: it clears the state, hides the popup if it is showing, stops the
     * timer's work and restores the idle icon, colour and label.
     */
    public void stopTimer() {
        elapsedTime = 0L;
        timerRunning = false;

        if (waitPopup != null && waitPopup.isShowing()) {
            waitPopup.dismiss();
        }

        // Cancels the timer before the label is reset, so a late tick cannot overwrite the reset
        // text.
        timer.cancelAll();
        ((GifImageView) viewsById.get(IdRes.btn_wait_icon)).setImageResource(DrawableRes.on_wait);
        TextView viewById = (TextView) viewsById.get(IdRes.btn_wait_tag);
        viewById.setTextColor(ContextCompat.getColor(context, ColorRes.colorOnSurface_a10));
        viewById.setText("等待计时");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id given by addOperationButton. The support, report, stop and remark
        // branches fire only when a listener is set; navigation and destination run without one.
        int viewId = v.getId();

        if (viewId == IdRes.btn_contact_customer_service && btnClickListener != null) {
            final String address;
            // Falls back to the app's default phone string when the order has no operator phone.
            if (TextUtils.isEmpty(order.getOperatorPhone()))
                address = context.getString(StringRes.default_phone);
            else
                address = order.getOperatorPhone();
            // The first action dials the trimmed number. The second action does nothing here.
            Dialog dialog = DialogUtils.showActionSheet((Activity) context, address, new DialogUtils.DualClickListener() {
                @Override
                public void onFirstClicked() {
                    context.startActivity(IntentUtils.getDialIntent(address.trim()));
                }

                @Override
                public void onSecondClicked() {

                }
            });
            // The dialog is passed to the host, which can keep or dismiss it.
            btnClickListener.onContactCustomerServiceClick(dialog);
        } else if (viewId == IdRes.btn_wait) {
            // While the timer runs, a click opens the countdown dialog. Otherwise it asks for
            // confirmation before the host is told to start the timer.
            if (timerRunning) {
                if (waitDialog == null) {
                    waitDialog = new CountdownDialog(context, new CountdownDialog.CompleteCallback() {
                        @Override
                        public void onComplete() {
                            // Reads timerRunning when the countdown completes, not when the dialog
                            // was created, so the host gets the current state.
                            if (btnClickListener != null) {
                                btnClickListener.onWaitBtnClick(timerRunning);
                            }
                        }
                    });
                }
                // Seeds the countdown with the seconds shown so far.
                waitDialog.startCountdown(elapsedTime);
                waitDialog.show();
            } else {
                DialogUtils.showHtmlTextDialog((Activity) context, "要开始行程等待计时吗?", "开始计时后，将根据实际等待时长收取等待费", "不计时", "开始计时", new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        // The right button is the start choice. timerRunning is false in this
                        // branch, so the host is told the timer has not started yet.
                        if (btnClickListener != null) {
                            btnClickListener.onWaitBtnClick(timerRunning);
                        }
                    }
                });
            }
        } else if (viewId == IdRes.btn_navigation) {
            // Opens the order list route with this order's number and the start action turned off.
            ARouter.getInstance().build("/driverApp/orderList")
                    .withLong("order_no_key", order.getOrderNo())
                    .withBoolean("order_clickable_start", false)
                    .navigation(context);
        } else if (viewId == IdRes.btn_report && btnClickListener != null) {
            btnClickListener.onReportClick(order.getOrderNo(), order.getBizType());
        } else if (viewId == IdRes.btn_destination) {
            // Line type 1 adds a confirmation step before the destination search. Other types go
            // straight to the search.
            if (order.getLineType() == 1) {
                DialogUtils.showHtmlTextDialog((Activity) context, "一口价订单修改终点不会重新计算行程费用，确定修改吗？", "", "不修改", "继续修改", new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        openDestinationSearch();
                    }
                });
            } else {
                openDestinationSearch();
            }
        } else if (viewId == IdRes.btn_stop && btnClickListener != null) {
            btnClickListener.onMultiMillageClick();
        } else if (viewId == IdRes.btn_remark && btnClickListener != null) {
            btnClickListener.onModifyRemarkClick(order.getRemark());
        } else if (viewId == IdRes.btn_alarm && btnClickListener != null) {
            //拨通报警电话
            context.startActivity(IntentUtils.getCallIntent("110"));
        }
    }

    /**
     * Tells the host first, then opens the address search, prefilled with the order's destination
     * or with the driver's saved location.
     */
    private void openDestinationSearch() {
        if (btnClickListener != null) {
            btnClickListener.onModifyNavClick();
        }

        AddressInfo addressInfo = new AddressInfo();
        Order.Destination originDestination = order.getOriginDestination();
        // A destination counts as set when either coordinate is positive. A 0/0 pair falls through
        // to the saved location.
        if (originDestination.getEndLg() > 0 || originDestination.getEndLt() > 0) {
            addressInfo.setLat(originDestination.getEndLt());
            addressInfo.setLng(originDestination.getEndLg());
            addressInfo.setName(originDestination.getEndLocation());
            addressInfo.setAddress(originDestination.getEndLocationDetail());
            addressInfo.setCityCode(originDestination.getCityCode());
            addressInfo.setCityName(originDestination.getCityName());
        } else {
            // No destination yet, so the search opens at the driver's last saved location with a
            // placeholder name and address.
            addressInfo.setLat(DriverSharedPrefs.getLocationInfo().getLat());
            addressInfo.setLng(DriverSharedPrefs.getLocationInfo().getLng());
            addressInfo.setName("暂无目的地");
            addressInfo.setAddress("暂无目的地");
            addressInfo.setCityCode(DriverSharedPrefs.getLocationInfo().getCityCode());
            addressInfo.setCityName(DriverSharedPrefs.getLocationInfo().getCityName());
        }
        // The screen gets the prefilled address, the business type and the order number, and opens
        // with pull-up and pull-down animations.
        ARouter.getInstance().build("/business/mainsearchAddress")
                .withSerializable("ADDRESS", addressInfo)
                .withInt("bizType", order.getBizType())
                .withLong("OrderNo", order.getOrderNo())
                .withTransition(AnimRes.pull_up, AnimRes.pull_down)
                .navigation(context);
    }


    /**
     * Inflates one toolbar item and fills in its icon, label and colour from the operation. It
     * gives the item the view id that onClick checks, then appends it to the given row.
     */
    private void addOperationButton(LinearLayout parent, OperationViewBean operation) {
        // With a null parent the inflated item keeps no layout params from its XML, so the shared
        // weighted params passed to addView decide its size.
        View childView = LayoutInflater.from(context)
                .inflate(LayoutRes.order_tool_item, null);
        childView.setTag(operation);
        // Clicks go through DebouncedClickListener before reaching onClick.
        childView.setOnClickListener(new DebouncedClickListener(this));

        GifImageView icon = childView.findViewById(IdRes.btn_deacon);
        icon.setImageResource(operation.getImageId());
        TextView bottomTag = childView.findViewById(IdRes.btn_bottom_tag);
        bottomTag.setText(operation.getName());
        bottomTag.setTextColor(ContextCompat.getColor(context, operation.getColorRes()));

        // 按钮类型决定点击时的处理
        switch (operation.getId()) {
            // Only the wait item is recorded in viewsById. Once the entry exists, later wait items
            // do not replace it.
            case 2:
                childView.setId(IdRes.btn_wait);
                if (viewsById.get(IdRes.btn_wait_icon) == null) {
                    viewsById.put(IdRes.btn_wait_icon, icon);
                    viewsById.put(IdRes.btn_wait_tag, bottomTag);
                }
                break;
            case 6:
                childView.setId(IdRes.btn_stop);
                break;
            case 4:
                childView.setId(IdRes.btn_destination);
                break;
            case 3:
                childView.setId(IdRes.btn_navigation);
                break;
            case 8:
                childView.setId(IdRes.btn_contact_customer_service);
                break;
            case 5:
                childView.setId(IdRes.btn_report);
                break;
            case 9:
                childView.setId(IdRes.btn_alarm);
                break;
            case 7:
                childView.setId(IdRes.btn_remark);
                break;
        }
        // An operation id not in the switch leaves the item without an id, so a click on it
        // matches no branch in onClick.
        parent.addView(childView, buttonLayoutParams);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    /**
     * Stores the order and rebuilds both rows from its status. If the wait timer was already
     * running, it restarts with the order's current wait time.
     */
    public void setOrder(Order order) {
        this.order = order;
        buildOperations(order.getOrderStatus());

        int size = operations.size();
        // Up to four operations fit in the top row, and the second row is hidden.
        if (size <= 4) {
            overflowContainer.setVisibility(GONE);
            primaryContainer.removeAllViews();
            for (OperationViewBean operation : operations) {
                addOperationButton(primaryContainer, operation);
            }
        } else {
            primaryContainer.removeAllViews();
            overflowContainer.setVisibility(VISIBLE);
            overflowContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                // Index decides the row. With six operations, indexes 0 to 3 go to the top row and
                // 4 and 5 go to the second row.
                LinearLayout parent = i < 4 ? primaryContainer : overflowContainer;
                addOperationButton(parent, operations.get(i));
            }
        }

        if (timerRunning) {
            // The wait time is cast to int seconds before being passed as the new base.
            startTimer((int) this.order.getCurrentWaitTime());
        }
    }

    /**
     * Callbacks the host implements for actions this view does not finish itself. onWaitBtnClick
     * gets the timer state at the moment of the callback.
     */
    public interface OnBtnClickListener {
        void onWaitBtnClick(boolean isStarted);

        void onContactCustomerServiceClick(Dialog dialog);

        void onReportClick(long orderId, int bizType);

        void onModifyNavClick();

        void onMultiMillageClick();

        void onModifyRemarkClick(String remark);
    }
}
