/*
 * Shows one order that is waiting for the driver to start the pickup: a map with start and end
 * markers and a driving route, the order info, service and tool panels, and a slide control and a
 * button that both send finishService with the driver's last stored location. The order comes in
 * as a serializable intent extra in onCreate or onNewIntent, but panels and map are only filled
 * once the map has loaded or on refresh, because setOrderValue draws on aMap. The presenter
 * answers through getOrderDetail, handleAssignError and confirmProductSuccess. EventBus events
 * carrying the same order number add products, reload the detail, toggle the next-order tip or
 * close the page.
 */
package com.solvemex.driver_home.module.orderdetail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderProductBean;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderInfoModifyNotify;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderProductBean;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.DragListItemView;
import com.solvemex.driver_common.views.NextOrderTips;
import com.solvemex.driver_common.views.orderDetail.MapContainer;
import com.solvemex.driver_common.views.orderDetail.OrderInfoView;
import com.solvemex.driver_common.views.orderDetail.OrderServiceView;
import com.solvemex.driver_common.views.orderDetail.OrderToolView;
import com.solvemex.map.api.maps.core.DaimlerMapManager;
import com.solvemex.map.api.sctx.RouteOverlayOptions;
import com.solvemex.map.api.sctx.SctxUtil;

import app.order.OrderState;
import app.module.callback.ModuleFlags;
import app.base.lifecycle.TaggedView;
import app.navi.voice.NaviVoice;
import app.driver.home.R;
import app.driver.log.ReportClient;

import happiness.sdk.basis.tool.utils.IntentUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path; callers pass the order in the extra named
 * arouter_name_order, which dealIntent reads.
 */
@Route(path = "/driver_home/orderdetail_waitservice")
public class OrderDetailWaitServiceActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, View.OnClickListener, ModuleFlags, TaggedView, OrderToolView.OnBtnClickListener, NextOrderTips.AssignBtnClickListener {

    /**
     * Its lifecycle must be forwarded by hand: onCreate, onResume, onPause and onDestroy of this
     * activity each call the matching map view method.
     */
    private TextureMapView mapView;
    private AMap aMap;
    private MapContainer mapContainer;
    private NestedScrollView scrollView;
    private ImageView ivBack, ivMapZoom, ivRefresh;

    private OrderInfoView orderInfoView;
    private OrderServiceView orderServiceView;
    private OrderToolView orderToolView;
    private RelativeLayout rlContact;//联系乘客
    private ConstraintLayout clPhone;
    private TextView tvStartService;//开始接单


    private NextOrderTips nextOrderTips;

    private DragListItemView dragListItemView;
    private LinearLayout llDragAction;

    private LinearLayout llBottomBtn;
    private View marginView;

    private Order order;
    /**
     * Starts false, so the first zoom tap grows the map container from 200dp to 400dp; each
     * finished animation flips it, so the next tap shrinks it again.
     */
    private boolean mapZoomIn;
    /**
     * Created in onCreate and used for the delayed camera fit; onDestroy removes all of its
     * pending callbacks.
     */
    private Handler handler;

    private WaitServicePresenter orderPresenter;
    /**
     * drawOrderRoute sets startLatLng on every call but endLatLng only when the order has a
     * destination; zoomMap2Span reads both.
     */
    private LatLng startLatLng, endLatLng;

    /**
     * Layout params of the map container, kept so the zoom animator can change the height on each
     * frame without looking them up again.
     */
    private LinearLayout.LayoutParams layoutParams;
    private void resetPendingState() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById below, and mapView.onCreate must get
        // savedInstanceState before getMap is called.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail_wait_service);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        // Local that shadows the field of the same name; it pushes the title bar down by the
        // status bar height so it sits under the white status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.title_bar).getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);


        // Registered here and unregistered in onDestroy; the subscribers below read the order that
        // dealIntent sets on the next line.
        EventBus.getDefault().register(this);

        //处理intent传参
        dealIntent(getIntent());
        //初始化订单详情数据层
        orderPresenter = new WaitServicePresenter(this);

        handler = new Handler();
        mapView = (TextureMapView) findViewById(R.id.map_view);
        // Nothing about the order is drawn here; the first render waits for onMapLoaded.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();

        initView();
        // Must run after initView, since it attaches listeners to views that initView looks up.
        initListener();

    }


    private void initListener() {
        // Marks userScrolled on down and move events; returning false lets the scroll view still
        // handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userScrolled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        userScrolled = true;
                        break;
                }
                return false;
            }
        });
        // Map load is what triggers the first setOrderValue.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);

        // Back, zoom and refresh clicks all end in onClick, wrapped in DebouncedClickListener, and
        // are told apart by view id.
        ivBack.setOnClickListener(new DebouncedClickListener(this));

        ivMapZoom.setOnClickListener(new DebouncedClickListener(this));

        ivRefresh.setOnClickListener(new DebouncedClickListener(this));

        // Reaching the end of the slide sends the same finishService request as the start button,
        // but without the confirmation dialog.
        dragListItemView.setOnSildeCompute(new DragListItemView.OnSlideComputeListener() {
            @Override
            public void onSildeListener() {
                // Sliding is refused unless OrderState.isOnline is true. The slider is reset so
                // it does not stay at the end position.
                if(!OrderState.isOnline){
                    // Sliding is refused while offline and the slider is put back at its start so
                    // it does not stay at the end.
                    dragListItemView.reset();
                    ToastUtil.showMessage("休息中无法接单");
                    return;
                }
                LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
                ReportClient.getInstance().log("开始接驾->当前地址："+locationInfo.getAddress(),9);
                // Arguments go in the order driver number, order number, business type, longitude,
                // latitude.
                orderPresenter.finishService(DriverPrefs.getDriverInfo().getDriverNo(), order.getOrderNo(),order.getBizType(), locationInfo.getLng(), locationInfo.getLat());
            }
        });
    }
    /**
     * Tilt and rotate gestures are off and zoom is centred on the screen, so the camera fits below
     * keep the route centred in the visible area.
     */
    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);//设置不允许地图倾斜
        uiSettings.setRotateGesturesEnabled(false);//设置不允许地图旋转
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);

        aMap.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());

        aMap.setTrafficEnabled(true);//显示实时路况图层
    }

    /**
     * Replaces the order field, so a new intent switches the whole page to the order it carries.
     */
    private void dealIntent(Intent intent) {
        order = (Order) intent.getSerializableExtra("arouter_name_order");
        intent.getIntExtra("flag", 0);

    }

    private void initView() {
        scrollView = findViewById(R.id.scroll_view);
        mapContainer = findViewById(R.id.map_container);
        mapContainer.setScrollView(scrollView);
        // Saved for startMapZoomAnimator, which writes the height into these params on each
        // animation frame.
        layoutParams = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
        ivRefresh = findViewById(R.id.iv_refresh);
        ivMapZoom = findViewById(R.id.iv_map_zoom);
        ivBack = findViewById(R.id.iv_back);
        orderInfoView = findViewById(R.id.order_info_view);
        orderServiceView = findViewById(R.id.order_service_view);
        orderToolView = findViewById(R.id.order_tool_view);
        nextOrderTips = findViewById(R.id.next_order_tips);
        nextOrderTips.setOnAssignBtnClick(this);
        rlContact = findViewById(R.id.rl_contact);
        rlContact.setOnClickListener(new DebouncedClickListener(this));

        clPhone = findViewById(R.id.cl_phone);
        clPhone.setOnClickListener(new DebouncedClickListener(this));

        TextView tvRemark = findViewById(R.id.tv_remark);


        tvStartService = findViewById(R.id.tv_start_service);
        tvStartService.setOnClickListener(new DebouncedClickListener(this));

        llDragAction = findViewById(R.id.ll_drag_action);
        dragListItemView=findViewById(R.id.drag_list_item);

        // Initial slider look: white drag item on a co_spring_l background, reset to its start
        // position.
        setDragOperationState("右滑开始接驾", ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.co_spring_l));


        llBottomBtn = findViewById(R.id.ll_bottom_btn);
        marginView = findViewById(R.id.margin_view);


        TextView tvModify = findViewById(R.id.tv_modify);
    }


    /**
     * Pushes one order into the three panels, re-wires their listeners, sizes the spacer under the
     * tool view, redraws the map and updates the next-order tip. It is called from onMapLoaded,
     * onNewIntent, the refresh button and getOrderDetail, so each step must be safe to repeat.
     */
    private void setOrderValue(Order info) {
        orderInfoView.setOrder(info);
        orderInfoView.setModifyDestClickListener(new OrderInfoView.ModifyDestListener() {
            @Override
            public void onModifyDestClick() {

                onModifyNavClick();
            }
        });
        orderServiceView.setOrder(info);
        orderServiceView.setProductConfirmListener(new OrderServiceView.ProductConfirmListener() {
            @Override
            public void onProductConfirm(long apId) {
                orderPresenter.confirmProduct(apId);
            }
        });
        orderToolView.setOrder(info);
        orderToolView.setOnBtnClickListener(this);

        // Heights are only known after layout, so this listener runs once and removes itself right
        // away; otherwise it would fire and resize on every later layout pass.
        orderToolView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//获取view真实高度
            @Override
            public void onGlobalLayout() {
                orderToolView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = marginView.getLayoutParams();
                // Spacer height is the screen height minus the status bar, 50dp, the bottom button
                // bar and the tool view, e.g. 2340 - 80 - 150 (50dp at density 3) - 200 - 600 =
                // 1310 px.
                layoutParams.height = DensityUtil.getScreenHeight(OrderDetailWaitServiceActivity.this) - DensityUtil.getStatusBarHeight(OrderDetailWaitServiceActivity.this) - DensityUtil.dpToPx(50.0F) - llBottomBtn.getHeight() - orderToolView.getHeight();
                marginView.setLayoutParams(layoutParams);

            }
        });

        drawOrderRoute(aMap,info);


        NextOrderInfo nextOrderInfo = OrderState.nextOrderInfo;
        // The tip is bound only when the global next order belongs to the order on screen;
        // otherwise it is hidden, so a stale tip from an earlier order is cleared.
        if (nextOrderInfo != null && nextOrderInfo.getOrderNo() == order.getOrderNo()) {
            nextOrderTips.bindOrderInfo(OrderState.nextOrderInfo, false);
        } else {
            nextOrderTips.hide();
        }

        resetPendingState();
    }

    /**
     * reset puts the slider back at its start, so each change of label or colour also clears any
     * partial slide.
     */
    private void setDragOperationState(String title, int dragColor, int bgColor) {
        llDragAction.setBackgroundColor(bgColor);
        dragListItemView.setBtnText(title);
        dragListItemView.setDragItemColor(dragColor);
        dragListItemView.reset();
    }

    private void drawOrderRoute(AMap aMap, Order info) {
        if (info == null) return;
        // Clears every marker and overlay first, so repeated calls from refresh or new intents do
        // not stack markers and routes.
        aMap.clear();
        startLatLng = new LatLng(info.getStartLt(), info.getStartLg());
        // An order without a destination only centres the camera on the start at
        // OrderState.pageSize zoom and shows the named start marker; no route search is made.
        if(order.isNoDestination()){
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, OrderState.pageSize));
            addStartInfoMarker(aMap, startLatLng, info);
            return;
        }
        Order.Destination destination = info.getNewDestination();
        double endLa = destination.getEndLt();
        double endLo = destination.getEndLg();
        endLatLng = new LatLng(endLa, endLo);
        addStartMarker(startLatLng);
        addEndMarker(endLatLng);

        // The camera fit is delayed by 500 ms and posted on the handler, so onDestroy can cancel
        // it if the page closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                fitCameraToRoute(startLatLng, endLatLng);
            }
        }, 500);


        RouteSearch routeSearch = new RouteSearch(this);
        // Only driving results are handled; the bus, ride and walk callbacks are left empty
        // because only a driving query is sent.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                // A route is drawn only when rCode is 1000 and at least one path came back, and
                // then only the first path; otherwise the map keeps just the two markers.
                if (rCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                            RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
                            routeOverlayOptions.setCarIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_car_icon));
                            routeOverlayOptions.setStartPointIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start));
                            routeOverlayOptions.setEndPointIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_terminal));
                            // 40dp converted to pixels for the current screen density.
                            routeOverlayOptions.setRouteLineWidth(DensityUtil.dpToPx(40.0F, OrderDetailWaitServiceActivity.this));
                            BitmapDescriptor difClear = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_clear);
                            BitmapDescriptor difSlow = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_slow);
                            BitmapDescriptor difBlock = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_block);
                            // The very-jam texture reuses the same block drawable as the jam
                            // texture, so both show the same.
                            BitmapDescriptor difOver = BitmapDescriptorFactory.fromResource(R.drawable.custtexture_block);
                            routeOverlayOptions.setSmoothTrafficRes(difClear);
                            routeOverlayOptions.setSlowTrafficRes(difSlow);
                            routeOverlayOptions.setJamTrafficRes(difBlock);
                            routeOverlayOptions.setVeryJamTrafficRes(difOver);
                            routeOverlayOptions.setUnknownTrafficRes(difClear);

                            SctxUtil sctxUtil = new SctxUtil(OrderDetailWaitServiceActivity.this, aMap, routeOverlayOptions);

                            LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
                            // The overlay starts at the driver's last stored location and ends at
                            // the new destination. The search above ran from the order start to
                            // the new destination.
                            sctxUtil.drawDriveRoute(new LatLng(locationInfo.getLat(), locationInfo.getLng())
                                    , new LatLng(endLa, endLo), drivePath);

                        }
                    }
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });

        // Both ends are given as coordinates and, through the order, as POI ids.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        fromAndTo.setStartPoiID(order.getStartPoiId());
        fromAndTo.setDestinationPoiID(order.getNewDestination().getEndPoiId());
        // Driving mode 5 with no waypoints, no avoid polygons and an empty avoid-road string.
        RouteSearch.DriveRouteQuery routeQuery = new RouteSearch.DriveRouteQuery(
                fromAndTo, 5, null, null, "");
        routeQuery.setExtensions("all");
        // Runs asynchronously; the result arrives in onDriveRouteSearched above.
        routeSearch.calculateDriveRouteAsyn(routeQuery);
    }

    /**
     * Builds the start marker from an inflated layout showing the start icon and the start
     * address, turned into a bitmap by fromView.
     */
    private void addStartInfoMarker(AMap aMap, LatLng latLng, Order info) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A throwaway FrameLayout parent with attachToRoot false lets the layout's own root params
        // resolve without adding the view anywhere.
        View markerLayout = layoutInflater.inflate(R.layout.layout_map_marker_start_info, new FrameLayout(this), false);

        ImageView startIcon = (ImageView) markerLayout.findViewById(R.id.iv_marker_icon);
        startIcon.setImageResource(R.drawable.map_start_point);
        TextView startName = (TextView) markerLayout.findViewById(R.id.tv_marker_name);
        startName.setText(info.getStartLocation());

        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.9 puts the point near the bottom centre of the icon on the coordinate; the
        // plain start and end markers below use the same anchor.
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerLayout)).position(latLng).anchor(0.5f, 0.9f);
        aMap.addMarker(markerOptions);

    }
    private void addStartMarker(LatLng latLng) {
        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_start))
                .position(latLng).anchor(0.5f, 0.9f);
        aMap.addMarker(markerOptions1);
    }

    private void addEndMarker(LatLng latLng) {
        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_terminal))
                .position(latLng).anchor(0.5f, 0.9f);
        aMap.addMarker(markerOptions2);
    }

    /**
     * Animates the map container height over 200 ms, from 200dp to 400dp when mapZoomIn is false
     * and from 400dp to 200dp when it is true.
     */
    private void startMapZoomAnimator() {
        ValueAnimator valueAnimator ;
        if(mapZoomIn){
            valueAnimator = ValueAnimator.ofInt(AppUtils.dpToPx(this, 400.0F), AppUtils.dpToPx(this, 200.0F));

        }else{
            valueAnimator = ValueAnimator.ofInt(AppUtils.dpToPx(this, 200.0F), AppUtils.dpToPx(this, 400.0F));
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();

                // The field params are changed in place and set again on each frame, which forces
                // the container to lay out at the new height.
                layoutParams.height = value;
                mapContainer.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag flips only when the animation ends, so a tap during the 200 ms runs
                // again in the old direction from the old start height.
                if (mapZoomIn) {
                    mapZoomIn = false;
                    ivMapZoom.setImageResource(R.drawable.map_zoom_out);
                } else {
                    mapZoomIn = true;
                    ivMapZoom.setImageResource(R.drawable.map_zoom_in);
                }
               // The visible map area has changed, so the camera is refitted to the new size.
               zoomMap2Span();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }
        });
        valueAnimator.start();
    }
    /**
     * Re-centres the camera the same way drawOrderRoute did: the start alone for orders without a
     * destination, otherwise start and end together.
     */
    private void zoomMap2Span() {

        if(order.isNoDestination()){
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, OrderState.pageSize));
        }else{
            fitCameraToRoute(startLatLng, endLatLng);
        }
    }

    /**
     * Set true by the scroll view touch listener on down and move events.
     */
    private boolean userScrolled;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onMapLoaded() {
        // First point at which order data is drawn onto the panels and the map.
        if (aMap != null) {
            setOrderValue(order);
        }
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (orderServiceView != null) {
            orderServiceView.dismissDialogs();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealIntent(intent);
        // When the map has not loaded yet, onMapLoaded draws the new order later instead.
        if (aMap != null) {
            setOrderValue(order);
        }
    }

    @Override
    public int getMoudleFlag() {
        return 12;
    }

    public void handleAssignError(int code, String msg) {
        // The slider is always reset so the driver can try again whatever the error.
        dragListItemView.reset();
        // Code 121013 plays a voice prompt and shows a one-button dialog; on confirm it opens the
        // dispatch order detail and closes this page only once that navigation arrives.
        if (code == 121013) {
            NaviVoice.getInstance().playMessage(getString(R.string.order_assign_failed), 6);
            DialogUtils.showSingleButtonDialog(this, getString(R.string.order_assign_failed),
                    getString(R.string.order_record_assign_confirm),
                    new DialogUtils.SingleClickListener() {
                        @Override
                        public void onClicked() {
                            RouteNavigator.navigateToOrderDetailDispatchWithCallback(OrderDetailWaitServiceActivity.this, order.getOrderNo(), order.getBizType(), 1, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                        }
                    });
        } else if (code == 122002) {
            // Code 122002 gets a fixed message dialog; any other code shows the server message as
            // a toast.
            String message = "距离用车时间较久，请稍后重试";
            DialogUtils.showMessageDialog(OrderDetailWaitServiceActivity.this, message);
        } else {
            ToastUtil.showMessage(msg);
        }
    }

    /**
     * Presenter callback with fresh order data; replaces the field before rendering so later
     * handlers compare against the new order.
     */
    public void getOrderDetail(Order info) {
        order = info;
        setOrderValue(info);
    }

    public void dispatcherOrderSuccess(NextOrderInfo info) {

    }

    /**
     * Presenter callback after confirmProduct; marks that item ready in the service panel.
     */
    public void confirmProductSuccess(long apId) {
        if (orderServiceView != null) {
            orderServiceView.markProductReady(apId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_map_zoom) {
            startMapZoomAnimator();
        } else if (v.getId() == R.id.iv_refresh) {
            setOrderValue(order);
        } else if (v.getId() == R.id.tv_start_service) {
            // Offline drivers get a toast and no dialog, matching the check in the slide listener.
            if(!OrderState.isOnline){
                ToastUtil.showMessage("休息中无法接单");
                return;
            }

            // The dialog body depends on the pending item count: with 2 pending it is
            // order_product_pending_tip formatted with 2, with 0 it is empty.
            int pendingCount = orderServiceView.getPrepareItemCount();
            DialogUtils.showTitledDialog(OrderDetailWaitServiceActivity.this, "确认开始接驾吗？",
                    pendingCount > 0 ? MessageFormat.format(getString(R.string.order_product_pending_tip), pendingCount) : "",
                    "再等等", "确认接驾",
                    new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onRightClicked() {
                            // Only the right button acts; the left "wait" button just closes the
                            // dialog.
                            LocationInfo locationInfo = DriverSharedPrefs.getLocationInfo();
                            ReportClient.getInstance().log("开始接驾->当前地址："+locationInfo.getAddress(),9);
                            orderPresenter.finishService(DriverPrefs.getDriverInfo().getDriverNo(), order.getOrderNo(), order.getBizType(), locationInfo.getLng(), locationInfo.getLat());
                        }
                    });

        } else if (v.getId() == R.id.rl_contact) {
            contactPassenger();
        } else if (v.getId() == R.id.cl_phone) {
            String phone = order.getCustomerMobile();

            if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
                String phoneSuf = phone.substring(phone.length() - 4);
            }


        }
    }

    /**
     * Dials the order's bind phone, not the customer mobile used by the phone row.
     */
    private void contactPassenger() {
        goToCall(order.getBindPhone());
    }

    private void goToCall(String phone) {
        // The call intent comes from IntentUtils and is started directly.
        Intent intent = IntentUtils.getCallIntent(phone);
        startActivity(intent);
    }

    @Override
    public void OnAssignBtnClick(long orderNo, int orderType) {
        DialogUtils.showTitledDialog(OrderDetailWaitServiceActivity.this, getString(R.string.order_assign_tip),
                getString(R.string.order_assign_cancel_tips),
                getString(R.string.cancel_wait),
                getString(R.string.confirm_assing),
                new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        orderPresenter.dispatcherOrder(orderNo, orderType);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextOrderInfo(NextOrderInfo nextOrderInfo) {
        if (order != null && order.getOrderNo() == nextOrderInfo.getOrderNo()) {
            nextOrderTips.bindOrderInfo(OrderState.nextOrderInfo, false);
        } else {
            nextOrderTips.hide();
        }
    }

    //删单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAssignCancel(EventBusOrderAssignCancel orderAssignCancel) {
        // The page closes 500 ms after a cancel event for this order; events for other orders are
        // ignored.
        if (order.getOrderNo() == orderAssignCancel.getOrderNo()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderProductChange(EventBusOrderProductBean eventBusOrderProductBean) {
        // The event content is JSON parsed into an OrderProductBean, which takes the event's
        // operator type before being added to the service panel.
        if (eventBusOrderProductBean.getOrderNo() == order.getOrderNo()) {
            int operatorType = eventBusOrderProductBean.getOperatorType();
            String content = eventBusOrderProductBean.getContent();
            OrderProductBean productBean = JSON.parseObject(content, OrderProductBean.class);
            productBean.setOperatorType(operatorType);
            if (orderServiceView != null) {
                orderServiceView.addProduct(productBean);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderInfoChange(EventBusOrderInfoModifyNotify eventBusOrderProductBean) {
        // A change notice for this order reloads the detail; the result comes back through
        // getOrderDetail and re-renders the page.
        if (eventBusOrderProductBean.getOrderNo() == order.getOrderNo()) {
            orderPresenter.getOrderDetail(order.getOrderNo(), order.getBizType());
        }
    }


    /**
     * Returns the smallest bounds holding both points, built from fresh copies of each.
     */
    protected LatLngBounds buildBounds(final LatLng a, final LatLng b) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(new LatLng(a.latitude, a.longitude));
        boundsBuilder.include(new LatLng(b.latitude, b.longitude));
        return boundsBuilder.build();
    }


    /**
     * 调整镜头以同时显示起点和终点
     */
    protected void fitCameraToRoute(final LatLng a, final LatLng b) {
        // Falls back to centring on a at pageSize zoom when b is null or either point's latitude
        // and longitude differ by less than 0.000002, e.g. a point at (0, 0).
        if (b == null || (Math.abs(a.latitude - a.longitude) < 0.000002) || (Math.abs(b.latitude - b.longitude) < 0.000002)) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(a, OrderState.pageSize));
            return;
        }

        // Keeps both markers clear of the edges: 30dp on the left and right, 40dp at the top and
        // bottom.
        int left = DensityUtil.dpToPx(30.0F, this);
        int right = DensityUtil.dpToPx(30.0F, this);
        int top = DensityUtil.dpToPx(40.0F, this);
        int bottom = DensityUtil.dpToPx(40.0F, this);

        animateCameraToBounds(a, b, left, right, top, bottom);
    }

    /**
     * Does nothing when the map is missing; any throwable from building the bounds or moving the
     * camera is printed and the camera stays where it was.
     */
    public void animateCameraToBounds(final LatLng a, final LatLng b, int left, int right,
                                      int top, int bottom) {
        if (aMap == null) return;
        try {
            LatLngBounds bounds = buildBounds(a, b);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                    bounds, left, right, top, bottom));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onModifyNavClick() {

    }

    @Override
    public void onWaitBtnClick(boolean flag) {

    }

    @Override
    public void onContactCustomerServiceClick(Dialog dialog) {

    }

    @Override
    public void onMultiMillageClick() {
    }

    @Override
    public void onReportClick(long orderNo, int bizType) {
        //订单打点上报
        orderPresenter.reportOrderCheck(orderNo, bizType);
    }

    @Override
    public void onModifyRemarkClick(String remark) {
        // Shows the remark read-only; an empty or null remark shows the placeholder text.
        DialogUtils.showDialogWithButton(this, "备注内容", TextUtils.isEmpty(remark) ? "暂无内容" : remark, "知道了", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 666 with RESULT_OK (-1) and non-null data is handled: the returned
        // remark is stored on the order and the service panel alone is re-bound.
        if (requestCode == 666) {
            if (resultCode == -1 && data != null) {
                String remark = data.getStringExtra("remark");
                order.setDriverRemark(remark);
                orderServiceView.setOrder(order);
            }
        }
    }
}
