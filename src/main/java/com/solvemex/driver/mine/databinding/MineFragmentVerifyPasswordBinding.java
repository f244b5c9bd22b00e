/*
 * Binds the inflated password-verification layout to an object exposing its password input, top
 * bar and three text views as typed final fields. The inflate overloads inflate the layout and
 * pass the root to bind; bind looks up all five ids in order, then either returns a fully
 * populated instance or throws with the name of the first missing id. The root must be a
 * LinearLayout, which is checked by a cast after the lookups.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.password.PassWordLayout;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentVerifyPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PassWordLayout passLayout;

  public final TopBar topBar;

  public final TextView tvAliAmount;

  public final TextView tvForgotPassword;

  public final TextView tvPasswordHint;

  /**
   * Private, so only bind creates instances, and it passes only non-null views. The four
   * TextView-typed and view parameters must stay in the same order as the call in bind.
   */
  private MineFragmentVerifyPasswordBinding(LinearLayout rootView, PassWordLayout passLayout,
      TopBar topBar, TextView tvAliAmount, TextView tvForgotPassword, TextView tvPasswordHint) {
    this.rootView = rootView;
    this.passLayout = passLayout;
    this.topBar = topBar;
    this.tvAliAmount = tvAliAmount;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MineFragmentVerifyPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineFragmentVerifyPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and returns the layout's own root. When attachToParent is true
    // the root is added manually below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.mine_fragment_verify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineFragmentVerifyPasswordBinding bind(View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    // The only way past this block is a break, because the success path returns inside it. id then
    // holds the lookup that failed.
    missingId: {
      // The first miss in this order is the one reported. For example, if both passLayout and
      // tvForgotPassword are absent, the message names passLayout.
      id = R.id.passLayout;
      PassWordLayout passLayout = rootView.findViewById(id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAliAmount;
      TextView tvAliAmount = rootView.findViewById(id);
      if (tvAliAmount == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = rootView.findViewById(id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new MineFragmentVerifyPasswordBinding((LinearLayout) rootView, passLayout, topBar,
          tvAliAmount, tvForgotPassword, tvPasswordHint);
    }
    // Converts the failed numeric id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
