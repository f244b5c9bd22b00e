/*
 * Holds typed references to the layout_item_center layout: a RecyclerView, a TextView and the root
 * LinearLayout exposed as itemSearch. bind looks up the two children by ID in order and throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding through the
 * private constructor.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;

public final class LayoutItemCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than by ID.
   */
  @NonNull
  public final LinearLayout itemSearch;

  @NonNull
  public final TextView tvMoreName;

  private LayoutItemCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRecyclerView, @NonNull LinearLayout itemSearch,
      @NonNull TextView tvMoreName) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
    this.itemSearch = itemSearch;
    this.tvMoreName = tvMoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the view returned by inflate equal to the layout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.layout_item_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This runs before the cast below, so a missing item_recyclerView is reported even when the
      // root is not a LinearLayout.
      RecyclerView itemRecyclerView = rootView.findViewById(R.id.item_recyclerView);
      if (itemRecyclerView == null) {
        id = R.id.item_recyclerView;
        break missingId;
      }

      LinearLayout itemSearch = (LinearLayout) rootView;

      // Reached only after the recycler view was found; id is set after the null test, so it names
      // tv_more_name.
      TextView tvMoreName = rootView.findViewById(R.id.tv_more_name);
      if (tvMoreName == null) {
        id = R.id.tv_more_name;
        break missingId;
      }

      return new LayoutItemCenterBinding((LinearLayout) rootView, itemRecyclerView, itemSearch,
          tvMoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
