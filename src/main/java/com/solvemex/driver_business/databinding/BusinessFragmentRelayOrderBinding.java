/*
 * Binds the business_fragment_relay_order layout, whose ConstraintLayout root holds a TopBar, a
 * SwitchButton, three TextViews, several containers and an included section wrapped in
 * OrderDetailBinding. bind checks each required ID in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException whose message carries the resource name
 * of the first ID that failed. Both inflate overloads build the view tree and delegate to bind,
 * and getRoot returns the ConstraintLayout passed in.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;
import com.solvemex.driver_common.views.widget.TopBar;

import app.binding.OrderDetailBinding;

public final class BusinessFragmentRelayOrderBinding implements ViewBinding {
    public final FrameLayout frameOrder;

    /**
     * A binding, not a view: the result of OrderDetailBinding.bind on the view at includeOrder,
     * through which the included layout's children are reached.
     */
    public final OrderDetailBinding includeOrder;

    public final LinearLayout llTips;

    public final RelativeLayout rlRelayOrderContainer;

    /**
     * The view bind received, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final SwitchButton switchRelayOrder;

    public final TopBar topBar;

    public final TextView tvContinueServe;

    public final TextView tvRelayOrder;

    public final TextView tvRelayOrderHint;

    private BusinessFragmentRelayOrderBinding(ConstraintLayout rootView, FrameLayout frameOrder, OrderDetailBinding includeOrder, LinearLayout llTips, RelativeLayout rlRelayOrderContainer, SwitchButton switchRelayOrder, TopBar topBar, TextView tvContinueServe, TextView tvRelayOrder, TextView tvRelayOrderHint) {
        this.rootView = rootView;
        this.frameOrder = frameOrder;
        this.includeOrder = includeOrder;
        this.llTips = llTips;
        this.rlRelayOrderContainer = rlRelayOrderContainer;
        this.switchRelayOrder = switchRelayOrder;
        this.topBar = topBar;
        this.tvContinueServe = tvContinueServe;
        this.tvRelayOrder = tvRelayOrder;
        this.tvRelayOrderHint = tvRelayOrderHint;
    }

    /**
     * Resource IDs here use the same camelCase spelling as the fields, so each R.id name matches
     * its field; the order of the checks decides which ID a failure reports.
     */
    public static BusinessFragmentRelayOrderBinding bind(View view) {
        int id = R.id.frameOrder;
        FrameLayout frameOrder = (FrameLayout) view.findViewById(id);
        if (frameOrder != null) {
            id = R.id.includeOrder;
            View includeOrderView = view.findViewById(id);
            if (includeOrderView != null) {
                // The included layout is bound before llTips is looked up, so anything
                // OrderDetailBinding.bind raises on its own content surfaces before the remaining
                // IDs are checked.
                OrderDetailBinding includeOrder = OrderDetailBinding.bind(includeOrderView);
                id = R.id.llTips;
                LinearLayout llTips = (LinearLayout) view.findViewById(id);
                if (llTips != null) {
                    id = R.id.rlRelayOrderContainer;
                    RelativeLayout rlRelayOrderContainer = (RelativeLayout) view.findViewById(id);
                    if (rlRelayOrderContainer != null) {
                        id = R.id.switchRelayOrder;
                        SwitchButton switchRelayOrder = (SwitchButton) view.findViewById(id);
                        if (switchRelayOrder != null) {
                            id = R.id.topBar;
                            TopBar topBar = (TopBar) view.findViewById(id);
                            if (topBar != null) {
                                id = R.id.tvContinueServe;
                                TextView tvContinueServe = (TextView) view.findViewById(id);
                                if (tvContinueServe != null) {
                                    id = R.id.tvRelayOrder;
                                    TextView tvRelayOrder = (TextView) view.findViewById(id);
                                    if (tvRelayOrder != null) {
                                        id = R.id.tvRelayOrderHint;
                                        TextView tvRelayOrderHint = (TextView) view.findViewById(id);
                                        if (tvRelayOrderHint != null) {
                                            // view must be a ConstraintLayout. The cast comes
                                            // after all lookups, so a wrong root type fails with
                                            // ClassCastException only once every child was found.
                                            return new BusinessFragmentRelayOrderBinding((ConstraintLayout) view, frameOrder, includeOrder, llTips, rlRelayOrderContainer, switchRelayOrder, topBar, tvContinueServe, tvRelayOrder, tvRelayOrderHint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if switchRelayOrder is missing but every earlier ID was found, id equals
        // R.id.switchRelayOrder and the message ends with that qualified resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BusinessFragmentRelayOrderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BusinessFragmentRelayOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the ConstraintLayout root is returned and can be passed
        // straight to bind.
        View root = layoutInflater.inflate(R.layout.business_fragment_relay_order, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true; a null one throws
            // NullPointerException before binding.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
