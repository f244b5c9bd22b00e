/*
 * Binds the six required views of the mine_fragment_add_alipay layout for use by a fragment: the
 * top bar, the name row and its text, the account input and its row, and the submit text. inflate
 * creates the view tree, and bind resolves every child by id in declaration order, returning a
 * binding only when all are present. The first absent id stops the lookups and raises a
 * NullPointerException carrying that id's resource name.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentAddAlipayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDriverAliPay;

  @NonNull
  public final LinearLayout linDriverAliPay;

  @NonNull
  public final LinearLayout linDriverName;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked as non-null.
   */
  private MineFragmentAddAlipayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDriverAliPay, @NonNull LinearLayout linDriverAliPay,
      @NonNull LinearLayout linDriverName, @NonNull TopBar topBar, @NonNull TextView tvDriverName,
      @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.etDriverAliPay = etDriverAliPay;
    this.linDriverAliPay = linDriverAliPay;
    this.linDriverName = linDriverName;
    this.topBar = topBar;
    this.tvDriverName = tvDriverName;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentAddAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentAddAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that the binding root is the inflated
    // ConstraintLayout; a true value with a null parent fails in addView.
    View root = inflater.inflate(R.layout.mine_fragment_add_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentAddAlipayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // These ids are camel case, so each field name equals its id. On the first null lookup the
      // code breaks out with id still holding that lookup's value.
      id = R.id.etDriverAliPay;
      EditText etDriverAliPay = rootView.findViewById(id);
      if (etDriverAliPay == null) {
        break missingId;
      }

      id = R.id.linDriverAliPay;
      LinearLayout linDriverAliPay = rootView.findViewById(id);
      if (linDriverAliPay == null) {
        break missingId;
      }

      id = R.id.linDriverName;
      LinearLayout linDriverName = rootView.findViewById(id);
      if (linDriverName == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvSubmitBtn;
      TextView tvSubmitBtn = rootView.findViewById(id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new MineFragmentAddAlipayBinding((ConstraintLayout) rootView, etDriverAliPay,
          linDriverAliPay, linDriverName, topBar, tvDriverName, tvSubmitBtn);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
