/*
 * Binds the views of the pop_center_incidentally layout. inflate builds the view tree and passes
 * its root to bind. bind looks up the two row containers and four text views by id and holds them,
 * with the root, in final fields. The root must itself be a LinearLayout, and all six ids must be
 * present, or bind throws before any binding exists.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvemex.driver.mine.R;

import androidx.viewbinding.ViewBinding;

public final class PopCenterIncidentallyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSetAddr;

    @NonNull
    public final LinearLayout llSetTimer;

    @NonNull
    public final TextView tvAddrName;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTimer;

    private PopCenterIncidentallyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetAddr,
            @NonNull LinearLayout llSetTimer, @NonNull TextView tvAddrName, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.llSetAddr = llSetAddr;
        this.llSetTimer = llSetTimer;
        this.tvAddrName = tvAddrName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is the inflated layout's own top
        // view, not any parent it was added to.
        return rootView;
    }

    @NonNull
    public static PopCenterIncidentallyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is left unattached and its XML layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopCenterIncidentallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root as the layout's top
        // view. With attach true the inflater would return the parent instead, which bind could
        // not cast.
        View root = inflater.inflate(R.layout.pop_center_incidentally, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopCenterIncidentallyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.llSetAddr;
            LinearLayout llSetAddr = rootView.findViewById(id);
            if (llSetAddr == null) {
                break missingId;
            }

            id = R.id.llSetTimer;
            LinearLayout llSetTimer = rootView.findViewById(id);
            if (llSetTimer == null) {
                break missingId;
            }

            id = R.id.tvAddrName;
            TextView tvAddrName = rootView.findViewById(id);
            if (tvAddrName == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = rootView.findViewById(id);
            if (tvTimer == null) {
                break missingId;
            }

            // The cast holds only if the layout's top element is a LinearLayout; any other root
            // type throws ClassCastException here.
            return new PopCenterIncidentallyBinding((LinearLayout) rootView, llSetAddr, llSetTimer, tvAddrName,
                    tvCancel, tvConfirm, tvTimer);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
