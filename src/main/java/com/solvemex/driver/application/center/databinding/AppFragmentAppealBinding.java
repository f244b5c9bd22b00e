/*
 * Holds typed references to the views of the app_fragment_appeal layout. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each required child by ID, wraps the
 * included header in its own binding and passes everything to the private constructor. A missing
 * child ends in a NullPointerException naming its resource. All fields are final, so a binding
 * reflects only the tree it was bound to and must be recreated after a new inflation.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.widget.TopBar;

public final class AppFragmentAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes the layout's root LinearLayout as this container instead
   * of looking it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final MoreViewInteractionHeaderBinding viewInteraction;

  @NonNull
  public final ViewPager2 viewPager;

  private AppFragmentAppealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TopBar topBar,
      @NonNull MoreViewInteractionHeaderBinding viewInteraction,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.topBar = topBar;
    this.viewInteraction = viewInteraction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so it gets the parent's layout params but is
    // added only below; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_fragment_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentAppealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so a break leaves id holding the ID that was not found;
    // for example, a layout without topBar gives a message ending in ":id/topBar".
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_interaction;
      View viewInteraction = rootView.findViewById(id);
      if (viewInteraction == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and it can throw on its own for children
      // missing from the header layout.
      MoreViewInteractionHeaderBinding binding_viewInteraction = MoreViewInteractionHeaderBinding.bind(viewInteraction);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new AppFragmentAppealBinding((LinearLayout) rootView, container, topBar,
          binding_viewInteraction, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
