/*
 * Binds the views of the rv_item_sub_center layout, so callers reach them as typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by id and stops at the first one that is absent, throwing with that id's resource
 * name. A returned binding therefore holds non-null views.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;

public final class RvItemSubCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to ConstraintLayout and uses
   * it for both fields. The layout's root must therefore be a ConstraintLayout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout itemMoreItem;

  @NonNull
  public final ImageView ivIc;

  @NonNull
  public final ImageView ivIm;

  @NonNull
  public final TextView tvItemName;

  private RvItemSubCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemMoreItem, @NonNull ImageView ivIc, @NonNull ImageView ivIm,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.itemMoreItem = itemMoreItem;
    this.ivIc = ivIc;
    this.ivIm = ivIm;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSubCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSubCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself, not parent, and parent only
    // supplies layout parameters. Attaching happens through addView only when asked, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_sub_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSubCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the lookup runs. A null result breaks out with id
    // still naming that view, and the code after the block turns it into the exception message.
    missingId: {
      ConstraintLayout itemMoreItem = (ConstraintLayout) rootView;

      id = R.id.iv_ic;
      ImageView ivIc = rootView.findViewById(id);
      if (ivIc == null) {
        break missingId;
      }

      id = R.id.iv_im;
      ImageView ivIm = rootView.findViewById(id);
      if (ivIm == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new RvItemSubCenterBinding((ConstraintLayout) rootView, itemMoreItem, ivIc, ivIm,
          tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
