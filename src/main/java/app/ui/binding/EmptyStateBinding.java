/*
 * Wraps an empty-state layout whose root is a LinearLayout and which has no child views to check.
 * bind only null-checks and casts the root. The inflate overloads build the layout and then call
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

import java.util.Objects;

public final class EmptyStateBinding implements ViewBinding {
    private final LinearLayout emptyRoot;

    private EmptyStateBinding(LinearLayout emptyRoot) {
        this.emptyRoot = emptyRoot;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // requireNonNull throws NullPointerException with the message "rootView" for a null
        // argument, before the cast is tried. The cast then throws ClassCastException if the root
        // is not a LinearLayout.
        return new EmptyStateBinding((LinearLayout) Objects.requireNonNull(rootView, "rootView"));
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // As in the other bindings, parent supplies layout params only, and adding the view is a
        // separate step taken when attachToRoot is true.
        View view = inflater.inflate(LayoutIds.emptyState, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return emptyRoot;
    }
}
