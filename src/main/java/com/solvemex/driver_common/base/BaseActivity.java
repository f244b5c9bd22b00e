/*
 * Base activity that hands fragment navigation, back handling and touch dispatch to a
 * Fragmentation SupportActivityDelegate, and adds shared app behavior around them. Each
 * setContentView overload sets the layout and then wires the optional TopBar in as the support
 * action bar. onCreate and onDestroy add and remove the activity in AppManager. onResume clears
 * notifications and starts the driver socket when a driver is logged in. onStop dismisses the GPS
 * popup, except for activities flagged 9 or 10. It also keeps four loading dialogs, split by
 * cancelability and by whether a custom message was given, plus short helpers for finding views
 * and setting their visibility.
 */
package com.solvemex.driver_common.base;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.widget.TopBar;

import app.driver.common.AnimRes;
import app.driver.common.IdRes;
import app.module.callback.ModuleFlags;
import app.socket.control.SocketController;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseActivity extends AppCompatActivity implements ISupportActivity {
    /**
     * Built around this activity; each lifecycle override below passes its callback to the
     * delegate next to the matching super call, so the delegate's fragment state follows the
     * activity.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    /**
     * Set by initTopBar after every setContentView; stays null when the current layout has no view
     * with IdRes.TOP_BAR, so subclasses must check it before use.
     */
    protected TopBar mTopBar;

    /**
     * Cancels every notification this app has posted, not a single one; called from onResume, so
     * each return to the foreground clears them all.
     */
    private void clearNotifaction() {
        final NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private void initTopBar() {
        mTopBar = findViewById(IdRes.TOP_BAR);
        if (mTopBar == null) {//若子类没有该布局，则退出
            return;
        }
        // The top bar's back button goes through the delegate's back handling, the same path as
        // the back key, instead of finishing the activity directly.
        mTopBar.setOnTopBarBackClickListener(new TopBar.OnTopBarBackClickListener() {
            @Override
            public void onBackClick(View view, int viewId) {
                onBackPressedSupport();
            }
        });
        // Once setSupportActionBar has run, getSupportActionBar returns this bar, so the calls
        // below do not see null.
        setSupportActionBar(mTopBar);
        ActionBar actionBar = getSupportActionBar();
        // Home-as-up and the title are turned off so only the TopBar's own content shows, on an
        // opaque white background (0xffffffff is ARGB with full alpha).
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        actionBar.setDisplayOptions(Gravity.CENTER_VERTICAL);
        // Elevation can only be set from API 21 on; zero removes the action bar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSupportActionBar().setElevation(0f);
    }

    /**
     * The two fields without "NewMessage" are filled by showLoadingDialog(boolean) with a fixed
     * text, and the two with it by showLoadingDialog(String, boolean); each pair holds one
     * cancelable and one non-cancelable dialog.
     */
    private Dialog unCancelableLoadingDialog;
    private Dialog loadingDialog;
    private Dialog unCancelableNewMessageLoadingDialog;
    private Dialog loadingNewMessageDialog;

    /**
     * Does nothing once the activity is finishing. Any of the four that is showing is dismissed,
     * but only the two message dialogs are set to null; the fixed-text ones keep their references
     * until the next show call replaces them.
     */
    public void dismissLoadingDialogs() {
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (unCancelableLoadingDialog != null && unCancelableLoadingDialog.isShowing())
                unCancelableLoadingDialog.dismiss();
            if (loadingNewMessageDialog != null && loadingNewMessageDialog.isShowing()) {
                loadingNewMessageDialog.dismiss();
                loadingNewMessageDialog = null;
            }
            if (unCancelableNewMessageLoadingDialog != null && unCancelableNewMessageLoadingDialog.isShowing()) {
                unCancelableNewMessageLoadingDialog.dismiss();
                unCancelableNewMessageLoadingDialog = null;
            }
        }
    }


    /**
     * When the delegate consumes the event it returns true, and || then skips the normal view
     * dispatch entirely.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 加载额外的事务帮助类
     */
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the caller assigns the result, and an id missing from the layout yields null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T f(int viewId) {
        return (T) findViewById(viewId);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect when called right after finish, so the exit
        // animation depends on this order.
        super.finish();
        finishAnim();
    }

    public void finishAnim() {
        overridePendingTransition(AnimRes.ENTER, AnimRes.EXIT);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public Resources getResources() {//固定字体大小
        // Runs on every resource lookup, so the reset below is repeated each time; a Configuration
        // after setToDefaults has fontScale 1, which overrides the user's system font size.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public void hideInputForce() {
        // The window token is taken from the focused view, so with nothing focused there is
        // nothing to hide. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
        if (getCurrentFocus() == null) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 加载多个同级根Fragment
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        // showPosition indexes toFragments to choose the fragment shown first; the others are
        // added hidden.
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * 加载根Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 加载根Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnim) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the delegate so the top fragment can handle them first;
        // super.onBackPressed is not called here.
        mDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super so the activity's fragment manager is already set up; the status bar,
        // ARouter injection and AppManager registration below then run for every subclass.
        mDelegate.onCreate(savedInstanceState);

        StatusBarUtils.setLightStatusBar(this,true);

        //依赖注入
        ARouter.getInstance().inject(this);

        //记录打开的活动
        AppManager.addActivity(this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }


    @Override
    protected void onDestroy() {
        // Delegate cleanup and AppManager removal run before super, while the activity is still
        // intact.
        mDelegate.onDestroy();
        //移除activity
        AppManager.removeActivity(this);
        super.onDestroy();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. For a logged-in driver, meaning a saved driver
        // with a nonzero driver number, the socket is connected and then started.
        clearNotifaction();
        if(DriverPrefs.getDriver() != null && DriverPrefs.getDriver().getDriverNo() != 0){//已登录
            SocketController.connectDriver(this);
            SocketController.startSocket(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Activities implementing ModuleFlags whose flag is 9 or 10 keep the GPS popup when
        // stopped; every other activity, including those without ModuleFlags, dismisses it.
        boolean isResult = this instanceof ModuleFlags;
        if (isResult) {
            int moduleFlag = ((ModuleFlags) this).getMoudleFlag();
            if (moduleFlag != 9 && moduleFlag != 10) {
                DialogUtils.dismissGpsPopup();
            }
        } else {
            DialogUtils.dismissGpsPopup();
        }
    }

    public void pop() {
        mDelegate.pop();
    }

    /**
     * includeTargetFragment decides whether the target fragment is popped too; the longer
     * overloads add a runnable to run after the pop and a pop animation.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload calls initTopBar only after the layout is in place, so the lookup sees the
        // new TopBar; calling setContentView again re-reads mTopBar.
        super.setContentView(layoutResID);
        initTopBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTopBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTopBar();
    }

    public void setDefaultFragmentBackground(int backgroundRes) {
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * sg, si and sv set views to GONE, INVISIBLE or VISIBLE. The id variants go through f, so an
     * id not in the layout throws NullPointerException.
     */
    public void sg(int... viewIds) {
        for (int id : viewIds) {
            f(id).setVisibility(View.GONE);
        }
    }

    public void sg(View... view) {
        for (View v : view) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 显示一个fragement，并隐藏其他的
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    /**
     * 显示fragment，并隐藏另一个
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void showInput(View view) {
        // Focus is requested first because the keyboard attaches to the focused view; nothing
        // happens when the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * @param canCancelable 用户是否可以取消
     */
    public Dialog showLoadingDialog(String msg, boolean canCancelable) {
        // Returns null while finishing, so callers must null-check. Each call creates a new dialog
        // and overwrites the stored field, first dismissing the one it replaces if still showing.
        if (!isFinishing()) {
            // canCancelable picks the field, so a cancelable and a non-cancelable message dialog
            // can be open at the same time.
            if (canCancelable) {
                if (loadingNewMessageDialog != null && loadingNewMessageDialog.isShowing())
                    loadingNewMessageDialog.dismiss();
                loadingNewMessageDialog = DialogUtils.createCancelableLoadingDialog(this, msg, true);
                loadingNewMessageDialog.show();
                return loadingNewMessageDialog;
            } else {
                if (unCancelableNewMessageLoadingDialog != null && unCancelableNewMessageLoadingDialog.isShowing())
                    unCancelableNewMessageLoadingDialog.dismiss();
                unCancelableNewMessageLoadingDialog = DialogUtils.createCancelableLoadingDialog(this, msg, false);
                unCancelableNewMessageLoadingDialog.show();
                return unCancelableNewMessageLoadingDialog;
            }
        }
        return null;
    }

    /**
     * @param canCancelable 用户是否可以取消
     */
    public Dialog showLoadingDialog(boolean canCancelable) {
        // Returns null while finishing. Each call creates a new dialog and overwrites the stored
        // field, first dismissing the one it replaces if still showing.
        if (!isFinishing()) {
            // Same split as the message overload, but with the fixed loading text and the other
            // pair of fields.
            if (canCancelable) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                loadingDialog = DialogUtils.createCancelableLoadingDialog(this, "正在加载中...", true);
                loadingDialog.show();
                return loadingDialog;
            } else {
                if (unCancelableLoadingDialog != null && unCancelableLoadingDialog.isShowing())
                    unCancelableLoadingDialog.dismiss();
                unCancelableLoadingDialog = DialogUtils.createCancelableLoadingDialog(this, "正在加载中...", false);
                unCancelableLoadingDialog.show();
                return unCancelableLoadingDialog;
            }
        }
        return null;
    }

    public void si(int... viewIds) {
        for (int id : viewIds) {
            f(id).setVisibility(View.INVISIBLE);
        }
    }

    public void si(View... view) {
        for (View v : view) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 启动一个fragment
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * 启动一个fragment,并制定启动模式
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void startForResult(ISupportFragment requestFragment, int requestCode) {
        mDelegate.startForResult(requestFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void sv(int... viewIds) {
        for (int id : viewIds) {
            f(id).setVisibility(View.VISIBLE);
        }
    }

    public void sv(View... view) {
        for (View v : view) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
