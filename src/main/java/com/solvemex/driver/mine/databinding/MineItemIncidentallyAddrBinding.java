/*
 * Binds the inflated address-item layout to an object with typed final references to an edit icon,
 * its container row and four text views under a LinearLayout root. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up the six ids in field order and
 * either returns a fully populated instance or throws naming the first id it did not find, so
 * callers never see a null field.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;

public final class MineItemIncidentallyAddrBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivEditAdds;

  public final LinearLayout llEditAddr;

  public final TextView tvAddsName;

  public final TextView tvDestination;

  public final TextView tvEditAdds;

  public final TextView tvTitle;

  /**
   * Private, so bind is the only creator. Four parameters are TextView, so their order must match
   * the call in bind exactly, or texts would land in the wrong views without any compile error.
   */
  private MineItemIncidentallyAddrBinding(LinearLayout rootView, ImageView ivEditAdds,
      LinearLayout llEditAddr, TextView tvAddsName, TextView tvDestination, TextView tvEditAdds,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivEditAdds = ivEditAdds;
    this.llEditAddr = llEditAddr;
    this.tvAddsName = tvAddsName;
    this.tvDestination = tvDestination;
    this.tvEditAdds = tvEditAdds;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MineItemIncidentallyAddrBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineItemIncidentallyAddrBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the item's own root. With attachToParent
    // true the root is added below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.mine_item_incidentally_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineItemIncidentallyAddrBinding bind(View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookups stop at the first null in this order. For example, with both ivEditAdds and
      // tvTitle absent, the message names ivEditAdds.
      id = R.id.ivEditAdds;
      ImageView ivEditAdds = rootView.findViewById(id);
      if (ivEditAdds == null) {
        break missingId;
      }

      id = R.id.llEditAddr;
      LinearLayout llEditAddr = rootView.findViewById(id);
      if (llEditAddr == null) {
        break missingId;
      }

      id = R.id.tvAddsName;
      TextView tvAddsName = rootView.findViewById(id);
      if (tvAddsName == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvEditAdds;
      TextView tvEditAdds = rootView.findViewById(id);
      if (tvEditAdds == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast last and throws
      // ClassCastException if it is not a LinearLayout.
      return new MineItemIncidentallyAddrBinding((LinearLayout) rootView, ivEditAdds, llEditAddr,
          tvAddsName, tvDestination, tvEditAdds, tvTitle);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // that id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
