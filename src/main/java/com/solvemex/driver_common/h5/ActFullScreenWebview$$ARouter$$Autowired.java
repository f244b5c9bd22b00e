/*
 * Fills the @Autowired fields of ActFullScreenWebview from its launching Intent. isLoaded comes
 * from the boolean extra "isLoaded" and url2 from the string extra "url". Each field keeps its
 * current value when its extra is absent.
 */
package com.solvemex.driver_common.h5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActFullScreenWebview$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActFullScreenWebview substitute = (ActFullScreenWebview)target;
    substitute.isLoaded = substitute.getIntent().getBooleanExtra("isLoaded", substitute.isLoaded);
    // url2 is read from the key "url", which is what WebviewNavigator puts. The extras Bundle is
    // null-checked because getExtras returns null when the Intent has no extras.
    substitute.url2 = substitute.getIntent().getExtras() == null ? substitute.url2 : substitute.getIntent().getExtras().getString("url", substitute.url2);
  }
}
