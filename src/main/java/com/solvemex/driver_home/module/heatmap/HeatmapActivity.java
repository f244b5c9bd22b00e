/*
 * Shows a city heat map for the driver on an AMap view. HeatmapPresenter polls grid data on a
 * timer and calls back into drawGridPolygons and drawCoordPoints, which draw H3 hexagons coloured
 * by count and one point per coordinate. Each time the camera settles, the map centre becomes the
 * target: it is reverse-geocoded, the driving distance to it is requested, nearby cars are queried
 * and the count of the hexagon under it is shown. Driver position arrives through EventBus and
 * moves the location marker. polygons and gridData are parallel lists shared by drawGridPolygons
 * and countAt.
 */
package com.solvemex.driver_home.module.heatmap;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.solvemex.driver_common.DTO.GeoRealData;
import com.solvemex.driver_common.DTO.HotPositions;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.HeatMapNearCarBean;
import com.solvemex.driver_common.adapter.car.CarListAdapter;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusTravelLocation;
import com.solvemex.driver_common.utils.H3Util;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.DTO.NaviLatLng;
import com.solvemex.map.api.maps.handler.OnRegeoListener;
import com.solvemex.map.api.reversegeography.DaimlerGeographyManager;

import app.navi.NaviLauncher;
import app.res.IconRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import happiness.sdk.basis.tool.utils.DensityUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 热力图界面
 */

@Route(path = "/home/heat_map")
public class HeatmapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, View.OnClickListener, OnRegeoListener,DistanceSearch.OnDistanceSearchListener {

    /**
     * Zoom level used both when the map first loads and after the locate button re-centres the
     * camera.
     */
    private static final int CAMERA_ZOOM  = 13;

    /**
     * Heat data is only requested while mode equals this value; nothing in the activity assigns
     * mode another value.
     */
    private static final int MODE_REALTIME = 3;

    private int mode = MODE_REALTIME;

    private FrameLayout backLayout;
    private MapView mapView;
    private AMap aMap;
    private LinearLayout mapToolLayout;
    private LinearLayout trafficLayout;
    private TextView timeText;
    private ImageView trafficIcon;
    private ImageView locateButton;
    private View naviButton;
    private TextView addressText;
    private TextView carCountText;
    private ImageView signalIcon;
    private TextView tipsText;
    private View dataPanel;

    private HeatmapPresenter presenter;

    private View infoPanel;
    private View bottomPanel;

    /**
     * Latest driver position, seeded from the stored LocationInfo and then updated by location
     * events; startNavigation and the locate button read these fields rather than myLatLng.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String adCode;
    private String cityCode;
    /**
     * myLatLng is the driver's position and anchors the location marker; centerLatLng is the
     * camera target and stays null until the first onCameraChangeFinish.
     */
    private LatLng myLatLng;
    private LatLng centerLatLng;

    private boolean heatmapEnabled = true;
    private boolean showNearby = false;
    private boolean trafficEnabled = false;
    private boolean fenceEnabled = false;
    /**
     * Cleared when the refresh button is pressed and set again by a handler callback ten seconds
     * later, so presses within that window are ignored.
     */
    private boolean canRefresh = true;

    private ArrayList carList;
    private CarListAdapter adapter;

    private Subscription subscription;
    /**
     * Created when the activity is constructed, so the refresh re-enable runnable runs on that
     * thread's looper; onDestroy removes any pending one.
     */
    private Handler handler = new Handler();

    private LinearLayout refreshLayout;
    private ImageView refreshIcon;
    private ImageView pauseIcon;

    private Marker locationMarker;

    private List<HeatMapNearCarBean> nearbyCars;

    private List<HotPositions.PositionAsyn> hotPositions;

    private TextView countText;

    /**
     * polygons.get(i) was drawn from gridData.get(i); drawGridPolygons appends to both in step,
     * and countAt depends on the indices matching.
     */
    private List<Polygon> polygons = new ArrayList<>();
    List<Marker> markers;

    private List<GeoRealData.GridDTOListBean> gridData = new ArrayList<>();

    private DistanceSearch distanceSearch;

    private TextView distanceText;

    /**
     * Returns the count of the first hexagon that contains the point, or 0 when no grid is drawn
     * or the point lies outside every hexagon. For example, a point inside the third polygon,
     * whose cell has count 7, returns 7.
     */
    private int countAt(LatLng latLng){
        int count = 0;
        if (polygons != null && polygons.size() > 0){
            for (int i = 0; i < polygons.size(); i++) {
                if (polygons.get(i).contains(latLng)) {
                    count = gridData.get(i).getCount();
                    return count;
                }
            }
        }
        return count;
    }

    /**
     * The city code comes from the stored LocationInfo, not the adCode field. Keeping the returned
     * Subscription lets setDataEnabled(false) and onDestroy stop the polling.
     */
    private void loadHeatData() {
        if (MODE_REALTIME == mode) {
            LocationInfo profileDto = DriverSharedPrefs.getLocationInfo();
            if(profileDto != null) {
                final String adCode = profileDto.getCityCode();
                subscription = presenter.pollHeatData(adCode);
            }
        }
    }

    private void reset() {
    }

    /**
     * Queries cars within "3000" of the camera centre. Before the camera first settles,
     * centerLatLng is null and nothing is sent.
     */
    private void fetchNearby(String adCode) {
        LatLng latLng = centerLatLng;
        if (latLng != null) {
            presenter.queryNearbyCars(latLng.longitude,latLng.latitude,"3000",adCode);
        }
    }

    private void startNavigation() {
        // Both stored coordinates must be above zero; otherwise the tap does nothing and shows no
        // message. The route ends at the camera centre.
        if (longitude > 0 && latitude > 0) {
            NaviLatLng fromLatLng = new NaviLatLng(latitude, longitude);
            if (centerLatLng != null) {
                NaviLatLng toLatLng = new NaviLatLng(centerLatLng.latitude, centerLatLng.longitude);
                new NaviLauncher().startNavi(HeatmapActivity.this, fromLatLng, toLatLng);
            } else {
                ToastUtil.showMessage("正在定位当前位置，请稍后再试！");
            }
        }
    }


    private void showAddress() {
        addressText.setText(address);
    }


    private void queryDistance(double latitude, double longitude) {
        // The origin is the stored LocationInfo position, not the live latitude and longitude
        // fields, and without a stored location no distance is requested. The result comes back
        // asynchronously in onDistanceSearched.
        LocationInfo profileDto = DriverSharedPrefs.getLocationInfo();
        if(profileDto != null) {
            double currentLoctionLt = profileDto.getLat();
            double currentLoctionLg = profileDto.getLng();
            LatLonPoint orPoint = new LatLonPoint(currentLoctionLt,currentLoctionLg);
            LatLonPoint desPoint = new LatLonPoint(latitude, longitude);
            List<LatLonPoint> list = new ArrayList<>();
            // The destination is also added to origins, after the stored position;
            // onDistanceSearched reads only the first result item.
            list.add(orPoint);
            list.add(desPoint);
            DistanceSearch.DistanceQuery distanceQuery = new  DistanceSearch.DistanceQuery();
            distanceQuery.setOrigins(list);
            distanceQuery.setDestination(desPoint);
            distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
            distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        }

    }


    private void setSignalIcon(int type) {
        // 1 is weak, 2 is medium and 3 is strong; any other value leaves the current icon in
        // place.
        switch (type) {
            case 1:
                signalIcon.setImageResource(IconRes.ic_signal_weak);
                break;
            case 2:
                signalIcon.setImageResource(IconRes.ic_signal_medium);
                break;
            case 3:
                signalIcon.setImageResource(IconRes.ic_signal_strong);
                break;
        }
    }


    private void drawHotPolygons() {
        if(hotPositions == null){
            return;
        }
        // Each hot position becomes one polygon built from its point list, reading getX as
        // latitude and getY as longitude. These polygons are not added to the polygons list, so
        // countAt does not see them.
        for (int i = 0; i < hotPositions.size(); i++) {
            HotPositions.PositionAsyn positionAsyn  = hotPositions.get(i);
            List<HotPositions.PositionAsyn.PBean> pBean = positionAsyn.getP();
            List<LatLng> list = new ArrayList<>();
            PolygonOptions polygonOptions = new PolygonOptions();
            for (int j = 0; j < pBean.size(); j++) {
                HotPositions.PositionAsyn.PBean ppb  = pBean.get(j);
                LatLng latLng = new LatLng(ppb.getX(), ppb.getY());
                list.add(latLng);
            }
            String fillColor = "#40177BED";
            // Levels 2 and 3 get their own fill; level 1 and any other level keep the default
            // colour.
            switch (positionAsyn.getL()) {
                case 1:
                    fillColor = "#40177BED";
                    break;
                case 2:
                    fillColor = "#5AF59412";
                    break;
                case 3:
                    fillColor = "#5AE52E2E";
                    break;
            }

            polygonOptions.addAll(list);
            polygonOptions
                    .strokeWidth(DensityUtil.dpToPx( 0.5f, this))
                    .strokeColor(Color.parseColor("#5AFFFFFF"))
                    .fillColor(Color.parseColor(fillColor));
            aMap.addPolygon(polygonOptions);
        }

    }

    private void initListener() {
        // The camera listener and distanceSearch are set up together here, so every
        // onCameraChangeFinish finds distanceSearch ready.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        backLayout.setOnClickListener(this);
        mapToolLayout.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        naviButton.setOnClickListener(this);
        distanceSearch = new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(this);
        refreshLayout.setOnClickListener(this);
    }

    private void initMap() {
        aMap = mapView.getMap();
        // Without a map the activity finishes; onCreate checks aMap again and returns before using
        // it.
        if (aMap == null) {
            finish();
            return;
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // Tilt and rotation are off so the map stays flat and unrotated. Zooming pivots on the
        // screen centre, which keeps the camera target that the centre-based queries use in place.
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
    }

    private void initView() {
        backLayout = this.findViewById(ViewIds.back_layout);
        signalIcon = this.findViewById(ViewIds.iv_signal);
        mapView = this.findViewById(ViewIds.map_view);
        ImageView titleIcon = this.findViewById(ViewIds.iv_title);
        mapToolLayout = this.findViewById(ViewIds.ll_map_tool);
        trafficIcon = this.findViewById(ViewIds.iv_traffic);
        trafficLayout = this.findViewById(ViewIds.ll_traffic);
        carCountText = this.findViewById(ViewIds.tv_car_count);
        locateButton = this.findViewById(ViewIds.iv_locate);
        addressText = this.findViewById(ViewIds.tv_address);
        naviButton = this.findViewById(ViewIds.ll_navi);
        dataPanel = this.findViewById(ViewIds.ll_data_panel);
        infoPanel = this.findViewById(ViewIds.ll_info_panel);
        timeText = this.findViewById(ViewIds.tv_time);
        RecyclerView carListView = this.findViewById(ViewIds.rv_car_list);
        bottomPanel = this.findViewById(ViewIds.ll_bottom_panel);
        tipsText = this.findViewById(ViewIds.tv_tips);
        countText = this.findViewById(ViewIds.tv_count);
        distanceText = this.findViewById(ViewIds.tv_distance);
        refreshLayout = this.findViewById(ViewIds.ll_refresh);
        refreshIcon = this.findViewById(ViewIds.iv_refresh);
        pauseIcon = this.findViewById(ViewIds.iv_pause);
    }

    private void addLocationMarker(LatLng latLng) {
        // Any exception while building or adding the marker is swallowed, and locationMarker keeps
        // its previous value.
        try {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(IconRes.ic_location_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon).title("当前位置").anchor(0.5f, 0.5f);
            locationMarker = aMap.addMarker(markerOptions);
        } catch (Exception ignore) {
        }
    }

    /**
     * Each call adds a new multi-point overlay with one item per coordinate. Earlier overlays go
     * only through aMap.clear, which the presenter triggers via refreshOverlays before it draws
     * each response.
     */
    public void drawCoordPoints(List<GeoRealData.CoordDTOListBean> coordDTOs) {
        MultiPointOverlayOptions overlayOptions = new MultiPointOverlayOptions();
        overlayOptions.icon(BitmapDescriptorFactory.fromResource(IconRes.ic_car_point));//加载显示海量点图标
        overlayOptions.anchor(0.5f, 0.5f);
        MultiPointOverlay multiPointOverlay = aMap.addMultiPointOverlay(overlayOptions);
        List<MultiPointItem> itemList = new ArrayList<>();
        for (GeoRealData.CoordDTOListBean item : coordDTOs) {
            LatLng latLng = new LatLng(item.getLat(), item.getLng());
            itemList.add(new MultiPointItem(latLng));
        }
        multiPointOverlay.setItems(itemList);
    }


    public void refreshOverlays() {
        // clear removes every overlay, including hexagons, point overlays and the old location
        // marker, so the marker is added again afterwards.
        aMap.clear();

        if (showNearby) {
            drawNearbyCars();
        } else {
            addLocationMarker(myLatLng);
        }
    }

    public void clearMarkers() {
        // Each tracked marker is removed from the map before the list is emptied; a null or empty
        // list does nothing.
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
        }
    }

    /**
     * Seeds position, address and city code from stored preferences so the map can centre and
     * label itself before the first live location event. If nothing is stored, the fields keep
     * their defaults.
     */
    public void loadLocation() {
        LocationInfo profileDto = DriverSharedPrefs.getLocationInfo();
        if(profileDto != null) {
            latitude = profileDto.getLat();
            longitude = profileDto.getLng();
            address = profileDto.getAddress();
            adCode = DriverSharedPrefs.getCityCode();
            myLatLng = new LatLng(latitude, longitude);
        }
    }

    /**
     * The result arrives in onRegeocodeSearched, because this activity is passed as the listener.
     */
    protected void regeocode(double latitude, double longitude) {
        DaimlerLatLng latLonPoint = new DaimlerLatLng(latitude, longitude);
        DaimlerGeographyManager.regeocodeSearch(this, latLonPoint, this);
    }

    public void setCarCount(int count) {
        carCountText.setText(String.valueOf(count));
    }

    /**
     * With data, the given text is shown at size 14; otherwise a fixed label is shown at size 12.
     * The colour is set in both cases.
     */
    public void setTimeLabel(boolean hasData, String text) {
        if (hasData) {
            timeText.setText(text);
            timeText.setTextSize(14);
        } else {
            timeText.setText("实时");
            timeText.setTextSize(12);
        }
        timeText.setTextColor(Color.parseColor("#14151A"));
    }

    /**
     * 1 is the idle state: the refresh icon shows, greyed while the ten-second lock is on. 2 is
     * the busy state and shows the pause icon. For example, a response 3 s after a press calls
     * this with 1 while canRefresh is still false, so the disabled icon stays until the handler
     * re-enables it.
     */
    public void updateRefreshState(int type) {
        if (type == 1) {
            pauseIcon.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.VISIBLE);
            if (canRefresh) {
                refreshIcon.setImageResource(IconRes.ic_refresh);
            } else {
                refreshIcon.setImageResource(IconRes.ic_refresh_disabled);
            }
        } else if (type == 2) {
            pauseIcon.setVisibility(View.VISIBLE);
            refreshIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Turning on shows the panel and either starts polling, when no hot positions exist yet, or
     * redraws them. Turning off stops polling, hides the panel and clears the map down to the
     * marker. The flag is stored last, after the overlays are updated.
     */
    public void setDataEnabled(boolean heatmapEnabled) {
        if (heatmapEnabled) {
            dataPanel.setVisibility(View.VISIBLE);
            if (hotPositions == null) {
                loadHeatData();
            }else {
                drawHotPolygons();
            }
        } else {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            dataPanel.setVisibility(View.GONE);
            refreshOverlays();
        }
        this.heatmapEnabled = heatmapEnabled;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        aMap.setTrafficEnabled(trafficEnabled);
        trafficIcon.setImageResource(trafficEnabled ? IconRes.ic_traffic_on : IconRes.ic_traffic_off);
        this.trafficEnabled = trafficEnabled;
    }

    public void setExpireTips(int second, int num) {
        tipsText.setText(MessageFormat.format(getString(StringRes.heatmap_expire_tips), second));
    }

    public void clearCarList() {
        if (carList != null) {
            carList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    protected void drawNearbyCars() {
        List<HeatMapNearCarBean> carList = nearbyCars;
    }

    @Subscribe
    public void getCurrentLocation(EventBusTravelLocation travelLocation) {
        AMapLocation aMapLocation = travelLocation.getaMapLocation();
        // Location events with a non-zero error code are ignored entirely.
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        this.latitude = aMapLocation.getLatitude();//获取纬度
        this.longitude = aMapLocation.getLongitude();//获取经度
        this.address = aMapLocation.getAddress();
        adCode = LocationInfo.processCityInfoCode(aMapLocation);
        // Accuracy above 100 forces the weak icon; a later onLocationChanged may set it again from
        // the satellite count.
        if (aMapLocation.getAccuracy() > 100) {
            setSignalIcon(1);
        }
        myLatLng = new LatLng(latitude, longitude);

        // The marker moves only if it already exists; onMapLoaded creates it when it is still
        // null.
        if (locationMarker != null) {
            locationMarker.setPosition(myLatLng);
        }
    }

    /**
     * Replaces the grid by emptying both parallel lists and then drawing and recording each
     * hexagon's H3 boundary. A hexagon id that fails Long.parseLong jumps to the catch, which
     * keeps the cells drawn so far and leaves the count label unchanged.
     */
    public void drawGridPolygons(List<GeoRealData.GridDTOListBean> gridDatas) {
        try {
            gridData.clear();
            polygons.clear();
            for (GeoRealData.GridDTOListBean gridDTO : gridDatas) {
                List<com.uber.h3core.util.GeoCoord> list = H3Util.getHexCells(Long.parseLong(gridDTO.getHexagon()));
                List<LatLng> latLngList = new ArrayList<>();
                PolygonOptions polygonOptions = new PolygonOptions();
                // Cells without a boundary are skipped and get no entry in gridData.
                if (list == null) {
                    continue;
                }
                for (int i = 0; i < list.size(); i++) {
                    LatLng latLng = new LatLng(list.get(i).lat, list.get(i).lng);
                    latLngList.add(latLng);
                }
                String fillColor = "#40177BED";
                int count = gridDTO.getCount();
                // Counts of 5 or less keep the default fill, 6 to 10 get "#5AF59412" and 11 or
                // more get "#5AE52E2E"; for example, count 8 gets "#5AF59412".
                if (count <= 5) {
                    fillColor = "#40177BED";
                } else if (count > 5 && count < 11) {
                    fillColor = "#5AF59412";
                } else if (count >= 11) {
                    fillColor = "#5AE52E2E";
                }
                polygonOptions.addAll(latLngList);
                polygonOptions
                        .strokeWidth(DensityUtil.dpToPx( 0.5f, this))
                        .strokeColor(Color.parseColor("#5AFFFFFF"))
                        .fillColor(Color.parseColor(fillColor));
                Polygon polygon = aMap.addPolygon(polygonOptions);
                polygons.add(polygon);
                gridData.add(gridDTO);
            }
            // After a redraw, the label shows the count at the driver's own position, not at the
            // camera centre.
            int count = countAt(myLatLng);
            countText.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage("数据获取失败");
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs once per settled camera move and refreshes everything tied to the centre. A second
        // nearby-car query follows from onRegeocodeSearched with the geocoded city code.
        centerLatLng = cameraPosition.target;
        regeocode(centerLatLng.latitude, centerLatLng.longitude);
        queryDistance(centerLatLng.latitude, centerLatLng.longitude);
        presenter.queryNearbyCars(centerLatLng.longitude,centerLatLng.latitude,"3000", adCode);
        int count = countAt(centerLatLng);
        countText.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.back_layout) {
            finish();
        } else if (id == ViewIds.ll_map_tool) {
            // the map tool button has no action
        } else if (id == ViewIds.ll_refresh) {
            // Presses while locked return at once. The delayed runnable releases the lock ten
            // seconds later, whether or not the request has finished.
            if (!canRefresh) {
                return;
            }
            canRefresh = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canRefresh = true;
                    updateRefreshState(1);
                }
            }, 10000);
            updateRefreshState(2);
            LocationInfo profileDto = DriverSharedPrefs.getLocationInfo();
            if(profileDto != null) {
                String adCode = profileDto.getCityCode();
                // Starts a new poll, which requests immediately. Nearby cars are queried around
                // the stored position, not the camera centre.
                subscription = presenter.pollHeatData(adCode);
                presenter.queryNearbyCars(profileDto.getLng(),profileDto.getLat(),"3000",adCode);
            }

        } else if (id == ViewIds.ll_traffic) {
            setTrafficEnabled(!trafficEnabled);
        } else if (id == ViewIds.ll_navi) {
            startNavigation();
        } else if (id == ViewIds.iv_locate) {
            LatLng latLng = new LatLng(latitude, longitude);
            // Pans first and zooms to CAMERA_ZOOM only after the pan finishes; a cancelled pan
            // leaves the zoom as it was.
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(CAMERA_ZOOM));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_heatmap);
        // Views are bound first because everything below uses them. loadLocation runs before
        // initMap so myLatLng and adCode are set before the first heat request and marker.
        initView();
        StatusBarUtils.setStatusBarColor(this, 0, true);

        EventBus.getDefault().register(this);

        presenter = new HeatmapPresenter(this);
        // MapView needs its lifecycle calls forwarded; onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same.
        mapView.onCreate(savedInstanceState);
        markers = new ArrayList<>();
        loadLocation();
        initMap();
        if (aMap == null) {
            return;
        }
        // Starts heat polling, because heatmapEnabled begins true and hotPositions is still null.
        setDataEnabled(heatmapEnabled);
        setCarCount(0);
        fetchNearby(adCode);
        initListener();
        showAddress();
        // Grid drawing needs H3Util to resolve hexagon boundaries. A failed init leaves the flag
        // false, so the next onCreate tries again.
        if (!H3Util.initialized) {
            try {
                H3Util.init();
            } catch (IOException e) {
                H3Util.initialized = false;
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh re-enable runnable so it cannot update views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        if (distanceResult == null || distanceResult.getDistanceResults() == null
                || distanceResult.getDistanceResults().isEmpty()) {
            return;
        }
        DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
        // The distance arrives in metres and is shown in kilometres to one decimal, rounding half
        // up (mode 4). For example, 1250 becomes 1.25 and then 1.3.
        float distance = distanceItem.getDistance();
        float distance2 = ((float)distance)/1000;
        BigDecimal b = new BigDecimal(distance2);
        final double d = b.setScale(1, 4).doubleValue();
        distanceText.setText(d + "公里");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation location) {
        // Only a successful fix of location type 1 reports satellites. Any other fix, or an
        // exception such as a missing quality report, leaves the count at 0 and so selects the
        // weak icon.
        int gpsCount = 0;
        try {
            if (location.getErrorCode() == 0 && location.getLocationType() == 1) {
                gpsCount = location.getLocationQualityReport().getGPSSatellites();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int type = 3;
        // 0 to 3 satellites map to weak, 4 to 6 to medium, and 7 or more to strong; for example, 5
        // gives type 2.
        switch (gpsCount) {
            case 0:
            case 1:
            case 2:
            case 3:
                type = 1;
                break;
            case 4:
            case 5:
            case 6:
                type = 2;
                break;
            default:
                type = 3;
        }
        setSignalIcon(type);
    }

    @Override
    public void onMapLoaded() {
        // Centres on the stored position at CAMERA_ZOOM once the map is loaded, and adds the
        // location marker unless one already exists.
        if (aMap != null){
            LatLng latLng = new LatLng(latitude, longitude);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_ZOOM));
            if (locationMarker == null) {
                addLocationMarker(myLatLng);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public boolean onRegeocodeSearched(DaimlerAddressInfo regeocodeResult, DaimlerLatLng latLonPoint, int i) {
        // Only result code 1000 updates the city code, nearby cars and address; for any other code
        // the previous address is shown again.
        if (i == 1000) {
            fetchNearby(cityCode = regeocodeResult.getCityCode());
            // With fenceEnabled set, a centre in the driver's own city clears the map and redraws
            // the marker. A centre in another city clears the overlays, shows a fixed label and
            // empties the car list.
            if (fenceEnabled) {
                if (cityCode.equals(adCode)) {
                    aMap.clear();
                    if (showNearby) {
                        drawNearbyCars();
                    } else {
                        addLocationMarker(myLatLng);
                    }
                    reset();
                } else {
                    refreshOverlays();
                    setTimeLabel(true, "该区域无翻倍规则");
                    clearCarList();
                }
            }
            address = regeocodeResult.getAddress();
        }
        showAddress();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
