/*
 * Holds typed references to the fee row of the item_order_detail layout: the root LinearLayout, a
 * HappinessTextView for the fee and a TextView for its title. The inflate overloads create the
 * tree and defer to bind, which finds the two text views by ID and throws a NullPointerException
 * naming the first one absent.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.HappinessTextView;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView; bind casts the root rather than searching for it, so the
   * layout's root itself is this row.
   */
  @NonNull
  public final LinearLayout llOrderMileageFee;

  @NonNull
  public final HappinessTextView tvOrderFee;

  @NonNull
  public final TextView tvOrderFeeTitle;

  private ItemOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderMileageFee, @NonNull HappinessTextView tvOrderFee,
      @NonNull TextView tvOrderFeeTitle) {
    this.rootView = rootView;
    this.llOrderMileageFee = llOrderMileageFee;
    this.tvOrderFee = tvOrderFee;
    this.tvOrderFeeTitle = tvOrderFeeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the layout root is not a LinearLayout, this cast throws ClassCastException instead of
      // the missing-ID exception.
      LinearLayout llOrderMileageFee = (LinearLayout) rootView;

      // id is assigned before each lookup, so a break leaves the failing ID behind for the message
      // built after the block.
      id = R.id.tv_order_fee;
      HappinessTextView tvOrderFee = rootView.findViewById(id);
      if (tvOrderFee == null) {
        break missingId;
      }

      id = R.id.tv_order_fee_title;
      TextView tvOrderFeeTitle = rootView.findViewById(id);
      if (tvOrderFeeTitle == null) {
        break missingId;
      }

      return new ItemOrderDetailBinding((LinearLayout) rootView, llOrderMileageFee, tvOrderFee,
          tvOrderFeeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
