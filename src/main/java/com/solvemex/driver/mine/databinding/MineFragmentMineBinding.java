/*
 * Binds the mine_fragment_mine layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up twelve child views by id and either
 * returns a binding holding all of them or throws, naming the first id it could not find. The root
 * must be a ScrollView, because bind casts it to one. Every field is final and set once in the
 * private constructor, so callers read the public fields and display getRoot.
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
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentMineBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlFatigueDriving;

  @NonNull
  public final RelativeLayout rlKpi;

  @NonNull
  public final RelativeLayout rlOrderList;

  @NonNull
  public final RelativeLayout rlPerformance;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final RelativeLayout rlProblem;

  @NonNull
  public final RelativeLayout rlRecording;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that every instance comes from bind, which has already rejected a null for each
   * argument.
   */
  private MineFragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView ivStar,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlFatigueDriving,
      @NonNull RelativeLayout rlKpi, @NonNull RelativeLayout rlOrderList,
      @NonNull RelativeLayout rlPerformance, @NonNull RelativeLayout rlPersonal,
      @NonNull RelativeLayout rlProblem, @NonNull RelativeLayout rlRecording,
      @NonNull RelativeLayout rlSetting, @NonNull TopBar topBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.rlAbout = rlAbout;
    this.rlFatigueDriving = rlFatigueDriving;
    this.rlKpi = rlKpi;
    this.rlOrderList = rlOrderList;
    this.rlPerformance = rlPerformance;
    this.rlPersonal = rlPersonal;
    this.rlProblem = rlProblem;
    this.rlRecording = rlRecording;
    this.rlSetting = rlSetting;
    this.topBar = topBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout params from, and
   * nothing gets attached.
   */
  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can build layout params for
    // the root without attaching it. Attaching happens separately below, so bind receives the new
    // root; with attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.mine_fragment_mine, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a ScrollView; any other root type makes the
   * cast at the end throw ClassCastException.
   */
  @NonNull
  public static MineFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call. The throw
    // below can only be reached through a break, so at that point id holds the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If ivStar is found but rlAbout is
      // not, id is left at R.id.rlAbout and the remaining views are never searched.
      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlFatigueDriving;
      RelativeLayout rlFatigueDriving = rootView.findViewById(id);
      if (rlFatigueDriving == null) {
        break missingId;
      }

      id = R.id.rlKpi;
      RelativeLayout rlKpi = rootView.findViewById(id);
      if (rlKpi == null) {
        break missingId;
      }

      id = R.id.rlOrderList;
      RelativeLayout rlOrderList = rootView.findViewById(id);
      if (rlOrderList == null) {
        break missingId;
      }

      id = R.id.rlPerformance;
      RelativeLayout rlPerformance = rootView.findViewById(id);
      if (rlPerformance == null) {
        break missingId;
      }

      id = R.id.rlPersonal;
      RelativeLayout rlPersonal = rootView.findViewById(id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.rlProblem;
      RelativeLayout rlProblem = rootView.findViewById(id);
      if (rlProblem == null) {
        break missingId;
      }

      id = R.id.rlRecording;
      RelativeLayout rlRecording = rootView.findViewById(id);
      if (rlRecording == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new MineFragmentMineBinding((ScrollView) rootView, ivStar, rlAbout, rlFatigueDriving,
          rlKpi, rlOrderList, rlPerformance, rlPersonal, rlProblem, rlRecording, rlSetting, topBar,
          tvName);
    }
    // getResourceName turns the int id into its package:type/name form for the message. The local
    // String shares the label's name, but labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
