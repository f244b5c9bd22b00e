/*
 * Binds the mine_fragment_personal layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up fourteen child views by id and
 * returns a binding only if every one is found; otherwise it throws with the first missing id's
 * resource name. The root must be a ScrollView, because bind casts it to one. All fields are final
 * and set once, so a binding always refers to the same views it was built with.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.FlowLayout;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentPersonalBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Bound from R.id.flow_tag, so the field name differs from the layout id; renaming this field
   * does not change which view it is bound to.
   */
  @NonNull
  public final com.solvemex.driver_common.views.FlowLayout flowTag;

  @NonNull
  public final RelativeLayout rlPersonalInsurance;

  @NonNull
  public final com.solvemex.driver_common.views.widget.TopBar topBar;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvLookInsurance;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPersonalCity;

  @NonNull
  public final TextView tvPersonalId;

  @NonNull
  public final TextView tvPersonalPhone;

  @NonNull
  public final TextView tvPersonalPlate;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private so that instances come only from bind, after each view has been checked for null.
   */
  private MineFragmentPersonalBinding(@NonNull ScrollView rootView, @NonNull ImageView avatar,
      @NonNull com.solvemex.driver_common.views.FlowLayout flowTag,
      @NonNull RelativeLayout rlPersonalInsurance,
      @NonNull com.solvemex.driver_common.views.widget.TopBar topBar,
      @NonNull TextView tvCancellation, @NonNull TextView tvIdTitle, @NonNull TextView tvLogOut,
      @NonNull TextView tvLookInsurance, @NonNull TextView tvPersonName,
      @NonNull TextView tvPersonalCity, @NonNull TextView tvPersonalId,
      @NonNull TextView tvPersonalPhone, @NonNull TextView tvPersonalPlate,
      @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flowTag = flowTag;
    this.rlPersonalInsurance = rlPersonalInsurance;
    this.topBar = topBar;
    this.tvCancellation = tvCancellation;
    this.tvIdTitle = tvIdTitle;
    this.tvLogOut = tvLogOut;
    this.tvLookInsurance = tvLookInsurance;
    this.tvPersonName = tvPersonName;
    this.tvPersonalCity = tvPersonalCity;
    this.tvPersonalId = tvPersonalId;
    this.tvPersonalPhone = tvPersonalPhone;
    this.tvPersonalPlate = tvPersonalPlate;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static MineFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root and not the parent, while
    // the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mine_fragment_personal, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated tree. findViewById also checks the root itself, so an id placed
   * on the root would match there.
   */
  @NonNull
  public static MineFragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block. The code after the block runs only on a break, so
    // id there is always the id that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // If avatar is present but flow_tag is missing, id stops at R.id.flow_tag and the message
      // names flow_tag; later views are not searched.
      id = R.id.flow_tag;
      com.solvemex.driver_common.views.FlowLayout flowTag = rootView.findViewById(id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.rlPersonalInsurance;
      RelativeLayout rlPersonalInsurance = rootView.findViewById(id);
      if (rlPersonalInsurance == null) {
        break missingId;
      }

      id = R.id.topBar;
      com.solvemex.driver_common.views.widget.TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCancellation;
      TextView tvCancellation = rootView.findViewById(id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tvIdTitle;
      TextView tvIdTitle = rootView.findViewById(id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvLookInsurance;
      TextView tvLookInsurance = rootView.findViewById(id);
      if (tvLookInsurance == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvPersonalCity;
      TextView tvPersonalCity = rootView.findViewById(id);
      if (tvPersonalCity == null) {
        break missingId;
      }

      id = R.id.tvPersonalId;
      TextView tvPersonalId = rootView.findViewById(id);
      if (tvPersonalId == null) {
        break missingId;
      }

      id = R.id.tvPersonalPhone;
      TextView tvPersonalPhone = rootView.findViewById(id);
      if (tvPersonalPhone == null) {
        break missingId;
      }

      id = R.id.tvPersonalPlate;
      TextView tvPersonalPlate = rootView.findViewById(id);
      if (tvPersonalPlate == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = rootView.findViewById(id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a different root type throws
      // ClassCastException here, even though every child was found.
      return new MineFragmentPersonalBinding((ScrollView) rootView, avatar, flowTag,
          rlPersonalInsurance, topBar, tvCancellation, tvIdTitle, tvLogOut, tvLookInsurance,
          tvPersonName, tvPersonalCity, tvPersonalId, tvPersonalPhone, tvPersonalPlate,
          tvPhoneTitle);
    }
    // Resolves the numeric id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
