/*
 * Shows a completed order: an AMap map with start and end markers and the recorded track, above
 * scrollable info, service and tool panels. The order arrives as a serializable intent extra.
 * Nothing order-related is drawn until the map reports it has loaded. Then onMapLoaded centres on
 * the driver's saved location, fills the panels, clears the map, adds markers, asks
 * DoneOrderPresenter for the track and fits the camera after 500 ms. The track reply redraws a
 * textured polyline through showTrackPoints. Map view lifecycle calls are forwarded from the
 * activity, and the expand button animates the map height between 200 and 400 dp.
 */
package com.solvemex.driver_home.module.orderdetail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.solvemex.driver_common.DTO.MidPoint;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import happiness.sdk.basis.tool.utils.DensityUtil;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.orderDetail.MapContainer;
import com.solvemex.driver_common.views.orderDetail.OrderInfoView;
import com.solvemex.driver_common.views.orderDetail.OrderServiceView;
import com.solvemex.driver_common.views.orderDetail.OrderToolView;
import com.solvemex.map.api.maps.core.DaimlerMapManager;

import app.base.lifecycle.TaggedView;
import app.module.callback.ModuleFlags;
import app.order.OrderState;
import app.res.IconRes;
import app.res.LayoutIds;
import app.res.ViewIds;


import java.util.ArrayList;
import java.util.List;

@Route(path = "/driver_home/orderdetail_done")
public class OrderDetailDoneActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, View.OnClickListener, ModuleFlags, TaggedView, OrderToolView.OnBtnClickListener {
    private TextureMapView mapView;
    private AMap aMap;
    private MapContainer mapContainer;
    /**
     * The container's own LayoutParams object, kept so the height animation can change it in
     * place.
     */
    private LinearLayout.LayoutParams mapContainerParams;
    private NestedScrollView scrollView;
    private ImageView backImage;
    private ImageView expandImage;
    private ImageView locateImage;
    private LatLng startLatLng;
    /**
     * Stays null on first load when the destination has no positive coordinate. zoomToBounds then
     * centres on the start instead of fitting two points.
     */
    private LatLng endLatLng;
    /**
     * Track points in map coordinates. The list is created once, cleared and refilled on each
     * showTrackPoints call, and handed to routePolyline as its points.
     */
    private List<LatLng> midPoints;
    /**
     * Holds the single route line. It is replaced, not updated, by resetRoutePolyline.
     */
    private Polyline routePolyline;
    private Order order;
    /**
     * Runs the delayed camera fit; onDestroy drops any pending callback.
     */
    private Handler handler;
    private OrderInfoView orderInfoView;
    private OrderServiceView orderServiceView;
    private OrderToolView orderToolView;
    private View bottomSpacerView;
    private boolean userTouchedMap;
    /**
     * True while the map is at its taller 400 dp height. It flips only when the size animation
     * ends, and it picks both the animation direction and the expand button icon.
     */
    private boolean routeExpanded;
    private DoneOrderPresenter presenter;

    @Override
    public int getMoudleFlag() {
        return 12;
    }

    private void addStartMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        final BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(IconRes.img_start_point);
        // Anchor (0.5, 0.9) puts the image's horizontal centre and a point near its bottom on the
        // coordinate. The end marker uses the same anchor.
        markerOptions.icon(marker).position(latLng).anchor(0.5f, 0.9f);
        aMap.addMarker(markerOptions);
    }

    private void addEndMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        final BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(IconRes.ic_destination);
        markerOptions.icon(marker).position(latLng).anchor(0.5f, 0.9f);
        aMap.addMarker(markerOptions);
    }

    private void dealIntent(Intent intent) {
        // May set order to null when the extra is absent; showOrderOnMap returns early in that
        // case.
        order = (Order) intent.getSerializableExtra("arouter_name_order");
    }

    private void initListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the scroll view still scrolls as
                // usual.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    userTouchedMap = true;
                }
                return false;
            }
        });
        // onMapLoaded is the only place that calls getOrderDetail, so without this listener the
        // panels and map are never filled with the order.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        // Each button goes through DebouncedClickListener into onClick, which picks the action by
        // view id.
        backImage.setOnClickListener(new DebouncedClickListener(this));
        expandImage.setOnClickListener(new DebouncedClickListener(this));
        locateImage.setOnClickListener(new DebouncedClickListener(this));
    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        // Tilt and rotate are off, so the map stays flat and unrotated. Panning stays on, zoom
        // buttons and the scale bar are hidden, and zooming scales about the screen centre.
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        aMap.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());
        aMap.setTrafficEnabled(true);
    }

    private void initView() {
        scrollView = (NestedScrollView) findViewById(ViewIds.scrollView);
        mapContainer = (MapContainer) findViewById(ViewIds.mapContainer);
        mapContainer.setScrollView(scrollView);
        // The cast requires the container's parent to be a LinearLayout. The same params object is
        // later changed by the height animation.
        mapContainerParams = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
        locateImage = (ImageView) findViewById(ViewIds.locateImage);
        expandImage = (ImageView) findViewById(ViewIds.expandImage);
        backImage = (ImageView) findViewById(ViewIds.backImage);
        orderInfoView = (OrderInfoView) findViewById(ViewIds.orderInfoView);
        orderServiceView = (OrderServiceView) findViewById(ViewIds.orderServiceView);
        orderToolView = (OrderToolView) findViewById(ViewIds.orderToolView);
        bottomSpacerView = findViewById(ViewIds.bottomSpace);
    }

    private void setOrderValue(final Order order) {
        orderInfoView.setOrder(order);
        orderInfoView.setPhoneClickListener(new OrderInfoView.PhoneListener() {
            @Override
            public void onImClick() {
                String customerMobile = OrderDetailDoneActivity.this.order.getCustomerMobile();
                if (!TextUtils.isEmpty(customerMobile) && customerMobile.length() >= 4) {
                    customerMobile.substring(customerMobile.length() - 4);
                }
            }

            @Override
            public void onPhoneClick(String phone) {
                presenter.takePhone(OrderDetailDoneActivity.this, order.getOrderNo(), phone);
            }
        });
        orderServiceView.setOrder(order);
        orderServiceView.setProductConfirmListener(new OrderServiceView.ProductConfirmListener() {
            @Override
            public void onProductConfirm(long productId) {
                presenter.confirmProduct(productId);
            }
        });
        // The tool view gets the order before its layout listener runs, so the height read below
        // belongs to the filled-in view.
        orderToolView.setOrder(order);
        orderToolView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the spacer height is set only once, after
                // the tool view has been measured and has a real height.
                orderToolView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = bottomSpacerView.getLayoutParams();
                // Spacer height = screen height − status bar height − 50 dp − tool view height.
                // For example, 2340 − 80 − 150 − 600 = 1510 px on a density-3 screen.
                params.height = DensityUtil.getScreenHeight(OrderDetailDoneActivity.this) - DensityUtil.getStatusBarHeight(OrderDetailDoneActivity.this) - DensityUtil.dpToPx(50f) - orderToolView.getHeight();
                bottomSpacerView.setLayoutParams(params);
            }
        });
        // Tool buttons call back into the OnBtnClickListener methods of this activity. Only
        // onReportClick acts.
        orderToolView.setOnBtnClickListener(this);
    }

    private void startMapZoomAnimator() {
        ValueAnimator valueAnimator;
        // Expanded shrinks the map from 400 dp to 200 dp, and collapsed grows it from 200 dp to
        // 400 dp, over 200 ms. dpToPx converts, so at density 3 the range is 600 to 1200 px.
        if (routeExpanded) {
            valueAnimator = ValueAnimator.ofInt(AppUtils.dpToPx(this, 400.0F), AppUtils.dpToPx(this, 200.0F));
        } else {
            valueAnimator = ValueAnimator.ofInt(AppUtils.dpToPx(this, 200.0F), AppUtils.dpToPx(this, 400.0F));
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                // Setting the same params object again each frame requests a new layout with the
                // new height.
                mapContainerParams.height = height;
                mapContainer.setLayoutParams(mapContainerParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int drawable;
                // The flag flips only here, at the end. A second click during the animation
                // therefore starts another animation in the same direction.
                if (routeExpanded) {
                    routeExpanded = false;
                    drawable = IconRes.ic_map_expand;
                    expandImage.setImageResource(drawable);
                } else {
                    routeExpanded = true;
                    drawable = IconRes.ic_map_shrink;
                    expandImage.setImageResource(drawable);
                }
                // The camera is refitted after the height change so the route fills the new map
                // size.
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

    private void zoomMap2Span() {
        // An order with no destination centres on the start point at zoom level
        // OrderState.pageSize. Otherwise zoomToBounds fits start and end.
        if (order.isNoDestination()) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, OrderState.pageSize));
        } else {
            zoomToBounds(startLatLng, endLatLng);
        }
    }

    public void showTrackPoints(ArrayList<MidPoint> midPoints) {
        // 清空原有轨迹点
        resetRoutePolyline();
        // Null or empty input still leaves a fresh, empty polyline, so the earlier track is
        // removed either way.
        if (midPoints != null && midPoints.size() > 0) {
            for (MidPoint midPoint : midPoints) {
                // getLt supplies the latitude and getLg the longitude, matching LatLng's (lat,
                // lng) order.
                LatLng gpsLatlng = new LatLng(midPoint.getLt(), midPoint.getLg());
                this.midPoints.add(gpsLatlng);
            }
            routePolyline.setPoints(this.midPoints);
        }
    }

    /**
     * Returns the smallest box holding both points. For example, (31.20, 121.50) and (31.30,
     * 121.40) give a south-west corner of (31.20, 121.40) and a north-east corner of (31.30,
     * 121.50).
     */
    protected LatLngBounds buildBounds(LatLng startPoint, LatLng endPoint) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return builder.build();
    }

    /**
     * Clears the shared point list in place and swaps in a new, empty textured polyline drawn at
     * z-index 3. Removing the old line first keeps only one route line on the map.
     */
    public void resetRoutePolyline() {
        if (midPoints == null) {
            midPoints = new ArrayList();
        } else {
            midPoints.clear();
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setUseTexture(true);
        //设置多段线是否可见
        polylineOptions.visible(true).width(DensityUtil.dpToPx(40.0F, this));
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(IconRes.map_path_sign));
        if (routePolyline != null)
            routePolyline.remove();
        routePolyline = aMap.addPolyline(polylineOptions);
        routePolyline.setZIndex(3.0F);
    }

    protected void zoomToBounds(LatLng start, LatLng end) {
        // A null end, which happens when the destination has no positive coordinate, falls back to
        // centring on start at zoom level OrderState.pageSize.
        if (end != null && !(Math.abs(start.latitude - start.longitude) < 0.000002) && !(Math.abs(end.latitude - end.longitude) < 0.000002)) {
            final int allPadding = DensityUtil.dpToPx(40.0F, this);
            int horizalPadding = DensityUtil.dpToPx(30.0F, this);
            int top = horizalPadding;
            // animateCameraToBounds takes left, right, top and bottom padding in that order. This
            // call therefore gives 30 dp left and right, and 40 dp top and bottom.
            animateCameraToBounds(start, end, horizalPadding, top, allPadding, allPadding);
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(start, OrderState.pageSize));
        }
    }

    public void showOrderOnMap() {
        // Both are required: aMap is set in onCreate, and order comes from the intent extra.
        if (aMap == null || order == null) return;
        // Clearing removes every marker and the route line before redrawing. The track request is
        // sent first, and its reply later replaces the polyline.
        aMap.clear();
        presenter.fetchOrderTrack(order.getOrderNo(), order.getBizType());
        startLatLng = new LatLng(order.getStartLt(), order.getStartLg());
        Order.Destination destination = order.getNewDestination();
        // A destination counts as set when either coordinate is above zero. Otherwise endLatLng
        // keeps its previous value, which is null on first load.
        if (destination.getEndLg() > 0 || destination.getEndLt() > 0) {
            endLatLng = new LatLng(destination.getEndLt(), destination.getEndLg());
            addEndMarker(endLatLng);
        }
        addStartMarker(startLatLng);
        // The camera fit runs 500 ms after the markers are added, and it reads startLatLng and
        // endLatLng at run time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomToBounds(startLatLng, endLatLng);
            }
        }, 500);
    }

    public void animateCameraToBounds(LatLng startPoint, LatLng endPoint, int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
        // Can be called while aMap is still unset, so it returns quietly.
        if (aMap == null)
            return;
        // Any Throwable from building the bounds or animating is printed and swallowed, which
        // leaves the camera where it was.
        try {
            LatLngBounds bounds = buildBounds(startPoint, endPoint);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, leftPadding, rightPadding, topPadding, bottomPadding));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from onMapLoaded with the order from the intent. It fills the panels first, then
     * redraws the map.
     */
    public void getOrderDetail(Order order) {
        setOrderValue(order);
        showOrderOnMap();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backImage) {
            finish();
        } else if (v.getId() == ViewIds.expandImage) {
            startMapZoomAnimator();
        } else if (v.getId() == ViewIds.locateImage) {
            zoomMap2Span();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.orderDetailDone);
        StatusBarUtils.setStatusBarColor(this, 0, true);
        // The status bar height becomes the title bar's top margin, so the bar sits below the
        // status bar. The params are changed before the first layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(ViewIds.titleBar).getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);
        dealIntent(getIntent());
        presenter = new DoneOrderPresenter(this);
        handler = new Handler();
        mapView = (TextureMapView) findViewById(ViewIds.mapView);
        // TextureMapView needs the saved state here. onResume, onPause and onDestroy below forward
        // the matching lifecycle calls to it.
        mapView.onCreate(savedInstanceState);
        // aMap must be set before initMap and initListener, which both use it. initView must run
        // before initListener, which adds listeners to the views it finds.
        aMap = mapView.getMap();
        initMap();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Pending delayed camera fits are dropped before the map view is destroyed, so none runs
        // against a destroyed map.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        if (aMap != null) {
            // The camera first centres on the driver's stored location at zoom 12. showOrderOnMap
            // then refits it to the order after 500 ms.
            double lat = DriverSharedPrefs.getLocationInfo().getLat();
            double lng = DriverSharedPrefs.getLocationInfo().getLng();
            LatLng location = new LatLng(lat, lng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 12.0F));
            getOrderDetail(order);
        }
    }

    @Override
    public void onModifyNavClick() {

    }

    @Override
    public void onModifyRemarkClick(String remarkText) {

    }

    @Override
    public void onMultiMillageClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the order field is replaced here. The panels and map are filled in from
        // onMapLoaded.
        dealIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onReportClick(long orderNo, int bizType) {
        // The report goes through the presenter, which opens an order web page when it succeeds.
        presenter.reportOrderCheck(orderNo, bizType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onWaitBtnClick(boolean wait) {

    }

    @Override
    public void onContactCustomerServiceClick(Dialog dialog) {

    }
}
