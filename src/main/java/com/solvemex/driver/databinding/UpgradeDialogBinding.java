/*
 * Binds the upgrade_dialog layout: a RelativeLayout root holding one ImageView with id imageview,
 * exposed as a public field.
 */
package com.solvemex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.R;

public final class UpgradeDialogBinding implements ViewBinding {
    public final ImageView imageview;
    private final RelativeLayout rootView;

    private UpgradeDialogBinding(RelativeLayout relativeLayout, ImageView imageView) {
        this.rootView = relativeLayout;
        this.imageview = imageView;
    }

    public static UpgradeDialogBinding bind(View view) {
        // If imageview is absent, bind throws NullPointerException naming the id's resource, so a
        // binding that is returned always has a non-null imageview.
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        if (imageView != null) {
            return new UpgradeDialogBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageview)));
    }

    public static UpgradeDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UpgradeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root for bind;
        // if attachToParent is true, a null viewGroup makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.upgrade_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
