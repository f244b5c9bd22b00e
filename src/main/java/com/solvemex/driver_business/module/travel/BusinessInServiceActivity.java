/*
 * Runs the in-service screen for one driver order. It shows a map with car, pickup and destination
 * markers, order panels, and a slide button that moves the order from status 9 (driving to the
 * pickup point) to 12 (arrived, waiting) to 3 (billing), then closes the screen. Requests go out
 * through mPresenter and come back through the BusinessTravelContract.View callbacks, which update
 * mOrder and the panels. Location fixes arrive on EventBus; they are forwarded over SocketClient
 * as command messages, move the car marker and drive auto-zoom. State is shared through mOrder,
 * the static OrderState fields and DriverSharedPrefs, and onMapLoaded must run initSCTX before
 * mSctxUtil or mapToolUtil are used.
 */
package com.solvemex.driver_business.module.travel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.TraceLocation;
import com.solvemex.driver_business.R;
import com.solvemex.driver_business.module.travel.infowindow.InfoWindow;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.DTO.OrderProductBean;
import com.solvemex.driver_common.DTO.TraceBean;
import com.solvemex.driver_common.DTO.VSSDriverLocation;
import com.solvemex.driver_common.DTO.VSStMC;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusAssign;
import com.solvemex.driver_common.eventbusDTO.EventBusDistanceDuration;
import com.solvemex.driver_common.eventbusDTO.EventBusFinishOrderCenter;
import com.solvemex.driver_common.eventbusDTO.EventBusFlightDelay;
import com.solvemex.driver_common.eventbusDTO.EventBusMultiMileage;
import com.solvemex.driver_common.eventbusDTO.EventBusNaviYaw;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderInfoModifyNotify;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderProductBean;
import com.solvemex.driver_common.eventbusDTO.EventBusPreventRealTimeOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusReviseEndAddress;
import com.solvemex.driver_common.eventbusDTO.EventBusTcpOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusTravelLocation;
import com.solvemex.driver_common.eventbusDTO.EventBusTravelServiceFee;
import com.solvemex.driver_common.eventbusDTO.EventBusUpdateRemark;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.DriveRouteHelper;
import com.solvemex.driver_common.utils.MaxDistanceUtils;
import com.solvemex.driver_common.utils.NumberUtil2;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.RouteOverlay2;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.DragListItemView;
import com.solvemex.driver_common.views.NextOrderTips;
import com.solvemex.driver_common.views.dialog.ActivationDialog;
import com.solvemex.driver_common.views.dialog.BaseDialog;
import com.solvemex.driver_common.views.dialog.EpidemicPreventionDialog;
import com.solvemex.driver_common.views.dialog.OrderDistanceDialog;
import com.solvemex.driver_common.views.orderDetail.MapContainer;
import com.solvemex.driver_common.views.orderDetail.OrderInfoView;
import com.solvemex.driver_common.views.orderDetail.OrderServiceView;
import com.solvemex.driver_common.views.orderDetail.OrderToolView;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.maps.core.DaimlerMapManager;
import com.solvemex.map.api.maps.handler.OnRegeoListener;
import com.solvemex.map.api.maps.handler.OnTouchCameraListener;
import com.solvemex.map.api.maps.smoothmovement.NearByCar;
import com.solvemex.map.api.maps.smoothmovement.SmoothmovementUtil;
import com.solvemex.map.api.sctx.RouteOverlayOptions;
import com.solvemex.map.api.sctx.SctxUtil;
import com.solvemex.map.api.sctx.model.LocationPoint;

import com.solvemex.driver_common.ActivityStack;
import app.audio.PlayerManager;
import app.audio.RecordingController;
import app.module.callback.GpsErrorSetting;
import app.module.callback.ModuleFlags;
import app.navi.voice.NaviVoice;
import app.navi.voice.SpeechTexts;
import app.order.OrderState;
import app.res.IconRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.socket.client.SocketClient;
import app.socket.message.Message2;
import app.socket.message.MessageCallback;

import happiness.sdk.basis.tool.utils.IntentUtils;

import app.aop.lib.core.annotation.SingleClick;
import app.permission.lib.aspect.annotation.NeedPermission;

import rx.Subscription;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity reached through ARouter at the annotated path. It is its own presenter View, click
 * listener, map load and camera listener, and order-tool callback target, so most entry points are
 * the interface methods below rather than private calls.
 */
@Route(path = "/business/main")
public class BusinessInServiceActivity extends BaseActivity implements ModuleFlags, AMap.OnMapLoadedListener
  , AMap.OnCameraChangeListener, BusinessTravelContract.View, View.OnClickListener
  , OnTouchCameraListener, GpsErrorSetting, OnRegeoListener
  , OrderToolView.OnBtnClickListener, NextOrderTips.AssignBtnClickListener {

  /**
   * Created lazily by acquireWakeLock and released in onDestroy only if it is still held.
   */
  private PowerManager.WakeLock mWakeLock = null;

  /**
   * Builds the screen-bright wake lock on first use and acquires it with no timeout, so the screen
   * stays lit until onDestroy releases it. Any exception from the power service is printed and
   * otherwise ignored.
   */
  @SuppressLint("InvalidWakeLockTag")
  private void acquireWakeLock() {
    try {
      if (mWakeLock == null) {
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "driver");
      }

      if (mWakeLock != null) mWakeLock.acquire();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private AMap mAMap;
  private TextureMapView mMapView;
  /**
   * The order this screen serves. It is set from the intent, then may be replaced by saved state,
   * getOrderDetail or onNewIntent. Many methods read it without a null check, so it must be
   * non-null once onCreate finishes.
   */
  private Order mOrder;
  private NestedScrollView nestedScrollView;
  private MapContainer mapContainer;
  /**
   * Kept so startMapZoomAnimator can change the height on the same params object on every
   * animation frame.
   */
  private LinearLayout.LayoutParams mapContainerParams;
  private ImageView mIvLocation, mIvMapZoom;
  private TextView mTvOperationBtn;
  private OrderInfoView mOrderInfoView;
  private OrderServiceView mOrderServiceView;
  private OrderToolView mOrderToolView;
  private BusinessTravelServicePresenter mPresenter;
  private InfoWindow mInfoWindow;
  private NextOrderTips mNextOrderTips;
  private DragListItemView mDragOperationBtn;
  /**
   * Drives the free-wait countdown and the paid-wait count-up. startWaitRxTimer and
   * startBillSuccess cancel everything on it before the next phase.
   */
  private RxTimer mRxTimerUtil;
  /**
   * Stays null until onMapLoaded calls initSCTX, which is why showInfoWindow, hideInfoWindow and
   * onLocationChange check it first.
   */
  private SctxUtil mSctxUtil;
  private RouteOverlayOptions routeOverlayOptions;
  private RouteOverlay2 mRouteOverlay;
  private RouteSearch mVirtualRouteSearch;
  private CountDownTimer mTimer;
  private MediaPlayer mMediaPlayer;
  private int currentVolume;
  private OrderDistanceDialog mileageListDialog;
  private Dialog serviceDialog;
  private BaseDialog selectPhoneDialog;
  /**
   * Rows for the bottom list dialog, built on first use by initItems.
   */
  private List<DialogUtils.ListItem> items;
  private boolean isFirstNotifyMessage;

  /**
   * Taken from the intent extra "flag" (default 0) and reset to 0 when order details are reloaded.
   */
  private int mLocationFlag;
  private Handler mHandler;
  /**
   * mTouchHandler and mAutoZoomHandler are created with the field initialisers, and mHandler in
   * init. onDestroy clears pending callbacks on all three.
   */
  private Handler mTouchHandler = new Handler();
  /**
   * Holds the delayed task that turns auto-zoom back on 10 seconds after the last map gesture.
   */
  private Handler mAutoZoomHandler = new Handler();
  /**
   * Created in initSCTX, so any path that recalculates the drive route needs the map to have
   * loaded first.
   */
  private DriveRouteHelper mapToolUtil;
  /**
   * True while the map container is at its expanded height; startMapZoomAnimator flips it when
   * each animation ends.
   */
  private boolean isMapZoomOut;
  /**
   * When true, every location fix also sends command 11033 with the destination.
   * searchRouteForTime sets it once the remaining drive time falls under the configured boundary;
   * address changes, billing stop and destination updates clear it.
   */
  boolean mSendVirtualLocation = false;
  /**
   * Set when the passenger changes the destination during billing, so the next getOrderDetail
   * reruns searchRouteForTime against the new destination.
   */
  private boolean mSearchRouteOnDetail = false;
  /**
   * Index into the route points used by autoRun; it only grows, and autoRun clamps it to the last
   * point.
   */
  private int mAutoCount = 0;
  boolean mNotSendVirtualLocationFromReviseEndLocation = false;
  /**
   * Auto-zoom gate: cleared by a map touch and set again 10 seconds after the touch ends.
   * onLocationChange reframes the map only while it is true.
   */
  boolean mCanMap2Zomm = true;
  /**
   * Kept so getPolyline can unsubscribe the previous request before starting a new one.
   */
  private Subscription mPolyLineSubscription;
  private LinearLayout mBottomContainer;
  private View mStubView;
  /**
   * True when the order carries a message-confirm id above 0. setOrderValue then shows the address
   * dialog that confirms the order.
   */
  private boolean showRealTimeDialog = false;

  private Dialog mRealTimeOrderDialog, remarkDialog, mCancelDialog, mArriverDialog;
  private EpidemicPreventionDialog epidemicPreventionDialog;
  private ActivationDialog activationCodeDialog;

  // Simulates driving along the planned route while auto-run is switched on.
  private void autoRun(EventBusTravelLocation eventBusTravelLocation) {
    // Only runs when OrderState.isEnabled and auto-run are both on, and only during billing
    // (status 3) with a drawn route overlay.
    if (OrderState.isEnabled && DriverSharedPrefs.isAutoRun()) {
      if (mRouteOverlay != null && mOrder.getOrderStatus() == 3) {
        // Clamps the index to the last route point, so the simulated car stops at the end. For
        // example, with 50 points and mAutoCount 60, point 49 is used.
        int x = mAutoCount >= mRouteOverlay.getLatLngsOfPath().size() ? mRouteOverlay.getLatLngsOfPath().size() - 1 : mAutoCount;
        eventBusTravelLocation.getaMapLocation().setLatitude(mRouteOverlay.getLatLngsOfPath().get(x).latitude);
        eventBusTravelLocation.getaMapLocation().setLongitude(mRouteOverlay.getLatLngsOfPath().get(x).longitude);
        // nextInt(4) gives 0 to 3, so the reported accuracy is 10, 20, 30 or 40.
        int radEm = new Random().nextInt(4) * 10;
        eventBusTravelLocation.getaMapLocation().setAccuracy(radEm + 10);
        // Writes the simulated fix into the saved location as well. Later reads of
        // DriverSharedPrefs.getLocationInfo, such as the billing and arrival requests, then see
        // the same point.
        LocationInfo info = DriverSharedPrefs.getLocationInfo();
        info.setLat(mRouteOverlay.getLatLngsOfPath().get(x).latitude);
        info.setLng(mRouteOverlay.getLatLngsOfPath().get(x).longitude);
        info.setAccuracy(radEm + 10);
        info.setSpeed(10);
        DriverSharedPrefs.saveLocationInfo(info);
        mAutoCount++;
      }
    }
  }

  private void contactPassenger() {
    // Dials the order's bind phone through the system call intent.
    goToCall(mOrder.getBindPhone());
  }

  /**
   * Returns longitude first. For example, lat 31.2 and lng 121.5 give "121.5,31.2", the form
   * passed to getPolyline requests.
   */
  private String convertLatLng(double lat, double lng) {
    return lng + "," + lat;
  }

  /**
   * Maps each point's getLt to latitude and getLg to longitude, keeping list order.
   */
  private List<LatLng> convertToLatLngs(List<LocationPoint> points) {
    List<LatLng> latLngs = new ArrayList<>();
    for (LocationPoint point : points) {
      latLngs.add(new LatLng(point.getLt(), point.getLg()));
    }
    return latLngs;
  }

  /**
   * Wraps each LatLng in a TraceBean with only the position set, and returns the list typed as
   * Object.
   */
  private Object convertToTraceList(List<LatLng> latLngs) {
    List<TraceBean> traceList = new ArrayList<>();
    for (LatLng latLng : latLngs) {
      TraceBean traceBean = new TraceBean();
      traceBean.setLatLng(latLng);
      traceList.add(traceBean);
    }
    return traceList;
  }

  private void dealIntent(Intent intent) {
    // Order and flag come from the ARouter extras; the flag defaults to 0 when absent.
    mOrder = (Order) intent.getSerializableExtra("arouter_name_order");
    mLocationFlag = intent.getIntExtra("flag", 0);
  }

  /**
   * Slide-to-confirm path. It uses the same online check as a tap on tv_operation_btn and then the
   * same onOperationClick for the current status.
   */
  private void dragOperationCompute() {
    if (!OrderState.isOnline) {
      ToastUtil.showMessage("休息中无法接单");
      return;
    }
    onOperationClick(mOrder.getOrderStatus());
  }

  /**
   * Both arguments are in seconds after conversion. For example, freeWaitTime 300 with arrival 120
   * s ago starts a 180 s countdown; arrival 420 s ago starts the paid count-up at 120. A start
   * time in the future gives negative delays and a countdown longer than freeWaitTime.
   */
  private void freeWaitToFeeWait(int freeWaitTime, long arrivedDate) {
    int delays = (int) ((System.currentTimeMillis() - arrivedDate) / 1000);
    if (delays < freeWaitTime) {
      showFreeWait(freeWaitTime - delays);
    } else {
      showFeeWait(delays - freeWaitTime);
    }
  }

  /**
   * Turns the selectRouteForThirdParty event code into the report event name: 1 FirstRoute, 2
   * OffRoute, 3 ArriveEdit, 4 Arrive. Any other code also maps to FirstRoute.
   */
  private String getEventType(int status) {
    switch (status) {
      case 1:
        return "FirstRoute";
      case 2:
        return "OffRoute";
      case 3:
        return "ArriveEdit";
      case 4:
        return "Arrive";
    }
    return "FirstRoute";
  }

  private void getLocationPermission() {
  }

  /**
   * Maps 1 to 2, 2 to 4, 3 to 5; any other value gives 10.
   */
  private int getPathPlanningStrategy(int eventType) {
    switch (eventType) {
      case 1:
        return 2;
      case 2:
        return 4;
      case 3:
        return 5;
    }
    return 10;
  }

  /**
   * Asks the presenter for the track polyline from the saved driver location. In status 9 it
   * targets the pickup point with type 1; otherwise it targets the current destination with type
   * 2.
   */
  private void getPolyline() {
    if (mOrder != null) {
      // Only one polyline request stays live, so a reply for an older status cannot arrive after a
      // newer one.
      if (mPolyLineSubscription != null) {
        mPolyLineSubscription.unsubscribe();
      }
      if (mOrder.getOrderStatus() == 9) {
        mPolyLineSubscription = mPresenter.getPolyline(mOrder.getOrderNo(), DriverPrefs.getDriverInfo().getCarNumber(), mOrder.getCustomerMobile(), convertLatLng(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng()), convertLatLng(mOrder.getStartLt(), mOrder.getStartLg()), 1);
      } else {
        // Without a destination (either coordinate 0) there is no second leg to request.
        if (mOrder.getNewDestination().getEndLt() == 0 || mOrder.getNewDestination().getEndLg() == 0) {
          return;
        }
        mPolyLineSubscription = mPresenter.getPolyline(mOrder.getOrderNo(), DriverPrefs.getDriverInfo().getCarNumber(), mOrder.getCustomerMobile(), convertLatLng(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng()), convertLatLng(mOrder.getNewDestination().getEndLt(), mOrder.getNewDestination().getEndLg()), 2);
      }
    }
  }

  private void goToCall(String phoneNumber) {
    Intent intent = IntentUtils.getCallIntent(phoneNumber);
    startActivity(intent);
  }

  /**
   * Flattens the traffic segments of every step of the first drive path into one list and sends
   * them as JSON, together with the driver's saved position, bearing and current time, under the
   * event name from getEventType.
   */
  private void handleRoute(DrivePath mDriveRouteResult, int event) {
    VSStMC vsStMC = new VSStMC();
    List<TMC> tmCS = new ArrayList<>();
    vsStMC.setDistance(mDriveRouteResult.getDistance());
    vsStMC.setDuration(mDriveRouteResult.getDuration());
    List<DriveStep> driveSteps = mDriveRouteResult.getSteps();
    // With no steps, the segment list is left unset on vsStMC and only distance and duration go
    // out.
    if (driveSteps != null && driveSteps.size() > 0) {
      for (DriveStep driveStep : driveSteps) {
        tmCS.addAll(driveStep.getTMCs());
      }
      vsStMC.settMCs(tmCS);
    }
    VSSDriverLocation vssdl = new VSSDriverLocation();
    vssdl.setLatitude(DriverSharedPrefs.getLocationInfo().getLat());
    vssdl.setLongitude(DriverSharedPrefs.getLocationInfo().getLng());
    vssdl.setDirection(DriverSharedPrefs.getLocationInfo().getBearing());
    vssdl.setTimeStamp(System.currentTimeMillis());
    String stmc = JSON.toJSONString(vsStMC);
    String vs = JSON.toJSONString(vssdl);
    mPresenter.reportPolylineRoute(mOrder.getOrderNo(), DriverPrefs.getDriverInfo().getCarNumber(), getEventType(event), stmc, vs);
  }

  /**
   * Starts the trip recording for this order first; billing is only requested when recording
   * starts.
   */
  @NeedPermission(isMsg = true, rejectExecute = false, value = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
  private void handleStartBill() {
    if (RecordingController.startRecording(this, mOrder.getOrderNo())) {
      mPresenter.startBill(mOrder.getOrderNo(), mOrder.getBizType(), DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
    } else {
      // Recording did not start, so the slide button snaps back and the driver can try again.
      mDragOperationBtn.reset();
    }
  }

  /**
   * Hides both the marker's info window and the InfoWindow view. Nothing happens until initSCTX
   * has created the car marker.
   */
  private void hideInfoWindow() {
    if (mSctxUtil != null && mSctxUtil.getCarMarker() != null) {
      mSctxUtil.getCarMarker().hideInfoWindow();
      mInfoWindow.hideInfoWindow();
    }
  }

  /**
   * Resets the shared OrderState flags for a fresh screen and records the order number in
   * OrderState. It builds the presenter, map settings, views and listeners, in that order, because
   * initListener needs the views from initView and the map from onCreate.
   */
  private void init() {
    OrderState.isLoading = true;
    OrderState.isPaused = false;
    OrderState.elapsedTime = 0;
    OrderState.isShowing = true;
    if (mOrder != null) {
      OrderState.lastUpdateTime = mOrder.getOrderNo();
      OrderState.lastOrderNo = mOrder.getOrderNo();
    }
    mPresenter = new BusinessTravelServicePresenter(this);
    mHandler = new Handler();
    initMap();
    initView();
    initListener();
    // Registration also delivers any pending sticky EventBusReviseEndAddress, which needs
    // mPresenter and mOrder already set above.
    EventBus.getDefault().register(this);
    mRxTimerUtil = new RxTimer();
    // mQueryStatusTimerUtil is a field initialiser, so it exists before onCreate runs.
    startQueryStatus();
  }

  /**
   * Three rows: a grey 12sp notice at index 0, the SMS action at index 1 and cancel at index 2.
   * showForbidPhoneDialog relies on this index order.
   */
  private void initItems() {
    items = new ArrayList<>(4);
    items.add(new DialogUtils.ListItem("乘客禁止电话联系，可使用短信联系", ContextCompat.getColor(this, R.color.grey_898989), 12));
    items.add(new DialogUtils.ListItem("短信联系", ContextCompat.getColor(this, R.color.black_12131a), 15));
    items.add(new DialogUtils.ListItem(getString(R.string.cancel), ContextCompat.getColor(this, R.color.color_a3725d), 15));
  }

  private void initListener() {
    mAMap.setOnMapLoadedListener(this);
    mAMap.setOnCameraChangeListener(this);
    mIvMapZoom.setOnClickListener(new DebouncedClickListener(this));
    mIvLocation.setOnClickListener(new DebouncedClickListener(this));
    // A completed slide goes through the same status switch as a tap.
    mDragOperationBtn.setOnSildeCompute(new DragListItemView.OnSlideComputeListener() {
      @Override
      public void onSildeListener() {
        dragOperationCompute();
      }
    });
  }

  private void initMap() {
    UiSettings uiSettings = mAMap.getUiSettings();
    uiSettings.setTiltGesturesEnabled(false); //是否支持地图倾斜手势
    uiSettings.setRotateGesturesEnabled(false);//是否支持地图旋转手势
    uiSettings.setScrollGesturesEnabled(true); //是否支持地图滑动手势
    uiSettings.setScaleControlsEnabled(false); //比例尺
    uiSettings.setZoomControlsEnabled(false); //缩放按钮
    // Pinch and zoom calls scale about the screen centre, so the framing set by zoomMap2Span stays
    // centred.
    uiSettings.setZoomInByScreenCenter(true);
    uiSettings.setGestureScaleByMapCenter(true);
    mAMap.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());
    mAMap.setTrafficEnabled(true);//显示实时交通状况
  }

  /**
   * Puts markers and the slide button into the state for the current status. Status 1 is handled
   * like 9. Status 12 restarts the wait timer from the stored arrival time, so waiting survives a
   * rebuilt screen. Status 3 resumes the remaining-time search when auto-run is on and reports
   * route event 1.
   */
  private void initOrderState() {
    switch (mOrder.getOrderStatus()) {
      case 1:
      case 9:
        mSctxUtil.setStartPointMarkerVisible(true);
        setDragOperationState("到达上车点", ContextCompat.getColor(this, R.color.color_002fa7), ContextCompat.getColor(this, R.color.color_33f29600));
        break;
      case 12:
        mSctxUtil.setStartPointMarkerVisible(false);
        mSctxUtil.setEndPointMarkerVisible(true);
        setDragOperationState("开始计费", ContextCompat.getColor(this, R.color.color_F29600), ContextCompat.getColor(this, R.color.color_33002fa7));
        if (mOrder.isWaitingFeeSwitch()) {
          startWaitRxTimer(mOrder.getFreeWaitTime() * 60, mOrder.getArrivedDate());
        }
        break;
      case 3:
        mSctxUtil.setStartPointMarkerVisible(false);
        mSctxUtil.setEndPointMarkerVisible(true);
        setDragOperationState("结束计费", ContextCompat.getColor(this, R.color.color_002fa7), ContextCompat.getColor(this, R.color.color_33f29600));
        if (OrderState.isEnabled && DriverSharedPrefs.isAutoRun()) {
          searchRouteForTime();
        }
        selectRouteForThirdParty(1);
        break;
    }
  }

  /**
   * Builds the route overlay styles and SctxUtil on the loaded map. It places the car at the last
   * saved location, sets the pickup marker and (if both coordinates are non-zero) the destination
   * marker, starts the first drive-route calculation and frames everything.
   */
  private void initSCTX(AMap aMap) {
    BitmapDescriptor smoothTrafficRes = BitmapDescriptorFactory.fromResource(R.drawable.common_icon_path_green);
    BitmapDescriptor slowTrafficRes = BitmapDescriptorFactory.fromResource(R.drawable.common_icon_path_yellow);
    BitmapDescriptor jamTrafficRes = BitmapDescriptorFactory.fromResource(R.drawable.common_icon_path_red);
    // Very heavy traffic reuses the red segment image, and unknown traffic (below) reuses the
    // green one.
    BitmapDescriptor veryJamTrafficRes = BitmapDescriptorFactory.fromResource(R.drawable.common_icon_path_red);
    BitmapDescriptorFactory.fromResource(R.drawable.common_icon_path_light);
    routeOverlayOptions = new RouteOverlayOptions();
    routeOverlayOptions.setCarIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_img_car_one));
    routeOverlayOptions.setStartPointIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point));
    routeOverlayOptions.setEndPointIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point));
    routeOverlayOptions.setRouteLineWidth(DensityUtil.dpToPx(40, this));
    routeOverlayOptions.setSmoothTrafficRes(smoothTrafficRes);
    routeOverlayOptions.setSlowTrafficRes(slowTrafficRes);
    routeOverlayOptions.setJamTrafficRes(jamTrafficRes);
    routeOverlayOptions.setVeryJamTrafficRes(veryJamTrafficRes);
    routeOverlayOptions.setUnknownTrafficRes(smoothTrafficRes);
    mSctxUtil = new SctxUtil(this, aMap, routeOverlayOptions);
    // 60 dp on every side keeps the markers and route off the screen edges when zoomToSpan frames
    // them.
    mSctxUtil.setSpanPadding(DensityUtil.dpToPx(60, this), DensityUtil.dpToPx(60, this), DensityUtil.dpToPx(60, this), DensityUtil.dpToPx(60, this));
    // getInfoWindow returns the shared InfoWindow view, so the whole bubble over the car is that
    // view and getInfoContents is never needed.
    mSctxUtil.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
      @Override
      public View getInfoContents(Marker marker) {
        return null;
      }

      @Override
      public View getInfoWindow(Marker marker) {
        return mInfoWindow;
      }
    });
    LocationInfo info = DriverSharedPrefs.getLocationInfo();
    NearByCar nearByCar = new NearByCar();
    nearByCar.setLat(info.getLat());
    nearByCar.setLng(info.getLng());
    nearByCar.setDirection(info.getBearing());
    mSctxUtil.setCarPosition(nearByCar);
    mapToolUtil = new DriveRouteHelper(this, mSctxUtil);
    mapToolUtil.calculateDriveRoute(mOrder);
    mSctxUtil.setStartPointPosition(new LatLng(mOrder.getStartLt(), mOrder.getStartLg()));
    if (!(mOrder.getNewDestination().getEndLt() == 0 || mOrder.getNewDestination().getEndLg() == 0)) {
      mSctxUtil.setEndPointPosition(new LatLng(mOrder.getNewDestination().getEndLt(), mOrder.getNewDestination().getEndLg()));
    }
    mSctxUtil.zoomToSpan();
  }

  /**
   * Also called again from onNewIntent. It rebinds every view field and attaches fresh click
   * listeners to the same views.
   */
  private void initView() {
    mInfoWindow = new InfoWindow(this);
    nestedScrollView = findViewById(R.id.scrollView);
    mapContainer = findViewById(R.id.map_container);
    // Links the map container to the scroll view it sits in.
    mapContainer.setScrollView(nestedScrollView);
    mapContainerParams = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
    mIvLocation = findViewById(R.id.iv_location);
    mIvMapZoom = findViewById(R.id.iv_map_zoom);
    mOrderInfoView = findViewById(R.id.order_info_view);
    mOrderServiceView = findViewById(R.id.order_service_view);
    mOrderToolView = findViewById(R.id.order_tool_view);
    mNextOrderTips = findViewById(R.id.next_order_info);
    mNextOrderTips.setOnAssignBtnClick(this);
    mContactPhone = findViewById(R.id.rl_contact_passenger);
    mContactPhone.setOnClickListener(new DebouncedClickListener(this));
    mImContainer = findViewById(R.id.rl_im);
    mImContainer.setOnClickListener(new DebouncedClickListener(this));
    mTvOperationBtn = findViewById(R.id.tv_operation_btn);
    mTvOperationBtn.setOnClickListener(new DebouncedClickListener(this));
    mLlOperationBg = findViewById(R.id.ll_operation_bg);
    mDragOperationBtn = findViewById(R.id.drag_operation_btn);
    mBottomContainer = findViewById(ViewIds.bottom_container);
    mStubView = findViewById(R.id.stub_view);
  }

  /**
   * True when the top activity reports module flag 8; this screen reports 6.
   */
  private boolean isInNav() {
    return ActivityStack.getInstance().currentActivity() instanceof ModuleFlags && ((ModuleFlags) ActivityStack.getInstance().currentActivity()).getMoudleFlag() == 8;
  }

  /**
   * True once the two fixes are more than 1000 apart as measured by SctxUtil.calculateDistance.
   * onLocationChange uses it to repeat the wait-fee voice tip.
   */
  private boolean isShowWaitFeeTips(AMapLocation last, AMapLocation curr) {
    return SctxUtil.calculateDistance(new LatLng(last.getLatitude(), last.getLongitude()), new LatLng(curr.getLatitude(), curr.getLongitude())) > 1000;
  }

  /**
   * Assigning the next order needs a confirm dialog; only the right-hand button sends
   * dispatcherOrder.
   */
  @Override
  public void OnAssignBtnClick(long orderNo, int bizType) {
    DialogUtils.showTitledDialog(this, getString(R.string.text_dialog_confirm_assign),
      getString(R.string.text_dialog_confirm_assign_hint),
      getString(R.string.cancel), getString(R.string.assignment),
      new DialogUtils.ButtonClickListener() {
        @Override
        public void onRightClicked() {
          mPresenter.dispatcherOrder(orderNo, bizType);
        }
      });
  }

  @Override
  public void checkPhoneSuccess() {
    // Flag 1 lets status 12 go straight to handleStartBill instead of showing the activation
    // dialog.
    mOrder.setCheckPhoneFlag(1);
  }

  @Override
  public void confirmProductSuccess(long id) {
    if (mOrderServiceView != null) {
      mOrderServiceView.markProductReady(id);
    }
  }

  @Override
  public void dispatcherOrderSuccess(NextOrderInfo nextOrderInfo) {
    // Stores the next order in OrderState for later setOrderValue calls and posts it. This
    // activity also receives the post through onNextOrderInfo.
    OrderState.nextOrderInfo = nextOrderInfo;
    EventBus.getDefault().post(nextOrderInfo);
  }

  @Subscribe
  public void distanceDuration(EventBusDistanceDuration distanceDuration) {
    if (mOrder.getOrderStatus() == 12 || (mOrder.getOrderStatus() == 3 && mOrder.isNoDestination())) {
      hideInfoWindow();
    } else {
      mInfoWindow.upInfoWindow(mOrder.getOrderStatus(), distanceDuration.getDistance(), distanceDuration.getDuration());
      showInfoWindow();
    }
    // The report type is 1 while driving to pickup (status 9) and 2 for any other status.
    mPresenter.reportDistanceDuration(mOrder.getOrderNo(), distanceDuration.getDistance(), distanceDuration.getDuration(), mOrder.getOrderStatus() == 9 ? 1 : 2);
  }

  @Override
  public void driverArrivedFrail(int code, String message) {
    mDragOperationBtn.reset();
    if (code == 121013) {
      showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));
    } else {
      ToastUtil.showMessage(message);
    }
  }

  @Override
  public void driverArrivedSuccess(long arrivedDate, int freeWaitMinutes, boolean waitingFee) {
    try {
      mOrder.setOrderStatus(12);
      mOrder.setArrivedDate(arrivedDate);
      mOrderInfoView.refreshHalfWayList();
      if (OrderState.isEnabled && DriverSharedPrefs.isAutoRun()) {
        searchRouteForTime();
      }
      setDragOperationState("开始计费", ContextCompat.getColor(this, R.color.color_F29600), ContextCompat.getColor(this, R.color.color_33002fa7));
      mOrderToolView.setOrder(mOrder);
      // Heights are only valid after layout, so the stub is sized in a one-shot global layout
      // listener that removes itself.
      mOrderToolView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          mOrderToolView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          ViewGroup.LayoutParams layoutParams = mStubView.getLayoutParams();
          // Fills the space left under the panels. For example, a 2000 px screen with an 80 px
          // status bar, 150 px for 50 dp, a 300 px bottom container and a 400 px tool view gives a
          // 1070 px stub.
          layoutParams.height = DensityUtil.getScreenHeight(BusinessInServiceActivity.this) - DensityUtil.getStatusBarHeight(BusinessInServiceActivity.this) - DensityUtil.dpToPx(50f) - mBottomContainer.getHeight() - mOrderToolView.getHeight();
          mStubView.setLayoutParams(layoutParams);
        }
      });
      // Without a destination there is no route to draw, so the bubble and drive route are
      // cleared.
      if (mOrder.isNoDestination()) {
        hideInfoWindow();
        mSctxUtil.clearDriveRoute();
      } else {
        mapToolUtil.calculateDriveRoute(mOrder);
      }
      mSctxUtil.setStartPointMarkerVisible(false);
      mSctxUtil.setEndPointMarkerVisible(true);
    } catch (Exception e) {
      mOrder.setOrderStatus(12);
      mSctxUtil.setStartPointMarkerVisible(false);
      mSctxUtil.setEndPointMarkerVisible(true);
    }
    getPolyline();
    NaviVoice.getInstance().playMessage(SpeechTexts.speechFor(mOrder.getBizType(), 1), 5);
    if (waitingFee) {
      // Free wait comes in minutes and startWaitRxTimer takes seconds.
      startWaitRxTimer(freeWaitMinutes * 60, arrivedDate);
    }
    if (mOrder.isRentOrder()) {
      RouteNavigator.navigateToAddMileage(this, 2, mOrder.getOrderNo(), mOrder.getBizType(), 0);
    }
    setShowActivationCodeDialog();
  }

  @Override
  public void getCustomerLocation(com.alibaba.fastjson.JSONObject jsonObject) {
    if ((mOrder.getOrderStatus() == 9 || mOrder.getOrderStatus() == 12) && jsonObject.getDouble("lat") != 0 && jsonObject.getDouble("lng") != 0) {
      LatLng customerLatLng = new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
      // Creates the marker once, centre-anchored and not clickable. Later calls only move and
      // rotate it.
      if (mCustomerMarker == null) {
        MarkerOptions markerOptions = new MarkerOptions();
        mCustomerMarker = mAMap.addMarker(markerOptions);
        mCustomerMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_userposition));
        mCustomerMarker.setPosition(customerLatLng);
        mCustomerMarker.setAnchor(0.5f, 0.5f);
        mCustomerMarker.setRotateAngle(0);
        mCustomerMarker.setClickable(false);
      } else {
        mCustomerMarker.setPosition(customerLatLng);
        // The angle is taken after the move, from the new passenger position towards the driver's
        // saved location.
        mCustomerMarker.setRotateAngle((float) SmoothmovementUtil.computeAngle(mCustomerMarker.getPosition(), new LatLng(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng())));
      }
      mCustomerMarker.setVisible(true);
    } else {
      if (mCustomerMarker != null) {
        mCustomerMarker.setVisible(false);
      }
    }
  }

  @Override
  public int getMoudleFlag() {
    return 6;
  }

  @Override
  public void getOrderDetail(Order order) {
    mOrder = order;
    mLocationFlag = 0;
    mapToolUtil.calculateDriveRoute(mOrder);
    mOrderServiceView.setOrder(mOrder);
    mOrderInfoView.setOrder(mOrder);
    initOrderState();
    if (mSearchRouteOnDetail) {
      mSearchRouteOnDetail = false;
      searchRouteForTime();
    }
  }

  @Override
  public void getOrderDistanceListSuccess(List<OrderDistanceListBean> data) {
    if (mileageListDialog == null) {
      mileageListDialog = new OrderDistanceDialog(this, data);
      mileageListDialog.setListener(new OrderDistanceDialog.OnMileageClickListener() {
        @Override
        public void onWriteEndClick() {
          RouteNavigator.navigateToAddMileage(BusinessInServiceActivity.this, 5, mOrder.getOrderNo(), mOrder.getBizType(), 0);
        }

        @Override
        public void onWriteStartClick() {
          RouteNavigator.navigateToAddMileage(BusinessInServiceActivity.this, 4, mOrder.getOrderNo(), mOrder.getBizType(), 0);
        }
      });
    } else {
      mileageListDialog.setDistances(data);
    }
    mileageListDialog.show();
  }

  @Override
  public void isOrderRevoke(com.alibaba.fastjson.JSONObject jsonObjec) {
    try {
      if (jsonObjec.getBoolean("isRevoke")) {
        showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));
        mOrder.setOrderStatus(4);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean notShowGpsError() {
    // GPS error prompts are suppressed only during billing (status 3).
    return mOrder.getOrderStatus() == 3;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null && requestCode == 666 && resultCode == RESULT_OK) {
      String remark = data.getStringExtra("remark");
      mOrder.setDriverRemark(remark);
      mOrderServiceView.setOrder(mOrder);
    }
    if (data != null && data.getBooleanExtra("navi_order_cancel", false)) {
      finish();
    }
    OrderState.isCancelled = false;
  }

  @Override
  public void onBackPressedSupport() {

  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {

  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_map_zoom) {
      startMapZoomAnimator();
    } else if (v.getId() == R.id.iv_location) {
      zoomMap2Span();
    } else if (v.getId() == R.id.tv_operation_btn) {
      if (!OrderState.isOnline) {
        ToastUtil.showMessage("休息中无法接单");
        return;
      }
      onOperationClick(mOrder.getOrderStatus());
    } else if (v.getId() == R.id.rl_contact_passenger) {
      contactPassenger();
    } else if (v.getId() == R.id.rl_im) {
      String phone = mOrder.getCustomerMobile();
      if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
        String activateCode = phone.substring(phone.length() - 4);
      }
    }
  }

  @Override
  public void onContactCustomerServiceClick(Dialog dialog) {
    // Kept only so removeDialog can dismiss it later.
    serviceDialog = dialog;
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.business_activity_in_service);
    StatusBarUtils.setStatusBarColor(this, 0, true);
    // Pushes the top toolbar below the status bar by the bar's height.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.ll_top_toolbar).getLayoutParams();
    params.topMargin = DensityUtil.getStatusBarHeight(this);
    acquireWakeLock();
    dealIntent(getIntent());
    mMapView = findViewById(R.id.mapView_order_detail);
    mMapView.onCreate(savedInstance);
    mAMap = mMapView.getMap();
    init();
    // After a process restart the saved order replaces the intent's order, and the server is asked
    // whether it was revoked in the meantime.
    if (savedInstance != null) {
      try {
        if (savedInstance.containsKey("order")) {
          mOrder = (Order) savedInstance.getSerializable("order");
          mPresenter.isOrderRevoke("" + mOrder.getOrderNo(), "" + mOrder.getBizType());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // A message-confirm id above 0 makes setOrderValue show the confirm dialog once the map has
    // loaded.
    showRealTimeDialog = mOrder.getMessageConfirmId() > 0;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    OrderState.isLoading = false;
    OrderState.lastUpdateTime = -1;
    // Lifts the real-time-order block that onEventBusReviseEndAddress may have set.
    EventBus.getDefault().post(new EventBusPreventRealTimeOrder(false));
    EventBus.getDefault().unregister(this);
    mAutoZoomHandler.removeCallbacksAndMessages(null);
    mHandler.removeCallbacksAndMessages(null);
    mTouchHandler.removeCallbacksAndMessages(null);
    removeDialog();
    if (mRxTimerUtil != null) {
      mRxTimerUtil.cancelAll();
    }
    if (mOrderServiceView != null) {
      mOrderServiceView.dismissDialogs();
    }
    if (mQueryStatusTimerUtil != null) {
      mQueryStatusTimerUtil.cancelAll();
    }
    RecordingController.stopRecording(this);
    stopPlaying();
    if (mWakeLock != null && mWakeLock.isHeld()) {
      mWakeLock.release();
    }
  }

  /**
   * Reloads the order for the new destination. For a passenger change (isRevise) it announces the
   * change, shows a status-specific toast, marks billing orders for a new remaining-time search,
   * and sends command 11005 with the order number. A local change only toasts and stops
   * virtual-location sending.
   */
  public void onEndAddressChange(String address, String detail, double lon, double lat, String poiNumber, String cityCode, boolean isRevise) {
    mPresenter.getOrderDetail(mOrder.getOrderNo(), mOrder.getBizType());
    if (isRevise) {
      NaviVoice.getInstance().playMessage("目的地变更，导航已更新", 6);
      switch (mOrder.getOrderStatus()) {
        case 3:
          mSendVirtualLocation = false;
          // searchRouteForTime must wait for getOrderDetail, otherwise it would measure against
          // the old destination.
          mSearchRouteOnDetail = true;
          ToastUtil.showMessage("乘客已修改目的地，路线已重新规划");
          break;
        case 9:
          ToastUtil.showMessage("乘客已修改目的地");
          break;
        case 12:
          ToastUtil.showMessage("乘客已修改目的地，路线已重新规划");
          break;
      }
      Message2 message2 = new Message2();
      message2.setFlag(true);
      message2.setCommand((short) 11005);
      message2.setContent("" + mOrder.getOrderNo());
      SocketClient.getInstance().sendRequest(message2, null);
    } else {
      ToastUtil.showMessage("修改成功，已重新规划路径");
      mSendVirtualLocation = false;
    }
  }

  @Subscribe
  public void onEventBusAssign(EventBusAssign eventBusAssign) {
    mPresenter.dispatcherOrder(eventBusAssign.getOrderNo(), eventBusAssign.getBizType());
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventBusReviseEndAddress(EventBusReviseEndAddress eventBusReviseEndAddress) {
    onEndAddressChange(eventBusReviseEndAddress.getAddress(), eventBusReviseEndAddress.getAddressDetail(), eventBusReviseEndAddress.getLng(), eventBusReviseEndAddress.getLat(), eventBusReviseEndAddress.getPoiId(), eventBusReviseEndAddress.getCityName(), false);
    EventBus.getDefault().removeStickyEvent(EventBusReviseEndAddress.class);
    // Blocks real-time orders until updateOrderDestinationSuccess or updateOrderDestinationFail
    // posts false.
    EventBus.getDefault().post(new EventBusPreventRealTimeOrder(true));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFlightDelay(EventBusFlightDelay event) {
    if (event.getOrderNo() != mOrder.getOrderNo()) {
      return;
    }
    mOrder.setUseTime(event.getUseDateStr());
    mOrder.setFlightArrived(event.getFlightArrived());
    mOrder.setEstimateDateStr(event.getEstimateDateStr());
    mOrderInfoView.setOrder(mOrder);
    if (mOrder.isWaitingFeeSwitch() && mOrder.getOrderStatus() == 12) {
      startWaitRxTimer(mOrder.getFreeWaitTime() * 60, mOrder.getArrivedDate());
    }
  }

  @Subscribe
  public void onLocationChange(EventBusTravelLocation eventBusTravelLocation) {
    autoRun(eventBusTravelLocation);
    if (mOrder.getOrderStatus() == 3) {
      sendInServiceCmdMsg(eventBusTravelLocation.getaMapLocation());
      Log.i("Tag", mInfoWindow.getEstimatedTime() + "剩余时间" + OrderState.status);
      if (mInfoWindow.getEstimatedTime() < OrderState.status) {
        sendBeforeCmdMsg(eventBusTravelLocation.getaMapLocation());
      }
    } else {
      sendUpdateLocationCmdMsg(eventBusTravelLocation.getaMapLocation());
    }
    if (mSendVirtualLocation) {
      sendVirtualTravelLocationCmdMsg(eventBusTravelLocation.getaMapLocation());
    }
    if (mSctxUtil != null) {
      updateCarPosition(eventBusTravelLocation.getaMapLocation());
    }
    if (mCanMap2Zomm) {
      zoomMap2Span();
    }
    // While the paid-wait timer runs, the first fix becomes the anchor. Each time the car gets
    // more than 1000 from it, the tip plays and the anchor moves to the current fix, so the tip
    // repeats for every such stretch.
    if (mOrderToolView != null && mOrderToolView.isTimerRunning()) {
      if (mStartWaitFeeLatLng == null) {
        mStartWaitFeeLatLng = eventBusTravelLocation.getaMapLocation();
      }
      if (isShowWaitFeeTips(mStartWaitFeeLatLng, eventBusTravelLocation.getaMapLocation())) {
        NaviVoice.getInstance().playMessage(getString(R.string.speech_voice_tip_wait_fee), 6);
        mStartWaitFeeLatLng = eventBusTravelLocation.getaMapLocation();
      }
    }
  }

  @Override
  public void onMapLoaded() {
    initSCTX(mAMap);
    if (DriverSharedPrefs.getLocationInfo() != null) {
      showCustomer();
    }
    getPolyline();
    setOrderValue(mOrder);
  }

  @Override
  public void onModifyNavClick() {

  }

  @Override
  public void onModifyRemarkClick(String remark) {
    remarkDialog = DialogUtils.showDialogWithButton(this,
      "备注内容",
      TextUtils.isEmpty(remark) ? "暂无内容" : remark,
      "知道了", null);
  }

  @Subscribe
  public void onMultiMileageSuccess(EventBusMultiMileage bean) {
    if (mileageListDialog != null && mileageListDialog.isShowing()) {
      mileageListDialog.dismiss();
    }
  }

  @Override
  public void onMultiMillageClick() {
    mPresenter.getOrderDistanceList(mOrder.getOrderNo());
  }

  @Subscribe
  public void onNaviYaw(EventBusNaviYaw eventBusNaviYaw) {
    selectRouteForThirdParty(2);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Order order = (Order) intent.getSerializableExtra("arouter_name_order");
    showRealTimeDialog = order != null && order.getMessageConfirmId() > 0;
    if (mAMap != null && mOrder != null && order != null && mOrder.getOrderNo() != order.getOrderNo()) {
      mOrder = order;
      // Clears every overlay on the map, so the passenger marker reference is dropped as well, and
      // the next getCustomerLocation creates a new marker.
      mAMap.clear();
      mCustomerMarker = null;
      initView();
      mSendVirtualLocation = false;
      initSCTX(mAMap);
      initOrderState();
      initMap();
      removeDialog();
      setOrderValue(mOrder);
      startQueryStatus();
    }
  }

  @Subscribe
  public void onNextOrderInfo(NextOrderInfo nextOrderInfo) {
    if (nextOrderInfo.getOrderNo() != mOrder.getOrderNo()) {
      mNextOrderTips.bindOrderInfo(nextOrderInfo, true);
    } else {
      mNextOrderTips.hide();
    }
    if (isInNav()) {
      if (mOrderInfoView != null) {
        mOrderInfoView.updateNextOrder(nextOrderInfo);
      }
    }
  }

  public void onOperationClick(int orderStatus) {
    // Acts on the current status. Status 3 stops billing. Status 9 checks the distance to pickup
    // before marking arrival. Status 12 starts billing once the passenger phone check has passed,
    // otherwise it shows the activation dialog. The unchecked-product hint is only used in the
    // status 9 dialog.
    int uncheckedProductCount = mOrderServiceView.getPrepareItemCount();
    String s1 = uncheckedProductCount > 0 ?
      MessageFormat.format(getString(StringRes.prepare_item_count_tips), uncheckedProductCount) : "";
    switch (orderStatus) {
      case 3:
        mSendVirtualLocation = false;
        mPresenter.stopBill(mOrder.getOrderNo(), mOrder.getBizType(), DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
        break;
      case 9:
        // For example, with max 500 and the driver 800 from the pickup point, the confirm dialog
        // appears; at 300 the arrival is sent directly. The pickup coordinates are passed
        // longitude first.
        int max = MaxDistanceUtils.getMaxDistance(mOrder.getOrderType());
        if (SctxUtil.calculateDistance(mOrder.getStartLg(), mOrder.getStartLt(), DriverSharedPrefs.getLocationInfo().getLng(), DriverSharedPrefs.getLocationInfo().getLat()) > max) {
          mArriverDialog = DialogUtils.showHtmlTextDialog(this, MessageFormat.format(getString(R.string.text_dialog_arrived_tips), max),
            s1,
            "还没有", "确认到达", new DialogUtils.ButtonClickListener() {
              @Override
              public void onLeftClicked() {
                mDragOperationBtn.reset();
              }

              @Override
              public void onRightClicked() {
                mPresenter.driverArrived(mOrder.getOrderNo(), mOrder.getBizType(), DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
              }
            });
        } else {
          mPresenter.driverArrived(mOrder.getOrderNo(), mOrder.getBizType(), DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
        }
        break;
      case 12:
        if (mOrder.getCheckPhoneFlag() == 1) {
          handleStartBill();
        } else {
          setShowActivationCodeDialog();
        }
        break;
    }
  }


  @Subscribe
  public void onOrderAssignCancel(EventBusOrderAssignCancel eventBusOrderAssignCancel) {
    if (mOrder.getOrderNo() == eventBusOrderAssignCancel.getOrderNo()) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 500);
    }
  }

  @Subscribe
  public void onOrderCancel(EventBusOrderCancel eventBusOrderCancel) {
    if (mOrder.getOrderNo() == eventBusOrderCancel.getOrderNo()) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 500);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderInfoChange(EventBusOrderInfoModifyNotify orderInfoModifyNotify) {
    if (orderInfoModifyNotify.getOrderNo() == mOrder.getOrderNo()) {
      mPresenter.getOrderDetail(mOrder.getOrderNo(), mOrder.getBizType());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderProductChange(EventBusOrderProductBean eventBusOrderProductBean) {
    if (eventBusOrderProductBean.getOrderNo() == mOrder.getOrderNo()) {
      int operatorType = eventBusOrderProductBean.getOperatorType();
      OrderProductBean orderProductBean = JSON.parseObject(eventBusOrderProductBean.getContent(), OrderProductBean.class);
      orderProductBean.setOperatorType(operatorType);
      if (mOrderServiceView != null) {
        mOrderServiceView.addProduct(orderProductBean);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mMapView != null) {
      mMapView.onPause();
    }
  }

  @Override
  public boolean onRegeocodeSearched(DaimlerAddressInfo addressInfo, DaimlerLatLng daimlerLatLng, int code) {
    if (addressInfo == null) {
      return false;
    }
    Order.Destination destination = mOrder.getOriginDestinationList().get(0);
    destination.setCityCode(addressInfo.getCityCode());
    destination.setCityName(addressInfo.getCityName());
    mOrder.getOriginDestinationList().set(0, destination);
    return false;
  }

  @Override
  @NeedPermission(isMsg = true, value = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})
  @SingleClick
  public void onReportClick(long orderNo, int bizType) {
    mPresenter.reportOrderCheck(orderNo, bizType);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mMapView != null) {
      mMapView.onResume();
    }
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    try {
      outState.putSerializable("order", mOrder);
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onSaveInstanceState(outState);
  }

  @Subscribe
  public void onTcpOrderCancel(EventBusTcpOrderCancel eventBusTcpOrderCancel) {
    if (mOrder.getOrderNo() == eventBusTcpOrderCancel.getOrderNo()) {
      mQueryStatusTimerUtil.cancelAll();
    }
  }

  @Override
  public boolean onTouchCameraChange(CameraPosition cameraPosition) {
    mAutoZoomHandler.removeCallbacksAndMessages(null);
    mCanMap2Zomm = false;
    return false;
  }

  @Override
  public boolean onTouchCameraChangeFinish(CameraPosition cameraPosition) {
    mAutoZoomHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mCanMap2Zomm = true;
      }
    }, 10000);
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateRemark(EventBusUpdateRemark eventBusUpdateRemark) {
    if (eventBusUpdateRemark.getOrderNo() == mOrder.getOrderNo()) {
      mLocationFlag = 0;
      mPresenter.getOrderDetail(mOrder.getOrderNo(), mOrder.getBizType());
    }
  }

  @Override
  public void onWaitBtnClick(boolean waitAtFee) {
    if (waitAtFee) {
      mPresenter.stopWaitFee(mOrder.getOrderNo());
    } else {
      mPresenter.startWaitFee(mOrder.getOrderNo());
    }
  }

  @Subscribe
  public void orderPush(EventBusOrder eventBusOrder) {
    Message2 msg = eventBusOrder.getMsg();
    switch (msg.getCommand()) {
      case -11047:
        final com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) JSON.parse(msg.getContent());
        // Any -11047 push stops virtual-location sending, even for another order.
        mSendVirtualLocation = false;
        // The end-of-billing dialog only appears when both the order and the driver match. Its
        // button requests unfilledOrder, whose success opens the evaluation screen.
        if (mOrder.getOrderNo() == jsonObject.getLongValue("orderNo") && jsonObject.getLongValue("driverNo") == DriverPrefs.getDriver().getDriverNo()) {
          DialogUtils.showSingleButtonDialog(this, "您的订单已结束计费", "我知道了", new DialogUtils.SingleClickListener() {
            @Override
            public void onClicked() {
              mPresenter.unfilledOrder();
            }
          });
        }
        // falls through: the pushed order is also checked for a relay order
      case -11006:
        // The same content is parsed as an Order, and relay orders (flag 1) get the countdown
        // address dialog.
        final Order order1 = JSON.parseObject(msg.getContent(), Order.class);
        if (order1.getRelayOrder() == 1) {
          DialogUtils.showAddressCountdownDialog(this,
            order1.getStartLocation(),
            order1.getEndLocation(), order1.getUseTimeFormat(), null);
        }
        break;
      case -12122:
        final com.alibaba.fastjson.JSONObject jsonObjects = (com.alibaba.fastjson.JSONObject) JSON.parse(msg.getContent());
        long orderNo = jsonObjects.getLong("orderNo");
        if (mOrder != null && mOrder.getOrderNo() == orderNo) {
          // The end location string is passed as both address and detail. onEndAddressChange
          // reloads the order rather than using these values.
          onEndAddressChange(jsonObjects.getString("endLoc"), jsonObjects.getString("endLoc"),
            jsonObjects.getDouble("orderEndLg"), jsonObjects.getDouble("orderEndLt"),
            jsonObjects.getString("endPoiId"), "", true);
        }
        break;
    }
  }

  @Override
  public void queryOrderStatusSuccess(Integer status) {
    if (status == 4) {
      showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));
      mQueryStatusTimerUtil.cancelAll();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setTravelServiceFee(EventBusTravelServiceFee eventBusTravelServiceFee) {
    try {
      com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(eventBusTravelServiceFee.getContent());
      if (mOrder.getOrderNo() == jsonObject.getLongValue("orderNo")) {
        OrderState.elapsedTime = (long) (NumberUtil2.toDouble(jsonObject.getString("travelKm")) * 1000);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void startBillFrail(int code, String message) {
    mDragOperationBtn.reset();
    if (code == 121013) {
      showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));
    } else {
      ToastUtil.showMessage(message);
    }
  }

  @Override
  public void startBillSuccess() {
    NaviVoice.getInstance().playWithCallback(SpeechTexts.speechFor(mOrder.getBizType(), 2),
      5, new NaviVoice.SpeakFinishListener() {
        @Override
        public void onSpeakFinish() {
        }
      });
    mOrder.setOrderStatus(3);
    setDragOperationState("结束计费", ContextCompat.getColor(this, R.color.color_002fa7), ContextCompat.getColor(this, R.color.color_33f29600));
    mOrderToolView.setOrder(mOrder);
    mOrderInfoView.setOrder(mOrder);
    mOrderToolView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mOrderToolView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams layoutParams = mStubView.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenHeight(BusinessInServiceActivity.this) - DensityUtil.getStatusBarHeight(BusinessInServiceActivity.this) - DensityUtil.dpToPx(50f) - mBottomContainer.getHeight() - mOrderToolView.getHeight();
        mStubView.setLayoutParams(layoutParams);
      }
    });
    mRxTimerUtil.cancelAll();
    hideInfoWindow();
    if (!mOrder.isNoDestination()) {
      mapToolUtil.calculateDriveRoute(mOrder);
    }
    searchRouteForTime();
    selectRouteForThirdParty(1);
    if (mCustomerMarker != null) {
      mCustomerMarker.setVisible(false);
    }
    mQueryStatusTimerUtil.cancelAll();
  }

  @Override
  public void startWaitFeeSuccess() {
    mStartWaitFeeLatLng = null;
    mOrderToolView.startTimer(0);
  }

  @Override
  public void stopBillFrail(int code, String message) {
    mDragOperationBtn.reset();
    if (code == 121013) {
      showCancelOrderDialog(getString(R.string.speech_voice_order_cancel));
    } else {
      ToastUtil.showMessage(message);
    }
  }

  @Override
  public void stopBillSuccess(FeeDetail feeDetail) {
    RecordingController.stopRecording(this);
    RecordingController.uploadRecording(this, 0);

    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1000L);

    NaviVoice.getInstance().playMessage(SpeechTexts.speechFor(mOrder.getBizType(), 3), 5);
    selectRouteForThirdParty(4);
    if (!mOrder.isRentOrder()) {
      RouteNavigator.navigateToBalance(this, feeDetail);
    } else {
      RouteNavigator.navigateToAddMileage(this, 3, mOrder.getOrderNo(), mOrder.getBizType(), 0);
    }
  }

  @Override
  public void stopWaitFeeSuccess() {
    mOrderToolView.stopTimer();
  }

  @Override
  public void unfilledOrderSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
    FeeDetail feeDetail = new FeeDetail();
    feeDetail.setBizType(mOrder.getBizType());
    feeDetail.setOrderNo(mOrder.getOrderNo());
    Postcard postcard;
    if (TextUtils.isEmpty(jsonObject.getString("orderDetailDTO"))) {
      postcard = ARouter.getInstance().build("/business/main/evaluation");
    } else {
      Order order = JSON.parseObject(jsonObject.getString("orderDetailDTO"), Order.class);
      postcard = ARouter.getInstance().build("/business/main/evaluation")
        .withLong("order_no_key", order.getOrderNo())
        .withInt("order_biz_type_key", order.getBizType());
    }
    postcard.withSerializable("arouter_name_feedetail", feeDetail).navigation();
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, 1000);
  }

  @Override
  public void updateOrderDestinationFail() {
    EventBus.getDefault().post(new EventBusPreventRealTimeOrder(false));
    mSendVirtualLocation = false;
    searchRouteForTime();
  }

  @Override
  public void updateOrderDestinationSuccess() {
    EventBus.getDefault().post(new EventBusPreventRealTimeOrder(false));
    mSendVirtualLocation = false;
    searchRouteForTime();
  }

  private void playRecorder() {
    // Saves the current volume and switches to call mode at full volume before playing the bundled
    // WAV asset. Normal mode and the saved volume come back on completion or when the file cannot
    // be opened.
    PlayerManager playerManager = PlayerManager.getInstance(this);
    currentVolume = playerManager.getVolume();
    playerManager.setCallMode();
    playerManager.setMaxVolume();
    mMediaPlayer = new MediaPlayer();
    try {
      AssetFileDescriptor descriptor = getResources().getAssets().openFd("soundRecorder.wav");
      mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
        descriptor.getLength());
      mMediaPlayer.prepare();
      mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              mMediaPlayer.start();
            }
          }, 500);
        }
      });
    } catch (IOException e) {
      Log.e("mMediaPlayer", "prepare() failed");
      PlayerManager.getInstance(this).setNormalMode();
      PlayerManager.getInstance(this).setVolume(currentVolume);
    }

    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {
        stopPlaying();
        PlayerManager.getInstance(BusinessInServiceActivity.this).setNormalMode();
        PlayerManager.getInstance(BusinessInServiceActivity.this).setVolume(currentVolume);
      }
    });
  }

  private void removeDialog() {
    // Dismisses every dialog this screen opened. Most references are nulled only when the dialog
    // was showing.
    if (mileageListDialog != null && mileageListDialog.isShowing()) {
      mileageListDialog.dismiss();
      mileageListDialog = null;
    }
    if (mRealTimeOrderDialog != null && mRealTimeOrderDialog.isShowing()) {
      mRealTimeOrderDialog.dismiss();
      mRealTimeOrderDialog = null;
    }
    if (epidemicPreventionDialog != null && epidemicPreventionDialog.isShowing()) {
      epidemicPreventionDialog.dismiss();
    }
    // The activation dialog is dropped even when hidden, so the next setShowActivationCodeDialog
    // builds a new one with the current order's code and times.
    if (activationCodeDialog != null) {
      activationCodeDialog.dismiss();
      activationCodeDialog = null;
    }
    if (mArriverDialog != null && mArriverDialog.isShowing()) {
      mArriverDialog.dismiss();
      mArriverDialog = null;
    }
    if (mCancelDialog != null && mCancelDialog.isShowing()) {
      mCancelDialog.dismiss();
      mCancelDialog = null;
    }
    if (remarkDialog != null && remarkDialog.isShowing()) {
      remarkDialog.dismiss();
      remarkDialog = null;
    }
    if (serviceDialog != null && serviceDialog.isShowing()) {
      serviceDialog.dismiss();
      serviceDialog = null;
    }
  }

  private void searchRouteForTime() {
    // Works only when relay orders are enabled and the destination has a non-zero coordinate. It
    // drives a chain of route searches that ends by switching mSendVirtualLocation on.
    if (!DriverPrefs.getDriverConfig().getRelayOrderTurnOn()) {
      return;
    }
    if (mOrder.getNewDestination().getEndLt() == 0 && mOrder.getNewDestination().getEndLg() == 0) {
      return;
    }
    mVirtualRouteSearch = new RouteSearch(this);
    mVirtualRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
      @Override
      public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

      }

      @Override
      public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        if (rCode == 1000) {
          if (driveRouteResult != null) {
            DrivePath drivePath = driveRouteResult.getPaths().get(0);
            long duration = drivePath.getDuration();
            // For example, a 1800 s route with a 10 minute boundary is not yet inside it. The next
            // search is then scheduled for (1800 − 600) × 1000 ms, 20 minutes later, when the
            // remaining time should be close to the boundary.
            if (duration < DriverPrefs.getDriverConfig().getTimeBoundary() * 60L) {
              mSendVirtualLocation = true;
              return;
            }
            // duration is in seconds, the delay in milliseconds
            mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                searchRouteForTime();
              }
            }, (duration - DriverPrefs.getDriverConfig().getTimeBoundary() * 60L) * 1000L);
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
    LatLonPoint latLonPoint_from = new LatLonPoint(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
    LatLonPoint latLonPoint_to = new LatLonPoint(mOrder.getNewDestination().getEndLt(), mOrder.getNewDestination().getEndLg());
    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint_from, latLonPoint_to);
    // Drive strategy 5 with no waypoints or avoid areas.
    RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 5, null, null, "");
    mVirtualRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
  }

  private void selectRouteForThirdParty(int event) {
    // Reports only billing orders whose upload flag is 2. Event 4 sends just the current position
    // with an empty route. Other events search a route from the saved location and report its
    // first path through handleRoute.
    if (mOrder.getUploadFlag() == 2 && mOrder.getOrderStatus() == 3) {
      if (event == 4) {
        VSSDriverLocation vssdl = new VSSDriverLocation();
        vssdl.setLatitude(DriverSharedPrefs.getLocationInfo().getLat());
        vssdl.setLongitude(DriverSharedPrefs.getLocationInfo().getLng());
        vssdl.setDirection(DriverSharedPrefs.getLocationInfo().getBearing());
        vssdl.setTimeStamp(System.currentTimeMillis());
        String vs = JSON.toJSONString(vssdl);
        mPresenter.reportPolylineRoute(mOrder.getOrderNo(), DriverPrefs.getDriverInfo().getCarNumber(), getEventType(event), "", vs);
        return;
      }
      LatLonPoint latLonPoint_from = new LatLonPoint(DriverSharedPrefs.getLocationInfo().getLat(), DriverSharedPrefs.getLocationInfo().getLng());
      LatLonPoint latLonPoint_to;
      // Status 9 targets the pickup point; any other status targets the current destination.
      if (mOrder.getOrderStatus() == 9) {
        latLonPoint_to = new LatLonPoint(mOrder.getStartLt(), mOrder.getStartLg());
      } else {
        latLonPoint_to = new LatLonPoint(mOrder.getNewDestination().getEndLt(), mOrder.getNewDestination().getEndLg());
      }
      RouteSearch mRouteSearch = new RouteSearch(this);
      RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPoint_from, latLonPoint_to);
      RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 5, null, null, "");
      mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
          // Any result code other than 1000 resubmits the same query from this listener.
          if (i == 1000) {
            if (driveRouteResult != null) {
              if (driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                  DrivePath mDriveRouteResult = driveRouteResult.getPaths().get(0);
                  handleRoute(mDriveRouteResult, event);
                }
              }
            }
          } else {
            mRouteSearch.calculateDriveRouteAsyn(query);
          }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        }
      });
      mRouteSearch.calculateDriveRouteAsyn(query);
    }
  }

  private void sendBeforeCmdMsg(AMapLocation aMapLocation) {
    // Command 11025 sends comma-separated fields: order number, destination longitude and
    // latitude, then accuracy, speed, 0, device id, driver number, location type, "A", bearing,
    // altitude and city code from the fix.
    if (mOrder == null) {
      return;
    }
    Message2 message2 = new Message2();
    message2.setFlag(true);
    message2.setCommand((short) 11025);
    message2.setContent(mOrder.getOrderNo() + "," + mOrder.getNewDestination().getEndLg() + "," + mOrder.getNewDestination().getEndLt() + "," + aMapLocation.getAccuracy() + "," + aMapLocation.getSpeed() + "," + 0 + "," + AppUtils.getAndroidId() + "," + DriverPrefs.getDriver().getDriverNo() + "," + aMapLocation.getLocationType() + ",A," + aMapLocation.getBearing() + "," + aMapLocation.getAltitude() + "," + LocationInfo.processCityInfoCode(aMapLocation));
    SocketClient.getInstance().sendRequest(message2, mMsgCallback);
  }

  private void sendInServiceCmdMsg(AMapLocation aMapLocation) {
    // Command 11023 uses the same field layout as sendBeforeCmdMsg, but with the fix's own
    // longitude and latitude instead of the destination.
    if (mOrder == null) {
      return;
    }
    Message2 message2 = new Message2();
    message2.setFlag(true);
    message2.setCommand((short) 11023);
    message2.setContent(mOrder.getOrderNo() + "," + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude() + "," + aMapLocation.getAccuracy() + "," + aMapLocation.getSpeed() + "," + 0 + "," + AppUtils.getAndroidId() + "," + DriverPrefs.getDriver().getDriverNo() + "," + aMapLocation.getLocationType() + ",A," + aMapLocation.getBearing() + "," + aMapLocation.getAltitude() + "," + LocationInfo.processCityInfoCode(aMapLocation));
    SocketClient.getInstance().sendRequest(message2, mMsgCallback);
  }

  private void sendUpdateLocationCmdMsg(AMapLocation aMapLocation) {
    // Command 11003 uses colon-separated groups: driver number, then
    // "lng,lat,bearing,accuracy,altitude,speed", then city code, device id, location type and
    // order number.
    Message2 message2 = new Message2();
    message2.setFlag(true);
    message2.setCommand((short) 11003);

    message2.setContent("" + DriverPrefs.getDriver().getDriverNo() + ":"
      + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude() + "," + aMapLocation.getBearing() + "," + aMapLocation.getAccuracy() + "," + aMapLocation.getAltitude() + "," + aMapLocation.getSpeed() + ":" + DriverPrefs.getDriver().getCityCode()
      + ":" + AppUtils.getAndroidId() + ":" + aMapLocation.getLocationType() + ":" + mOrder.getOrderNo());
    SocketClient.getInstance().sendRequest(message2, null);
  }

  private void sendVirtualTravelLocationCmdMsg(AMapLocation aMapLocation) {
    // Skipped while the revise flag is set or when the destination is at 0,0. Otherwise command
    // 11033 carries driver number, destination longitude and latitude, biz type and order number.
    if (mNotSendVirtualLocationFromReviseEndLocation) {
      return;
    }
    if (mOrder.getNewDestination().getEndLt() == 0 && mOrder.getNewDestination().getEndLg() == 0) {
      return;
    }
    Message2 message2 = new Message2();
    message2.setFlag(true);
    message2.setCommand((short) 11033);
    message2.setContent("" + DriverPrefs.getDriver().getDriverNo() + ":"
      + mOrder.getNewDestination().getEndLg() + ":" + mOrder.getNewDestination().getEndLt() + ":" + mOrder.getBizType() + ":" + mOrder.getOrderNo());
    SocketClient.getInstance().sendRequest(message2, mMsgCallback);
  }

  private void setDragOperationState(String content, int color, int resId) {
    // The third argument is a colour int used as the strip background, not a resource id.
    // Resetting the slider makes every status change start from an unslid button.
    mLlOperationBg.setBackgroundColor(resId);
    mDragOperationBtn.setBtnText(content);
    mDragOperationBtn.setDragItemColor(color);
    mDragOperationBtn.reset();
  }

  /**
   * Fills the three panels from the order, wires their listeners, sizes the stub after layout,
   * shows or hides the next-order tips, and finally reapplies the status state.
   */
  private void setOrderValue(Order order) {
    // Any earlier confirm dialog is dismissed before a new one is shown. Confirming sends the
    // message-confirm id, plays the voice and closes the order centre through EventBus.
    if (showRealTimeDialog) {
      if (mRealTimeOrderDialog != null && mRealTimeOrderDialog.isShowing()) {
        mRealTimeOrderDialog.dismiss();
      }
      mRealTimeOrderDialog = DialogUtils.showAddressDialog(this, mOrder.getStartLocation(), mOrder.getNewDestination().getEndLocation(), new DialogUtils.SingleClickListener() {
        @Override
        public void onClicked() {
          mPresenter.messageConfirm(mOrder.getMessageConfirmId(), "前往服务");
          NaviVoice.getInstance().playMessage(SpeechTexts.speechFor(mOrder.getBizType(), 4), 6);
          EventBus.getDefault().post(new EventBusFinishOrderCenter());
        }
      });
    }
    mOrderInfoView.setOrder(order);
    mOrderInfoView.setModifyDestClickListener(new OrderInfoView.ModifyDestListener() {
      @Override
      public void onModifyDestClick() {
        onModifyNavClick();
      }
    });
    mOrderServiceView.setOrder(order);
    mOrderServiceView.setProductConfirmListener(new OrderServiceView.ProductConfirmListener() {
      @Override
      public void onProductConfirm(long recordId) {
        mPresenter.confirmProduct(recordId);
      }
    });
    mOrderToolView.setOrder(order);
    mOrderToolView.setOnBtnClickListener(this);
    mOrderToolView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mOrderToolView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams layoutParams = mStubView.getLayoutParams();
        layoutParams.height = DensityUtil.getScreenHeight(BusinessInServiceActivity.this) - DensityUtil.getStatusBarHeight(BusinessInServiceActivity.this) - DensityUtil.dpToPx(50f) - mBottomContainer.getHeight() - mOrderToolView.getHeight();
        mStubView.setLayoutParams(layoutParams);
      }
    });
    // Uses the next order cached in OrderState by dispatcherOrderSuccess, but not when it is this
    // same order.
    if (OrderState.nextOrderInfo != null && OrderState.nextOrderInfo.getOrderNo() != mOrder.getOrderNo()) {
      mNextOrderTips.bindOrderInfo(OrderState.nextOrderInfo, true);
    } else {
      mNextOrderTips.hide();
    }
    mStartWaitFeeLatLng = null;
    initOrderState();
  }

  private void setShowActivationCodeDialog() {
    // The activation code is the last four characters of the hidden mobile; for example "****1234"
    // gives "1234". Shorter or empty numbers show a warning instead.
    String hidePhone = mOrder.getHideMobile();
    if (TextUtils.isEmpty(hidePhone) || hidePhone.length() < 4) {
      ToastUtil.showWarning("乘客手机号码有误");
      return;
    }
    String activateCode = hidePhone.substring(hidePhone.length() - 4);
    // Built once per activation dialog and made non-cancelable, so the driver must use one of its
    // buttons. Each button resets the slider, and only commit sends setMobileNumberThrough.
    if (activationCodeDialog == null) {
      activationCodeDialog = new ActivationDialog(this, activateCode, mOrder.getShowCSTime(), mOrder.getArrivedDate(), mOrder.getOperatorPhone());
      activationCodeDialog.setCanceledOnTouchOutside(false);
      activationCodeDialog.setCancelable(false);
      activationCodeDialog.setListener(new ActivationDialog.ActivationListener() {
        @Override
        public void onCancel() {
          mDragOperationBtn.reset();
        }

        @Override
        public void onCommitComplete() {
          mDragOperationBtn.reset();
          mPresenter.setMobileNumberThrough(mOrder.getOrderNo());
        }

        @Override
        public void onContactCustomerService() {
          mDragOperationBtn.reset();
        }
      });
    }
    if (!activationCodeDialog.isShowing()) {
      activationCodeDialog.show();
    }
  }

  private void showCancelOrderDialog(String message) {
    // Only one cancel dialog at a time. Its button opens the order detail screen and closes this
    // one once that navigation arrives.
    if (mCancelDialog != null && mCancelDialog.isShowing()) {
      return;
    }
    NaviVoice.getInstance().playMessage(getString(R.string.speech_voice_order_cancel), 6);
    mCancelDialog = DialogUtils.showSingleButtonDialog(this, message, getString(R.string.dialog_confirm_i_know), new DialogUtils.SingleClickListener() {
      @Override
      public void onClicked() {
        RouteNavigator.navigateToOrderDetailDispatchWithCallback(BusinessInServiceActivity.this, mOrder.getOrderNo(), mOrder.getBizType(), 1, new NavCallback() {
          @Override
          public void onArrival(Postcard postcard) {
            mCancelDialog.dismiss();
            finish();
          }
        });
      }
    });
  }

  private void showCustomer() {
    // Passenger location is fetched only before pickup or while waiting, and not for orders booked
    // for someone else.
    if ((mOrder.getOrderStatus() == 9 || mOrder.getOrderStatus() == 12) && mOrder.getIsCallForOthers() == 0) {
      mPresenter.getCustomerLocation("" + mOrder.getCustomerNo());
    }
  }

  private void showFeeWait(int second) {
    // Counts up paid wait seconds, offset by the seconds already past free wait, and shows them in
    // the car bubble.
    mRxTimerUtil.countUp(new RxTimer.TickListener() {
      @Override
      public void action(long number) {
        mInfoWindow.setCountUpValue((int) number + second);
        showInfoWindow();
      }
    });
  }

  private void showForbidPhoneDialog(String phone) {
    // Index 0 is the notice row and returns false; index 1 opens SMS to the number; other rows
    // return true.
    if (items == null || items.size() == 0) {
      initItems();
    }
    DialogUtils.showBottomListDialog(this, items, new DialogUtils.OnItemClickListener() {
      @Override
      public boolean onItemClick(View view, int i, DialogUtils.ListItem listItem) {
        switch (i) {
          case 0:
            return false;
          case 1:
            AppUtils.sendSms(BusinessInServiceActivity.this, phone);
            break;
        }
        return true;
      }
    });
  }

  private void showFreeWait(int second) {
    // Counts the free wait down in the bubble. At 0 it starts the paid count-up from 0, so free
    // wait flows straight into paid wait.
    mRxTimerUtil.countDown(second, new RxTimer.TickListener() {
      @Override
      public void action(long number) {
        mInfoWindow.setCountDownValue((int) number);
        showInfoWindow();
        if (number == 0) {
          showFeeWait(0);
        }
      }
    });
  }

  private void showInfoWindow() {
    // Only works after initSCTX has created the car marker; the marker's window is the shared
    // InfoWindow view.
    if (mSctxUtil != null && mSctxUtil.getCarMarker() != null) {
      mSctxUtil.getCarMarker().showInfoWindow();
    }
  }

  private void startMapZoomAnimator() {
    // Animates the map container between 200 and 400 dp in 200 ms; the direction depends on
    // isMapZoomOut.
    ValueAnimator animator =
      isMapZoomOut ? ValueAnimator.ofInt(AppUtils.dpToPx(this, 400), AppUtils.dpToPx(this, 200)) :
        ValueAnimator.ofInt(AppUtils.dpToPx(this, 200), AppUtils.dpToPx(this, 400));
    animator.setDuration(200);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        mapContainerParams.height = value;
        mapContainer.setLayoutParams(mapContainerParams);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The flag and icon change only when the animation ends. The map is reframed then because
        // its container has a new size.
        if (isMapZoomOut) {
          isMapZoomOut = false;
          mIvMapZoom.setImageResource(IconRes.ic_map_expand);
        } else {
          isMapZoomOut = true;
          mIvMapZoom.setImageResource(IconRes.ic_map_shrink);
        }
        zoomMap2Span();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();
  }

  /**
   * Polls the order status so a cancellation is still caught when no push arrives.
   */
  private RxTimer mQueryStatusTimerUtil = new RxTimer();

  private void startQueryStatus() {
    // Cancels any earlier polling first, so onNewIntent does not leave two pollers running.
    mQueryStatusTimerUtil.cancelAll();
    mQueryStatusTimerUtil.countUpTo(5, new RxTimer.TickListener() {
      @Override
      public void action(long number) {
        mPresenter.queryOrderStatus(mOrder.getOrderNo());
      }
    });
  }

  private void startWaitRxTimer(int freeWaitTime, long start) {
    // Waiting starts at the later of use time and arrival. For example, arriving 10 minutes before
    // a booked use time delays the countdown until that use time.
    mRxTimerUtil.cancelAll();
    long useTime = mOrder.getUseTime();
    final long arrive = start;
    if (useTime > arrive) {
      start = useTime;
    }
    // Order type 1, or a start already in the past, goes straight to the countdown or count-up.
    if (mOrder.getOrderType() == 1 || (System.currentTimeMillis() - start) >= 0) {
      freeWaitToFeeWait(freeWaitTime, start);
      return;
    }
    final long waitStart = start;
    // Otherwise the timer keeps checking until the start time passes, then switches to a full
    // free-wait countdown.
    mRxTimerUtil.countUpTo(5, new RxTimer.TickListener() {
      @Override
      public void action(long number) {
        if (System.currentTimeMillis() - waitStart >= 0) {
          mRxTimerUtil.cancelAll();
          showFreeWait(freeWaitTime);
        }
      }
    });
  }

  private void stopPlaying() {
    // Stops, resets and releases the player, then drops it, so a second call does nothing.
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.reset();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }

  /**
   * Used as the callback for the location commands; timeouts, replies and failures are all
   * ignored.
   */
  MessageCallback mMsgCallback = new MessageCallback() {
    @Override
    public void receiveTimeOut(Message2 message2) {
    }

    @Override
    public void sendReplySuccessCallback(Message2 message2) {
    }

    @Override
    public void sendFailedCallback(Message2 message2) {
    }
  };
  private Marker mCustomerMarker;
  private Marker mCarMarker;
  private LinearLayout mLlOperationBg;
  private RelativeLayout mContactPhone;
  private ConstraintLayout mImContainer;
  /**
   * Start point of the current paid wait; cleared by startWaitFeeSuccess and setOrderValue.
   */
  private AMapLocation mStartWaitFeeLatLng;

  private void updateCarPosition(AMapLocation aMapLocation) {
    // Moves the marker and recomputes the route only after the fix is more than 10 from the
    // marker, so small GPS jitter does not trigger new route calculations.
    mCarMarker = mSctxUtil.getCarMarker();
    if (mCarMarker != null) {
      if (SctxUtil.calculateDistance(mCarMarker.getPosition(), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) > 10) {
        NearByCar nearByCar = new NearByCar();
        nearByCar.setLat(aMapLocation.getLatitude());
        nearByCar.setLng(aMapLocation.getLongitude());
        nearByCar.setDirection(aMapLocation.getBearing());
        mSctxUtil.setCarPosition(nearByCar);
        mapToolUtil.calculateDriveRoute(mOrder);
      }
    }
  }

  private void updateCarPosition(TraceLocation traceLocation) {
    // Same 10-unit move threshold as the AMapLocation version, but fed from a trace point.
    mCarMarker = mSctxUtil.getCarMarker();
    if (mCarMarker != null) {
      if (SctxUtil.calculateDistance(mCarMarker.getPosition(), new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude())) > 10) {
        NearByCar nearByCar = new NearByCar();
        nearByCar.setLat(traceLocation.getLatitude());
        nearByCar.setLng(traceLocation.getLongitude());
        nearByCar.setDirection(traceLocation.getBearing());
        mSctxUtil.setCarPosition(nearByCar);
        mapToolUtil.calculateDriveRoute(mOrder);
      }
    }
  }

  private void zoomMap2Span() {
    // Without a destination the camera centres on the driver at zoom OrderState.pageSize;
    // otherwise it frames car, markers and route.
    if (mOrder.isNoDestination()) {
      mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DriverSharedPrefs.getLocationInfo().getLat(),
        DriverSharedPrefs.getLocationInfo().getLng()), OrderState.pageSize));
    } else {
      if (mSctxUtil != null) {
        mSctxUtil.zoomToSpan();
      }
    }
  }

  /**
   * Route overlay subclass that returns null for both marker icons and leaves start and end marker
   * handling to RouteOverlay2.
   */
  private class TravelDrivingRouteOverlay extends RouteOverlay2 {

    public TravelDrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath, LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {
      super(context, amap, drivePath, latLonPoint, latLonPoint1);
    }

    @Override
    protected void addStartAndEndMarker() {
      super.addStartAndEndMarker();
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
      return null;
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
      return null;
    }
  }
}
