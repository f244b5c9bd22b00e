/*
 * Holds typed references to the ten child views of the layout_item_order_appeal layout, whose root
 * is a ShapeLinearLayout: an address view, a time icon and text, an amount HappinessTextView and
 * several status and type text views. inflate builds the tree, adds it to the parent if asked, and
 * calls bind. bind looks up each child by ID in field order and stops at the first absent one with
 * a NullPointerException naming it. The private constructor stores only views that were found, so
 * every field of an instance is non-null.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_common.views.HappinessTextView;
import com.solvemex.driver_common.views.shape.ShapeLinearLayout;

public final class LayoutItemOrderAppealBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout, so getRoot returns that type and bind casts the root to it; a
   * layout with another root type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Found by the address_view ID; this is the first lookup, so its absence is reported before any
   * other.
   */
  @NonNull
  public final CommonAddressView addressView;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final TextView tvAssign;

  @NonNull
  public final TextView tvEnergyType;

  @NonNull
  public final TextView tvIncidentallyType;

  /**
   * findViewById infers this type from the assignment, so a plain TextView at tv_order_amount
   * would fail with ClassCastException rather than a missing-ID error.
   */
  @NonNull
  public final HappinessTextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderFreezeStatus;

  @NonNull
  public final TextView tvOriginLabel;

  @NonNull
  public final TextView tvRelayType;

  @NonNull
  public final TextView tvTime;

  private LayoutItemOrderAppealBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull CommonAddressView addressView, @NonNull ImageView ivTime,
      @NonNull TextView tvAssign, @NonNull TextView tvEnergyType,
      @NonNull TextView tvIncidentallyType, @NonNull HappinessTextView tvOrderAmount,
      @NonNull TextView tvOrderFreezeStatus, @NonNull TextView tvOriginLabel,
      @NonNull TextView tvRelayType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.ivTime = ivTime;
    this.tvAssign = tvAssign;
    this.tvEnergyType = tvEnergyType;
    this.tvIncidentallyType = tvIncidentallyType;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderFreezeStatus = tvOrderFreezeStatus;
    this.tvOriginLabel = tvOriginLabel;
    this.tvRelayType = tvRelayType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOrderAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_item_order_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOrderAppealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup follows the same pattern: search the tree, and on null record that ID and break
    // out. For example, if tv_assign is missing, address_view and iv_time are found, id becomes
    // R.id.tv_assign and the message ends with ":id/tv_assign".
    missingId: {
      CommonAddressView addressView = rootView.findViewById(R.id.address_view);
      if (addressView == null) {
        id = R.id.address_view;
        break missingId;
      }

      ImageView ivTime = rootView.findViewById(R.id.iv_time);
      if (ivTime == null) {
        id = R.id.iv_time;
        break missingId;
      }

      TextView tvAssign = rootView.findViewById(R.id.tv_assign);
      if (tvAssign == null) {
        id = R.id.tv_assign;
        break missingId;
      }

      TextView tvEnergyType = rootView.findViewById(R.id.tv_energy_type);
      if (tvEnergyType == null) {
        id = R.id.tv_energy_type;
        break missingId;
      }

      TextView tvIncidentallyType = rootView.findViewById(R.id.tv_incidentally_type);
      if (tvIncidentallyType == null) {
        id = R.id.tv_incidentally_type;
        break missingId;
      }

      HappinessTextView tvOrderAmount = rootView.findViewById(R.id.tv_order_amount);
      if (tvOrderAmount == null) {
        id = R.id.tv_order_amount;
        break missingId;
      }

      TextView tvOrderFreezeStatus = rootView.findViewById(R.id.tv_order_freeze_status);
      if (tvOrderFreezeStatus == null) {
        id = R.id.tv_order_freeze_status;
        break missingId;
      }

      TextView tvOriginLabel = rootView.findViewById(R.id.tv_origin_label);
      if (tvOriginLabel == null) {
        id = R.id.tv_origin_label;
        break missingId;
      }

      TextView tvRelayType = rootView.findViewById(R.id.tv_relay_type);
      if (tvRelayType == null) {
        id = R.id.tv_relay_type;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Argument order must match the constructor's parameter order; seven parameters share the
      // TextView type, so swapping them would still compile.
      return new LayoutItemOrderAppealBinding((ShapeLinearLayout) rootView, addressView, ivTime,
          tvAssign, tvEnergyType, tvIncidentallyType, tvOrderAmount, tvOrderFreezeStatus,
          tvOriginLabel, tvRelayType, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
