/*
 * Holds direct references to the views of the business_activity_evaluation layout: a
 * RelativeLayout root with a top bar, a diamond image inside a linear layout and four text views.
 * inflate creates the layout and hands it to bind. bind looks up each child once by id and throws
 * as soon as one is absent, so holders of an instance can use every field without null checks.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class BusinessActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCompleteOrder;

  @NonNull
  public final TextView tvOrderFeedback;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSos;

  /**
   * Private, so instances are created only by bind after it has found every view.
   */
  private BusinessActivityEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiamond, @NonNull LinearLayout llDiamond, @NonNull TopBar topBar,
      @NonNull TextView tvCompleteOrder, @NonNull TextView tvOrderFeedback,
      @NonNull TextView tvReport, @NonNull TextView tvSos) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.llDiamond = llDiamond;
    this.topBar = topBar;
    this.tvCompleteOrder = tvCompleteOrder;
    this.tvOrderFeedback = tvOrderFeedback;
    this.tvReport = tvReport;
    this.tvSos = tvSos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so the parent only supplies layout params; the view is then
   * added by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static BusinessActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_activity_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessActivityEvaluationBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent lookup, so after a break it names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      LinearLayout llDiamond = rootView.findViewById(id);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_complete_order;
      TextView tvCompleteOrder = rootView.findViewById(id);
      if (tvCompleteOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_feedback;
      TextView tvOrderFeedback = rootView.findViewById(id);
      if (tvOrderFeedback == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sos;
      TextView tvSos = rootView.findViewById(id);
      if (tvSos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed in is not a RelativeLayout.
      return new BusinessActivityEvaluationBinding((RelativeLayout) rootView, ivDiamond, llDiamond,
          topBar, tvCompleteOrder, tvOrderFeedback, tvReport, tvSos);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in id/tv_sos
    // when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
