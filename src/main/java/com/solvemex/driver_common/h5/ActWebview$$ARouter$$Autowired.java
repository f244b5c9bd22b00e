/*
 * Copies launch-intent extras into an ActWebview's fields before it builds its UI. Keys differ
 * from field names ("isLoaded" sets loaded, "mTitle" sets title). When a key is missing, each
 * field keeps its current value as the default.
 */
package com.solvemex.driver_common.h5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActWebview$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActWebview substitute = (ActWebview)target;
    substitute.loaded = substitute.getIntent().getBooleanExtra("isLoaded", substitute.loaded);
    substitute.halfNative = substitute.getIntent().getBooleanExtra("isHalfNative", substitute.halfNative);
    substitute.hiddenNavi = substitute.getIntent().getBooleanExtra("isHiddenNavi", substitute.hiddenNavi);
    // getExtras() returns null when the intent carries no extras, so the string reads check it
    // first and keep the defaults. getBooleanExtra handles that case by itself.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("mTitle", substitute.title);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
  }
}
