/*
 * View binding for a LinearLayout root that holds an EmptyLayout and a TopBar. bind looks up both
 * views and throws NullPointerException naming the first missing ID. inflate inflates the layout,
 * optionally adds it to the parent, and then binds it. Only emptyLayout is kept as a field; the
 * TopBar is checked but not stored.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.EmptyLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class EmptyTopBarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EmptyLayout emptyLayout;

    private EmptyTopBarBinding(LinearLayout rootView, EmptyLayout emptyLayout, TopBar topBar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind receives the
        // layout root rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.emptyTopBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static EmptyTopBarBinding bind(@NonNull View rootView) {

        // id follows the view currently being looked up, emptyLayout first and then topBar, so the
        // exception names the view that was missing.
        int id = ViewIds.emptyLayout;


        EmptyLayout emptyLayout = rootView.findViewById(ViewIds.emptyLayout);
        if (emptyLayout != null) {
            id = ViewIds.topBar;
            TopBar topBar = rootView.findViewById(ViewIds.topBar);
            if (topBar != null) {
                // The cast requires the root to be a LinearLayout.
                return new EmptyTopBarBinding((LinearLayout)rootView, emptyLayout, topBar);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
