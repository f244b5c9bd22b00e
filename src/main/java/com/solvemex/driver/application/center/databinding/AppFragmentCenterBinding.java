/*
 * Holds typed references to the RecyclerView and TopBar of the app_fragment_center layout. inflate
 * creates the tree detached, adds it to the parent if asked, and passes it to bind. bind finds
 * both children by ID and hands them to the private constructor; the root must be a LinearLayout
 * because bind casts it.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class AppFragmentCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlCenter;

  @NonNull
  public final TopBar topBar;

  private AppFragmentCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlCenter, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.rlCenter = rlCenter;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.app_fragment_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order rlCenter, then topBar; id is set only after a lookup fails, so the
    // exception names the first missing view even if both are absent.
    missingId: {
      RecyclerView rlCenter = rootView.findViewById(R.id.rlCenter);
      if (rlCenter == null) {
        id = R.id.rlCenter;
        break missingId;
      }

      TopBar topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }

      return new AppFragmentCenterBinding((LinearLayout) rootView, rlCenter, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
