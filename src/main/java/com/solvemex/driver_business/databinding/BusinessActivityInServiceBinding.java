/*
 * Keeps typed references to the views of the business_activity_in_service layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up each required child by ID, casts it to its expected type, and hands all
 * of them to the private constructor together with the root cast to LinearLayout. The lookups run
 * in a fixed order and stop at the first missing child, which raises a NullPointerException naming
 * that child's resource. The fields are final, and getRoot returns the same LinearLayout that bind
 * received.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.NextOrderTips;
import com.solvemex.driver_common.views.orderDetail.MapContainer;
import com.solvemex.driver_common.views.orderDetail.OrderInfoView;
import com.solvemex.driver_common.views.orderDetail.OrderServiceView;
import com.solvemex.driver_common.views.orderDetail.OrderToolView;

public final class BusinessActivityInServiceBinding implements ViewBinding {
    public final ImageView ivLocation;

    public final ImageView ivMapZoom;

    public final LinearLayout llTopToolbar;

    public final MapContainer mapContainer;

    /**
     * Typed as the AMap TextureMapView, so whatever sits at mapView_order_detail must be that
     * class or the cast in bind fails.
     */
    public final TextureMapView mapViewOrderDetail;

    public final NextOrderTips nextOrderInfo;

    public final OrderInfoView orderInfoView;

    public final OrderServiceView orderServiceView;

    public final OrderToolView orderToolView;

    public final NestedScrollView scrollView;

    /**
     * Stored as a plain View with no cast, so any view class at stub_view satisfies bind.
     */
    public final View stubView;

    public final TextView tvRentTip;

    /**
     * Set from the view passed to bind and exposed only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BusinessActivityInServiceBinding(LinearLayout rootView, ImageView ivLocation, ImageView ivMapZoom, LinearLayout llTopToolbar, MapContainer mapContainer, TextureMapView mapViewOrderDetail, NextOrderTips nextOrderInfo, OrderInfoView orderInfoView, OrderServiceView orderServiceView, OrderToolView orderToolView, NestedScrollView scrollView, View stubView, TextView tvRentTip) {
        this.rootView = rootView;
        this.ivLocation = ivLocation;
        this.ivMapZoom = ivMapZoom;
        this.llTopToolbar = llTopToolbar;
        this.mapContainer = mapContainer;
        this.mapViewOrderDetail = mapViewOrderDetail;
        this.nextOrderInfo = nextOrderInfo;
        this.orderInfoView = orderInfoView;
        this.orderServiceView = orderServiceView;
        this.orderToolView = orderToolView;
        this.scrollView = scrollView;
        this.stubView = stubView;
        this.tvRentTip = tvRentTip;
    }

    /**
     * Each findViewById searches view and its descendants. A child of the wrong class fails with
     * ClassCastException at its cast rather than with the NullPointerException at the end.
     */
    public static BusinessActivityInServiceBinding bind(View view) {
        // id always holds the ID of the latest lookup, so a failure names exactly the missing
        // view. For example, if iv_map_zoom is absent, the nesting never reaches ll_top_toolbar
        // and id still equals R.id.iv_map_zoom when the throw runs.
        int id = R.id.iv_location;
        ImageView ivLocation = (ImageView) view.findViewById(id);
        if (ivLocation != null) {
            id = R.id.iv_map_zoom;
            ImageView ivMapZoom = (ImageView) view.findViewById(id);
            if (ivMapZoom != null) {
                id = R.id.ll_top_toolbar;
                LinearLayout llTopToolbar = (LinearLayout) view.findViewById(id);
                if (llTopToolbar != null) {
                    id = R.id.map_container;
                    MapContainer mapContainer = (MapContainer) view.findViewById(id);
                    if (mapContainer != null) {
                        id = R.id.mapView_order_detail;
                        TextureMapView mapViewOrderDetail = (TextureMapView) view.findViewById(id);
                        if (mapViewOrderDetail != null) {
                            id = R.id.next_order_info;
                            NextOrderTips nextOrderInfo = (NextOrderTips) view.findViewById(id);
                            if (nextOrderInfo != null) {
                                id = R.id.order_info_view;
                                OrderInfoView orderInfoView = (OrderInfoView) view.findViewById(id);
                                if (orderInfoView != null) {
                                    id = R.id.order_service_view;
                                    OrderServiceView orderServiceView = (OrderServiceView) view.findViewById(id);
                                    if (orderServiceView != null) {
                                        id = R.id.order_tool_view;
                                        OrderToolView orderToolView = (OrderToolView) view.findViewById(id);
                                        if (orderToolView != null) {
                                            id = R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) view.findViewById(id);
                                            if (scrollView != null) {
                                                id = R.id.stub_view;
                                                View stubView = view.findViewById(id);
                                                if (stubView != null) {
                                                    id = R.id.tv_rent_tip;
                                                    TextView tvRentTip = (TextView) view.findViewById(id);
                                                    if (tvRentTip != null) {
                                                        return new BusinessActivityInServiceBinding((LinearLayout) view, ivLocation, ivMapZoom, llTopToolbar, mapContainer, mapViewOrderDetail, nextOrderInfo, orderInfoView, orderServiceView, orderToolView, scrollView, stubView, tvRentTip);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer id into a
        // readable qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BusinessActivityInServiceBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is left detached and gets no layout params from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static BusinessActivityInServiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself and not the
        // parent; a non-null parent still lets the root's layout attributes be resolved against
        // it.
        View root = layoutInflater.inflate(R.layout.business_activity_in_service, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true, otherwise this call
            // throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
