/*
 * Binds the frg_load layout, whose root is a FrameLayout with no child views tracked, so the
 * binding carries only that root.
 */
package com.solvemex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.R;

import java.util.Objects;

public final class FrgLoadBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FrgLoadBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static FrgLoadBinding bind(View view) {
        // The only check is that view is non-null, since no children are looked up; a view that is
        // not a FrameLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        return new FrgLoadBinding((FrameLayout) view);
    }

    public static FrgLoadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FrgLoadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.frg_load, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
