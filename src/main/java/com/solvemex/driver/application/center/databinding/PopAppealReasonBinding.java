/*
 * Binds the appeal-reason layout: a LinearLayout root holding an ImageView, a RecyclerView and a
 * TextView, each resolved once by bind into a final field. Lookups run in the order image, list,
 * text. The first missing id ends the walk, and its resource name is put into a
 * NullPointerException.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver.application.center.R;

import androidx.viewbinding.ViewBinding;

/**
 * 申诉理由
 */
public final class PopAppealReasonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgClonePop;

  /**
   * Only located by bind; its adapter and layout manager are set elsewhere.
   */
  public final RecyclerView recyclerView;

  public final TextView tv1;

  private PopAppealReasonBinding(LinearLayout rootView, ImageView imgClonePop,
      RecyclerView recyclerView, TextView tv1) {
    this.rootView = rootView;
    this.imgClonePop = imgClonePop;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopAppealReasonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopAppealReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_appeal_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Example: a root lacking only tv_1 passes
   * the first two checks, id is left at R.id.tv_1, and the exception names that entry.
   */
  public static PopAppealReasonBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_clone_pop;
      ImageView imgClonePop = rootView.findViewById(id);
      if (imgClonePop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The root cast comes last, after all three children were found, so a root of another class
      // throws ClassCastException rather than the missing-id error.
      return new PopAppealReasonBinding((LinearLayout) rootView, imgClonePop, recyclerView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
