/*
 * Binds the mine_fragment_set_bank_card layout to typed view fields. inflate builds the view tree
 * and passes its root to bind. bind looks up eight child views by id in a fixed order and returns
 * a binding holding all of them. If any lookup returns null, it throws with that id's resource
 * name instead. The root must be a ConstraintLayout, because bind casts it to one. Every field is
 * final and set once in the private constructor.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.ClearEditText;
import com.solvemex.driver_common.views.PhoneNumberTextWatcher;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentSetBankCardBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the PhoneNumberTextWatcher type, so the view at R.id.etBankCard must be an
   * instance of that class for bind to succeed.
   */
  @NonNull
  public final PhoneNumberTextWatcher etBankCard;

  @NonNull
  public final ClearEditText etBankName;

  @NonNull
  public final LinearLayout linDriverName;

  @NonNull
  public final LinearLayout linTips;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * Private so that every instance comes from bind, which has null-checked each argument.
   */
  private MineFragmentSetBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberTextWatcher etBankCard, @NonNull ClearEditText etBankName,
      @NonNull LinearLayout linDriverName, @NonNull LinearLayout linTips, @NonNull TopBar topBar,
      @NonNull TextView tvDriverName, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.etBankCard = etBankCard;
    this.etBankName = etBankName;
    this.linDriverName = linDriverName;
    this.linTips = linTips;
    this.topBar = topBar;
    this.tvDriverName = tvDriverName;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentSetBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentSetBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.mine_fragment_set_bank_card, parent, false);
    // A true attachToParent with a null parent fails at addView; callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentSetBankCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block. The statements after the block run only on a
    // break, so id names the view that was not found.
    missingId: {
      id = R.id.etBankCard;
      // findViewById's generic result is cast to the declared type at this assignment. A view of
      // another class at this id throws ClassCastException here rather than producing the
      // missing-view error.
      PhoneNumberTextWatcher etBankCard = rootView.findViewById(id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.etBankName;
      ClearEditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.linDriverName;
      LinearLayout linDriverName = rootView.findViewById(id);
      if (linDriverName == null) {
        break missingId;
      }

      id = R.id.linTips;
      LinearLayout linTips = rootView.findViewById(id);
      if (linTips == null) {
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

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = rootView.findViewById(id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmitBtn;
      TextView tvSubmitBtn = rootView.findViewById(id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MineFragmentSetBankCardBinding((ConstraintLayout) rootView, etBankCard, etBankName,
          linDriverName, linTips, topBar, tvDriverName, tvPasswordTitle, tvSubmitBtn);
    }
    // Converts the numeric id to its package:type/name form so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
