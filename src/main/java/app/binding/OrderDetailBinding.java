/*
 * Binds the views of the order_detail layout to typed fields. inflate inflates the layout and
 * hands the root to bind. bind looks up each of the eleven child views by id and either builds the
 * binding or throws an error naming the first id it could not find. The root is kept as a
 * LinearLayout and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.application.center.R;
import com.solvemex.driver_common.views.CommonOrderAddressView;

/**
 * Binding for order_detail, the order summary included by the appeal and relay screens: the
 * route, the order's time and type, and its relay, same-way and channel tags.
 */
public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CommonOrderAddressView addressView;
  @NonNull
  public final View orderTagView;
  @NonNull
  public final TextView tvChannel;
  @NonNull
  public final TextView tvChannelName;
  @NonNull
  public final TextView tvOrderDate;
  @NonNull
  public final TextView tvOrderInfo;
  @NonNull
  public final TextView tvOrderStatus;
  @NonNull
  public final TextView tvOrderType;
  @NonNull
  public final TextView tvRelayOrder;
  @NonNull
  public final TextView tvSameWayOrder;
  @NonNull
  public final TextView tvUseTime;
  private OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonOrderAddressView addressView, @NonNull View orderTagView, @NonNull TextView tvChannel, @NonNull TextView tvChannelName, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderInfo, @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderType, @NonNull TextView tvRelayOrder, @NonNull TextView tvSameWayOrder, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.orderTagView = orderTagView;
    this.tvChannel = tvChannel;
    this.tvChannelName = tvChannelName;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvRelayOrder = tvRelayOrder;
    this.tvSameWayOrder = tvSameWayOrder;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root itself when asked, so
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // Labelled block: each lookup breaks out on null, which skips the constructor call and reaches
    // the throw below. The order of the lookups decides which id is reported when several are
    // absent. For example, if both tv_channel and tv_use_time are missing, the error names
    // tv_channel, because it is checked first.
    missingId: {
      id = R.id.address_view;
      CommonOrderAddressView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.order_tag_view;
      View orderTagView = rootView.findViewById(id);
      if (orderTagView == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      TextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      TextView tvOrderInfo = rootView.findViewById(id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_relay_order;
      TextView tvRelayOrder = rootView.findViewById(id);
      if (tvRelayOrder == null) {
        break missingId;
      }

      id = R.id.tv_same_way_order;
      TextView tvSameWayOrder = rootView.findViewById(id);
      if (tvSameWayOrder == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the given root to be a
      // LinearLayout.
      return new OrderDetailBinding((LinearLayout) rootView, addressView, orderTagView, tvChannel, tvChannelName, tvOrderDate, tvOrderInfo, tvOrderStatus, tvOrderType, tvRelayOrder, tvSameWayOrder, tvUseTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
