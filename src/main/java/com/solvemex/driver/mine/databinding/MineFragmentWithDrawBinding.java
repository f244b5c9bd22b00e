/*
 * Binds the inflated withdrawal layout, whose root is a ConstraintLayout, to an object with typed
 * final references to an amount input, a payment-address container, a top bar and several text
 * views. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * the ten ids in field order and returns an instance only if every one is found; otherwise it
 * throws naming the first missing id. Unlike the LinearLayout-rooted bindings beside it, this one
 * casts the root to ConstraintLayout, so the layout's top-level element must be of that class.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.ClearEditText;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentWithDrawBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind. clPaymentAddress below is a separate
   * nested view of the same class, not the root.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPaymentAddress;

  /**
   * Typed as ClearEditText from the driver_common views package. A view of another class under
   * this id makes the assignment in bind throw ClassCastException.
   */
  public final ClearEditText etPayAmount;

  public final LinearLayout linPayAmount;

  public final TopBar topBar;

  public final TextView tvAllowOutAmount;

  public final TextView tvPayChannel;

  public final TextView tvPaymentAddress;

  public final TextView tvWithdrawAll;

  public final TextView tvWithdrawBtn;

  public final TextView tvWithdrawalAmount;

  /**
   * Private, so bind is the only creator and it passes only non-null views. Six parameters are
   * TextView, so swapping two in the call from bind would compile silently; keep both lists in the
   * same order.
   */
  private MineFragmentWithDrawBinding(ConstraintLayout rootView,
      ConstraintLayout clPaymentAddress, ClearEditText etPayAmount, LinearLayout linPayAmount,
      TopBar topBar, TextView tvAllowOutAmount, TextView tvPayChannel, TextView tvPaymentAddress,
      TextView tvWithdrawAll, TextView tvWithdrawBtn, TextView tvWithdrawalAmount) {
    this.rootView = rootView;
    this.clPaymentAddress = clPaymentAddress;
    this.etPayAmount = etPayAmount;
    this.linPayAmount = linPayAmount;
    this.topBar = topBar;
    this.tvAllowOutAmount = tvAllowOutAmount;
    this.tvPayChannel = tvPayChannel;
    this.tvPaymentAddress = tvPaymentAddress;
    this.tvWithdrawAll = tvWithdrawAll;
    this.tvWithdrawBtn = tvWithdrawBtn;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MineFragmentWithDrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineFragmentWithDrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout root itself, while a non-null
    // parent still supplies layout params. Attaching is done afterwards by addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.mine_fragment_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineFragmentWithDrawBinding bind(View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    // Code after this labeled block runs only after a break, since success returns inside it; id
    // then identifies the failed lookup.
    missingId: {
      // Lookups stop at the first null, so when several ids are absent only the earliest in this
      // order is reported. For example, with etPayAmount and tvWithdrawBtn both missing, the
      // message names etPayAmount.
      id = R.id.clPaymentAddress;
      ConstraintLayout clPaymentAddress = rootView.findViewById(id);
      if (clPaymentAddress == null) {
        break missingId;
      }

      id = R.id.etPayAmount;
      ClearEditText etPayAmount = rootView.findViewById(id);
      if (etPayAmount == null) {
        break missingId;
      }

      id = R.id.linPayAmount;
      LinearLayout linPayAmount = rootView.findViewById(id);
      if (linPayAmount == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAllowOutAmount;
      TextView tvAllowOutAmount = rootView.findViewById(id);
      if (tvAllowOutAmount == null) {
        break missingId;
      }

      id = R.id.tvPayChannel;
      TextView tvPayChannel = rootView.findViewById(id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tvPaymentAddress;
      TextView tvPaymentAddress = rootView.findViewById(id);
      if (tvPaymentAddress == null) {
        break missingId;
      }

      id = R.id.tvWithdrawAll;
      TextView tvWithdrawAll = rootView.findViewById(id);
      if (tvWithdrawAll == null) {
        break missingId;
      }

      id = R.id.tvWithdrawBtn;
      TextView tvWithdrawBtn = rootView.findViewById(id);
      if (tvWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.tvWithdrawalAmount;
      TextView tvWithdrawalAmount = rootView.findViewById(id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast happens last and fails with
      // ClassCastException if the top-level view is not a ConstraintLayout.
      return new MineFragmentWithDrawBinding((ConstraintLayout) rootView, clPaymentAddress,
          etPayAmount, linPayAmount, topBar, tvAllowOutAmount, tvPayChannel, tvPaymentAddress,
          tvWithdrawAll, tvWithdrawBtn, tvWithdrawalAmount);
    }
    // getResourceName gives the qualified package:type/entry name of the failed id, so the message
    // is readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
