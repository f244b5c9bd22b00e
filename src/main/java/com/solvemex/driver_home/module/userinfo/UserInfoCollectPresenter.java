/*
 * Sends the activity's collected choices to the server and relays the outcome back to the
 * activity. collectUserInfo wraps the repository's request in a LifecycleObservable bound to this
 * presenter. Success or failure is then turned into a call to onSubmitResult.
 */
package com.solvemex.driver_home.module.userinfo;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.LifecycleObservable;
import rx.Subscription;

public class UserInfoCollectPresenter extends BaseUserInfoPresenter {

  private UserInfoRepository repository;

  /**
   * The activity that created this presenter and receives the submit result.
   */
  private UserInfoCollectActivity activity;

  public UserInfoCollectPresenter(UserInfoCollectActivity activity) {
    this.activity = activity;
    repository = new UserInfoRepository();
  }

  @Override
  public void start() {
  }

  public Subscription collectUserInfo(String loadTypes, long driverNo, long orderNo, String useItem) {
    // bindLifecycle(this) ties the subscription to this presenter's lifecycle. The returned
    // Subscription is ignored by the activity.
    return LifecycleObservable.create(repository.submitUserInfo(loadTypes, driverNo, orderNo, useItem))
            .bindLifecycle(this)
            .subscribe(new BizResultSubscriber<Object>() {
              @Override
              protected void onCCSuccess(Object data) {
                activity.onSubmitResult(true, "");
              }

              @Override
              protected void onFailed(int errorCode, String errorMsg) {
                // Runs the base subscriber's failure handling before telling the activity, which
                // then dismisses its dialog and shows the failure toast.
                super.onFailed(errorCode, errorMsg);
                activity.onSubmitResult(false, "");
              }
            });
  }
}
