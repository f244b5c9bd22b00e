/*
 * Ties the launch screen's view to a presenter whose one job is to fetch the server time offset.
 */
package com.solvemex.driver.module.load;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

public interface LoadContract {
  interface View extends TaggedView<Presenter> {

  }


  /**
   * Presenter定义和View需要交互的业务逻辑
   */
  public abstract class Presenter extends LifecyclePresenter {

    abstract void getTimeOffset();
  }

}
