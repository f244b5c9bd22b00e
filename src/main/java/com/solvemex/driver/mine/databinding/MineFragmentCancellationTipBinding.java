/*
 * Binds four views of the mine_fragment_cancellation_tip layout so a fragment can reach them: the
 * agreement checkbox, the top bar, the cancellation text and a BridgeWebView. inflate creates the
 * tree, and bind looks up the four children by id in field order. It builds the binding only if
 * all exist; otherwise it throws a NullPointerException that names the first id not found.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.lib_webview.jsbridge.BridgeWebView;

public final class MineFragmentCancellationTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkedAgreement;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCannellation;

  @NonNull
  public final BridgeWebView webview;

  private MineFragmentCancellationTipBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkedAgreement, @NonNull TopBar topBar, @NonNull TextView tvCannellation,
      @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.checkedAgreement = checkedAgreement;
    this.topBar = topBar;
    this.tvCannellation = tvCannellation;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCancellationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCancellationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the returned binding root is this
    // layout's LinearLayout. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.mine_fragment_cancellation_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCancellationTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id first, so the error after a break names the view that was not found.
    missingId: {
      id = R.id.checkedAgreement;
      CheckBox checkedAgreement = rootView.findViewById(id);
      if (checkedAgreement == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCannellation;
      TextView tvCannellation = rootView.findViewById(id);
      if (tvCannellation == null) {
        break missingId;
      }

      // The webview field is typed BridgeWebView, so a view with this id of any other class fails
      // the cast with ClassCastException instead of returning null.
      id = R.id.webview;
      BridgeWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new MineFragmentCancellationTipBinding((LinearLayout) rootView, checkedAgreement,
          topBar, tvCannellation, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
