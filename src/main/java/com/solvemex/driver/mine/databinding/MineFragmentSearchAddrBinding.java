/*
 * Binds the mine_fragment_search_addr layout to typed view fields. inflate builds the view tree
 * and passes its root to bind. bind looks up four child views by id and returns a binding that
 * holds them, or throws with the name of the first one it could not find. The root must be a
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
import com.solvemex.driver_common.views.ClearEditText;
import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.EmptyLayout;

public final class MineFragmentSearchAddrBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptylayout;

  @NonNull
  public final ClearEditText etSearchKeyword;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvTips;

  private MineFragmentSearchAddrBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptylayout, @NonNull ClearEditText etSearchKeyword,
      @NonNull TopBar topBar, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptylayout = emptylayout;
    this.etSearchKeyword = etSearchKeyword;
    this.topBar = topBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentSearchAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentSearchAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.mine_fragment_search_addr, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentSearchAddrBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null result breaks out of this labeled block to the throw below, so the constructor only
    // ever receives found views.
    missingId: {
      // Lookups run in field order, and the first miss ends the search; with emptylayout absent,
      // the message names emptylayout even if other views are also missing.
      id = R.id.emptylayout;
      EmptyLayout emptylayout = rootView.findViewById(id);
      if (emptylayout == null) {
        break missingId;
      }

      id = R.id.etSearchKeyword;
      ClearEditText etSearchKeyword = rootView.findViewById(id);
      if (etSearchKeyword == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The field is tvTips but the layout id is tv_tips; the lookup uses the layout id.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MineFragmentSearchAddrBinding((LinearLayout) rootView, emptylayout,
          etSearchKeyword, topBar, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
