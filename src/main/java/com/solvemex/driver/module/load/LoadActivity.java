/*
 * Hosts the launch screen: it keeps only one launch instance per task, goes fullscreen, and shows
 * either the user-notice fragment or the loading fragment, depending on whether the app has been
 * entered before. It listens on EventBus for a sticky EventBusFinish, so another screen can close
 * it even if the event was posted before this activity registered. Its module flag of 9 is what
 * LoadFragment checks before its timed navigation. Registration happens in onCreate and
 * unregistration in onDestroy, so events arrive only while the activity is alive.
 */
package com.solvemex.driver.module.load;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.solvemex.driver.R;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusFinish;
import happiness.sdk.basis.tool.utils.LogUtils;
import app.module.callback.ModuleFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadActivity extends BaseActivity implements ModuleFlags {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When launched into a task that already has a root, this instance closes at once and returns
    // before any layout or EventBus registration. This keeps a second launch screen from stacking
    // over a running app.
    if (!isTaskRoot()) {
      finish();
      return;
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    setContentView(R.layout.activity_load);
    EventBus.getDefault().register(this);
    // This runs on a first launch, before the user has accepted the notice; once markAppEntered
    // has been called, later launches go straight to LoadFragment.
    if (DriverSharedPrefs.isAppFirstEnter()) {
      loadRootFragment(R.id.container, new UserNoticeFragment());
    } else {
      loadRootFragment(R.id.container, new LoadFragment());
    }

  }

  /**
   * The empty body swallows back presses, so the launch screen cannot be left with the back key
   * while its delayed navigation is pending.
   */
  @Override
  public void onBackPressedSupport() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  /**
   * LoadFragment.isInTopActivity compares the current activity's flag against this 9 to decide
   * whether the launch screen is still in front.
   */
  @Override
  public int getMoudleFlag() {
    return 9;
  }

  /**
   * Because the subscription is sticky, an EventBusFinish posted before registration is delivered
   * as soon as register runs in onCreate. Removing the sticky copy first stops it from also
   * closing the next LoadActivity that registers.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventBusFinish(EventBusFinish eventBusFinish) {
    try {
      EventBus.getDefault().removeStickyEvent(EventBusFinish.class);
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 虚拟环境判断
   */
  private void virtual() {
    // 获取PackageManager
    PackageManager manager = this.getPackageManager();
    if (manager == null) {
      return;
    }
    LogUtils.log("\u521d\u59cb\u5316virtual");
    // 获取系统已经安装的应用，可根据参数添加（这里没有添加）
    List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
    try {
      packageInfos = manager.getInstalledPackages(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    boolean isEmulator = packageInfos.size() == 0;
    boolean isEmulatorPackageIsCom = true;
    // 检查启动参数中是否带有虚拟环境的标记
    try {
      Set<String> set = getIntent().getExtras().keySet();
      for (String key : set) {
        if (key.contains("_VA_|_sender_")) {
          isEmulatorPackageIsCom = false;
        }
        if (key.contains("_Chaos_sender_dkmodel")) {
          isEmulatorPackageIsCom = false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 是否存在包名含有com.android的应用
    for (PackageInfo threeSixeText : packageInfos) {
      if (threeSixeText.packageName.contains("com.android")) {
        isEmulator = true;
      }
    }
    try {
      ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
      String task_activity = "";
      Bundle bundle = getIntent().getExtras();
      if (bundle != null && getIntent().getSourceBounds() == null && isEmulatorPackageIsCom == false || isEmulator == false && getIntent().getSourceBounds() == null) {
        DriverSharedPrefs.setVirtual(true);
        if (list.size() > 2) {
          task_activity = list.get(1).baseActivity.getClassName();
        }

      }

      else {
        DriverSharedPrefs.setVirtual(false);
      }
      DriverSharedPrefs.setVirtualPackage(task_activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
