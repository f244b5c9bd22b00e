/*
 * Holds direct references to the views of the mine_activity_development layout, so an activity can
 * use them without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each of the eight required children by id and builds the binding
 * only when all are found; otherwise it throws a NullPointerException naming the first id it could
 * not find. All fields are final and set once in the private constructor, so a binding always
 * refers to one inflated tree.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;

public final class MineActivityDevelopmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWebviewContent;

  @NonNull
  public final FrameLayout setRlAutorun;

  @NonNull
  public final SwitchButton setRlAutorunType;

  @NonNull
  public final FrameLayout setRlCap;

  @NonNull
  public final FrameLayout setRlSwitchenv;

  @NonNull
  public final SwitchButton setSwitchCap;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final TextView tvWebviewDebug;

  private MineActivityDevelopmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWebviewContent, @NonNull FrameLayout setRlAutorun,
      @NonNull SwitchButton setRlAutorunType, @NonNull FrameLayout setRlCap,
      @NonNull FrameLayout setRlSwitchenv, @NonNull SwitchButton setSwitchCap,
      @NonNull TextView tvBuildTime, @NonNull TextView tvWebviewDebug) {
    this.rootView = rootView;
    this.etWebviewContent = etWebviewContent;
    this.setRlAutorun = setRlAutorun;
    this.setRlAutorunType = setRlAutorunType;
    this.setRlCap = setRlCap;
    this.setRlSwitchenv = setRlSwitchenv;
    this.setSwitchCap = setSwitchCap;
    this.tvBuildTime = tvBuildTime;
    this.tvWebviewDebug = tvWebviewDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater even when not attaching, so the root gets layout
    // parameters generated by that parent. Attaching is done separately so that the returned view
    // is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.mine_activity_development, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityDevelopmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labelled block
    // leaves id set to the first view that was not found. Lookups run in field order: if
    // et_webview_content exists but set_rl_autorun does not, the error names set_rl_autorun.
    missingId: {
      id = R.id.et_webview_content;
      EditText etWebviewContent = rootView.findViewById(id);
      if (etWebviewContent == null) {
        break missingId;
      }

      id = R.id.set_rl_autorun;
      FrameLayout setRlAutorun = rootView.findViewById(id);
      if (setRlAutorun == null) {
        break missingId;
      }

      id = R.id.set_rl_autorun_type;
      SwitchButton setRlAutorunType = rootView.findViewById(id);
      if (setRlAutorunType == null) {
        break missingId;
      }

      id = R.id.set_rl_cap;
      FrameLayout setRlCap = rootView.findViewById(id);
      if (setRlCap == null) {
        break missingId;
      }

      id = R.id.set_rl_switchenv;
      FrameLayout setRlSwitchenv = rootView.findViewById(id);
      if (setRlSwitchenv == null) {
        break missingId;
      }

      id = R.id.set_switch_cap;
      SwitchButton setSwitchCap = rootView.findViewById(id);
      if (setSwitchCap == null) {
        break missingId;
      }

      id = R.id.tv_build_time;
      TextView tvBuildTime = rootView.findViewById(id);
      if (tvBuildTime == null) {
        break missingId;
      }

      id = R.id.tv_webview_debug;
      TextView tvWebviewDebug = rootView.findViewById(id);
      if (tvWebviewDebug == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type fails with
      // ClassCastException even when every child is found.
      return new MineActivityDevelopmentBinding((LinearLayout) rootView, etWebviewContent,
          setRlAutorun, setRlAutorunType, setRlCap, setRlSwitchenv, setSwitchCap, tvBuildTime,
          tvWebviewDebug);
    }
    // This line is reached only through a break, and the resource name lets the exception show
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
