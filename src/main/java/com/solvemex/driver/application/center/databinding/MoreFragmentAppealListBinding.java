/*
 * Wraps the appeal-list layout, whose root is a LinearLayout, and exposes its one required child,
 * an EmptyLayout, as a final field. Both inflate overloads end in bind, which can also take a view
 * inflated elsewhere; bind resolves the child once and throws naming its id if it is absent.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvemex.driver.application.center.R;
import com.quaroren.broker.app.widget.EmptyLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 申诉列表
 */
public final class MoreFragmentAppealListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EmptyLayout emptylayout;

  private MoreFragmentAppealListBinding(LinearLayout rootView, EmptyLayout emptylayout) {
    this.rootView = rootView;
    this.emptylayout = emptylayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreFragmentAppealListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, because inflation never attaches. The root is
   * added by hand afterwards, so attachToParent true with a null parent fails on addView.
   */
  public static MoreFragmentAppealListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_fragment_appeal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreFragmentAppealListBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.emptylayout;
      EmptyLayout emptylayout = rootView.findViewById(id);
      if (emptylayout == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, so a root of another class throws
      // ClassCastException rather than the missing-id error.
      return new MoreFragmentAppealListBinding((LinearLayout) rootView, emptylayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
