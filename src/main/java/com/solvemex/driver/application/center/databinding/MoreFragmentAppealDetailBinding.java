/*
 * Holds typed references to the views of the more_fragment_appeal_detail layout, whose root must
 * be a LinearLayout. inflate builds the tree and calls bind. bind looks up twenty children by ID
 * in a fixed order, wraps the two included layouts in their own bindings and passes everything to
 * the private constructor. The first missing ID ends binding with a NullPointerException that
 * names it. Callers read the public final fields after binding, and none of them can be null.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.HappinessTextView;
import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.widget.RecyclerGridImageView;

import app.binding.OrderDetailBinding;

public final class MoreFragmentAppealDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameOrder;

  /**
   * Binding of the include_amount_info layout, created in bind from the found view; its own bind
   * checks that layout's children and can throw for them.
   */
  @NonNull
  public final ViewOrderAmountInfoBinding includeAmountInfo;

  /**
   * Binding of the includeOrder layout, whose class comes from a different package than this one;
   * bind builds it the same way as includeAmountInfo.
   */
  @NonNull
  public final OrderDetailBinding includeOrder;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Typed as a plain View, so any widget with the line_appeal_reject_reason ID satisfies the
   * lookup.
   */
  @NonNull
  public final View lineAppealRejectReason;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAppeal;

  @NonNull
  public final LinearLayout llAppealRejectReason;

  @NonNull
  public final LinearLayout llFreeze;

  /**
   * Custom RecyclerGridImageView from an external package; because findViewById's cast is
   * inferred, a different widget at recyclerView fails with ClassCastException.
   */
  @NonNull
  public final RecyclerGridImageView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvAppealReason;

  @NonNull
  public final TextView tvAppealRejectReason;

  @NonNull
  public final TextView tvAppealStatus;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final HappinessTextView tvOrderDividedAmount;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonRemark;

  @NonNull
  public final TextView tvReasonTime;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so only bind can create instances, which keeps all twenty view fields non-null.
   */
  private MoreFragmentAppealDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameOrder, @NonNull ViewOrderAmountInfoBinding includeAmountInfo,
      @NonNull OrderDetailBinding includeOrder, @NonNull ImageView ivInfo,
      @NonNull View lineAppealRejectReason, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llAppeal, @NonNull LinearLayout llAppealRejectReason,
      @NonNull LinearLayout llFreeze, @NonNull RecyclerGridImageView recyclerView,
      @NonNull TopBar topBar, @NonNull TextView tvAppealReason,
      @NonNull TextView tvAppealRejectReason, @NonNull TextView tvAppealStatus,
      @NonNull TextView tvInfo, @NonNull HappinessTextView tvOrderDividedAmount,
      @NonNull TextView tvReason, @NonNull TextView tvReasonRemark,
      @NonNull TextView tvReasonTime, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.frameOrder = frameOrder;
    this.includeAmountInfo = includeAmountInfo;
    this.includeOrder = includeOrder;
    this.ivInfo = ivInfo;
    this.lineAppealRejectReason = lineAppealRejectReason;
    this.llAmount = llAmount;
    this.llAppeal = llAppeal;
    this.llAppealRejectReason = llAppealRejectReason;
    this.llFreeze = llFreeze;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvAppealReason = tvAppealReason;
    this.tvAppealRejectReason = tvAppealRejectReason;
    this.tvAppealStatus = tvAppealStatus;
    this.tvInfo = tvInfo;
    this.tvOrderDividedAmount = tvOrderDividedAmount;
    this.tvReason = tvReason;
    this.tvReasonRemark = tvReasonRemark;
    this.tvReasonTime = tvReasonTime;
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the same LinearLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentAppealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentAppealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by a manual addView when requested; the parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.more_fragment_appeal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentAppealDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-argument order; on the first null the ID is recorded and the
    // block is left. For example, if ll_freeze is missing, the eight earlier lookups succeed and
    // the exception names ll_freeze.
    missingId: {
      FrameLayout frameOrder = rootView.findViewById(R.id.frameOrder);
      if (frameOrder == null) {
        id = R.id.frameOrder;
        break missingId;
      }

      // Included layouts are found as plain Views by their include ID and then wrapped; the
      // wrapper's bind runs only after the null check, so it never receives null.
      View includeAmountInfo = rootView.findViewById(R.id.include_amount_info);
      if (includeAmountInfo == null) {
        id = R.id.include_amount_info;
        break missingId;
      }
      ViewOrderAmountInfoBinding binding_includeAmountInfo = ViewOrderAmountInfoBinding.bind(includeAmountInfo);

      View includeOrder = rootView.findViewById(R.id.includeOrder);
      if (includeOrder == null) {
        id = R.id.includeOrder;
        break missingId;
      }
      // Built only after includeAmountInfo was bound, so a failure inside that nested bind
      // surfaces before includeOrder is looked up.
      OrderDetailBinding binding_includeOrder = OrderDetailBinding.bind(includeOrder);

      ImageView ivInfo = rootView.findViewById(R.id.iv_info);
      if (ivInfo == null) {
        id = R.id.iv_info;
        break missingId;
      }

      View lineAppealRejectReason = rootView.findViewById(R.id.line_appeal_reject_reason);
      if (lineAppealRejectReason == null) {
        id = R.id.line_appeal_reject_reason;
        break missingId;
      }

      LinearLayout llAmount = rootView.findViewById(R.id.ll_amount);
      if (llAmount == null) {
        id = R.id.ll_amount;
        break missingId;
      }

      LinearLayout llAppeal = rootView.findViewById(R.id.ll_appeal);
      if (llAppeal == null) {
        id = R.id.ll_appeal;
        break missingId;
      }

      LinearLayout llAppealRejectReason = rootView.findViewById(R.id.ll_appeal_reject_reason);
      if (llAppealRejectReason == null) {
        id = R.id.ll_appeal_reject_reason;
        break missingId;
      }

      LinearLayout llFreeze = rootView.findViewById(R.id.ll_freeze);
      if (llFreeze == null) {
        id = R.id.ll_freeze;
        break missingId;
      }

      RecyclerGridImageView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      TopBar topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }

      TextView tvAppealReason = rootView.findViewById(R.id.tv_appeal_reason);
      if (tvAppealReason == null) {
        id = R.id.tv_appeal_reason;
        break missingId;
      }

      TextView tvAppealRejectReason = rootView.findViewById(R.id.tv_appeal_reject_reason);
      if (tvAppealRejectReason == null) {
        id = R.id.tv_appeal_reject_reason;
        break missingId;
      }

      TextView tvAppealStatus = rootView.findViewById(R.id.tv_appeal_status);
      if (tvAppealStatus == null) {
        id = R.id.tv_appeal_status;
        break missingId;
      }

      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        id = R.id.tv_info;
        break missingId;
      }

      // Looked up as HappinessTextView; a plain TextView at this ID would throw ClassCastException
      // at this assignment rather than the missing-ID error.
      HappinessTextView tvOrderDividedAmount = rootView.findViewById(R.id.tv_order_divided_amount);
      if (tvOrderDividedAmount == null) {
        id = R.id.tv_order_divided_amount;
        break missingId;
      }

      TextView tvReason = rootView.findViewById(R.id.tv_reason);
      if (tvReason == null) {
        id = R.id.tv_reason;
        break missingId;
      }

      TextView tvReasonRemark = rootView.findViewById(R.id.tv_reason_remark);
      if (tvReasonRemark == null) {
        id = R.id.tv_reason_remark;
        break missingId;
      }

      TextView tvReasonTime = rootView.findViewById(R.id.tv_reason_time);
      if (tvReasonTime == null) {
        id = R.id.tv_reason_time;
        break missingId;
      }

      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        id = R.id.tv_remark;
        break missingId;
      }

      // Twenty views are passed by position, and several share the TextView and LinearLayout
      // types, so reordered arguments would compile and bind the wrong views.
      return new MoreFragmentAppealDetailBinding((LinearLayout) rootView, frameOrder,
          binding_includeAmountInfo, binding_includeOrder, ivInfo, lineAppealRejectReason, llAmount,
          llAppeal, llAppealRejectReason, llFreeze, recyclerView, topBar, tvAppealReason,
          tvAppealRejectReason, tvAppealStatus, tvInfo, tvOrderDividedAmount, tvReason,
          tvReasonRemark, tvReasonTime, tvRemark);
    }
    // Reached only by a break; getResourceName maps id to its package:type/entry name, giving for
    // example a message ending ":id/tv_remark" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
