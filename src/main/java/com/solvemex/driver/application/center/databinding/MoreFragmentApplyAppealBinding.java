/*
 * Binds the apply-appeal screen. In one pass over the inflated LinearLayout root, bind resolves
 * seventeen child views and two included sub-layouts into final fields, so screen code needs no
 * further lookups. Both inflate overloads end in bind, and bind also works on a view inflated
 * elsewhere. Lookups run in a fixed order and stop at the first missing child, whose resource name
 * goes into the thrown exception. The two included layouts are stored as their own binding objects
 * rather than as raw views.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.HappinessTextView;
import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.widget.RecyclerGridImageView;

import androidx.viewbinding.ViewBinding;

import app.binding.OrderDetailBinding;

/**
 * 申请申诉
 */
public final class MoreFragmentApplyAppealBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout containerCancellationRemark;

  public final EditText etRemark;

  public final FrameLayout frameOrder;

  /**
   * Holds the binding of the included amount-info layout, not the include's root view, so that
   * layout's children are reached through this object.
   */
  public final ViewOrderAmountInfoBinding includeAmountInfo;

  /**
   * Like includeAmountInfo, this wraps the included order layout in a binding object instead of
   * storing the included view.
   */
  public final OrderDetailBinding includeOrder;

  public final ImageView ivInfo;

  public final LinearLayout llAmount;

  public final LinearLayout llAppeal;

  public final LinearLayout llFreeze;

  public final RecyclerGridImageView recyclerView;

  public final TopBar topBar;

  public final TextView tvAppealReason;

  public final TextView tvCancellationRemarkCount;

  public final TextView tvInfo;

  public final HappinessTextView tvOrderDividedAmount;

  public final TextView tvReason;

  public final TextView tvReasonRemark;

  public final TextView tvReasonTime;

  public final TextView tvSub;

  /**
   * Only bind calls this constructor, and only after every view argument has been checked
   * non-null.
   */
  private MoreFragmentApplyAppealBinding(LinearLayout rootView,
      ConstraintLayout containerCancellationRemark, EditText etRemark, FrameLayout frameOrder,
      ViewOrderAmountInfoBinding includeAmountInfo, OrderDetailBinding includeOrder,
      ImageView ivInfo, LinearLayout llAmount, LinearLayout llAppeal, LinearLayout llFreeze,
      RecyclerGridImageView recyclerView, TopBar topBar, TextView tvAppealReason,
      TextView tvCancellationRemarkCount, TextView tvInfo, HappinessTextView tvOrderDividedAmount,
      TextView tvReason, TextView tvReasonRemark, TextView tvReasonTime, TextView tvSub) {
    this.rootView = rootView;
    this.containerCancellationRemark = containerCancellationRemark;
    this.etRemark = etRemark;
    this.frameOrder = frameOrder;
    this.includeAmountInfo = includeAmountInfo;
    this.includeOrder = includeOrder;
    this.ivInfo = ivInfo;
    this.llAmount = llAmount;
    this.llAppeal = llAppeal;
    this.llFreeze = llFreeze;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvAppealReason = tvAppealReason;
    this.tvCancellationRemarkCount = tvCancellationRemarkCount;
    this.tvInfo = tvInfo;
    this.tvOrderDividedAmount = tvOrderDividedAmount;
    this.tvReason = tvReason;
    this.tvReasonRemark = tvReasonRemark;
    this.tvReasonTime = tvReasonTime;
    this.tvSub = tvSub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout parameters and is not attached
   * anywhere.
   */
  public static MoreFragmentApplyAppealBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreFragmentApplyAppealBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent instead of the inflated root, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.more_fragment_apply_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that carries every id below. A root of another class passes
   * all lookups and then throws ClassCastException when the binding is built.
   */
  public static MoreFragmentApplyAppealBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the latest id tried, so after a break it names the child that was not found.
    // Example: if containerCancellationRemark is found but et_remark is not, id still equals
    // R.id.et_remark at the break, and the message ends in that entry's name in
    // package:id/et_remark form.
    missingId: {
      id = R.id.containerCancellationRemark;
      // findViewById searches rootView and its descendants and returns the first match. If the
      // match has an unexpected class, the assignment throws ClassCastException instead of taking
      // the missing-id path.
      ConstraintLayout containerCancellationRemark = rootView.findViewById(id);
      if (containerCancellationRemark == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.frameOrder;
      FrameLayout frameOrder = rootView.findViewById(id);
      if (frameOrder == null) {
        break missingId;
      }

      id = R.id.include_amount_info;
      // The include is fetched as a plain View because only its presence matters here; its own
      // children are resolved by the nested bind call.
      View includeAmountInfo = rootView.findViewById(id);
      if (includeAmountInfo == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of a later missing id.
      ViewOrderAmountInfoBinding binding_includeAmountInfo = ViewOrderAmountInfoBinding.bind(includeAmountInfo);

      id = R.id.includeOrder;
      View includeOrder = rootView.findViewById(id);
      if (includeOrder == null) {
        break missingId;
      }
      // Ordered the same way as the amount-info include: the include's presence is checked first,
      // then it is wrapped in its own binding before the next lookup.
      OrderDetailBinding binding_includeOrder = OrderDetailBinding.bind(includeOrder);

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_appeal;
      LinearLayout llAppeal = rootView.findViewById(id);
      if (llAppeal == null) {
        break missingId;
      }

      id = R.id.ll_freeze;
      LinearLayout llFreeze = rootView.findViewById(id);
      if (llFreeze == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerGridImageView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_appeal_reason;
      TextView tvAppealReason = rootView.findViewById(id);
      if (tvAppealReason == null) {
        break missingId;
      }

      id = R.id.tvCancellationRemarkCount;
      TextView tvCancellationRemarkCount = rootView.findViewById(id);
      if (tvCancellationRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_divided_amount;
      HappinessTextView tvOrderDividedAmount = rootView.findViewById(id);
      if (tvOrderDividedAmount == null) {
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

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // This point is reached only when every lookup above succeeded. Argument order must match
      // the constructor's parameter order, and several arguments share the TextView type, so a
      // swap would compile but wire the wrong views.
      return new MoreFragmentApplyAppealBinding((LinearLayout) rootView,
          containerCancellationRemark, etRemark, frameOrder, binding_includeAmountInfo,
          binding_includeOrder, ivInfo, llAmount, llAppeal, llFreeze, recyclerView, topBar,
          tvAppealReason, tvCancellationRemarkCount, tvInfo, tvOrderDividedAmount, tvReason,
          tvReasonRemark, tvReasonTime, tvSub);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and that
    // exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
