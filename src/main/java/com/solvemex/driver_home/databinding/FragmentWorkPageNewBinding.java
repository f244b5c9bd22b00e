/*
 * Gives typed access to the work page layout's views, two of them wrapped in their own nested
 * bindings. Callers either inflate the layout here or pass an already inflated root to bind. bind
 * walks the ids in a fixed order inside a labeled block. If every lookup succeeds, it hands all
 * the views to the private constructor. At the first missing id it breaks out and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.solvemex.driver_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.quaroren.broker.app.widget.Spread.RippleView;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.driver_home.R;

/**
 * Binding for fragment_work_page_new, the home work page. bind looks up each field once and throws
 * instead of leaving one null, so every field is non-null after construction.
 */
public final class FragmentWorkPageNewBinding implements ViewBinding {
  /**
   * The inflated layout's root: getRoot returns it, and every other field was found by searching
   * from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying activity_dot satisfies the lookup.
   */
  @NonNull
  public final View activityDot;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView auditIcon;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A nested binding rather than a view: its own root is the view with id empty_view, and its text
   * view is reached as emptyView.emptyText.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final TextView fatigueHelpView;

  @NonNull
  public final ProgressBar fillProgress;

  @NonNull
  public final LinearLayout heatmapView;

  @NonNull
  public final TextView infoActionText;

  @NonNull
  public final LinearLayout infoCardLayout;

  @NonNull
  public final TextView infoContentText;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final RecyclerView listView;

  /**
   * A nested binding for the loading_view include. LoadingViewBinding has no child fields, so it
   * exposes only that view, as a FrameLayout, through getRoot.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Plain View like activityDot, so any view class under message_dot is accepted.
   */
  @NonNull
  public final View messageDot;

  @NonNull
  public final ImageView noticeView;

  @NonNull
  public final LinearLayout offlineStatusView;

  @NonNull
  public final TextView onlineButton;

  @NonNull
  public final LinearLayout onlineStatusView;

  @NonNull
  public final TextView onlineTimeText;

  @NonNull
  public final LinearLayout orderCenterView;

  @NonNull
  public final TextView orderRateText;

  @NonNull
  public final TextView peakTimeText;

  @NonNull
  public final LinearLayout policyView;

  @NonNull
  public final TextView receivingCountText;

  @NonNull
  public final LinearLayout receivingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rewardView;

  @NonNull
  public final TextView serveNumText;

  @NonNull
  public final LinearLayout signTipLayout;

  @NonNull
  public final TopBar titleBar;

  @NonNull
  public final TextView waterSumText;

  @NonNull
  public final RippleView waveView;

  /**
   * Private: the only caller is bind, once every argument has been found non-null.
   */
  private FragmentWorkPageNewBinding(@NonNull LinearLayout rootView,
      @NonNull View activityDot,
      @NonNull LinearLayout appBarLayout,
      @NonNull ImageView auditIcon,
      @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout centerView,
      @NonNull TextView counterText,
      @NonNull TextView destinationText,
      @NonNull LinearLayout emptyLayout,
      @NonNull EmptyViewBinding emptyView,
      @NonNull TextView fatigueHelpView,
      @NonNull ProgressBar fillProgress,
      @NonNull LinearLayout heatmapView,
      @NonNull TextView infoActionText,
      @NonNull LinearLayout infoCardLayout,
      @NonNull TextView infoContentText,
      @NonNull TextView infoTitleText,
      @NonNull RecyclerView listView,
      @NonNull LoadingViewBinding loadingView,
      @NonNull View messageDot,
      @NonNull ImageView noticeView,
      @NonNull LinearLayout offlineStatusView,
      @NonNull TextView onlineButton,
      @NonNull LinearLayout onlineStatusView,
      @NonNull TextView onlineTimeText,
      @NonNull LinearLayout orderCenterView,
      @NonNull TextView orderRateText,
      @NonNull TextView peakTimeText,
      @NonNull LinearLayout policyView,
      @NonNull TextView receivingCountText,
      @NonNull LinearLayout receivingView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout rewardView,
      @NonNull TextView serveNumText,
      @NonNull LinearLayout signTipLayout,
      @NonNull TopBar titleBar,
      @NonNull TextView waterSumText,
      @NonNull RippleView waveView) {
    this.rootView = rootView;
    this.activityDot = activityDot;
    this.appBarLayout = appBarLayout;
    this.auditIcon = auditIcon;
    this.bottomContainer = bottomContainer;
    this.centerView = centerView;
    this.counterText = counterText;
    this.destinationText = destinationText;
    this.emptyLayout = emptyLayout;
    this.emptyView = emptyView;
    this.fatigueHelpView = fatigueHelpView;
    this.fillProgress = fillProgress;
    this.heatmapView = heatmapView;
    this.infoActionText = infoActionText;
    this.infoCardLayout = infoCardLayout;
    this.infoContentText = infoContentText;
    this.infoTitleText = infoTitleText;
    this.listView = listView;
    this.loadingView = loadingView;
    this.messageDot = messageDot;
    this.noticeView = noticeView;
    this.offlineStatusView = offlineStatusView;
    this.onlineButton = onlineButton;
    this.onlineStatusView = onlineStatusView;
    this.onlineTimeText = onlineTimeText;
    this.orderCenterView = orderCenterView;
    this.orderRateText = orderRateText;
    this.peakTimeText = peakTimeText;
    this.policyView = policyView;
    this.receivingCountText = receivingCountText;
    this.receivingView = receivingView;
    this.refreshLayout = refreshLayout;
    this.rewardView = rewardView;
    this.serveNumText = serveNumText;
    this.signTipLayout = signTipLayout;
    this.titleBar = titleBar;
    this.waterSumText = waterSumText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root's
    // layout_ attributes therefore take effect only once the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // that parent without adding it. Adding happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_work_page_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id or wrong view class surfaces from bind as an exception, so inflate never
    // returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPageNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at a break it holds the first missing view.
    int id;
    // Every failed lookup jumps past the return to the throw below; only a pass in which all
    // lookups succeed reaches the constructor call.
    missingId: {
      // Lookups run in field order, so when several ids are missing, the one reported is the first
      // in this order. For example, if both audit_icon and list_view are absent, the message names
      // audit_icon.
      id = R.id.activity_dot;
      // findViewById searches rootView itself and its descendants and returns the first match, so
      // an id used twice in the layout resolves to whichever view the search meets first.
      View activityDot = rootView.findViewById(id);
      if (activityDot == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      LinearLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audit_icon;
      ImageView auditIcon = rootView.findViewById(id);
      if (auditIcon == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.destination_text;
      TextView destinationText = rootView.findViewById(id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Taken as a plain View so it can be handed to EmptyViewBinding.bind, which types it itself.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // If empty_text is missing under this view, EmptyViewBinding.bind throws its own
      // NullPointerException, which propagates out of this bind naming empty_text rather than
      // empty_view. That bind also needs this view to be a LinearLayout.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.fatigue_help_view;
      TextView fatigueHelpView = rootView.findViewById(id);
      if (fatigueHelpView == null) {
        break missingId;
      }

      id = R.id.fill_progress;
      ProgressBar fillProgress = rootView.findViewById(id);
      if (fillProgress == null) {
        break missingId;
      }

      id = R.id.heatmap_view;
      LinearLayout heatmapView = rootView.findViewById(id);
      if (heatmapView == null) {
        break missingId;
      }

      id = R.id.info_action_text;
      TextView infoActionText = rootView.findViewById(id);
      if (infoActionText == null) {
        break missingId;
      }

      id = R.id.info_card_layout;
      LinearLayout infoCardLayout = rootView.findViewById(id);
      if (infoCardLayout == null) {
        break missingId;
      }

      id = R.id.info_content_text;
      TextView infoContentText = rootView.findViewById(id);
      if (infoContentText == null) {
        break missingId;
      }

      id = R.id.info_title_text;
      TextView infoTitleText = rootView.findViewById(id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Like empty_view, this is a plain View that is handed to a nested bind.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingViewBinding.bind only casts, so this view must be a FrameLayout or a
      // ClassCastException is thrown here.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.message_dot;
      View messageDot = rootView.findViewById(id);
      if (messageDot == null) {
        break missingId;
      }

      id = R.id.notice_view;
      ImageView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.offline_status_view;
      LinearLayout offlineStatusView = rootView.findViewById(id);
      if (offlineStatusView == null) {
        break missingId;
      }

      id = R.id.online_button;
      TextView onlineButton = rootView.findViewById(id);
      if (onlineButton == null) {
        break missingId;
      }

      id = R.id.online_status_view;
      LinearLayout onlineStatusView = rootView.findViewById(id);
      if (onlineStatusView == null) {
        break missingId;
      }

      id = R.id.online_time_text;
      TextView onlineTimeText = rootView.findViewById(id);
      if (onlineTimeText == null) {
        break missingId;
      }

      id = R.id.order_center_view;
      LinearLayout orderCenterView = rootView.findViewById(id);
      if (orderCenterView == null) {
        break missingId;
      }

      id = R.id.order_rate_text;
      TextView orderRateText = rootView.findViewById(id);
      if (orderRateText == null) {
        break missingId;
      }

      id = R.id.peak_time_text;
      TextView peakTimeText = rootView.findViewById(id);
      if (peakTimeText == null) {
        break missingId;
      }

      id = R.id.policy_view;
      LinearLayout policyView = rootView.findViewById(id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.receiving_count_text;
      TextView receivingCountText = rootView.findViewById(id);
      if (receivingCountText == null) {
        break missingId;
      }

      id = R.id.receiving_view;
      LinearLayout receivingView = rootView.findViewById(id);
      if (receivingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The generic findViewById takes its type from this assignment. A view of another class
      // under refresh_layout therefore fails here with ClassCastException, not with the
      // missing-view exception.
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reward_view;
      LinearLayout rewardView = rootView.findViewById(id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.serve_num_text;
      TextView serveNumText = rootView.findViewById(id);
      if (serveNumText == null) {
        break missingId;
      }

      id = R.id.sign_tip_layout;
      LinearLayout signTipLayout = rootView.findViewById(id);
      if (signTipLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Same typed lookup as above: the view under title_bar must be a TopBar or this assignment
      // throws ClassCastException.
      TopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.water_sum_text;
      TextView waterSumText = rootView.findViewById(id);
      if (waterSumText == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // Must be a RippleView; this is the last lookup, so reaching the next statement means none
      // of the ids were missing.
      RippleView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the rootView field and
      // getRoot's return type.
      return new FragmentWorkPageNewBinding((LinearLayout) rootView, activityDot, appBarLayout, auditIcon, bottomContainer, centerView, counterText, destinationText, emptyLayout, binding_emptyView, fatigueHelpView, fillProgress, heatmapView, infoActionText, infoCardLayout, infoContentText, infoTitleText, listView, binding_loadingView, messageDot, noticeView, offlineStatusView, onlineButton, onlineStatusView, onlineTimeText, orderCenterView, orderRateText, peakTimeText, policyView, receivingCountText, receivingView, refreshLayout, rewardView, serveNumText, signTipLayout, titleBar, waterSumText, waveView);
    }
    // Converts the failed lookup's id into its package:type/entry name, so the message identifies
    // the view in the layout rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
