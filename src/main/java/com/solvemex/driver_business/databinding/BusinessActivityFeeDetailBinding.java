/*
 * Binds the business_activity_fee_detail layout: a RelativeLayout root holding a scroll view,
 * three payment text views, four editable extra-fee inputs, five container layouts, a product
 * RecyclerView, a top bar and three more text views. bind resolves all eighteen child views in
 * declaration order. It either returns an instance with every reference set or throws naming the
 * first missing id. inflate only creates the view tree and then delegates to bind, so both share
 * the same failure behaviour.
 */
package com.solvemex.driver_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver_business.R;
import com.solvemex.driver_common.views.widget.TopBar;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the lifetime of the binding.
 */
public final class BusinessActivityFeeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView businessSvFeelayout;

  @NonNull
  public final TextView businessTvPayQrcode;

  @NonNull
  public final TextView businessTvPaycash;

  @NonNull
  public final TextView businessTvPayonline;

  @NonNull
  public final EditText etBridgeFee;

  @NonNull
  public final EditText etHighParkFeeFee;

  @NonNull
  public final EditText etHighSpeedFee;

  @NonNull
  public final EditText etOtherFee;

  @NonNull
  public final LinearLayout llExtraFeeContainer;

  @NonNull
  public final LinearLayout llFeeDetailContainer;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final LinearLayout llTotalFeeContainer;

  /**
   * Only the RecyclerView reference is bound here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewOrderProduct;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvTourCostEmpty;

  /**
   * The parameter order matches the field order and the argument order in bind; swapping two views
   * of the same type would still compile, so keep the three lists aligned.
   */
  private BusinessActivityFeeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView businessSvFeelayout, @NonNull TextView businessTvPayQrcode,
      @NonNull TextView businessTvPaycash, @NonNull TextView businessTvPayonline,
      @NonNull EditText etBridgeFee, @NonNull EditText etHighParkFeeFee,
      @NonNull EditText etHighSpeedFee, @NonNull EditText etOtherFee,
      @NonNull LinearLayout llExtraFeeContainer, @NonNull LinearLayout llFeeDetailContainer,
      @NonNull LinearLayout llPayType, @NonNull LinearLayout llProductContainer,
      @NonNull LinearLayout llTotalFeeContainer, @NonNull RecyclerView recyclerViewOrderProduct,
      @NonNull TopBar topBar, @NonNull TextView tvPayChannel, @NonNull TextView tvTotalFee,
      @NonNull TextView tvTourCostEmpty) {
    this.rootView = rootView;
    this.businessSvFeelayout = businessSvFeelayout;
    this.businessTvPayQrcode = businessTvPayQrcode;
    this.businessTvPaycash = businessTvPaycash;
    this.businessTvPayonline = businessTvPayonline;
    this.etBridgeFee = etBridgeFee;
    this.etHighParkFeeFee = etHighParkFeeFee;
    this.etHighSpeedFee = etHighSpeedFee;
    this.etOtherFee = etOtherFee;
    this.llExtraFeeContainer = llExtraFeeContainer;
    this.llFeeDetailContainer = llFeeDetailContainer;
    this.llPayType = llPayType;
    this.llProductContainer = llProductContainer;
    this.llTotalFeeContainer = llTotalFeeContainer;
    this.recyclerViewOrderProduct = recyclerViewOrderProduct;
    this.topBar = topBar;
    this.tvPayChannel = tvPayChannel;
    this.tvTotalFee = tvTotalFee;
    this.tvTourCostEmpty = tvTourCostEmpty;
  }

  /**
   * Returns the root that bind checked and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root view gets no LayoutParams from a parent.
   */
  @NonNull
  public static BusinessActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent build the root's layout params without
    // attaching it yet.
    View root = inflater.inflate(R.layout.business_activity_fee_detail, parent, false);
    // If attachToParent is true and parent is null, this line throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessActivityFeeDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    // Each break leaves the block at once, so lookups after the first missing view are skipped.
    missingId: {
      id = R.id.business_sv_feelayout;
      ScrollView businessSvFeelayout = rootView.findViewById(id);
      if (businessSvFeelayout == null) {
        break missingId;
      }

      id = R.id.business_tv_pay_qrcode;
      TextView businessTvPayQrcode = rootView.findViewById(id);
      if (businessTvPayQrcode == null) {
        break missingId;
      }

      id = R.id.business_tv_paycash;
      TextView businessTvPaycash = rootView.findViewById(id);
      if (businessTvPaycash == null) {
        break missingId;
      }

      id = R.id.business_tv_payonline;
      TextView businessTvPayonline = rootView.findViewById(id);
      if (businessTvPayonline == null) {
        break missingId;
      }

      id = R.id.et_bridge_fee;
      EditText etBridgeFee = rootView.findViewById(id);
      if (etBridgeFee == null) {
        break missingId;
      }

      id = R.id.et_high_parkFee_fee;
      EditText etHighParkFeeFee = rootView.findViewById(id);
      if (etHighParkFeeFee == null) {
        break missingId;
      }

      id = R.id.et_high_speed_fee;
      EditText etHighSpeedFee = rootView.findViewById(id);
      if (etHighSpeedFee == null) {
        break missingId;
      }

      id = R.id.et_other_fee;
      EditText etOtherFee = rootView.findViewById(id);
      if (etOtherFee == null) {
        break missingId;
      }

      id = R.id.ll_extra_fee_container;
      LinearLayout llExtraFeeContainer = rootView.findViewById(id);
      if (llExtraFeeContainer == null) {
        break missingId;
      }

      id = R.id.ll_fee_detail_container;
      LinearLayout llFeeDetailContainer = rootView.findViewById(id);
      if (llFeeDetailContainer == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_product_container;
      LinearLayout llProductContainer = rootView.findViewById(id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = R.id.ll_total_fee_container;
      LinearLayout llTotalFeeContainer = rootView.findViewById(id);
      if (llTotalFeeContainer == null) {
        break missingId;
      }

      // findViewById searches the whole tree below rootView, so these views need not be direct
      // children of the root.
      id = R.id.recycler_view_order_product;
      RecyclerView recyclerViewOrderProduct = rootView.findViewById(id);
      if (recyclerViewOrderProduct == null) {
        break missingId;
      }

      // Uses the same R.id.topBar constant as the evaluation binding, so each layout must declare
      // its own view with that id.
      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_tour_cost_empty;
      TextView tvTourCostEmpty = rootView.findViewById(id);
      if (tvTourCostEmpty == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the root is cast to RelativeLayout,
      // which throws ClassCastException for any other root type.
      return new BusinessActivityFeeDetailBinding((RelativeLayout) rootView, businessSvFeelayout,
          businessTvPayQrcode, businessTvPaycash, businessTvPayonline, etBridgeFee,
          etHighParkFeeFee, etHighSpeedFee, etOtherFee, llExtraFeeContainer, llFeeDetailContainer, llPayType,
          llProductContainer, llTotalFeeContainer, recyclerViewOrderProduct, topBar, tvPayChannel,
          tvTotalFee, tvTourCostEmpty);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, a
    // missing total-fee view reports a name ending in id/tv_total_fee.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
