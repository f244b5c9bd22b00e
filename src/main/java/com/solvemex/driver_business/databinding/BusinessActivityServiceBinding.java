/*
 * Binds the business_activity_service layout, whose FrameLayout root holds containers, image
 * buttons, text views, custom widgets and four included sub-layouts. bind walks the required IDs
 * in a fixed order and casts each plain view to its widget type. It wraps each included layout
 * with that layout's own binding class, one of which is BusinessActivityTravelInServiceBinding, so
 * a missing child inside that include fails inside its bind. Any absent view at this level stops
 * the walk with a NullPointerException naming its resource. The root view is stored twice: as the
 * private rootView returned by getRoot and as the public field top.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.BusinessTravelAddressView;
import com.solvemex.driver_common.views.NextOrderTips;
import com.solvemex.driver_common.views.ScrollShrinkView;
import com.solvemex.driver_common.views.widget.VerticalScrollView;
import com.solvemex.driver_common.views.widget.WaitingFeeCounterView;

import app.ui.binding.CardItemBinding;
import app.ui.binding.BadgeItemBinding;
import app.ui.binding.EmptyStateBinding;

public final class BusinessActivityServiceBinding implements ViewBinding {
    public final RelativeLayout bottomContainer;

    public final BusinessTravelAddressView businessAddressView;

    public final FrameLayout container;

    public final ImageView ivCollapse;

    public final ImageView ivLocation;

    public final ImageView ivNav;

    public final ImageView ivOrder;

    public final ImageView ivSos;

    public final ImageView ivTraffic;

    public final LinearLayout llTopCard;

    public final NextOrderTips nextOrderInfo;

    /**
     * A binding, not a view: built by CardItemBinding.bind from the view found at
     * order_detail_customer; reach the included layout's children through its fields.
     */
    public final CardItemBinding orderDetailCustomer;

    /**
     * Nested BusinessActivityTravelInServiceBinding for the view at order_detail_price_container.
     * That view must therefore be a RelativeLayout containing line, ll_distance, ll_price, ll_time
     * and the four text views that class requires.
     */
    public final BusinessActivityTravelInServiceBinding orderDetailPriceContainer;

    /**
     * Binding produced by BadgeItemBinding.bind on the view found at order_detail_rider.
     */
    public final BadgeItemBinding orderDetailRider;

    /**
     * Binding produced by EmptyStateBinding.bind on the view found at order_detail_trip_custom.
     */
    public final EmptyStateBinding orderDetailTripCustom;

    public final ScrollShrinkView startService;

    /**
     * Not looked up by ID: bind casts the root itself to FrameLayout and stores it here, so top
     * and getRoot() return the same object.
     */
    public final FrameLayout top;

    public final RelativeLayout topContainer;

    public final TextView tvCaocaoBrand;

    public final TextView tvFlyNo;

    public final TextView tvOriginLabel;

    public final TextView tvWaitFeeTips;

    public final VerticalScrollView verticalBannerView;

    public final WaitingFeeCounterView waitFeeCounterView;

    /**
     * Same FrameLayout object as top; kept private and returned by getRoot.
     */
    private final FrameLayout rootView;

    /**
     * Receives the root twice, first as rootView and again as top, and assigns every argument
     * unchanged.
     */
    private BusinessActivityServiceBinding(FrameLayout rootView, RelativeLayout bottomContainer, BusinessTravelAddressView businessAddressView, FrameLayout container, ImageView ivCollapse, ImageView ivLocation, ImageView ivNav, ImageView ivOrder, ImageView ivSos, ImageView ivTraffic, LinearLayout llTopCard, NextOrderTips nextOrderInfo, CardItemBinding orderDetailCustomer, BusinessActivityTravelInServiceBinding orderDetailPriceContainer, BadgeItemBinding orderDetailRider, EmptyStateBinding orderDetailTripCustom, ScrollShrinkView startService, FrameLayout top, RelativeLayout topContainer, TextView tvCaocaoBrand, TextView tvFlyNo, TextView tvOriginLabel, TextView tvWaitFeeTips, VerticalScrollView verticalBannerView, WaitingFeeCounterView waitFeeCounterView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.businessAddressView = businessAddressView;
        this.container = container;
        this.ivCollapse = ivCollapse;
        this.ivLocation = ivLocation;
        this.ivNav = ivNav;
        this.ivOrder = ivOrder;
        this.ivSos = ivSos;
        this.ivTraffic = ivTraffic;
        this.llTopCard = llTopCard;
        this.nextOrderInfo = nextOrderInfo;
        this.orderDetailCustomer = orderDetailCustomer;
        this.orderDetailPriceContainer = orderDetailPriceContainer;
        this.orderDetailRider = orderDetailRider;
        this.orderDetailTripCustom = orderDetailTripCustom;
        this.startService = startService;
        this.top = top;
        this.topContainer = topContainer;
        this.tvCaocaoBrand = tvCaocaoBrand;
        this.tvFlyNo = tvFlyNo;
        this.tvOriginLabel = tvOriginLabel;
        this.tvWaitFeeTips = tvWaitFeeTips;
        this.verticalBannerView = verticalBannerView;
        this.waitFeeCounterView = waitFeeCounterView;
    }

    /**
     * The lookups nest in the order the fields are declared, except top, which is taken from the
     * root between start_service and top_container. The first null result falls out of every
     * enclosing if and reaches the throw at the end.
     */
    public static BusinessActivityServiceBinding bind(View view) {
        // Declared ahead of the chain so it can be assigned inside the combined condition that
        // checks nextOrderInfo.
        View customerView;
        // id is overwritten before every lookup, so at the throw it holds the ID of the view that
        // came back null.
        int id = R.id.bottom_container;
        RelativeLayout bottomContainer = (RelativeLayout) view.findViewById(id);
        if (bottomContainer != null) {
            id = R.id.business_address_view;
            BusinessTravelAddressView businessAddressView = (BusinessTravelAddressView) view.findViewById(id);
            if (businessAddressView != null) {
                id = R.id.container;
                FrameLayout container = (FrameLayout) view.findViewById(id);
                if (container != null) {
                    id = R.id.iv_collapse;
                    ImageView ivCollapse = (ImageView) view.findViewById(id);
                    if (ivCollapse != null) {
                        id = R.id.iv_location;
                        ImageView ivLocation = (ImageView) view.findViewById(id);
                        if (ivLocation != null) {
                            id = R.id.iv_nav;
                            ImageView ivNav = (ImageView) view.findViewById(id);
                            if (ivNav != null) {
                                id = R.id.iv_order;
                                ImageView ivOrder = (ImageView) view.findViewById(id);
                                if (ivOrder != null) {
                                    id = R.id.iv_sos;
                                    ImageView ivSos = (ImageView) view.findViewById(id);
                                    if (ivSos != null) {
                                        id = R.id.iv_traffic;
                                        ImageView ivTraffic = (ImageView) view.findViewById(id);
                                        if (ivTraffic != null) {
                                            id = R.id.ll_top_card;
                                            LinearLayout llTopCard = (LinearLayout) view.findViewById(id);
                                            if (llTopCard != null) {
                                                id = R.id.next_order_info;
                                                NextOrderTips nextOrderInfo = (NextOrderTips) view.findViewById(id);
                                                // Two checks share one condition. If nextOrderInfo
                                                // is null, the && short-circuits and id keeps
                                                // R.id.next_order_info. If it is present, id is
                                                // reassigned to R.id.order_detail_customer before
                                                // that lookup, so a failure there reports the
                                                // customer ID instead.
                                                if (nextOrderInfo != null && (customerView = view.findViewById((id = R.id.order_detail_customer))) != null) {
                                                    // The included layout is bound right away, so
                                                    // anything CardItemBinding.bind raises surfaces
                                                    // here, before order_detail_price_container and the
                                                    // later IDs are looked up.
                                                    CardItemBinding orderDetailCustomer = CardItemBinding.bind(customerView);
                                                    id = R.id.order_detail_price_container;
                                                    View priceContainerView = view.findViewById(id);
                                                    if (priceContainerView != null) {
                                                        // If this included view lacks one of its own
                                                        // children,
                                                        // BusinessActivityTravelInServiceBinding.bind throws
                                                        // with that child's name. For example, a missing
                                                        // tv_price is reported as tv_price, not as
                                                        // order_detail_price_container.
                                                        BusinessActivityTravelInServiceBinding orderDetailPriceContainer = BusinessActivityTravelInServiceBinding.bind(priceContainerView);
                                                        id = R.id.order_detail_rider;
                                                        View riderView = view.findViewById(id);
                                                        if (riderView != null) {
                                                            // Bound before order_detail_trip_custom is searched
                                                            // for, so an error from BadgeItemBinding.bind
                                                            // preempts any later missing ID.
                                                            BadgeItemBinding orderDetailRider = BadgeItemBinding.bind(riderView);
                                                            id = R.id.order_detail_trip_custom;
                                                            View tripCustomView = view.findViewById(id);
                                                            if (tripCustomView != null) {
                                                                EmptyStateBinding orderDetailTripCustom = EmptyStateBinding.bind(tripCustomView);
                                                                id = R.id.start_service;
                                                                ScrollShrinkView startService = (ScrollShrinkView) view.findViewById(id);
                                                                if (startService != null) {
                                                                    // The root is cast, not searched for. A root that is
                                                                    // not a FrameLayout throws ClassCastException here,
                                                                    // only after the ten direct lookups and four include
                                                                    // bindings before it have succeeded.
                                                                    FrameLayout top = (FrameLayout) view;
                                                                    id = R.id.top_container;
                                                                    RelativeLayout topContainer = (RelativeLayout) view.findViewById(id);
                                                                    if (topContainer != null) {
                                                                        id = R.id.tv_caocao_brand;
                                                                        TextView tvCaocaoBrand = (TextView) view.findViewById(id);
                                                                        if (tvCaocaoBrand != null) {
                                                                            id = R.id.tv_fly_no;
                                                                            TextView tvFlyNo = (TextView) view.findViewById(id);
                                                                            if (tvFlyNo != null) {
                                                                                id = R.id.tv_origin_label;
                                                                                TextView tvOriginLabel = (TextView) view.findViewById(id);
                                                                                if (tvOriginLabel != null) {
                                                                                    id = R.id.tv_wait_fee_tips;
                                                                                    TextView tvWaitFeeTips = (TextView) view.findViewById(id);
                                                                                    if (tvWaitFeeTips != null) {
                                                                                        id = R.id.vertical_banner_view;
                                                                                        VerticalScrollView verticalBannerView = (VerticalScrollView) view.findViewById(id);
                                                                                        if (verticalBannerView != null) {
                                                                                            id = R.id.wait_fee_counter_view;
                                                                                            WaitingFeeCounterView waitFeeCounterView = (WaitingFeeCounterView) view.findViewById(id);
                                                                                            if (waitFeeCounterView != null) {
                                                                                                // top fills both the rootView and top positions,
                                                                                                // which is why the two fields always refer to one
                                                                                                // object.
                                                                                                return new BusinessActivityServiceBinding(top, bottomContainer, businessAddressView, container, ivCollapse, ivLocation, ivNav, ivOrder, ivSos, ivTraffic, llTopCard, nextOrderInfo, orderDetailCustomer, orderDetailPriceContainer, orderDetailRider, orderDetailTripCustom, startService, top, topContainer, tvCaocaoBrand, tvFlyNo, tvOriginLabel, tvWaitFeeTips, verticalBannerView, waitFeeCounterView);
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
        // Because id is reassigned before each lookup, the message names the first ID in bind's
        // order whose view was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BusinessActivityServiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BusinessActivityServiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root, which bind requires;
        // attachment is done manually below.
        View root = layoutInflater.inflate(R.layout.business_activity_service, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here, before
            // bind runs.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
