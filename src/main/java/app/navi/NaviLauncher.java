/*
 * Launches the map library's turn-by-turn navigation page between two points and acts as that
 * page's callback. startNavi and startNaviForOrder store the activity and points in fields; the
 * order path also stores the order, travel flag and request code. Each then calls a builder that
 * copies those fields into navigation parameters and a bundle read by SubNaviActivity. Most
 * navigation events are ignored. When the page asks for getCustomNaviView, it builds a next-order
 * tips view and keeps it so updateNextOrder can refresh it. startSpeak and stopSpeak act only once
 * a launch has stored the activity.
 */
package app.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusAssignDialog;
import com.solvemex.driver_common.module.navi.SubNaviActivity;
import com.solvemex.driver_common.views.NextOrderTipsNav;
import com.solvemex.map.api.DTO.NaviLatLng;

import app.IdRes;
import app.LayoutRes;
import app.order.OrderState;

import org.greenrobot.eventbus.EventBus;

/**
 * 存一些地址以进行导航
 */
public class NaviLauncher implements INaviInfoCallback {

    /**
     * Set by each start call. startSpeak and stopSpeak do nothing while it is null.
     */
    private Activity activity;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    /**
     * Null after plain startNavi on a fresh instance. In that case no custom view is built and the
     * bundle carries order number 0.
     */
    private Order order;
    private boolean fromTravel;
    /**
     * Passed to the navigation page as its request code. It stays 0 unless startNaviForOrder has
     * set it.
     */
    private int requestCode;

    /**
     * The callbacks below are left empty; this launcher reacts to none of these navigation events.
     */
    @Override
    public void onInitNaviFailure() {
    }

    // 方向状态改变
    @Override
    public void onNaviDirectionChanged(int i) {
    }

    @Override
    public void onDayAndNightModeChanged(int i) {
    }

    @Override
    public void onBroadcastModeChanged(int i) {
    }

    // 启动导航
    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    // 停止语音
    @Override
    public void onStopSpeaking() {
    }

    // 计算新路线
    @Override
    public void onReCalculateRoute(int i) {
    }

    // 退出页面
    @Override
    public void onExitPage(int i) {

    }

    // 策略改变
    @Override
    public void onStrategyChanged(int i) {
    }

    // 地图图例改变
    @Override
    public void onMapTypeChanged(int i) {
    }

    /**
     * 自定义中间布局回调
     */
    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * 自定义底部导航布局回调
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    /**
     * 自定义导航界面布局回调
     */
    @Override
    public View getCustomNaviView() {
        // The tips overlay is built only when navigating for an order.
        if (order == null){
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(LayoutRes.NEXT_ORDER_TIPS,null);
        // Kept in the field so updateNextOrder can change this view after the page has shown it.
        tipsView = view.findViewById(IdRes.NEXT_ORDER_TIPS);
        tipsView.setOnAssignBtnClick(new NextOrderTipsNav.OnAssignBtnClickListener() {
            @Override
            public void OnAssignBtnClick(long orderNo, int dispatchType) {
                // The assign button only posts an event on the default EventBus. Whatever
                // subscribes there handles the order number and dispatch type.
                EventBus.getDefault().post(new EventBusAssignDialog(orderNo, dispatchType));
            }
        });
        NextOrderInfo nextOrderInfo = OrderState.nextOrderInfo;
        // A next order equal to the one being driven is not shown; updateNextOrder applies the
        // same rule.
        if (nextOrderInfo != null && nextOrderInfo.getOrderNo() != order.getOrderNo()){
            tipsView.showOrderInfo(OrderState.nextOrderInfo);
        }
        // For status 12 an extra tips bar is shown, and its close button hides it.
        if (order.getOrderStatus() == 12){
            final LinearLayout tipsLayout = view.findViewById(IdRes.TIPS_LAYOUT);
            tipsLayout.setVisibility(View.VISIBLE);
            view.findViewById(IdRes.CLOSE_BUTTON).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsLayout.setVisibility(View.GONE);
                }
            });
        }
        return view;
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onArriveDestination(boolean b) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {//routeid
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    // 比例缩放改变
    @Override
    public void onScaleAutoChanged(boolean b) {
    }

    // 开始导航
    public void startNavi(Activity activity, NaviLatLng start, NaviLatLng end) {
        // Only the activity and points are set here. order, fromTravel and requestCode keep any
        // values an earlier call on this instance stored.
        this.activity = activity;
        this.startPoint = start;
        this.endPoint = end;
        launchNavi("",true);
    }
    
    // 针对订单进行导航
    public void startNaviForOrder(Activity activity, NaviLatLng start, NaviLatLng end, Order order, boolean fromTravel, int requestCode) {
        this.activity = activity;
        this.startPoint = start;
        this.endPoint = end;
        this.fromTravel = fromTravel;
        this.order = order;
        this.requestCode = requestCode;
        // The order path uses the car-aware builder, which adds plate data and keeps the drive
        // manager alive on exit.
        launchNaviWithCar("", false);
    }

    // 启动导航页面
    private void launchNavi(String text, boolean isEmulatorNavi) {
        // The start point has no name, and the end point is named with the text argument, which
        // both start calls pass as an empty string.
        Poi start = new Poi("", new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), null);
        Poi end = new Poi("", new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), text);
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        params.setRequestCode(requestCode);
        params.setShowCrossImage(DriverSharedPrefs.isShowNaviCross());// 设置路口大图
        params.setSecondActionVisible(true);// 设置“更多”选项可见
        params.setShowRouteStrategyPreferenceView(true);// 显示偏好设置
        // This builder always asks the library to drop its drive manager on exit, while
        // launchNaviWithCar asks it not to. Separately, isEmulatorNavi goes into the bundle under
        // needDestoryNavi.
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
        // SubNaviActivity receives the points, travel flag and order under these keys. The order
        // number falls back to 0 when no order is set.
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_list", startPoint);
        bundle.putSerializable("end_list", endPoint);
        bundle.putSerializable("navi_from_travel",fromTravel);
        bundle.putLong("order_no_key", order == null ? 0 : order.getOrderNo());
        bundle.putSerializable("order_key", order);
        bundle.putBoolean("needDestoryNavi", isEmulatorNavi);
        params.setBundle(bundle);

        // Passing this as the callback routes the page's events and custom-view requests back to
        // this instance.
        AmapNaviPage.getInstance().showRouteActivity(activity, params, this, SubNaviActivity.class);
    }

    // 启动导航页面
    private void launchNaviWithCar(String text, boolean isEmulatorNavi) {
        Poi start = new Poi("", new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), null);
        Poi end = new Poi("", new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), text);
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);
        params.setRequestCode(requestCode);
        params.setShowCrossImage(DriverSharedPrefs.isShowNaviCross());// 设置路口大图
        params.setSecondActionVisible(true);// 设置“更多”选项可见
        params.setShowRouteStrategyPreferenceView(true);// 显示偏好设置
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(false);
        // The plate is read from the stored driver info on every order launch. The car type is the
        // literal "0" and the restriction flag is true.
        AMapCarInfo carInfo = new AMapCarInfo();
        carInfo.setCarNumber(DriverPrefs.getDriverInfo().getCarNumber());//设置车牌
        carInfo.setCarType("0");
        carInfo.setRestriction(true);
        params.setCarInfo(carInfo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("start_list", startPoint);
        bundle.putSerializable("end_list", endPoint);
        bundle.putSerializable("navi_from_travel",fromTravel);
        bundle.putLong("order_no_key", order == null ? 0 : order.getOrderNo());
        bundle.putSerializable("order_key", order);
        bundle.putBoolean("needDestoryNavi", isEmulatorNavi);
        params.setBundle(bundle);

        AmapNaviPage.getInstance().showRouteActivity(activity, params, this, SubNaviActivity.class);
    }

    public void startSpeak() {
        if (activity != null){
            // Acts on the AMapNavi instance obtained for the stored activity.
            AMapNavi aMapNavi = AMapNavi.getInstance(activity);
            aMapNavi.startSpeak();
        }
    }

    public void stopSpeak() {
        if (activity != null){
            AMapNavi aMapNavi = AMapNavi.getInstance(activity);
            aMapNavi.stopSpeak();
        }
    }


    private NextOrderTipsNav tipsView;

    /**
     * Does nothing until getCustomNaviView has built tipsView for an order. After that it shows
     * the new next order, or hides the tips when it matches the current order. nextOrderInfo must
     * then be non-null.
     */
    public void updateNextOrder(NextOrderInfo nextOrderInfo) {
        if (order != null && tipsView != null){
            if (order.getOrderNo() != nextOrderInfo.getOrderNo()){
                tipsView.showOrderInfo(nextOrderInfo);
            }else {
                tipsView.hide();
            }
        }
    }
}
