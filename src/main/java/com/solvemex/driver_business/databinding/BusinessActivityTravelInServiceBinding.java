/*
 * Binds the business_activity_travel_in_service layout, a RelativeLayout that must contain a View
 * at line, three LinearLayouts and four TextViews. The layout can be inflated on its own, and
 * BusinessActivityServiceBinding.bind also calls bind here on its order_detail_price_container
 * view, so that included copy must meet the same checks. bind throws a NullPointerException naming
 * the first required ID it cannot find.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;

public final class BusinessActivityTravelInServiceBinding implements ViewBinding {
    /**
     * Kept as an uncast View, so any view class may sit at the line ID.
     */
    public final View line;

    public final LinearLayout llDistance;

    public final LinearLayout llPrice;

    public final LinearLayout llTime;

    /**
     * Returned by getRoot; it is the same object that bind received.
     */
    private final RelativeLayout rootView;

    public final TextView tvDistance;

    public final TextView tvPrice;

    public final TextView tvPriceTag;

    public final TextView tvTime;

    private BusinessActivityTravelInServiceBinding(RelativeLayout rootView, View line, LinearLayout llDistance, LinearLayout llPrice, LinearLayout llTime, TextView tvDistance, TextView tvPrice, TextView tvPriceTag, TextView tvTime) {
        this.rootView = rootView;
        this.line = line;
        this.llDistance = llDistance;
        this.llPrice = llPrice;
        this.llTime = llTime;
        this.tvDistance = tvDistance;
        this.tvPrice = tvPrice;
        this.tvPriceTag = tvPriceTag;
        this.tvTime = tvTime;
    }

    /**
     * Checks run in the order line, ll_distance, ll_price, ll_time, tv_distance, tv_price,
     * tv_price_tag, tv_time, and only the first absent ID is reported. For example, if both
     * ll_price and tv_time are missing, the message names ll_price.
     */
    public static BusinessActivityTravelInServiceBinding bind(View view) {
        int id = R.id.line;
        View line = view.findViewById(id);
        if (line != null) {
            id = R.id.ll_distance;
            LinearLayout llDistance = (LinearLayout) view.findViewById(id);
            if (llDistance != null) {
                id = R.id.ll_price;
                LinearLayout llPrice = (LinearLayout) view.findViewById(id);
                if (llPrice != null) {
                    id = R.id.ll_time;
                    LinearLayout llTime = (LinearLayout) view.findViewById(id);
                    if (llTime != null) {
                        id = R.id.tv_distance;
                        TextView tvDistance = (TextView) view.findViewById(id);
                        if (tvDistance != null) {
                            id = R.id.tv_price;
                            TextView tvPrice = (TextView) view.findViewById(id);
                            if (tvPrice != null) {
                                id = R.id.tv_price_tag;
                                TextView tvPriceTag = (TextView) view.findViewById(id);
                                if (tvPriceTag != null) {
                                    id = R.id.tv_time;
                                    TextView tvTime = (TextView) view.findViewById(id);
                                    if (tvTime != null) {
                                        // view is cast to RelativeLayout only after every child is
                                        // found, so a wrong root class surfaces as
                                        // ClassCastException rather than the NullPointerException
                                        // below.
                                        return new BusinessActivityTravelInServiceBinding((RelativeLayout) view, line, llDistance, llPrice, llTime, tvDistance, tvPrice, tvPriceTag, tvTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, which getResourceName turns into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BusinessActivityTravelInServiceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BusinessActivityTravelInServiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the returned view is the RelativeLayout root that bind casts.
        View root = layoutInflater.inflate(R.layout.business_activity_travel_in_service, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup or this call throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
