/*
 * Holds typed references to the item_pop_appeal_reason layout: the root LinearLayout and the
 * reason-name TextView inside it. inflate creates the tree, attaches it to the parent only if
 * asked, and calls bind. bind checks for the text view by ID before calling the private
 * constructor.
 */
package com.solvemex.driver.application.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;

public final class ItemPopAppealReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so this field and rootView are one object.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvReasonName;

  private ItemPopAppealReasonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvReasonName) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvReasonName = tvReasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopAppealReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopAppealReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards returns the layout's own
    // root, which bind needs to cast; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pop_appeal_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopAppealReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout linearLayout = (LinearLayout) rootView;

      // This is the only lookup; if tv_reason_name is absent, the block is left and the message
      // names that ID.
      TextView tvReasonName = rootView.findViewById(R.id.tv_reason_name);
      if (tvReasonName == null) {
        id = R.id.tv_reason_name;
        break missingId;
      }

      return new ItemPopAppealReasonBinding((LinearLayout) rootView, linearLayout, tvReasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
