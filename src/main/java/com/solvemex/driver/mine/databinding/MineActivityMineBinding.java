/*
 * Wraps the mine_activity_mine layout, whose FrameLayout root holds a single FrameLayout child
 * with id container. inflate inflates the layout and passes it to bind, which throws a
 * NullPointerException naming that id if the child is absent.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;

public final class MineActivityMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private MineActivityMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityMineBinding bind(@NonNull View rootView) {
    // With only one required view, the null check is written directly instead of through a
    // labelled block. The root is cast to FrameLayout in the constructor call below, so any other
    // root type throws ClassCastException.
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MineActivityMineBinding((FrameLayout) rootView, container);
  }
}
