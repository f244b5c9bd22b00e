/*
 * Wraps the business_activity_serch_address layout, whose RelativeLayout root must hold one
 * FrameLayout with ID container. Inflating leads to bind, which finds that child and builds the
 * binding, or throws a NullPointerException naming the ID when the child is absent.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;

public final class BusinessActivitySerchAddressBinding implements ViewBinding {
    public final FrameLayout container;

    private final RelativeLayout rootView;

    private BusinessActivitySerchAddressBinding(RelativeLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    /**
     * The root must be a RelativeLayout and the container child a FrameLayout; a mismatched class
     * throws ClassCastException at the cast.
     */
    public static BusinessActivitySerchAddressBinding bind(View view) {
        int id = R.id.container;
        FrameLayout container = (FrameLayout) view.findViewById(id);
        if (container != null) {
            return new BusinessActivitySerchAddressBinding((RelativeLayout) view, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BusinessActivitySerchAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BusinessActivitySerchAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the RelativeLayout root itself comes back; it is added to
        // viewGroup only afterwards, and only when attachToParent asks for it.
        View root = layoutInflater.inflate(R.layout.business_activity_serch_address, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
