/*
 * Binds the interaction header layout, whose root is a ConstraintLayout holding a MagicIndicator.
 * bind looks up the indicator by id and throws with the id's name if it is absent. The root itself
 * is exposed twice, through getRoot and through the viewHeader field.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvemex.driver.application.center.R;

import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MoreViewInteractionHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MagicIndicator magicIndicator;

  /**
   * The same object as rootView, not a separate child view.
   */
  public final ConstraintLayout viewHeader;

  private MoreViewInteractionHeaderBinding(ConstraintLayout rootView,
      MagicIndicator magicIndicator, ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewHeader = viewHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoreViewInteractionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MoreViewInteractionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_view_interaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the indicator is looked up. A root that is not a ConstraintLayout passes that check and
   * fails at the cast below.
   */
  public static MoreViewInteractionHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // viewHeader comes from the root itself rather than a lookup, so this step cannot take the
      // missing-id path; a root of another class throws ClassCastException here.
      ConstraintLayout viewHeader = (ConstraintLayout) rootView;

      return new MoreViewInteractionHeaderBinding((ConstraintLayout) rootView, magicIndicator,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
