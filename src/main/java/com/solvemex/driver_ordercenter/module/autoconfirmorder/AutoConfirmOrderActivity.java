/*
 * Shows an order's start address and first destination with a single confirm button and ignores
 * back presses. The order must arrive in the intent, because setupAddresses reads it immediately.
 * While the screen exists, OrderState.isOffline is true and the activity receives EventBus events;
 * both are undone in onDestroy. Confirming removes a sticky end-address revision, plays a voice
 * prompt for the order's business type, posts EventBusFinishOrderCenter and closes. A cancel or
 * assignment-cancel event for the same order number closes it after 500 ms.
 */
package com.solvemex.driver_ordercenter.module.autoconfirmorder;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.eventbusDTO.EventBusFinishOrderCenter;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderAssignCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusReviseEndAddress;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.views.CommonAddressView;

import app.module.callback.ModuleFlags;
import app.order.OrderState;
import app.navi.voice.NaviVoice;
import app.navi.voice.SpeechTexts;
import app.driver.ordercenter.AnimIds;
import app.driver.ordercenter.LayoutIds;
import app.res2.ResourceIds;
import app.driver.ordercenter.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/order_center/main/auto_confirm")
public class AutoConfirmOrderActivity extends BaseActivity implements ModuleFlags, View.OnClickListener {
  Order order;

  private CommonAddressView addressView;
  RelativeLayout confirmBtn;
  /**
   * Runs the delayed finish calls posted by the cancel handlers.
   */
  Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activityAutoConfirm);
    // Precondition: an Order must be stored under this key, since setupAddresses and both event
    // handlers dereference it.
    order = (Order) getIntent().getSerializableExtra("arouter_name_order");
    addressView = findViewById(ViewIds.addressView);
    confirmBtn = findViewById(ViewIds.confirmButton);
    confirmBtn.setOnClickListener(new DebouncedClickListener(this));
    // Registered here and unregistered in onDestroy, so the cancel events only reach the activity
    // while it exists.
    EventBus.getDefault().register(this);
    setupAddresses();
    // Shared static flag; it is set for this screen's lifetime and cleared again in onDestroy.
    OrderState.isOffline = true;
    AppUtils.bringOrderTaskToFront(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    OrderState.isOffline = false;
    // Drops any pending delayed finish, so a runnable posted by a cancel event cannot run after
    // the activity is destroyed.
    handler.removeCallbacksAndMessages(null);
  }

  // Back navigation is ignored on this screen.
  @Override
  public void onBackPressed() {

  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.confirmButton) {
      // Removing the sticky event keeps it from being delivered to subscribers that register
      // later.
      EventBus.getDefault().removeStickyEvent(EventBusReviseEndAddress.class);
      NaviVoice.getInstance().playMessage(SpeechTexts.speechFor(order.getBizType(), 4), 6);

      // The finish event is posted before this screen closes.
      EventBus.getDefault().post(new EventBusFinishOrderCenter());
      finish();
    }
  }

  private void setupAddresses() {
    addressView.setStartAddress(order.getStartLocation());
    addressView.getStartAddressTv().setTextColor(ContextCompat.getColor(this, ResourceIds.resourceId));
    addressView.getEndAddressTv().setTextColor(ContextCompat.getColor(this, ResourceIds.resourceId));
    // Only the first destination is shown; with an empty list the end address is left unset.
    if (order.getDestinationList().size() > 0) {
      addressView.setEndAddress(order.getDestinationList().get(0).getEndLocation());
    }
  }

  @Subscribe
  public void onOrderCancel(EventBusOrderCancel eventBusOrderCancel) {
    // Events for other orders are ignored; a matching one closes the screen half a second later
    // through the handler.
    if (eventBusOrderCancel.getOrderNo() == order.getOrderNo()) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 500);
    }
  }

  @Subscribe
  public void onOrderAssignCancel(EventBusOrderAssignCancel eventBusOrderAssignCancel) {
    if (order.getOrderNo() == eventBusOrderAssignCancel.getOrderNo()) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      }, 500);
    }
  }

  @Override
  public int getMoudleFlag() {
    return 1;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void finishAnim() {
    // Uses the same exit animation for both the entering and the leaving transition.
    overridePendingTransition(AnimIds.exitAnim, AnimIds.exitAnim);
  }
}
