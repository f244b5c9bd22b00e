/*
 * Binds the navigator title layout: a ConstraintLayout root holding one AppCompatTextView, which
 * bind finds by id and stores in a final field. Both inflate overloads inflate the layout detached
 * and then call bind, which throws naming the id if the text view is absent.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvemex.driver.application.center.R;

import androidx.viewbinding.ViewBinding;

public final class MoreViewNavigatorTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView titleTv;

  private MoreViewNavigatorTitleBinding(ConstraintLayout rootView, AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoreViewNavigatorTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets inflation apply the root's layout parameters. attachToParent then
   * decides whether the root is added to that parent, and true needs a non-null parent.
   */
  public static MoreViewNavigatorTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_view_navigator_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreViewNavigatorTitleBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.titleTv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after titleTv is found, so a wrong root class surfaces as
      // ClassCastException.
      return new MoreViewNavigatorTitleBinding((ConstraintLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
