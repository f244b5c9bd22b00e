/*
 * Binds the inflated address list item layout to an object with typed references to its two text
 * views under a LinearLayout root. inflate inflates the layout and passes the root to bind, which
 * returns an instance only if both ids are found and otherwise throws naming the missing one.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;

public final class MineItemAddLocBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvAddr;

  public final TextView tvName;

  /**
   * Private, so only bind creates instances. Both text parameters are TextView, so swapping them
   * in the call from bind would compile but show each text in the other's view.
   */
  private MineItemAddLocBinding(LinearLayout rootView, TextView tvAddr, TextView tvName) {
    this.rootView = rootView;
    this.tvAddr = tvAddr;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MineItemAddLocBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineItemAddLocBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When called with a parent and attachToParent false, the item gets layout params from that
    // parent but is not added to it.
    View root = inflater.inflate(R.layout.mine_item_add_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineItemAddLocBinding bind(View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvAddr;
      TextView tvAddr = rootView.findViewById(id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new MineItemAddLocBinding((LinearLayout) rootView, tvAddr, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
