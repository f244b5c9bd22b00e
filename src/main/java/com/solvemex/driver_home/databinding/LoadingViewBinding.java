/*
 * Gives typed access to the loading_view layout, which has no child views: inflate creates the
 * layout and bind only wraps its root, so the binding is just a typed handle on that FrameLayout.
 */
package com.solvemex.driver_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solvemex.driver_home.R;

/**
 * Binding for loading_view: the loading indicator shown while the work page loads.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this, after its null check.
   */
  private LoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout's own root comes back, then added by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this explicit check a null root would be stored
    // and getRoot would return null despite its @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new LoadingViewBinding((FrameLayout) rootView);
  }
}
