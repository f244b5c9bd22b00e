/*
 * Opens an order screen from a notification tap. It reads the order number, business type, status
 * and time from the intent, then picks the assign-cancel or the cancel screen by the action
 * string. Any other action does nothing.
 */
package com.solvemex.driver_common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvemex.driver_common.utils.RouteNavigator;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // Missing extras fall back to 1 for type and status, 0 for the order number and null for time.
    int bizType = intent.getIntExtra("order_biz_type_key", 1);
    long orderNo = intent.getLongExtra("order_no_key", 0);
    int orderStatus = intent.getIntExtra("order_status", 1);
    String time = intent.getStringExtra("time");
    if (action.equals("notification_order_assign_jump")) {
      RouteNavigator.navigateToOrderAssignCancel(context, orderNo, bizType, orderStatus, time);
    } else if (action.equals("notification_order_cancel_jump")) {
      RouteNavigator.navigateToOrderCancel(context, orderNo, bizType, orderStatus, time);
    }
  }
}
