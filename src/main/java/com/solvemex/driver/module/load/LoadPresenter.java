package com.solvemex.driver.module.load;

import com.solvemex.driver.DTO.TimeOffsetDTO;
import com.solvemex.rxretrofit.LifecycleObservable;
import com.solvemex.rxretrofit.RetrofitClient;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;

/**
 * Implements the load contract by requesting the server time and storing how far the local clock
 * differs from it. This offset lives on the shared RetrofitClient signer, so later signed requests
 * can use it.
 */
public class LoadPresenter extends LoadContract.Presenter {
  private LoadFragment mFragment;
  private LoadModel mModel;

  @Override
  public void start() {
  }

  protected LoadPresenter(LoadFragment loadFragment) {
    mFragment = loadFragment;
    mModel = new LoadModel();
  }


  @Override
  public void getTimeOffset() {
    // The subscription is bound to this presenter's lifecycle, so a response that arrives after it
    // ends is not delivered.
    LifecycleObservable.create(mModel.getTimeOffset())
        .bindLifecycle(this)
        .subscribe(new BizResultSubscriber<TimeOffsetDTO>() {
          @Override
          protected void onCCSuccess(TimeOffsetDTO obj) {
            // 记录服务器时间与本地时间的差值
            RetrofitClient.getInstance().getInterceptor().getSigner().offset = obj.getTime() - System.currentTimeMillis();
          }
        });
  }

}
