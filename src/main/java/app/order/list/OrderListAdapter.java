/*
 * Binds a list of orders to RecyclerView cards, each showing price, tip, service type, addresses,
 * remark and tags, a select toggle, an accept button and an embedded AMap map with the trip route.
 * onCreateViewHolder creates each TextureMapView and records it in mapViews. onBindViewHolder
 * fills the card and calls setupMap, which clears the map and starts an asynchronous drive-route
 * search; the search callback draws only if boundOrders still maps that map to the same order.
 * Taps pass the order number to an OrderActionListener, and onDetachedFromRecyclerView destroys
 * every recorded map and clears boundOrders.
 */
package app.order.list;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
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

import happiness.sdk.basis.tool.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Context used to inflate layouts, load drawables and colours, create route searches and
     * convert dp to pixels.
     */
    Activity activity;

    /**
     * The list is used in place. Selection state is kept on each Order through setSelected, so it
     * survives view recycling and is read again on every bind.
     */
    List<Order> orders;


    /**
     * Click handlers read actionListener at tap time, so it can be set after binding. While it is
     * null, taps on the detail and accept views do nothing.
     */
    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    OrderActionListener actionListener;


    /**
     * Both icons are shared by all rows; the select text shows one or the other on its right side.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;

    /**
     * Receives every map view as it is created.
     */
    private List<TextureMapView> mapViews = new ArrayList<>();

    /**
     * The order each map is currently bound to.
     */
    private Map<AMap, Order> boundOrders = new HashMap<>();

    /**
     * Empty list passed as the via-points of every drive-route query; nothing adds to it here.
     */
    List<LatLonPoint> points = new ArrayList<>();

    public OrderListAdapter(Activity activity, List<Order> orders) {
        // requires a Looper on the calling thread
        new Handler();
        this.activity = activity;
        this.orders = orders;
        unselectedIcon = ContextCompat.getDrawable(activity, DrawableIds.iconUnselected);
        selectedIcon = ContextCompat.getDrawable(activity, DrawableIds.iconSelected);

        // Minimum width and height give the drawables their size, because setCompoundDrawables
        // shows nothing for a drawable without bounds.
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());

    }

    /**
     * Records the binding before anything else, so any route result still pending for this map's
     * previous order is dropped in onDriveRouteSearched. Any exception is printed and swallowed,
     * which leaves the row bound without a route.
     */
    private void setupMap(AMap aMap, Order order) {
        boundOrders.put(aMap, order);
        try {
            configureMap(aMap);
            // Removes the previous order's markers and route, because map views are reused across
            // rows.
            aMap.clear();

            drawDriveRoute(aMap, new LatLng(order.getStartLt(), order.getStartLg()),
                    new LatLng(order.getEndLt(), order.getEndLg()), order);
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the end-marker icon at destination.
     */
    private void addDestinationMarker(AMap aMap, LatLng start, LatLng destination, String name,Order order) {

        if (destination != null) {
            if (start.longitude > destination.longitude) {

            } else if (start.longitude == destination.longitude) {

            } else {

            }
        }

        MarkerOptions markerOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(DrawableIds.markerEnd))
                .position(destination);

        aMap.addMarker(markerOptions);
    }

    /**
     * Used only when the order has no destination; adds the start icon at start.
     */
    private void addStartMarker(AMap aMap, LatLng start,Order order) {
        FrameLayout frameLayout = new FrameLayout(activity);
        View infoWindowView = LayoutInflater.from(activity).inflate(LayoutIds.markerInfoWindow, frameLayout, false);
        MarkerOptions markerOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(DrawableIds.markerStart))
                .position(start);
        aMap.addMarker(markerOptions);

    }

    /**
     * Adds the start icon at start after a successful route search. The marker it draws is the
     * same as the one addStartMarker draws.
     */
    private void addOriginMarker(AMap aMap, LatLng start, LatLng destination,Order order) {

        if (destination != null) {
            if (start.longitude < destination.longitude) {

            } else if (start.longitude == destination.longitude) {

            } else {

            }
        }

        MarkerOptions markerOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(DrawableIds.markerStart))
                .position(start);
        aMap.addMarker(markerOptions);
    }

    /**
     * 绘制出行路线
     */
    private void drawDriveRoute(final AMap aMap, final LatLng start, final LatLng end,final Order order) {

        // An end of exactly 0,0 counts as no destination: the camera moves to the start, only the
        // start marker is drawn and no route is searched.
        if (end.longitude == 0 && end.latitude == 0) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(start, OrderState.pageSize));
            addStartMarker(aMap,start,order);
            return;
        }

        // A new RouteSearch is created on each bind, and its result arrives later through the
        // listener below.
        RouteSearch routeSearch = new RouteSearch(activity);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // Identity check against the current binding. Example: a recycled map bound to
                // order A is rebound to order B before A's search returns; boundOrders now holds
                // B, so A's result is ignored. After detach, get returns null and the result is
                // ignored as well.
                if (boundOrders.get(aMap) != order) {
                    return;
                }

                // Only code 1000 with at least one path draws anything. Any other result leaves
                // the map cleared, with no route and no markers.
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null &&
                            driveRouteResult.getPaths().size() > 0) {
                        // Only the first returned path is drawn.
                        final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        final DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                                activity, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        // Markers are added here rather than in setupMap, so they appear at the
                        // same time as the route.
                        addOriginMarker(aMap, start, end,order);
                        addDestinationMarker(aMap, start, end, order.getEndLocation(),order);
                        drivingRouteOverlay.setIsColorfulline(true);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        // A start and end within 0.000002 degrees on both axes count as one point,
                        // and the camera only recentres on the start. Example:
                        // 31.230000,121.470000 to 31.230001,121.470001 differs by 0.000001 on each
                        // axis, so the camera recentres. Otherwise the overlay zooms to fit the
                        // route.
                        if (Math.abs(start.latitude - end.latitude) < 0.000002 && Math.abs(start.longitude - end.longitude) < 0.000002) {
                            aMap.animateCamera(CameraUpdateFactory.newLatLng(start));
                        } else {
                            // Padding values are given in dp and converted to pixels for the
                            // screen density.
                            drivingRouteOverlay.zoomToSpan(DensityUtil.dipToPx(40f, activity), DensityUtil.dipToPx(40f, activity),
                                    DensityUtil.dipToPx(66f, activity), DensityUtil.dipToPx(14f, activity));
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

        // LatLonPoint takes latitude first, then longitude.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude,
                start.longitude), new LatLonPoint(end.latitude, end.longitude));

        // Asynchronous query that uses the shared points list as via-points, with no avoid
        // polygons and an empty avoid-road string.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 5
                , points, null, ""));
    }

    /**
     * Joins tags with " · " between items and nothing after the last one. Example: A, B, C gives
     * "A · B · C". An empty list gives an empty string and null gives null; bindTags hides the tag
     * row in both cases.
     */
    private String joinTags(List<String> tags) {
        StringBuilder sb = new StringBuilder();
        if (tags != null) {

            for (int i = 0; i < tags.size(); i++) {
                if (i != tags.size() - 1) {
                    sb.append(tags.get(i)).append(" · ");
                } else {
                    sb.append(tags.get(i));
                }
            }
            return sb.toString();
        } else {
            return null;
        }

    }

    /**
     * Remark and tag rows appear only when active is true and their text is non-empty. Otherwise
     * they are set to GONE, so a recycled row never shows the previous order's text.
     */
    private void bindTags(OrderViewHolder holder, Order order, boolean active) {
        if (!TextUtils.isEmpty(order.getRemark()) && active) {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkText.setText(order.getRemark());
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }
        String tags = joinTags(order.getCustomerTag());
        if (!TextUtils.isEmpty(tags) && active) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tagText.setText(tags);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on every bind: resets zoom to 14, hides the zoom and my-location controls, and applies
     * the shared custom map style.
     */
    private void configureMap(AMap aMap) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setCustomMapStyle(DaimlerMapManager.getCustomMapStyleOptions());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Orders with robStatus 2 get type 1, which onBindViewHolder shows with a disabled accept
     * button and a lock icon. All other orders get type 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (orders.get(position).getRobStatus() == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Only the first tip is shown; a null or empty tip list hides the view.
        if (orders.get(position).getTips() != null && orders.get(position).getTips().size() > 0) {
            holder.tipText.setText(orders.get(position).getTips().get(0));
            holder.tipText.setVisibility(View.VISIBLE);
        } else {
            holder.tipText.setVisibility(View.GONE);
        }

        holder.dateText.setText(orders.get(position).getFormatDate());
        // Service type label: type 5 shows 8小时, type 6 shows 4小时, and type 3 shows 航班号 plus the
        // flight number when one is set. Any other type hides the label.
        if (orders.get(position).getOrderType().intValue() == 5) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText("8小时");
        } else if (orders.get(position).getOrderType().intValue() == 6) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText("4小时");
        } else if (orders.get(position).getOrderType().intValue() == 3) {

            if (!TextUtils.isEmpty(orders.get(position).getFltNo())) {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("航班号" + orders.get(position).getFltNo());
            } else {
                holder.typeText.setVisibility(View.GONE);
            }

        } else {
            holder.typeText.setVisibility(View.GONE);
        }
        // If formatting throws, the exception is printed and the price text stays as it was.
        try {
            holder.priceText.setText(MoneyFormatUtil.formatDecimal(orders.get(position).getEstimatePrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both address lines use the colour whose id is held in ResourceIds.
        holder.addressView.getStartAddressTv().setTextColor(ContextCompat.getColor(activity, ResourceIds.resourceId));
        holder.addressView.getEndAddressTv().setTextColor(ContextCompat.getColor(activity, ResourceIds.resourceId));
        holder.addressView.setStartAddress(orders.get(position).getStartLocation());
        holder.addressView.setEndAddress(orders.get(position).getEndLocation());

        // Rebinds the map on every bind, which also replaces the route shown for a recycled row.
        setupMap(holder.mapView.getMap(), orders.get(position));

        // Selected rows show the card and the remark and tag rows; unselected rows hide them. The
        // address view stays visible in both states.
        if (orders.get(position).isSelected()) {
            holder.selectText.setCompoundDrawables(null, null, selectedIcon, null);
            bindTags(holder, orders.get(position), true);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
        } else {
            holder.selectText.setCompoundDrawables(null, null, unselectedIcon, null);
            bindTags(holder, orders.get(position), false);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
        }

        // The order number is stored as the tag of each clickable view, and the listeners read it
        // back from the tapped view.
        final long orderId = orders.get(position).getOrderNo();

        holder.selectText.setTag(orderId);
        // Flips the order's selected flag and updates this holder directly, giving the same result
        // onBindViewHolder would draw for the new state.
        holder.selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orders.get(position).isSelected()) {
                    orders.get(position).setSelected(false);
                    bindTags(holder, orders.get(position), false);
                    holder.cardView.setVisibility(View.GONE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.selectText.setCompoundDrawables(null, null, unselectedIcon, null);
                } else {
                    orders.get(position).setSelected(true);
                    bindTags(holder, orders.get(position), true);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.selectText.setCompoundDrawables(null, null, selectedIcon, null);
                }
            }
        });

        holder.actionIcon.setTag(orderId);
        holder.detailText.setTag(orderId);
        holder.acceptText.setTag(orderId);
        holder.acceptButton.setTag(orderId);
        // The action icon is always hidden, though it still gets a click listener.
        holder.actionIcon.setVisibility(View.GONE);
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // The tag was set from a long and comes back boxed; the cast unboxes it.
                    long orderId = (long) view.getTag();
                    actionListener.onOrderClicked(orderId);
                }
            }
        });

        holder.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    long orderId = (long) view.getTag();
                    actionListener.onOrderClicked(orderId);
                }
            }
        });

        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    long orderId = (long) view.getTag();
                    actionListener.onOrderAccepted(orderId);
                }
            }
        });

        // The 接单 label is set on every bind.
        holder.acceptText.setText("接单");
        // Type 0 enables the accept button with the normal background. Type 1 disables it, shows
        // the lock icon and uses the disabled background.
        if (getItemViewType(position) == 0) {

            holder.acceptButton.setEnabled(true);
            holder.lockIcon.setVisibility(View.GONE);
            holder.acceptButton.setBackgroundResource(DrawableIds.acceptButtonBg);

        } else {

            holder.acceptButton.setEnabled(false);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.acceptButton.setBackgroundResource(DrawableIds.acceptButtonDisabledBg);

        }

        // passengerInfo is parsed as a JSON string. The flight text is shown only when parsing
        // succeeds and flightOrRailNo is non-empty; a parse failure leaves json null and hides the
        // view.
        if(orders.get(position).getPassengerInfo()!=null) {
            JSONObject json=null;
            try {
                json=JSON.parseObject(orders.get(position).getPassengerInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(json!=null&&!TextUtils.isEmpty(json.getString("flightOrRailNo"))) {
                holder.flightText.setVisibility(View.VISIBLE);
                holder.flightText.setText(json.getString("flightOrRailNo"));
            }else{
                holder.flightText.setVisibility(View.GONE);
            }
        }else{
            holder.flightText.setVisibility(View.GONE);
        }
    }

    /**
     * onCreate(null) must run on each map view before its map is used. Every created view is added
     * to mapViews so that onDetachedFromRecyclerView can destroy it.
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(LayoutIds.orderListItem, parent, false);
        OrderViewHolder holder = new OrderViewHolder(itemView,viewType);
        holder.mapView.onCreate(null);
        mapViews.add(holder.mapView);
        return holder;
    }

    /**
     * Destroys every map view this adapter created and clears boundOrders, so a route result that
     * arrives afterwards finds no binding and returns early.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (TextureMapView mapView : mapViews) {
            mapView.onDestroy();
        }
        mapViews.clear();
        boundOrders.clear();
    }

    /**
     * Both callbacks receive the order number read from the tapped view's tag.
     */
    public interface OrderActionListener {
        void onOrderClicked(long orderId);

        void onOrderAccepted(long orderId);
    }

    /**
     * Looks up each child view once per item view; viewType is passed in, but the lookups do not
     * depend on it.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public TextView tipText;
        public TextView selectText;
        public ImageView actionIcon;
        private final TextView detailText;
        public TextView dateText;
        public TextView typeText;
        public CommonAddressView addressView;
        public View remarkLayout;
        public TextView remarkText;
        public View tagLayout;
        public TextView tagText;
        public TextureMapView mapView;
        public CardView cardView;
        public TextView acceptText;
        private final LinearLayout acceptButton;
        private final ImageView lockIcon;
        public TextView flightText;
        public OrderViewHolder(View itemView, int typeText) {
            super(itemView);
            this.priceText = itemView.findViewById(ViewIds.priceText);//订单报价
            this.tipText = itemView.findViewById(ViewIds.tipText);//订单提示
            this.selectText = itemView.findViewById(ViewIds.selectText);
            this.actionIcon = itemView.findViewById(ViewIds.actionIcon);
            this.detailText = itemView.findViewById(ViewIds.detailText);//订单详情
            this.dateText = itemView.findViewById(ViewIds.dateText);//服务时间
            this.typeText = itemView.findViewById(ViewIds.typeText);//服务类型
            this.addressView = itemView.findViewById(ViewIds.addressView);
            this.remarkLayout = itemView.findViewById(ViewIds.remarkLayout);//备注
            this.remarkText = itemView.findViewById(ViewIds.remarkText);//备注内容
            this.tagLayout = itemView.findViewById(ViewIds.tagLayout);//标签
            this.tagText = itemView.findViewById(ViewIds.tagText);//标签内容
            this.mapView = itemView.findViewById(ViewIds.mapView);//地图
            this.cardView = itemView.findViewById(ViewIds.cardView);//订单内容
            this.acceptText = itemView.findViewById(ViewIds.acceptText);//接单label
            this.acceptButton = itemView.findViewById(ViewIds.acceptButton);
            this.lockIcon = itemView.findViewById(ViewIds.lockIcon);//抢单icon
            this.flightText=itemView.findViewById(ViewIds.flightTitle);
            this.flightText=itemView.findViewById(ViewIds.flightText);//航班号


        }
    }
}
