/*
 * Binds the violation-details screen. bind walks the LinearLayout root and resolves nineteen named
 * children: layouts, two RecyclerViews, a TopBar and text views, seven of them HappinessTextView.
 * It hands them to a private constructor that stores them in final fields. Either inflate overload
 * ends in bind, so every instance has passed the same checks. The first missing id stops the walk
 * and is reported by resource name in a NullPointerException.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.HappinessTextView;
import com.solvemex.driver_common.views.widget.TopBar;

import androidx.viewbinding.ViewBinding;

/**
 * 更多-违规详情
 */
public final class MoreFragmentViolationDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose LinearLayout return type matches the cast made in
   * bind.
   */
  private final LinearLayout rootView;

  public final LinearLayout llAdditional;

  /**
   * Typed ConstraintLayout despite the ll prefix shared with the LinearLayout fields. The layout
   * must inflate that class at ll_deductAmount, or bind throws ClassCastException.
   */
  public final ConstraintLayout llDeductAmount;

  public final LinearLayout llFreeze;

  /**
   * bind only locates the two RecyclerView fields, so adapters and layout managers are left for
   * the caller to set.
   */
  public final RecyclerView rvAdditionalFee;

  public final RecyclerView rvFee;

  public final TopBar topBar;

  public final TextView tvAppeal;

  public final HappinessTextView tvCommissionRate;

  public final TextView tvCustomerService;

  public final HappinessTextView tvDeductAmount;

  public final TextView tvDeductAmountReason;

  public final HappinessTextView tvOrderAdditionalFee;

  public final HappinessTextView tvOrderAmount;

  public final HappinessTextView tvOrderDividedAmount;

  public final HappinessTextView tvOrderTurnover;

  public final TextView tvReason;

  public final TextView tvReasonRemark;

  public final TextView tvReasonTime;

  public final HappinessTextView tvShareAmount;

  /**
   * Private, so instances come only from bind, after all nineteen views have been found.
   */
  private MoreFragmentViolationDetailsBinding(LinearLayout rootView, LinearLayout llAdditional,
      ConstraintLayout llDeductAmount, LinearLayout llFreeze, RecyclerView rvAdditionalFee,
      RecyclerView rvFee, TopBar topBar, TextView tvAppeal, HappinessTextView tvCommissionRate,
      TextView tvCustomerService, HappinessTextView tvDeductAmount, TextView tvDeductAmountReason,
      HappinessTextView tvOrderAdditionalFee, HappinessTextView tvOrderAmount,
      HappinessTextView tvOrderDividedAmount, HappinessTextView tvOrderTurnover, TextView tvReason,
      TextView tvReasonRemark, TextView tvReasonTime, HappinessTextView tvShareAmount) {
    this.rootView = rootView;
    this.llAdditional = llAdditional;
    this.llDeductAmount = llDeductAmount;
    this.llFreeze = llFreeze;
    this.rvAdditionalFee = rvAdditionalFee;
    this.rvFee = rvFee;
    this.topBar = topBar;
    this.tvAppeal = tvAppeal;
    this.tvCommissionRate = tvCommissionRate;
    this.tvCustomerService = tvCustomerService;
    this.tvDeductAmount = tvDeductAmount;
    this.tvDeductAmountReason = tvDeductAmountReason;
    this.tvOrderAdditionalFee = tvOrderAdditionalFee;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDividedAmount = tvOrderDividedAmount;
    this.tvOrderTurnover = tvOrderTurnover;
    this.tvReason = tvReason;
    this.tvReasonRemark = tvReasonRemark;
    this.tvReasonTime = tvReasonTime;
    this.tvShareAmount = tvShareAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreFragmentViolationDetailsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root's layout parameters from XML are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  public static MoreFragmentViolationDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root itself. Attaching, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.more_fragment_violation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated earlier from this layout. If two children are missing, only the
   * one earlier in the order below is reported.
   */
  public static MoreFragmentViolationDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Example: if the first seventeen lookups succeed and tv_reason_time is missing, id is
    // R.id.tv_reason_time when the block is left, and the exception names that entry.
    missingId: {
      id = R.id.ll_additional;
      LinearLayout llAdditional = rootView.findViewById(id);
      if (llAdditional == null) {
        break missingId;
      }

      id = R.id.ll_deductAmount;
      ConstraintLayout llDeductAmount = rootView.findViewById(id);
      if (llDeductAmount == null) {
        break missingId;
      }

      id = R.id.ll_freeze;
      LinearLayout llFreeze = rootView.findViewById(id);
      if (llFreeze == null) {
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

      id = R.id.topBar;
      // The ids topBar, ll_freeze and tv_reason also appear in other bindings here. findViewById
      // is scoped to rootView, so only views inside this layout can match.
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      TextView tvAppeal = rootView.findViewById(id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_commission_rate;
      HappinessTextView tvCommissionRate = rootView.findViewById(id);
      if (tvCommissionRate == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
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

      id = R.id.tv_order_divided_amount;
      HappinessTextView tvOrderDividedAmount = rootView.findViewById(id);
      if (tvOrderDividedAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_turnover;
      HappinessTextView tvOrderTurnover = rootView.findViewById(id);
      if (tvOrderTurnover == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_remark;
      TextView tvReasonRemark = rootView.findViewById(id);
      if (tvReasonRemark == null) {
        break missingId;
      }

      id = R.id.tv_reason_time;
      TextView tvReasonTime = rootView.findViewById(id);
      if (tvReasonTime == null) {
        break missingId;
      }

      id = R.id.tv_share_amount;
      HappinessTextView tvShareAmount = rootView.findViewById(id);
      if (tvShareAmount == null) {
        break missingId;
      }

      // Reached only after the last lookup succeeds. The constructor takes many same-typed
      // arguments in a row, so their order here must follow its parameter list exactly.
      return new MoreFragmentViolationDetailsBinding((LinearLayout) rootView, llAdditional,
          llDeductAmount, llFreeze, rvAdditionalFee, rvFee, topBar, tvAppeal, tvCommissionRate,
          tvCustomerService, tvDeductAmount, tvDeductAmountReason, tvOrderAdditionalFee,
          tvOrderAmount, tvOrderDividedAmount, tvOrderTurnover, tvReason, tvReasonRemark,
          tvReasonTime, tvShareAmount);
    }
    // getResources().getResourceName turns the int id back into its package:id/entry name so the
    // message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
