/*
 * Drives the loading screen. When its view is created, it asks the presenter for the server time
 * offset and schedules navigation after two seconds. The navigation goes to home if a driver with
 * a positive number is stored, or to login otherwise, and then closes the hosting activity one
 * second later. A click takes the same route at once, cancelling the timer. All delayed work runs
 * on one Handler, which onDestroy clears.
 */
package com.solvemex.driver.module.load;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver.R;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.DriverPrefs;

import com.solvemex.driver_common.ActivityStack;
import app.module.callback.ModuleFlags;

public class LoadFragment extends BaseFragment<LoadContract.Presenter> implements LoadContract.View, View.OnClickListener {
  String mUrl;
  /**
   * Both the navigation delay and the follow-up finish are posted here, so one
   * removeCallbacksAndMessages(null) cancels every pending step.
   */
  Handler mHandler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // 创建视图
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = View.inflate(_mActivity, R.layout.frg_load, null);
    initView();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  protected LoadContract.Presenter initPresenter() {
    return new LoadPresenter(this);
  }

  /**
   * The time-offset request and the navigation timer start together; navigation does not wait for
   * the offset response.
   */
  private void initView() {

    mPresenter.getTimeOffset();
    showAd(2);
  }

  /**
   * delay is in seconds: showAd(2) posts the Runnable 2 × 1000 = 2000 ms later.
   */
  private void showAd(int delay) {
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // If the current activity is no longer the launch screen (flag 9), the timed navigation is
        // dropped, and nothing is finished either.
        if (isInTopActivity() == false) {
          return;
        }
        if (isCanLogin()) {

          ARouter.getInstance().build("/plat4/home")
              .withTransition(R.anim.fade_in, R.anim.anim_start_exit)
              .navigation(getActivity());
        }
        else {
          ARouter.getInstance().build("/plat4/login")
              .withTransition(R.anim.fade_in, R.anim.anim_start_exit)
              .navigation(getActivity());
        }
        // 延迟一秒关闭当前页面
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getActivity() != null) {
              getActivity().finish();
            }

          }
        }, 1000);
      }
    }, delay * 1000);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onClick(View view) {
    // Cancels the pending timed navigation and finish, so a click followed by the timer cannot
    // open home or login twice.
    mHandler.removeCallbacksAndMessages(null);

    if (isCanLogin()) {

      // Unlike the timed path, the click path also passes mUrl as the h5_url extra to the target
      // screen.
      ARouter.getInstance().build("/plat4/home")
          .withString("h5_url", mUrl)
          .withTransition(R.anim.fade_in, R.anim.anim_start_exit)
          .navigation(getActivity());
    }
    else {
      ARouter.getInstance().build("/plat4/login")
          .withString("h5_url", mUrl)
          .withTransition(R.anim.fade_in, R.anim.anim_start_exit)
          .navigation(getActivity());
    }
    // 延迟一秒关闭当前页面
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        getActivity().finish();
      }
    }, 1000);
  }

  public boolean isCanLogin() {
    // A driver record counts as logged in only when it exists and its driver number is above zero;
    // a number of 0 or less sends the user to login.
    return DriverPrefs.getDriver() != null && DriverPrefs.getDriver().getDriverNo() > 0;
  }

  public boolean isInTopActivity() {
    // The check succeeds only when the activity at the top of ActivityStack implements ModuleFlags
    // and reports 9, the value LoadActivity returns.
    if (ActivityStack.getInstance().currentActivity() instanceof ModuleFlags && ((ModuleFlags) ActivityStack.getInstance().currentActivity()).getMoudleFlag() == 9) {
      return true;
    } else {
      return false;
    }
  }
}
