/*
 * Binds the business_pay_qr_code_finish layout, a LinearLayout root holding a TopBar and two text
 * views, to typed final fields. Both inflate overloads funnel into bind, which resolves the three
 * children in order and stops at the first missing one, reporting its resource name in a
 * NullPointerException.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class BusinessPayQrCodeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvComplete;

  private BusinessPayQrCodeFinishBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar,
      @NonNull TextView tvCollectMoney, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvCollectMoney = tvCollectMoney;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPayQrCodeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessPayQrCodeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_pay_qr_code_finish, parent, false);
    // With attachToParent true, the view is added to the end of parent's children before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPayQrCodeFinishBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    // Lookups run in field order, so if topBar and tv_complete are both absent the error names
    // topBar, since the block breaks on the first null.
    missingId: {
      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = rootView.findViewById(id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type raises ClassCastException
      // here even though all children were found.
      return new BusinessPayQrCodeFinishBinding((LinearLayout) rootView, topBar, tvCollectMoney,
          tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
