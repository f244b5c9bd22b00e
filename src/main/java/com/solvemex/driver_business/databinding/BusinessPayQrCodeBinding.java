/*
 * Gives typed access to the views of the business_pay_qr_code layout, whose RelativeLayout root
 * holds a tip container, a TopBar and three text views. Callers either inflate the layout through
 * one of the inflate methods or wrap an already inflated tree with bind. Both paths end in bind,
 * which looks up every required child by id and builds the binding only when all five are found.
 * Once built, the fields are final, so the binding keeps pointing at the same view objects for its
 * whole life.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class BusinessPayQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvWeixingPay;

  private BusinessPayQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTips,
      @NonNull TopBar topBar, @NonNull TextView tvAlipay, @NonNull TextView tvHelp,
      @NonNull TextView tvWeixingPay) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.topBar = topBar;
    this.tvAlipay = tvAlipay;
    this.tvHelp = tvHelp;
    this.tvWeixingPay = tvWeixingPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPayQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessPayQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches here, so the parent can still supply layout
    // parameters. Attaching is done by hand below, so bind always receives the new root itself.
    View root = inflater.inflate(R.layout.business_pay_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPayQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_weixing_pay;
      TextView tvWeixingPay = rootView.findViewById(id);
      if (tvWeixingPay == null) {
        break missingId;
      }

      return new BusinessPayQrCodeBinding((RelativeLayout) rootView, llTips, topBar, tvAlipay,
          tvHelp, tvWeixingPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
