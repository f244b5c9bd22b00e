/*
 * Binds the mine_fragment_incidentally layout, whose LinearLayout root holds an EmptyLayout and a
 * top bar. inflate produces the tree, and bind finds both children by id, returning the binding or
 * throwing a NullPointerException that names the id not found.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.EmptyLayout;

public final class MineFragmentIncidentallyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptylayout;

  @NonNull
  public final TopBar topBar;

  private MineFragmentIncidentallyBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptylayout, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.emptylayout = emptylayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentIncidentallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentIncidentallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added to parent only when requested, which
    // keeps the returned root as this layout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_incidentally, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentIncidentallyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block is used even for two lookups. emptylayout is checked first, so if both
    // views are absent the message names emptylayout.
    missingId: {
      id = R.id.emptylayout;
      EmptyLayout emptylayout = rootView.findViewById(id);
      if (emptylayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The constructor is reached only when both views are found. The root cast to LinearLayout
      // throws ClassCastException for any other root type.
      return new MineFragmentIncidentallyBinding((LinearLayout) rootView, emptylayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
