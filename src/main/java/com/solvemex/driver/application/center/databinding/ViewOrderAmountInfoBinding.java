/*
 * Binds the views of the view_order_amount_info layout to typed fields: the root row container,
 * two RecyclerViews, a nested container and several HappinessTextView and TextView labels. Both
 * inflate methods inflate the layout without attaching and then call bind, so every path to a
 * binding goes through bind's lookups. bind checks the children in a fixed order and stops at the
 * first missing one, reporting its resource name in a NullPointerException. A built binding never
 * holds a null view.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.HappinessTextView;

public final class ViewOrderAmountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdditional;

  @NonNull
  public final LinearLayout llAmountInfo;

  /**
   * The lookup result is cast to ConstraintLayout on assignment. The view with id ll_deductAmount
   * must therefore be a ConstraintLayout, or bind throws ClassCastException instead of reporting a
   * missing view.
   */
  @NonNull
  public final ConstraintLayout llDeductAmount;

  /**
   * bind only finds these RecyclerViews. It sets no adapter or layout manager on them, so whatever
   * fills the fee lists does so after binding.
   */
  @NonNull
  public final RecyclerView rvAdditionalFee;

  @NonNull
  public final RecyclerView rvFee;

  /**
   * bind only checks that each HappinessTextView is present and of that type. It writes no text
   * into any of them.
   */
  @NonNull
  public final HappinessTextView tvCommissionRate;

  @NonNull
  public final HappinessTextView tvDeductAmount;

  @NonNull
  public final TextView tvDeductAmountReason;

  @NonNull
  public final HappinessTextView tvOrderAdditionalFee;

  @NonNull
  public final HappinessTextView tvOrderAmount;

  @NonNull
  public final HappinessTextView tvOrderTurnover;

  @NonNull
  public final HappinessTextView tvShareAmount;

  private ViewOrderAmountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdditional, @NonNull LinearLayout llAmountInfo,
      @NonNull ConstraintLayout llDeductAmount, @NonNull RecyclerView rvAdditionalFee,
      @NonNull RecyclerView rvFee, @NonNull HappinessTextView tvCommissionRate,
      @NonNull HappinessTextView tvDeductAmount, @NonNull TextView tvDeductAmountReason,
      @NonNull HappinessTextView tvOrderAdditionalFee, @NonNull HappinessTextView tvOrderAmount,
      @NonNull HappinessTextView tvOrderTurnover, @NonNull HappinessTextView tvShareAmount) {
    this.rootView = rootView;
    this.llAdditional = llAdditional;
    this.llAmountInfo = llAmountInfo;
    this.llDeductAmount = llDeductAmount;
    this.rvAdditionalFee = rvAdditionalFee;
    this.rvFee = rvFee;
    this.tvCommissionRate = tvCommissionRate;
    this.tvDeductAmount = tvDeductAmount;
    this.tvDeductAmountReason = tvDeductAmountReason;
    this.tvOrderAdditionalFee = tvOrderAdditionalFee;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderTurnover = tvOrderTurnover;
    this.tvShareAmount = tvShareAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderAmountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderAmountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the call returns the new root rather than
    // parent. Attachment is done separately by addView when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_order_amount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderAmountInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order written, and the block stops at the first gap. For example,
    // if both rv_fee and tv_share_amount are absent, only rv_fee is reported, because its lookup
    // comes first and breaks out with id still holding rv_fee's id.
    missingId: {
      id = R.id.ll_additional;
      LinearLayout llAdditional = rootView.findViewById(id);
      if (llAdditional == null) {
        break missingId;
      }

      // The root itself serves as llAmountInfo and is cast to LinearLayout with no lookup or null
      // check. It can never be the reported missing view, but a root of another type throws
      // ClassCastException here.
      LinearLayout llAmountInfo = (LinearLayout) rootView;

      id = R.id.ll_deductAmount;
      ConstraintLayout llDeductAmount = rootView.findViewById(id);
      if (llDeductAmount == null) {
        break missingId;
      }

      id = R.id.rv_additional_fee;
      RecyclerView rvAdditionalFee = rootView.findViewById(id);
      if (rvAdditionalFee == null) {
        break missingId;
      }

      id = R.id.rv_fee;
      RecyclerView rvFee = rootView.findViewById(id);
      if (rvFee == null) {
        break missingId;
      }

      id = R.id.tv_commission_rate;
      HappinessTextView tvCommissionRate = rootView.findViewById(id);
      if (tvCommissionRate == null) {
        break missingId;
      }

      id = R.id.tv_deductAmount;
      HappinessTextView tvDeductAmount = rootView.findViewById(id);
      if (tvDeductAmount == null) {
        break missingId;
      }

      id = R.id.tv_deductAmount_reason;
      TextView tvDeductAmountReason = rootView.findViewById(id);
      if (tvDeductAmountReason == null) {
        break missingId;
      }

      id = R.id.tv_order_additional_fee;
      HappinessTextView tvOrderAdditionalFee = rootView.findViewById(id);
      if (tvOrderAdditionalFee == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      HappinessTextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_turnover;
      HappinessTextView tvOrderTurnover = rootView.findViewById(id);
      if (tvOrderTurnover == null) {
        break missingId;
      }

      id = R.id.tv_share_amount;
      HappinessTextView tvShareAmount = rootView.findViewById(id);
      if (tvShareAmount == null) {
        break missingId;
      }

      return new ViewOrderAmountInfoBinding((LinearLayout) rootView, llAdditional, llAmountInfo,
          llDeductAmount, rvAdditionalFee, rvFee, tvCommissionRate, tvDeductAmount,
          tvDeductAmountReason, tvOrderAdditionalFee, tvOrderAmount, tvOrderTurnover, tvShareAmount);
    }
    // This is reached only through a break. getResourceName turns the stored numeric id back into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
