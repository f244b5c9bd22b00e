/*
 * Injection helper that ARouter.inject runs for MyOrdersActivity. It copies the "order_no_key"
 * long and "order_clickable_start" boolean extras from the activity's Intent into its fields, and
 * keeps the current field value when an extra is absent. It writes the fields directly, so they
 * cannot be private.
 */
package com.solvemex.driver_home.module.myorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrdersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrdersActivity substitute = (MyOrdersActivity)target;
    substitute.orderNo = substitute.getIntent().getLongExtra("order_no_key", substitute.orderNo);
    substitute.clickableStart = substitute.getIntent().getBooleanExtra("order_clickable_start", substitute.clickableStart);
  }
}
