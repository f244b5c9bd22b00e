/*
 * Shows a list of orders as RecyclerView cards, each with price, date, type label, addresses,
 * tips, status and a small map that draws the driving route. onBindViewHolder fills a recycled
 * holder from the order at that position and wires click handlers. Those handlers either toggle
 * the order's selected flag in place or pass the order ID out through OrderActionListener. Route
 * drawing starts an asynchronous AMap drive search, so mapOrders remembers which order each map
 * last showed and drops late results. Every TextureMapView that gets onCreate is kept in mapViews
 * until releaseMaps destroys them, which the owner must call when the list goes away.
 */
package driver.order.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.utils.DriveRouteOverlay;
import com.solvemex.driver_common.utils.MoneyFormatUtil;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.map.api.maps.core.DaimlerMapManager;

import app.order.OrderState;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ResourceIds;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import happiness.sdk.basis.tool.utils.DensityUtil;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    Activity activity;
    List<Order> orders;
    OrderActionListener orderListener;
    /**
     * Passed as the waypoint list of every drive query in drawRoute and shared by all items;
     * nothing in this adapter adds to it.
     */
    List<LatLonPoint> passPoints = new ArrayList<>();
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    /**
     * Every map view that has had onCreate, so a recycled holder's map is created only once and
     * releaseMaps can destroy them all.
     */
    private List<TextureMapView> mapViews = new ArrayList<>();
    /**
     * Maps each card's AMap to the order it was last asked to draw; drive search callbacks compare
     * against it to skip results for an order the map no longer shows.
     */
    private final Map<AMap, Order> mapOrders = new HashMap<>();

    /**
     * Needs a live Activity, used for inflation, colours, drawables and route searches; the orders
     * list is used directly, not copied.
     */
    public OrderListAdapter(Activity activity, List<Order> orders) {
        new Handler();
        this.activity = activity;
        this.orders = orders;

        unselectedIcon = ContextCompat.getDrawable(activity, DrawableIds.unselectedIcon);
        selectedIcon = ContextCompat.getDrawable(activity, DrawableIds.selectedIcon);

        // setCompoundDrawables draws only within a drawable's bounds, so both icons get their
        // minimum size here once and are reused by every row.
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Orders with rob status 2 get view type 1, all others type 0; both types inflate the same
        // layout, and the type only switches the rob button styling further down.
        return orders.get(position).getRobStatus() == 2 ? 1 : 0;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(LayoutIds.itemOrderLayout, parent, false);
        return new OrderViewHolder(view, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Only the first tip is shown; a null or empty tip list hides the tip view.
        if (orders.get(position).getTips() != null && orders.get(position).getTips().size() > 0) {
            holder.tipView.setText(orders.get(position).getTips().get(0));
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }

        holder.dateView.setText(orders.get(position).getFormatDate());

        // Type 5 and 6 show fixed duration labels, type 3 shows the flight number only when one is
        // present, and every other type hides the label so a recycled holder loses any earlier
        // label.
        if (orders.get(position).getOrderType() == 5) {
            //8hours
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("8小时");
        } else if (orders.get(position).getOrderType() == 6) {
            //4hours
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("4小时");
        } else if (orders.get(position).getOrderType() == 3 && !TextUtils.isEmpty(orders.get(position).getFltNo())) {
            //airport
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("航班号" + orders.get(position).getFltNo());
        } else {
            holder.typeView.setVisibility(View.GONE);
        }

        // If formatting the estimated price throws, the exception is only printed and the price
        // view keeps its previous text.
        try {
            holder.priceView.setText(MoneyFormatUtil.formatDecimal(orders.get(position).getEstimatePrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.addressView.getStartAddressTv().setTextColor(ContextCompat.getColor(activity, ResourceIds.resourceId));
        holder.addressView.getEndAddressTv().setTextColor(ContextCompat.getColor(activity, ResourceIds.resourceId));

        holder.addressView.setStartAddress(orders.get(position).getStartLocation());
        holder.addressView.setEndAddress(orders.get(position).getEndLocation());

        // onCreate(null) runs once per map view instance; after releaseMaps clears the list, a
        // later bind creates the map again.
        if (!mapViews.contains(holder.mapView)) {
            holder.mapView.onCreate(null);
            mapViews.add(holder.mapView);
        }
        // Clears and redraws the route on every bind, including rebinding the same order, because
        // the map view may belong to a recycled holder.
        drawOrderRoute(holder.mapView.getMap(), orders.get(position));
        // Selection drives the expanded state: selected rows show the map card and the remark and
        // tag rows, unselected rows hide them; the address view stays visible in both.
        if (orders.get(position).isSelected()) {
            holder.selectView.setCompoundDrawables(null, null, selectedIcon, null);
            updateExtraInfo(holder, orders.get(position), true);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.mapCard.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setCompoundDrawables(null, null, unselectedIcon, null);
            updateExtraInfo(holder, orders.get(position), false);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.mapCard.setVisibility(View.GONE);
        }

        // The order number is stored as each clickable view's tag, so handlers read the ID of the
        // order currently bound rather than a position that can shift.
        final long orderId = orders.get(position).getOrderNo();

        holder.selectView.setTag(orderId);
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long orderId = (long) v.getTag();

                // Finds the order through OrderState.indexOfOrder and uses that index into this
                // adapter's orders list; -1 means it was not found and the click does nothing.
                int index = OrderState.indexOfOrder(new Order(orderId));
                if (index == -1) {
                    return;
                }
                // Toggles the flag and updates this holder's views directly, without notifying the
                // adapter, so the row changes without a rebind or map redraw.
                if (orders.get(index).isSelected()) {
                    //unselect
                    orders.get(index).setSelected(false);
                    updateExtraInfo(holder, orders.get(index), false);
                    holder.mapCard.setVisibility(View.GONE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.selectView.setCompoundDrawables(null, null, unselectedIcon, null);
                } else {
                    //select
                    orders.get(index).setSelected(true);
                    updateExtraInfo(holder, orders.get(index), true);
                    holder.mapCard.setVisibility(View.VISIBLE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.selectView.setCompoundDrawables(null, null, selectedIcon, null);
                }
            }
        });
        holder.iconView.setTag(orderId);
        holder.detailView.setTag(orderId);
        holder.statusView.setTag(orderId);
        holder.robButton.setTag(orderId);

        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOrderListener has supplied a listener.
                if (orderListener != null) {
                    long orderId = (long) v.getTag();
                    orderListener.onOrderDetail(orderId);
                }
            }
        });
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    long orderId = (long) v.getTag();
                    orderListener.onOrderDetail(orderId);
                }
            }
        });

        holder.robButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    long orderId = (long) v.getTag();
                    orderListener.onOrderRob(orderId);
                }
            }
        });

        // Type 0 rows get an enabled rob button on the normal background; type 1 rows get a
        // disabled button on the selected background with the rob icon shown.
        if (getItemViewType(position) == 0) {
            holder.robButton.setEnabled(true);
            holder.robIcon.setVisibility(View.GONE);
            holder.robButton.setBackgroundResource(DrawableIds.itemNormalBg);
        } else {
            holder.robButton.setEnabled(false);
            holder.robIcon.setVisibility(View.VISIBLE);
            holder.robButton.setBackgroundResource(DrawableIds.itemSelectedBg);
        }

        // Statuses 4, 5 and 6 also disable the rob button, overriding the view type styling above;
        // status 6 shows the order's reject reason. Statuses other than these four leave the
        // status text as an earlier bind of this holder set it.
        switch (orders.get(position).getRobStatus()) {
            case 0:
                holder.statusView.setText("抢单");
                break;
            case 4:
                holder.statusView.setText("已被抢");
                holder.robButton.setEnabled(false);
                holder.robButton.setBackgroundResource(DrawableIds.itemSelectedBg);
                break;
            case 5:
                holder.statusView.setText("已取消");
                holder.robButton.setEnabled(false);
                holder.robButton.setBackgroundResource(DrawableIds.itemSelectedBg);
                break;
            case 6:
                holder.statusView.setText(orders.get(position).getRejectReason());
                holder.robButton.setEnabled(false);
                holder.robButton.setBackgroundResource(DrawableIds.itemSelectedBg);
                break;
        }

        // Passenger info is a JSON string; the flight or rail number is shown only if it parses
        // and the field is non-empty, otherwise the view is hidden.
        if (orders.get(position).getPassengerInfo() != null) {
            JSONObject passengerObj = null;
            try {
                passengerObj = JSON.parseObject(orders.get(position).getPassengerInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (passengerObj != null && !TextUtils.isEmpty(passengerObj.getString("flightOrRailNo"))) {
                holder.flightView.setVisibility(View.VISIBLE);
                holder.flightView.setText(passengerObj.getString("flightOrRailNo"));
            } else {
                holder.flightView.setVisibility(View.GONE);
            }
        } else {
            holder.flightView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins tags with " · " between them, for example ["a", "b", "c"] gives "a · b · c"; a null
     * list gives null and an empty list gives "", and the caller hides the tag row in both cases.
     */
    private String joinTags(List<String> tags) {
        StringBuilder sb = new StringBuilder();
        if (tags == null) return null;

        for (int i = 0; i < tags.size(); i++) {
            sb.append((i != tags.size() - 1) ? tags.get(i) + " · " : tags.get(i));
        }

        return sb.toString();
    }

    /**
     * @param orderViewHolder 需要更新的
     * @param expand          true = 展开,false = 折叠
     */
    private void updateExtraInfo(final OrderViewHolder orderViewHolder, Order order,
                                 boolean expand) {
        // Remarks and tags appear only when the row is expanded and the text is non-empty;
        // collapsing hides both rows whatever their content.
        if (!TextUtils.isEmpty(order.getRemark()) && expand) {
            orderViewHolder.remarkLayout.setVisibility(View.VISIBLE);
            orderViewHolder.remarkView.setText(order.getRemark());
        } else {
            orderViewHolder.remarkLayout.setVisibility(View.GONE);
        }

        String tagStr = joinTags(order.getCustomerTag());
        if (!TextUtils.isEmpty(tagStr) && expand) {
            orderViewHolder.tagLayout.setVisibility(View.VISIBLE);
            orderViewHolder.tagView.setText(tagStr);
        } else {
            orderViewHolder.tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception while drawing is printed and ignored, leaving the map as far as it got.
     */
    private void drawOrderRoute(AMap map, Order order) {
        try {
            setupMap(map);

            // Removes markers and overlays from the order this map showed before the holder was
            // recycled.
            map.clear();

            LatLng startPoint = new LatLng(order.getStartLt(), order.getStartLg());
            LatLng endPoint = new LatLng(order.getEndLt(), order.getEndLg());

            drawRoute(map, startPoint, endPoint, order);

            // The load listener does nothing.
            map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawRoute(final AMap map, final LatLng start, final LatLng end, final Order order) {
        // Recorded before the search starts, so a rebind of this map to another order replaces the
        // entry and the earlier search result fails the check in onDriveRouteSearched.
        mapOrders.put(map, order);

        // An end point at latitude 0 and longitude 0 is treated as no destination: the camera
        // moves to the start at zoom OrderState.pageSize, one start marker is added, and no route
        // is searched.
        if (end.longitude == 0 && end.latitude == 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(start, OrderState.pageSize));
            addSingleMarker(map, start, order);
            return;
        }

        // A new RouteSearch is made per call; its result arrives later through the listener below.
        final RouteSearch routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // Compared by reference, so only the exact Order instance last drawn on this map
                // is accepted.
                if (mapOrders.get(map) != order) {
                    return;
                }
                // The route is drawn only when rCode is 1000 and at least one path came back; any
                // other outcome leaves the map with no markers or route.
                if (rCode == 1000 && result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // Only the first returned path is drawn.
                        DrivePath drivePath = result.getPaths().get(0);
                        DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                                activity, map, drivePath,
                                result.getStartPos(),
                                result.getTargetPos());
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        addStartMarker(map, start, end, order);
                        addEndMarker(map, start, end, order.getEndLocation(), order);

                        //画路线
                        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                        // Removing before adding keeps a second add on the same overlay from
                        // leaving duplicate lines.
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        // Zooms to fit the route with dp paddings unless start and end differ by
                        // less than 0.000002 in both latitude and longitude; for identical points
                        // the camera just centres on the start.
                        if (!(Math.abs(start.latitude - end.latitude) < 0.000002) ||
                                !(Math.abs(start.longitude - end.longitude) < 0.000002)) {
                            drivingRouteOverlay.zoomToSpan(
                                    DensityUtil.dpToPx(40F, activity),
                                    DensityUtil.dpToPx(40F, activity),
                                    DensityUtil.dpToPx(66F, activity),
                                    DensityUtil.dpToPx(14F, activity)
                            );
                        } else {
                            map.animateCamera(CameraUpdateFactory.newLatLng(start));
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

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(end.latitude, end.longitude));
        // Drive mode 5 with the shared passPoints as waypoints, no avoid areas and an empty
        // avoid-road string.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 5,
                passPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Places only the start icon at the start point; the inflated layout is not attached to the
     * marker.
     */
    private void addSingleMarker(final AMap map, final LatLng start, Order order) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View overlay = inflater.inflate(LayoutIds.mapMarkerLayout, new FrameLayout(activity), false);

        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(DrawableIds.startMarkerIcon)).position(start);

        map.addMarker(options);
    }

    private void addStartMarker(final AMap map, final LatLng start, final LatLng end, Order order) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(DrawableIds.startMarkerIcon)).position(start);
        map.addMarker(options);
    }

    /**
     * Marks the end point with the end icon.
     */
    private void addEndMarker(final AMap map, final LatLng start, final LatLng end, String address, Order order) {

        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(DrawableIds.endMarkerIcon)).position(end);
        map.addMarker(options);
    }

    /**
     * Starts each draw at zoom 14, hides the zoom and my-location buttons and applies the custom
     * style from DaimlerMapManager.
     */
    private void setupMap(AMap map) {
        map.moveCamera(CameraUpdateFactory.zoomTo(14));

        //隐藏高德的缩放按钮
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        //加载自定义的地图样式
        map.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());
    }

    /**
     * Runs on the main thread, where the map views live; destroys every created map view and
     * empties the list so later binds create them again.
     */
    public void releaseMaps() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for (TextureMapView mapView : mapViews) {
                    mapView.onDestroy();
                }
                mapViews.clear();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Set before users can click; until then detail and rob clicks do nothing.
     */
    public void setOrderListener(OrderActionListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Receives the order number read from the clicked view's tag.
     */
    public interface OrderActionListener {
        void onOrderDetail(long orderId);

        void onOrderRob(long orderId);
    }

    /**
     * Looks up every view once per inflated item; the view type argument is not used when building
     * it.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView tipView;
        public TextView selectView;
        public ImageView iconView;
        private final TextView detailView;
        public TextView dateView;
        public TextView flightView;
        public TextView typeView;
        public CommonAddressView addressView;

        public View remarkLayout;
        public TextView remarkView;

        public View tagLayout;
        public TextView tagView;

        public TextureMapView mapView;
        public CardView mapCard;
        public TextView statusView;
        private final LinearLayout robButton;
        private final ImageView robIcon;

        public OrderViewHolder(View itemView, int viewType) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(ViewIds.priceView);
            tipView = (TextView) itemView.findViewById(ViewIds.tipView);
            selectView = (TextView) itemView.findViewById(ViewIds.selectView);
            iconView = (ImageView) itemView.findViewById(ViewIds.iconView);
            detailView = (TextView) itemView.findViewById(ViewIds.detailView);
            dateView = (TextView) itemView.findViewById(ViewIds.dateView);
            typeView = (TextView) itemView.findViewById(ViewIds.typeView);
            addressView = (CommonAddressView) itemView.findViewById(ViewIds.addressView);

            remarkLayout = itemView.findViewById(ViewIds.remarkLayout);
            flightView = (TextView) itemView.findViewById(ViewIds.flightView);
            remarkView = (TextView) itemView.findViewById(ViewIds.remarkView);

            tagLayout = itemView.findViewById(ViewIds.tagLayout);
            tagView = (TextView) itemView.findViewById(ViewIds.tagView);

            TextView unusedView = (TextView) itemView.findViewById(ViewIds.unusedView);
            mapView = (TextureMapView) itemView.findViewById(ViewIds.mapView);
            mapCard = (CardView) itemView.findViewById(ViewIds.mapCard);

            statusView = (TextView) itemView.findViewById(ViewIds.statusView);
            robButton = (LinearLayout) itemView.findViewById(ViewIds.robButton);
            robIcon = (ImageView) itemView.findViewById(ViewIds.robIcon);
        }
    }
}
