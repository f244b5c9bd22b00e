/*
 * Wraps the inflated settings layout in an object that holds typed references to its rows,
 * switches, text views and top bar, so callers need no repeated lookups. Callers either use an
 * inflate overload, which inflates the layout and hands its root to bind, or call bind directly on
 * a view tree they already have. bind resolves every field by id in a fixed order. It then either
 * builds the object with every reference non-null, or throws with the name of the first id it
 * could not find. All references are final, so an instance stays tied to the tree it was bound to
 * and does not follow views that are later replaced.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;
import com.solvemex.driver_common.views.widget.TopBar;

public final class MineFragmentSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the received view to that class; callers reach it
   * only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind never passes null for any
   * of them, so callers can use them without null checks.
   */
  public final ImageView ivNewVersionArrow;

  public final LinearLayout llHelp;

  public final LinearLayout llNewVersion;

  public final LinearLayout llSamewayInfo;

  public final LinearLayout llSetAddr;

  public final LinearLayout llSetTimer;

  public final RelativeLayout rlBookOrderContainer;

  public final RelativeLayout rlIncidentallyOrderContainer;

  public final RelativeLayout rlRelayOrderContainer;

  public final RelativeLayout rlSuspendedContainer;

  /**
   * findViewById is generic, so the assignment in bind casts to this declared class; a view of
   * another class under the same id fails there with ClassCastException rather than returning
   * null.
   */
  public final SwitchButton switchBookOrder;

  public final SwitchButton switchImVoice;

  public final SwitchButton switchIncidentallyOrder;

  public final SwitchButton switchRelayOrder;

  public final SwitchButton switchSuspended;

  public final TopBar topBar;

  public final TextView tvAddrName;

  public final TextView tvBookOrder;

  public final TextView tvBookOrderHint;

  public final TextView tvIm;

  public final TextView tvIncidentallyCount;

  public final TextView tvIncidentallyOrder;

  public final TextView tvNewVersion;

  public final TextView tvRelayOrder;

  public final TextView tvSuspended;

  public final TextView tvSuspendedHint;

  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Many
   * parameters share a type, so swapping two in the call from bind would still compile; the order
   * there must match this list.
   */
  private MineFragmentSettingBinding(LinearLayout rootView, ImageView ivNewVersionArrow,
      LinearLayout llHelp, LinearLayout llNewVersion, LinearLayout llSamewayInfo,
      LinearLayout llSetAddr, LinearLayout llSetTimer, RelativeLayout rlBookOrderContainer,
      RelativeLayout rlIncidentallyOrderContainer, RelativeLayout rlRelayOrderContainer,
      RelativeLayout rlSuspendedContainer, SwitchButton switchBookOrder, SwitchButton switchImVoice,
      SwitchButton switchIncidentallyOrder, SwitchButton switchRelayOrder,
      SwitchButton switchSuspended, TopBar topBar, TextView tvAddrName, TextView tvBookOrder,
      TextView tvBookOrderHint, TextView tvIm, TextView tvIncidentallyCount,
      TextView tvIncidentallyOrder, TextView tvNewVersion, TextView tvRelayOrder,
      TextView tvSuspended, TextView tvSuspendedHint, TextView tvTimer) {
    this.rootView = rootView;
    this.ivNewVersionArrow = ivNewVersionArrow;
    this.llHelp = llHelp;
    this.llNewVersion = llNewVersion;
    this.llSamewayInfo = llSamewayInfo;
    this.llSetAddr = llSetAddr;
    this.llSetTimer = llSetTimer;
    this.rlBookOrderContainer = rlBookOrderContainer;
    this.rlIncidentallyOrderContainer = rlIncidentallyOrderContainer;
    this.rlRelayOrderContainer = rlRelayOrderContainer;
    this.rlSuspendedContainer = rlSuspendedContainer;
    this.switchBookOrder = switchBookOrder;
    this.switchImVoice = switchImVoice;
    this.switchIncidentallyOrder = switchIncidentallyOrder;
    this.switchRelayOrder = switchRelayOrder;
    this.switchSuspended = switchSuspended;
    this.topBar = topBar;
    this.tvAddrName = tvAddrName;
    this.tvBookOrder = tvBookOrder;
    this.tvBookOrderHint = tvBookOrderHint;
    this.tvIm = tvIm;
    this.tvIncidentallyCount = tvIncidentallyCount;
    this.tvIncidentallyOrder = tvIncidentallyOrder;
    this.tvNewVersion = tvNewVersion;
    this.tvRelayOrder = tvRelayOrder;
    this.tvSuspended = tvSuspended;
    this.tvSuspendedHint = tvSuspendedHint;
    this.tvTimer = tvTimer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes from the XML then have no parent to be
   * resolved against, and nothing is attached.
   */
  public static MineFragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineFragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.mine_fragment_setting, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, so root stays the layout root that bind needs. If
      // attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all the ids below, since findViewById also checks the
   * view itself. The view itself must be a LinearLayout, but that is checked only after every
   * lookup succeeds.
   */
  public static MineFragmentSettingBinding bind(View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    // The success path returns from inside this labeled block, so the code after the block runs
    // only when a break fired. At that point id holds the id that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one id is ever reported.
      // For example, a layout lacking both llHelp and tvTimer throws for llHelp.
      id = R.id.ivNewVersionArrow;
      ImageView ivNewVersionArrow = rootView.findViewById(id);
      if (ivNewVersionArrow == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llNewVersion;
      LinearLayout llNewVersion = rootView.findViewById(id);
      if (llNewVersion == null) {
        break missingId;
      }

      // Unlike its neighbours, this resource id is snake case while the field is camel case.
      // Renaming the XML id means changing this reference, not the field name.
      id = R.id.ll_sameway_info;
      LinearLayout llSamewayInfo = rootView.findViewById(id);
      if (llSamewayInfo == null) {
        break missingId;
      }

      id = R.id.llSetAddr;
      LinearLayout llSetAddr = rootView.findViewById(id);
      if (llSetAddr == null) {
        break missingId;
      }

      id = R.id.llSetTimer;
      LinearLayout llSetTimer = rootView.findViewById(id);
      if (llSetTimer == null) {
        break missingId;
      }

      id = R.id.rlBookOrderContainer;
      RelativeLayout rlBookOrderContainer = rootView.findViewById(id);
      if (rlBookOrderContainer == null) {
        break missingId;
      }

      id = R.id.rlIncidentallyOrderContainer;
      RelativeLayout rlIncidentallyOrderContainer = rootView.findViewById(id);
      if (rlIncidentallyOrderContainer == null) {
        break missingId;
      }

      id = R.id.rlRelayOrderContainer;
      RelativeLayout rlRelayOrderContainer = rootView.findViewById(id);
      if (rlRelayOrderContainer == null) {
        break missingId;
      }

      id = R.id.rlSuspendedContainer;
      RelativeLayout rlSuspendedContainer = rootView.findViewById(id);
      if (rlSuspendedContainer == null) {
        break missingId;
      }

      id = R.id.switchBookOrder;
      SwitchButton switchBookOrder = rootView.findViewById(id);
      if (switchBookOrder == null) {
        break missingId;
      }

      id = R.id.switchImVoice;
      SwitchButton switchImVoice = rootView.findViewById(id);
      if (switchImVoice == null) {
        break missingId;
      }

      id = R.id.switchIncidentallyOrder;
      SwitchButton switchIncidentallyOrder = rootView.findViewById(id);
      if (switchIncidentallyOrder == null) {
        break missingId;
      }

      id = R.id.switchRelayOrder;
      SwitchButton switchRelayOrder = rootView.findViewById(id);
      if (switchRelayOrder == null) {
        break missingId;
      }

      id = R.id.switchSuspended;
      SwitchButton switchSuspended = rootView.findViewById(id);
      if (switchSuspended == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAddrName;
      TextView tvAddrName = rootView.findViewById(id);
      if (tvAddrName == null) {
        break missingId;
      }

      id = R.id.tvBookOrder;
      TextView tvBookOrder = rootView.findViewById(id);
      if (tvBookOrder == null) {
        break missingId;
      }

      id = R.id.tvBookOrderHint;
      TextView tvBookOrderHint = rootView.findViewById(id);
      if (tvBookOrderHint == null) {
        break missingId;
      }

      id = R.id.tvIm;
      TextView tvIm = rootView.findViewById(id);
      if (tvIm == null) {
        break missingId;
      }

      id = R.id.tvIncidentallyCount;
      TextView tvIncidentallyCount = rootView.findViewById(id);
      if (tvIncidentallyCount == null) {
        break missingId;
      }

      id = R.id.tvIncidentallyOrder;
      TextView tvIncidentallyOrder = rootView.findViewById(id);
      if (tvIncidentallyOrder == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvRelayOrder;
      TextView tvRelayOrder = rootView.findViewById(id);
      if (tvRelayOrder == null) {
        break missingId;
      }

      id = R.id.tvSuspended;
      TextView tvSuspended = rootView.findViewById(id);
      if (tvSuspended == null) {
        break missingId;
      }

      id = R.id.tvSuspendedHint;
      TextView tvSuspendedHint = rootView.findViewById(id);
      if (tvSuspendedHint == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast to LinearLayout happens here,
      // after the lookups, and throws ClassCastException if the root is another class.
      return new MineFragmentSettingBinding((LinearLayout) rootView, ivNewVersionArrow, llHelp,
          llNewVersion, llSamewayInfo, llSetAddr, llSetTimer, rlBookOrderContainer,
          rlIncidentallyOrderContainer, rlRelayOrderContainer, rlSuspendedContainer,
          switchBookOrder, switchImVoice, switchIncidentallyOrder, switchRelayOrder,
          switchSuspended, topBar, tvAddrName, tvBookOrder, tvBookOrderHint, tvIm,
          tvIncidentallyCount, tvIncidentallyOrder, tvNewVersion, tvRelayOrder, tvSuspended,
          tvSuspendedHint, tvTimer);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry name, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout edit that drops a required id fails at bind time, instead of
    // later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
