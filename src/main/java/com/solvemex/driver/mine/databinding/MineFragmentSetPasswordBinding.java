/*
 * Binds the mine_fragment_set_password layout to typed view fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up five child views by id and
 * returns a binding that holds them, or throws naming the first missing id. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.password.PassWordLayout;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentSetPasswordBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassWordLayout passLayout;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * Private so that every instance comes from bind, after each view has been checked for null.
   */
  private MineFragmentSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PassWordLayout passLayout, @NonNull TopBar topBar,
      @NonNull TextView tvPasswordHint, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.passLayout = passLayout;
    this.topBar = topBar;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root for bind, while the parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.mine_fragment_set_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the code after this block. That code runs only on a break, so
    // id then holds the failing id.
    missingId: {
      // Lookups stop at the first miss: if passLayout is found but topBar is not, id is left at
      // R.id.topBar and the text views are never searched.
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

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = rootView.findViewById(id);
      if (tvPasswordHint == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all five
      // children were found.
      return new MineFragmentSetPasswordBinding((LinearLayout) rootView, passLayout, topBar,
          tvPasswordHint, tvPasswordTitle, tvSubmitBtn);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
