/*
 * A compound view that inflates the order-detail layout and fills it from one Order. The
 * constructor binds the child views and sets up a vertical RecyclerView whose rows go to one of
 * two delegates, chosen by each HalfWayBean's isSingleAddress. setOrder stores the order in
 * currentOrder, refills the shared address list and sets every label, badge, passenger and remark
 * row. Row binding and the click handlers read currentOrder later, so setOrder must run before any
 * tap that uses it. Taps go out to a PhoneListener, a ModifyDestListener, an ARouter route, a
 * webview page or a lazily created NaviLauncher.
 */
package com.solvemex.driver_common.views.orderDetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.ItemViewDelegate;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.ClickThrottle;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.DriverCallUtil;
import com.solvemex.driver_common.utils.MaxDistanceUtils;
import com.solvemex.driver_common.utils.TimeUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.dialog.popup.BottomPopRemark;
import com.solvemex.map.api.DTO.NaviLatLng;

import app.R;
import app.navi.NaviLauncher;
import app.order.OrderState;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 **功能：订单基本信息view
 **/
public class OrderInfoView extends LinearLayout implements View.OnClickListener {
    private TextView orderNoView;
    private RecyclerView halfWayRecycler;

    private TextView whoNameView, remarkView, passengerView, flightNoView,extraRemarkEditView,extraRemarkView;
    private ImageView phoneButton, whoTelButton, memberLevelIcon;
    private ConstraintLayout talkButton;
    private TextView priceTypeView, assignDriverView, upgradeView, channelView, orderTypeView, useTimeChangeView, startPointChangeView, endPointChangeView, flightChangeView;
    private LinearLayout passengerLayout, flightLayout, remarkLayout, changeLayout, extraRemarkLayout;

    private PhoneListener listener;
    /**
     * Null until setOrder. The delegates, modifyDestination, startNavi and onClick all dereference
     * it, so a phone, chat or navigation tap before setOrder would fail on a null reference.
     */
    private Order currentOrder;
    /**
     * Built on first use by initDialogItems. The row order is significant because
     * showPhoneActionSheet switches on the tapped index.
     */
    private List<DialogUtils.ListItem> dialogItems;
    private ItemDelegateAdapter adapter;
    /**
     * Passed to the adapter at construction. setOrder refills this same instance in place instead
     * of assigning a new list, then calls notifyDataSetChanged.
     */
    private List<Order.HalfWayBean> halfWayList = new ArrayList<>();

    /**
     * Cached size of halfWayList after the last setOrder. MultiAddressDelegate compares a row's
     * position against it to hide the divider under the final row.
     */
    private int halfWayCount;
    /**
     * Multi-line order summary built in setOrder and copied to the clipboard when the order number
     * is tapped. It stays null until setOrder runs.
     */
    private String orderInfoText;
    private TextView imRedView;

    private Context mContext;

    /**
     * Hands the badge view to outside code so it can change the badge's text or visibility without
     * this class knowing about it.
     */
    public TextView getImRedTextView() {
        return imRedView;
    }

    /**
     * This is the only constructor, and it takes an AttributeSet, so the view is meant to be
     * created from an XML layout.
     */
    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Maps the numeric order type to the short label shown on each multi-address row. Types 1, 2,
     * 3, 4 and 7 have their own labels, and any other value, including 5 and 6, falls back to the
     * same label as type 1. This differs from setOrderTypeText, which does handle 5 and 6.
     */
    private String orderTypeLabel(Order order) {
        int type = order.getOrderType();
        return type == 1 ? "实时"
                : type == 2 ? "预约"
                : type == 3 ? "接机"
                : type == 4 ? "送机"
                : type == 7 ? "包车"
                : "实时";
    }

    /**
     * Inflates the layout into this LinearLayout, caches the child views in fields and wires the
     * click handlers. The phone, contact-phone and chat buttons all route to this class's onClick
     * through a DebouncedClickListener wrapper.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(getContext(), R.layout.view_order_info_layout, this);
        changeLayout = (LinearLayout) findViewById(R.id.ll_change_value);
        useTimeChangeView = (TextView) findViewById(R.id.tv_change_use_time);
        startPointChangeView = (TextView) findViewById(R.id.tv_change_start);
        endPointChangeView = (TextView) findViewById(R.id.tv_change_end);
        flightChangeView = (TextView) findViewById(R.id.tv_change_flight);
        priceTypeView = (TextView) findViewById(R.id.tv_price_type);
        assignDriverView = (TextView) findViewById(R.id.tv_assign_type);

        upgradeView = (TextView) findViewById(R.id.tv_upgrade_flag);
        channelView = (TextView) findViewById(R.id.tv_channel);
        orderTypeView = (TextView) findViewById(R.id.tv_order_type);
        extraRemarkEditView = (TextView) findViewById(R.id.tv_more);
        extraRemarkView = (TextView) findViewById(R.id.txt_extra_remark);
        extraRemarkLayout = (LinearLayout) findViewById(R.id.ll_extra_remark);
        orderNoView = (TextView) findViewById(R.id.tv_no);
        // A tap on the order number copies orderInfoText, the full summary rather than just the
        // number, to the system clipboard and shows a toast.
        orderNoView.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", orderInfoText);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showMessage("订单号复制成功");
            }
        }));
        halfWayRecycler = (RecyclerView) findViewById(R.id.rv_half_way_list);

        // The adapter gets two delegates whose isForViewType tests are exact opposites, so each
        // HalfWayBean is rendered by exactly one of them.
        adapter = new ItemDelegateAdapter<>(mContext, halfWayList);
        adapter.addItemViewDelegate(new MultiAddressDelegate());
        adapter.addItemViewDelegate(new SingleAddressDelegate());
        halfWayRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        halfWayRecycler.setAdapter(adapter);

        TextView homeLocationView = (TextView) findViewById(R.id.tv_home_location);
        TextView companyLocationView = (TextView) findViewById(R.id.tv_company_location);
        memberLevelIcon = (ImageView) findViewById(R.id.iv_member_level);
        phoneButton = findViewById(R.id.iv_call_phone);
        phoneButton.setOnClickListener(new DebouncedClickListener(this));
        talkButton = findViewById(R.id.cl_im);
        talkButton.setOnClickListener(new DebouncedClickListener(this));
        imRedView = (TextView) findViewById(R.id.tv_unreadIcon);

        TextView whoTitleView = (TextView) findViewById(R.id.tv_who_title);
        whoNameView = (TextView) findViewById(R.id.tv_who_name);
        passengerView = (TextView) findViewById(R.id.tv_passenger_name);
        flightNoView = (TextView) findViewById(R.id.tv_flight_no);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        passengerLayout = (LinearLayout) findViewById(R.id.ll_passenger);
        flightLayout = (LinearLayout) findViewById(R.id.ll_flight);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_remark);
        whoTelButton = (ImageView) findViewById(R.id.iv_who_phone);
        whoTelButton.setOnClickListener(new DebouncedClickListener(this));
        RelativeLayout passengerContainer = (RelativeLayout) findViewById(R.id.rl_passenger);

    }

    /**
     * 多地址行程Item
     */
    public class MultiAddressDelegate implements ItemViewDelegate<Order.HalfWayBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_order_half_way_layout;
        }

        /**
         * Chosen for every bean that is not a single address. SingleAddressDelegate handles the
         * rest.
         */
        @Override
        public boolean isForViewType(Order.HalfWayBean item, int position) {
            return !item.isSingleAddress();
        }

        @Override
        public void convert(final ViewHolder holder, final Order.HalfWayBean halfWay, final int position) {

            // The bean name picks the stop's icon, the connector line and the caption. A name that
            // is neither of the two compared values gets none of these set, so a recycled holder
            // keeps whatever the previous row put there.
            if ("上".equals(halfWay.getName())) {
                holder.setImageResource(R.id.iv_text, R.drawable.icon_start_point);
                holder.setVisible(R.id.tv_verti_line, true);
                holder.setText(R.id.tv_text_day, "去起点");
            } else if ("下".equals(halfWay.getName())) {
                holder.setImageResource(R.id.iv_text, R.drawable.icon_end_point);
                holder.setVisible(R.id.tv_verti_line, false);
                holder.setText(R.id.tv_text_day, "去终点");
            }

            // Every row repeats the order-level type label and the relay and same-way badges.
            // These come from currentOrder, not from the row's own bean.
            holder.setText(R.id.tv_item_order_type, orderTypeLabel(currentOrder));

            holder.setVisible(R.id.tv_order_relay, currentOrder.getIsRelayOrder() == 1);
            holder.setVisible(R.id.tv_same_way_order, currentOrder.getIsSameWayOrder() == 1);

            // The modify-destination link appears only on the end-point row of a rent order whose
            // status is 3.
            holder.setVisible(R.id.tv_modify_destination, currentOrder.isRentOrder() && "下".equals(halfWay.getName()) && currentOrder.getOrderStatus() == 3);
            holder.setOnClickListener(R.id.tv_modify_destination, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isThrottled()) return;
                    // When the order's lineType is 1, a confirmation dialog runs first and
                    // modifyDestination is called only from its right-hand button. Any other line
                    // type goes straight to modifyDestination. The cast means mContext must be an
                    // Activity.
                    if (currentOrder.getLineType() == 1) {
                        DialogUtils.showHtmlTextDialog(((Activity) mContext), "一口价订单修改终点不会重新计算行程费用，确定修改吗？", "", "不修改", "继续修改", new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onRightClicked() {
                                modifyDestination();
                            }
                        });
                    } else {
                        modifyDestination();
                    }
                }
            });

            // The divider is drawn under every row except the last. For example, with halfWayCount
            // 3, positions 0 and 1 show it and position 2 hides it.
            holder.setVisible(R.id.line_view, position != halfWayCount - 1);
            //时间
            if (position == 0) {
                // Only the first row shows the use time. Later rows hide both the time and the
                // flight line, which keeps recycled holders from showing stale values.
                holder.setText(R.id.tv_time, currentOrder.getFormatDate());
                holder.setVisible(R.id.tv_time, true);
                // For order type 3 the flight line has three cases. If flightArrived is 1, it
                // shows the flight number with a landed note. If an estimate string exists, it
                // fills expectFlightText with the flight number and that estimate. Otherwise it
                // fills trackFlightText with the flight number and appends a prompt asking the
                // driver to contact the passenger for the landing time.
                if (currentOrder.getOrderType() == 3) {
                    String flightText;
                    if (currentOrder.getFlightArrived() == 1) { //已降落
                        flightText = "航班" + currentOrder.getFlightNo() + "， 已降落";
                    } else if (!TextUtils.isEmpty(currentOrder.getEstimateDateStr())) {
                        flightText = MessageFormat.format(mContext.getString(R.string.expectFlightText), currentOrder.getFlightNo(), currentOrder.getEstimateDateStr());
                    } else {
                        flightText = MessageFormat.format(mContext.getString(R.string.trackFlightText), currentOrder.getFlightNo()) + "请联系乘客确定降落时间";
                    }
                    holder.setText(R.id.tv_flight_info, flightText);
                    holder.setVisible(R.id.tv_flight_info, true);
                } else {
                    holder.setVisible(R.id.tv_flight_info, false);
                }
            } else {
                holder.setVisible(R.id.tv_time, false);
                holder.setVisible(R.id.tv_flight_info, false);
            }

            //地址
            holder.setText(R.id.tv_address, halfWay.getAddress());
            //备注
            if (!TextUtils.isEmpty(halfWay.getRemark())) {
                // Both branches set visibility explicitly because RecyclerView reuses holders, and
                // a row without a remark must not keep the previous row's text visible.
                holder.setVisible(R.id.tv_remark, true);
                holder.setText(R.id.tv_remark, halfWay.getRemark());
            } else {
                holder.setVisible(R.id.tv_remark, false);
            }
            //详情
            holder.setVisible(R.id.tv_detail, !TextUtils.isEmpty(halfWay.getUrl()));
            // The detail link is shown only when the bean has a URL. The handler does nothing when
            // ClickThrottle reports a throttled click, and otherwise opens that URL through
            // WebviewNavigator.
            holder.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isThrottled()) return;
                    WebviewNavigator.openWebview(halfWay.getUrl());
                }
            });

            // The navigation link is enabled by status. A start-point row is enabled at status 9
            // or 2 and an end-point row at status 12 or 3. For example, at status 3 only the end
            // row's link is enabled.
            if ("上".equals(halfWay.getName())) {
                if (currentOrder.getOrderStatus() == 9||currentOrder.getOrderStatus() == 2) {
                    holder.setEnabled(R.id.tv_navi_to_location, true);
                } else {
                    holder.setEnabled(R.id.tv_navi_to_location, false);
                }
            }
            if ("下".equals(halfWay.getName())) {
                if (currentOrder.getOrderStatus() == 12||currentOrder.getOrderStatus() == 3) {
                    holder.setEnabled(R.id.tv_navi_to_location, true);
                } else {
                    holder.setEnabled(R.id.tv_navi_to_location, false);
                }
            }
            // Independently of the enabled state, the navigation link is hidden whenever
            // MaxDistanceUtils.isSpecialOrderType returns true for the order status.
            if(MaxDistanceUtils.isSpecialOrderType(currentOrder.getOrderStatus())){
                holder.setVisible(R.id.tv_navi_to_location,false);
            } else {
                holder.setVisible(R.id.tv_navi_to_location,true);
            }
            //导航
            holder.setOnClickListener(R.id.tv_navi_to_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isThrottled()) return;
                    // A bean whose latitude and longitude are both exactly 0 is treated as having
                    // no destination. The handler shows a toast and does not start navigation.
                    if (halfWay.getLt() == 0 && halfWay.getLg() == 0) {
                        ToastUtil.showMessage("请先添加目的地");
                        return;
                    }
                    NaviLatLng end = new NaviLatLng(halfWay.getLt(), halfWay.getLg());
                    startNavi(end);
                }
            });

        }
    }

    /**
     * 单地址行程Item
     */
    public class SingleAddressDelegate implements ItemViewDelegate<Order.HalfWayBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_order_marked_address_layout;
        }

        @Override
        public boolean isForViewType(Order.HalfWayBean item, int position) {
            // Chosen only for single-address beans, the exact complement of
            // MultiAddressDelegate.isForViewType.
            return item.isSingleAddress();
        }

        @Override
        public void convert(final ViewHolder holder, final Order.HalfWayBean halfWay, final int position) {
            // Unlike the multi-address rows, every row here shows the use time. Nothing here
            // changes the navigation link's enabled state or visibility.
            holder.setText(R.id.tv_time, currentOrder.getFormatDate());
            holder.setText(R.id.tv_address, halfWay.getAddress());
            if (!TextUtils.isEmpty(halfWay.getRemark())) {
                holder.setVisible(R.id.tv_remark, true);
                holder.setText(R.id.tv_remark, halfWay.getRemark());
            } else {
                holder.setVisible(R.id.tv_remark, false);
            }

            holder.setVisible(R.id.tv_detail, !TextUtils.isEmpty(halfWay.getUrl()));
            holder.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isThrottled()) return;
                    WebviewNavigator.openWebview(halfWay.getUrl());
                }
            });

            // Uses the same throttle check, zero-coordinate guard and startNavi call as the
            // multi-address row.
            holder.setOnClickListener(R.id.tv_navi_to_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isThrottled()) return;
                    if (halfWay.getLt() == 0 && halfWay.getLg() == 0) {
                        ToastUtil.showMessage("请先添加目的地");
                        return;
                    }
                    NaviLatLng end = new NaviLatLng(halfWay.getLt(), halfWay.getLg());
                    startNavi(end);
                }
            });

        }
    }

    /**
     * Notifies the registered ModifyDestListener first, if there is one. It then opens the
     * address-search page, seeded either with the order's current destination or with the driver's
     * cached location.
     */
    private void modifyDestination() {
        if (modifyDestListener != null) {
            modifyDestListener.onModifyDestClick();
        }
        AddressInfo addressInfo = new AddressInfo();
        Order.Destination originDestination = currentOrder.getOriginDestination();
        // The order's destination is used when either end coordinate is greater than 0. Otherwise
        // the search starts from the location stored in DriverSharedPrefs, with a "no destination
        // yet" placeholder as both name and address.
        if (originDestination.getEndLg() > 0 || originDestination.getEndLt() > 0) {
            addressInfo.setLat(originDestination.getEndLt());
            addressInfo.setLng(originDestination.getEndLg());
            addressInfo.setName(originDestination.getEndLocation());
            addressInfo.setAddress(originDestination.getEndLocationDetail());
            addressInfo.setCityCode(originDestination.getCityCode());
            addressInfo.setCityName(originDestination.getCityName());
        } else {
            addressInfo.setLat(DriverSharedPrefs.getLocationInfo().getLat());
            addressInfo.setLng(DriverSharedPrefs.getLocationInfo().getLng());
            addressInfo.setName("暂无目的地");
            addressInfo.setAddress("暂无目的地");
            addressInfo.setCityCode(DriverSharedPrefs.getLocationInfo().getCityCode());
            addressInfo.setCityName(DriverSharedPrefs.getLocationInfo().getCityName());
        }

        // The route passes the seed address as a Serializable together with the order's bizType
        // and order number, and uses a slide-in/slide-out transition.
        ARouter.getInstance().build("/business/mainsearchAddress")
                .withSerializable("ADDRESS", addressInfo)
                .withInt("bizType", currentOrder.getBizType())
                .withLong("OrderNo", currentOrder.getOrderNo())
                .withTransition(R.anim.anim_right_in, R.anim.anim_left_out)
                .navigation(mContext);
    }


    /**
     * Sets the header label from the order type. Types 5 and 6 get labels that orderTypeLabel
     * lacks, and type 7 formats rent_order_hours with the order's hour count. Any value outside 1
     * to 7 matches no case, so the label keeps its previous text.
     */
    private void setOrderTypeText(Order item) {
        switch (item.getOrderType()) {
            case 1:
                orderTypeView.setText("实时");
                break;
            case 2:
                orderTypeView.setText("预约");
                break;
            case 3:
                orderTypeView.setText("接机");
                break;
            case 4:
                orderTypeView.setText("送机");
                break;
            case 5:
                orderTypeView.setText("日租");
                break;
            case 6:
                orderTypeView.setText("半日租");
                break;
            case 7:
                // MessageFormat fills placeholder {0} of the string resource with getOrderHours.
                orderTypeView.setText(MessageFormat.format(mContext.getString(R.string.rent_order_hours), item.getOrderHours()));
                break;
        }
    }

    /**
     * Forwards next-order info to the navigation launcher. naviLauncher is created only by
     * startNavi, so updates that arrive before the first navigation from this view are dropped.
     */
    public void updateNextOrder(NextOrderInfo orderInfo) {
        if (currentOrder != null && naviLauncher != null) {
            naviLauncher.updateNextOrder(orderInfo);
        }
    }

    /**
     * 目的地修改监听
     **/
    public interface ModifyDestListener {
        void onModifyDestClick();
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. modifyDestination
     * checks for null, so clearing it is allowed.
     */
    public void setModifyDestClickListener(ModifyDestListener listener) {
        this.modifyDestListener = listener;
    }

    private ModifyDestListener modifyDestListener;


    /**
     * Binds every section of the view from the order. Visibility is set in both directions for
     * most rows so that calling it again with a different order leaves no stale state behind. The
     * exception is the passenger and flight rows when passengerInfo does not parse.
     */
    public void setOrder(Order item) {
        currentOrder = item;
        // Becomes 1 if any of the four change flags equals 1. The change container is shown only
        // in that case. For example, if only the flight flag is 1, the flight tag shows, the other
        // three are gone and the container is visible.
        int showChange = 0;
        if (item.getUseTimeChangeFlag() == 1) {
            useTimeChangeView.setVisibility(VISIBLE);
            showChange = 1;
        } else {
            useTimeChangeView.setVisibility(GONE);
        }
        if (currentOrder.getStartPointChangeFlag() == 1) {
            startPointChangeView.setVisibility(VISIBLE);
            showChange = 1;
        } else {
            startPointChangeView.setVisibility(GONE);
        }
        if (currentOrder.getEndPointChangeFlag() == 1) {
            endPointChangeView.setVisibility(VISIBLE);
            showChange = 1;
        } else {
            endPointChangeView.setVisibility(GONE);
        }
        if (currentOrder.getFlightChangeFlag() == 1) {
            flightChangeView.setVisibility(VISIBLE);
            showChange = 1;
        } else {
            flightChangeView.setVisibility(GONE);
        }
        changeLayout.setVisibility(showChange != 0 ? VISIBLE : GONE);
        // A lineType of 1 gets the fixed-price label. Every other value gets the estimated-price
        // label.
        priceTypeView.setText(currentOrder.getLineType() == 1 ? "一口价" : "预估价");
        assignDriverView.setVisibility(currentOrder.isAssignDriver() ? VISIBLE : GONE);
        upgradeView.setVisibility(currentOrder.isUpgrade() ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(currentOrder.getChannelName())) {
            channelView.setVisibility(VISIBLE);
            channelView.setText(currentOrder.getChannelName());
        } else {
            channelView.setVisibility(GONE);
        }

        setOrderTypeText(currentOrder);
        // Refills the list shared with the adapter, records its size for the divider rule, then
        // redraws the rows. The rows read currentOrder, which was already assigned above.
        halfWayList.clear();
        halfWayList.addAll(currentOrder.getAddressList());
        halfWayCount = halfWayList.size();
        adapter.notifyDataSetChanged();

        // The summary's destination is the last address only when there are at least two entries.
        // For example, three addresses give index 2, and a single address keeps the no-destination
        // text.
        String homeLocation = "暂无目的地";
        if (halfWayCount > 1) {
            homeLocation = halfWayList.get(halfWayCount - 1).getAddress();
        }
        // The use time is the TimeUtils relative-day text followed directly by the HH:mm time of
        // getUseTime.
        String date = TimeUtils.formatRelativeDay(currentOrder.getUseTime()) + TimeUtils.formatWithPattern(currentOrder.getUseTime(), "HH:mm");
        orderInfoText = "订单编号：" + currentOrder.getOrderNo()
                + "\n用车时间：" + date
                + "\n用车起点：" + currentOrder.getStartLocation()
                + "\n用车终点：" + homeLocation
                + "\n订单来源：" + currentOrder.getOriginDesc()
                + "\n服务等级：" + currentOrder.getServiceTypeDesc();

        // A member level of 0 hides the icon. Any other level sets drawable_rectangle and passes
        // the level to it through setImageLevel.
        if(currentOrder.getMemberLevel() != 0){
            memberLevelIcon.setVisibility(VISIBLE);
            memberLevelIcon.setImageResource(R.drawable.drawable_rectangle);
            memberLevelIcon.setImageLevel(currentOrder.getMemberLevel());
        }else{
            memberLevelIcon.setVisibility(GONE);
        }

        if (currentOrder.getImInfoEntrance().isShow()) {
            TextUtils.isEmpty(currentOrder.getActivityName());
        }
        MaxDistanceUtils.isSpecialOrderType(currentOrder.getOrderStatus());
        // The phone and chat buttons are shown only when isSpecialOrderType is true for the status
        // and the order allows talking. Both conditions are evaluated separately for each button.
        phoneButton.setVisibility(MaxDistanceUtils.isSpecialOrderType(currentOrder.getOrderStatus()) && currentOrder.isCanTalk() ? VISIBLE : GONE);
        talkButton.setVisibility(MaxDistanceUtils.isSpecialOrderType(currentOrder.getOrderStatus()) && currentOrder.isCanTalk() ? VISIBLE : GONE);
        currentOrder.getIsCallForOthers();
        whoNameView.setText(currentOrder.getWhoName());
        JSONObject object = null;
        try {
            // passengerInfo is parsed with fastjson. Any exception is printed and swallowed, so
            // object stays null and the block below is skipped.
            object = JSON.parseObject(currentOrder.getPassengerInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object != null) {
            // passengerInfo is read as a JSON object with a "passengerListInfo" array of objects
            // carrying "name", and a "flightOrRailNo" string. When passengerInfo is null or does
            // not parse to an object, the passenger and flight rows keep whatever visibility they
            // already had.
            List<JSONObject> persons = (List<JSONObject>) object.get("passengerListInfo");
            // Each passenger name is followed by the separator "、". StringBuilder.append writes
            // "null" for a missing name.
            StringBuilder passengers = new StringBuilder();
            if (persons != null)
                for (JSONObject person : persons) {
                    passengers.append(person.getString("name")).append("、");
                }

            if (passengers.length() != 0) {
                passengerLayout.setVisibility(VISIBLE);
                // Drops the trailing separator, which is a single char. For example, names A and B
                // build "A、B、", which displays as "A、B".
                passengerView.setText(passengers.toString().substring(0, passengers.length() - 1));
            } else {
                passengerLayout.setVisibility(GONE);
            }

            // The flight row shows flightOrRailNo when it is non-empty and is hidden otherwise.
            // The field is looked up twice.
            if (TextUtils.isEmpty(object.getString("flightOrRailNo"))) {
                flightLayout.setVisibility(GONE);
            } else {
                flightLayout.setVisibility(VISIBLE);
                flightNoView.setText(object.getString("flightOrRailNo"));
            }

        }

        // The customer remark row is shown only when the remark is non-empty.
        if (TextUtils.isEmpty(currentOrder.getRemark())) {
            remarkLayout.setVisibility(GONE);
        } else {
            remarkLayout.setVisibility(VISIBLE);
            remarkView.setText(currentOrder.getRemark());
        }
        // An empty extra remark hides its row and labels the edit button "去添加" (add). A non-empty
        // one shows the row and labels the button "编辑" (edit).
        extraRemarkView.setText(currentOrder.getExtraRemark());
        if (TextUtils.isEmpty(currentOrder.getExtraRemark())) {
            extraRemarkEditView.setText("去添加");
            extraRemarkLayout.setVisibility(GONE);
        } else {
            extraRemarkEditView.setText("编辑");
            extraRemarkLayout.setVisibility(VISIBLE);
        }

        // The click listener is replaced on every setOrder. It opens a bottom remark popup
        // prefilled with the order's current extra remark.
        extraRemarkEditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopRemark remark = BottomPopRemark.create(mContext);
                remark.setRemarkData(currentOrder.getExtraRemark(), new BottomPopRemark.ConfirmListener() {
                    @Override
                    public void onConfirm(String remarkStr) {
                 // On confirm, the order number and entered text go to DriverCallUtil.finishOrder.
                 // The view and the order object change only in the RemarkCallback's onSuccess.
                 DriverCallUtil.finishOrder(currentOrder.getOrderNo(),remarkStr, new RemarkCallback() {

                     @Override
                     public void onSuccess() {
                         // On success, the text is written back into item, which is the same
                         // object as currentOrder when setOrder ran. The edit label and row switch
                         // to the non-empty state and the popup closes. Without onSuccess, the
                         // popup stays open and nothing changes.
                         extraRemarkView.setText(remarkStr);
                         item.setExtraRemark(remarkStr);
                         extraRemarkEditView.setText("编辑");
                         extraRemarkLayout.setVisibility(VISIBLE);
                         remark.dismiss();
                     }
                 });
                    }

                });
            }
        });
    }

    /**
     * Shown instead of calling the listener when the order's phoneContactFlag is set. It builds
     * the item list on first use, then opens a bottom list dialog, which requires mContext to be
     * an Activity.
     */
    private void showPhoneActionSheet(final String number) {
        if (dialogItems == null || dialogItems.size() == 0) {
            initDialogItems();
        }
        DialogUtils.showBottomListDialog((Activity) mContext, dialogItems,
                new DialogUtils.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(View dialog, int index, DialogUtils.ListItem item) {
                        // Index 0 is the notice row and returns false. Index 1 sends an SMS to the
                        // customer's number and returns true. Any other index, such as the cancel
                        // row, returns true.
                        switch (index) {
                            case 0:
                                return false;
                            case 1:
                                AppUtils.sendSms(mContext, number);
                                return true;
                        }
                        return true;
                    }
                });
    }

    private void initDialogItems() {
        // Three rows in a fixed order: a notice that calls are not allowed, the SMS action and
        // cancel. Each has its own color and text size.
        dialogItems = new ArrayList<>(4);
        dialogItems.add(new DialogUtils.ListItem("乘客禁止电话联系，可使用短信联系", ContextCompat.getColor(mContext, R.color.confirm_tab), 12));
        dialogItems.add(new DialogUtils.ListItem("短信联系", ContextCompat.getColor(mContext, R.color.guide_dialog_title), 15));
        dialogItems.add(new DialogUtils.ListItem(mContext.getString(R.string.cancel), ContextCompat.getColor(mContext, R.color.driver_apply), 15));
    }

    public void setPhoneClickListener(PhoneListener listener) {
        this.listener = listener;
    }

    public interface PhoneListener {
        void onPhoneClick(String phone);

        void onImClick();
    }

    private NaviLauncher naviLauncher;

    /**
     * Starts turn-by-turn navigation from the location cached in DriverSharedPrefs to the given
     * point. It sets the static OrderState.isCancelled flag first, creates NaviLauncher once and
     * reuses it, and the launcher's existence is what lets updateNextOrder forward data later.
     */
    private void startNavi(NaviLatLng end) {
        OrderState.isCancelled = true;
        NaviLatLng start = new NaviLatLng(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
        if (naviLauncher == null) {
            naviLauncher = new NaviLauncher();
        }
        naviLauncher.startNaviForOrder((Activity) mContext, start, end, currentOrder, true, 100);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. All three actions do nothing when no PhoneListener is registered.
        if (v.getId() == R.id.iv_call_phone) {
            if (listener != null) {
                String phone = currentOrder.getCustomerMobile();
                // When phoneContactFlag is set, the SMS action sheet is shown instead of the call
                // callback. Otherwise the customer's mobile number goes to onPhoneClick.
                if (currentOrder.getPhoneContactFlag()) {
                    showPhoneActionSheet(phone);
                } else {
                    listener.onPhoneClick(phone);
                }
            }
        } else if (v.getId() == R.id.iv_who_phone) {
            if (listener != null)
                listener.onPhoneClick(currentOrder.getWhoTel());

        } else if (v.getId() == R.id.cl_im) {
            if (listener != null) listener.onImClick();
        }
    }

    /**
     * Redraws the rows from the existing list without refilling it. This is useful after fields on
     * currentOrder change, because every row reads them at bind time.
     */
    public void refreshHalfWayList() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback type passed to DriverCallUtil.finishOrder when the extra remark is saved. onSuccess
     * applies the new remark to the view and the order.
     */
    public interface RemarkCallback{
        void onSuccess();
    }
}
