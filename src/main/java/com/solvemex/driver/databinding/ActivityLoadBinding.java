/*
 * Binds the activity_load layout: inflate creates it and bind looks up its RelativeLayout root and
 * the FrameLayout with id container inside it.
 */
package com.solvemex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.R;

public final class ActivityLoadBinding implements ViewBinding {
    public final FrameLayout container;
    private final RelativeLayout rootView;

    private ActivityLoadBinding(RelativeLayout relativeLayout, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.container = frameLayout;
    }

    public static ActivityLoadBinding bind(View view) {
        // The lookup searches the whole subtree under view. If container is not found, the id's
        // resource name goes into a NullPointerException message instead of a half-filled binding
        // being returned.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container);
        if (frameLayout != null) {
            return new ActivityLoadBinding((RelativeLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
    }

    public static ActivityLoadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLoadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root that bind expects, and the
        // parent only supplies layout params; attaching is left to addView, which throws
        // NullPointerException if attachToParent is true while viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.activity_load, viewGroup, false);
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
