/*
 * Wraps one fee-detail row layout, a RelativeLayout holding a name and a price text view, in a
 * binding object. The three-argument inflate uses the parent only for layout parameters,
 * optionally attaches, then hands the root to bind. bind requires both text views and otherwise
 * throws, naming the absent id.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;

public final class LayoutItemFeeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView businessTvName;

  @NonNull
  public final TextView businessTvPrice;

  private LayoutItemFeeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView businessTvName, @NonNull TextView businessTvPrice) {
    this.rootView = rootView;
    this.businessTvName = businessTvName;
    this.businessTvPrice = businessTvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the row's root are not turned into layout
    // parameters, so use the three-argument form when the row goes into a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFeeDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.business_tv_name;
      TextView businessTvName = rootView.findViewById(id);
      if (businessTvName == null) {
        break missingId;
      }

      id = R.id.business_tv_price;
      TextView businessTvPrice = rootView.findViewById(id);
      if (businessTvPrice == null) {
        break missingId;
      }

      return new LayoutItemFeeDetailBinding((RelativeLayout) rootView, businessTvName,
          businessTvPrice);
    }
    // id still holds the last id tried, which is the one that failed, so getResourceName reports
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
