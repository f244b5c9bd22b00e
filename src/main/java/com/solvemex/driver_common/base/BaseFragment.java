package com.solvemex.driver_common.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.R;
import app.base.lifecycle.LifecyclePresenter;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.widget.TopBar;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base for Fragmentation-driven fragments. Every ISupportFragment call and lifecycle callback goes
 * to one SupportFragmentDelegate, and each subclass supplies its presenter through initPresenter.
 */
public abstract class BaseFragment<T extends LifecyclePresenter> extends Fragment implements ISupportFragment {
    protected T                      mPresenter;

    /**
     * Created together with the fragment, so the delegate exists before any lifecycle callback
     * reaches it.
     */
    final         SupportFragmentDelegate       mDelegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach. The dialog helpers check for that, while showInput does not.
     */
    protected     FragmentActivity 			 _mActivity;
    private       Dialog 			 loadingDialog;
    private       Dialog 			 unCancelableLoadingDialog;
    private       Dialog 			 loadingNewMessageDialog;
    private       Dialog 			 unCancelableNewMessageLoadingDialog;

    TopBar mTopBar;

    /**
     * Called once from onCreate, after route injection. It may return null, which onDestroy
     * tolerates.
     */
    protected abstract T initPresenter();
    
    /**
     * Needs the fragment's view, so it runs from onLazyInitView. Layouts without a title_bar view
     * skip the status bar and menu setup entirely.
     */
    private void initTopBar() {
        mTopBar = (TopBar) requireView().findViewById(R.id.title_bar);
        if(mTopBar == null ){
            return ;
        }
        StatusBarUtils.setStatusBarColor(getActivity(), 0, true);
        mTopBar.adjustTopMargin();
        mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener(){

            @Override
            public void onMenuClick(View view, int pos) {
                // position 0 is the back button
                if(pos == 0 ){
                    // Finishes the whole host activity rather than popping this fragment.
                    requireActivity().finish();
                }
            }
        });
    }

    protected void showSoftInput(View view) {
        this.mDelegate.showSoftInput(view);
    }

    /**
     * Makes every given view INVISIBLE. No arguments does nothing, and a null element throws.
     */
    public void si(View... paramVarArgs) {
        int i = paramVarArgs.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            paramVarArgs[j].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null while the activity is absent or finishing, so callers must check. Each flag
     * value keeps its own dialog, built once and reused until dismissLoadingDialogs drops it.
     */
    public Dialog showLoadingDialog(boolean paramBoolean) {
        if ((this._mActivity == null) || (this._mActivity.isFinishing()))
            return null;
        if (paramBoolean) {
            if (this.loadingDialog == null)
                this.loadingDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, "正在加载中...", true);
            this.loadingDialog.show();
            return this.loadingDialog;
        }
        if (this.unCancelableLoadingDialog == null)
            this.unCancelableLoadingDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, "正在加载中...", false);
        this.unCancelableLoadingDialog.show();
        return this.unCancelableLoadingDialog;
    }

    /**
     * Does nothing while the activity is absent or finishing. Only dialogs that are showing are
     * dismissed and forgotten; a cached dialog that is not showing is kept for reuse.
     */
    public void dismissLoadingDialogs() {
        if ((this._mActivity == null) || (this._mActivity.isFinishing()))
            return;
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if ((this.unCancelableLoadingDialog != null) && (this.unCancelableLoadingDialog.isShowing())) {
            this.unCancelableLoadingDialog.dismiss();
            this.unCancelableLoadingDialog = null;
        }
        if ((this.loadingNewMessageDialog != null) && (this.loadingNewMessageDialog.isShowing())) {
            this.loadingNewMessageDialog.dismiss();
            this.loadingNewMessageDialog = null;
        }
        if ((this.unCancelableNewMessageLoadingDialog != null) && (this.unCancelableNewMessageLoadingDialog.isShowing())) {
            this.unCancelableNewMessageLoadingDialog.dismiss();
            this.unCancelableNewMessageLoadingDialog = null;
        }
    }

    /**
     * Unlike the overload above, this builds a fresh dialog with the given text on every call and
     * replaces the stored reference, first dismissing the one it replaces if that is still showing.
     */
    public Dialog showLoadingDialog(String paramString, boolean paramBoolean) {
        if ((this._mActivity == null) || (this._mActivity.isFinishing()))
            return null;
        if (paramBoolean) {
            if ((this.loadingNewMessageDialog != null) && (this.loadingNewMessageDialog.isShowing()))
                this.loadingNewMessageDialog.dismiss();
            this.loadingNewMessageDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, paramString, true);
            this.loadingNewMessageDialog.show();
            return this.loadingNewMessageDialog;
        }
        if ((this.unCancelableNewMessageLoadingDialog != null) && (this.unCancelableNewMessageLoadingDialog.isShowing()))
            this.unCancelableNewMessageLoadingDialog.dismiss();
        this.unCancelableNewMessageLoadingDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, paramString, false);
        this.unCancelableNewMessageLoadingDialog.show();
        return this.unCancelableNewMessageLoadingDialog;
    }

    /**
     * Makes every given view VISIBLE, with the same empty and null behaviour as si.
     */
    public void sv(View... paramVarArgs) {
        int i = paramVarArgs.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            paramVarArgs[j].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires _mActivity to be set. Focus is requested first because the input method attaches to
     * the focused view.
     */
    public void showInput(View paramView) {
        InputMethodManager localInputMethodManager = (InputMethodManager) this._mActivity.getSystemService("input_method");
        if (localInputMethodManager != null) {
            paramView.requestFocus();
            localInputMethodManager.showSoftInput(paramView, 0);
        }
    }

    public void hideInputForce() {
        // No-op when nothing has focus. The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if ((this._mActivity != null) && (this._mActivity.getCurrentFocus() != null))
            ((InputMethodManager) this._mActivity.getSystemService("input_method")).hideSoftInputFromWindow(this._mActivity.getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * Makes every given view GONE, removing it from layout, with the same empty and null behaviour
     * as si.
     */
    public void sg(View... paramVarArgs) {
        int i = paramVarArgs.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            paramVarArgs[j].setVisibility(View.GONE);
        }
    }

    public void enqueueAction(Runnable paramRunnable) {
        this.mDelegate.enqueueAction(paramRunnable);
    }

    public void start(ISupportFragment paramISupportFragment){
        this.mDelegate.start(paramISupportFragment);
    }

    public void start(ISupportFragment paramISupportFragment, int paramInt) {
        this.mDelegate.start(paramISupportFragment, paramInt);
    }

    public void post(Runnable paramRunnable) {
        this.mDelegate.post(paramRunnable);
    }

    public void putNewBundle(Bundle paramBundle) {
        this.mDelegate.putNewBundle(paramBundle);
    }


    public void pop() {
        this.mDelegate.pop();
    }

    public void startWithPop(ISupportFragment paramISupportFragment) {
        this.mDelegate.startWithPop(paramISupportFragment);
    }

    public void popTo(Class<?> paramClass, boolean paramBoolean) {
        this.mDelegate.popTo(paramClass, paramBoolean);
    }

    public void popTo(Class<?> paramClass, boolean paramBoolean, Runnable paramRunnable) {
        this.mDelegate.popTo(paramClass, paramBoolean, paramRunnable);
    }

    public void popTo(Class<?> paramClass, boolean paramBoolean, Runnable paramRunnable, int paramInt) {
        this.mDelegate.popTo(paramClass, paramBoolean, paramRunnable, paramInt);
    }

    public void replaceFragment(ISupportFragment paramISupportFragment, boolean paramBoolean) {
        this.mDelegate.replaceFragment(paramISupportFragment, paramBoolean);
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    /**
     * This T is the method's own type parameter, unrelated to the presenter type. It searches the
     * manager holding this fragment, while findChildFragment searches the child manager.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> paramClass) {
        return SupportHelper.findFragment(getFragmentManager(), paramClass);
    }

    public void popChild() {
        this.mDelegate.popChild();
    }

    public void startForResult(ISupportFragment paramISupportFragment, int paramInt) {
        this.mDelegate.startForResult(paramISupportFragment, paramInt);
    }

    protected void hideSoftInput() {
        this.mDelegate.hideSoftInput();
    }

    public void setFragmentResult(int paramInt, Bundle paramBundle) {
        this.mDelegate.setFragmentResult(paramInt, paramBundle);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        this.mDelegate.onActivityCreated(paramBundle);
    }

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        this.mDelegate.onAttach(paramActivity);
        // Taken from the delegate after it has attached, so it is only set from here on.
        this._mActivity = this.mDelegate.getActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.mDelegate.onCreate(paramBundle);
        // Injection fills routed fields before initPresenter runs, so the presenter factory can
        // read them.
        ARouter.getInstance().inject(this);
        mPresenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        // The delegate and the framework are torn down before the presenter is released.
        this.mDelegate.onDestroy();
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before super, as in onDestroy.
        this.mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle paramBundle) {
        this.mDelegate.onEnterAnimationEnd(paramBundle);
    }

    @Override
    public void onFragmentResult(int paramInt1, int paramInt2, Bundle paramBundle) {
        this.mDelegate.onFragmentResult(paramInt1, paramInt2, paramBundle);
    }

    @Override
    public void onHiddenChanged(boolean paramBoolean) {
        super.onHiddenChanged(paramBoolean);
        this.mDelegate.onHiddenChanged(paramBoolean);
    }

    @Override
    public void onLazyInitView(Bundle paramBundle) {
        this.mDelegate.onLazyInitView(paramBundle);
        // Subclasses overriding onLazyInitView must call super, or the top bar is never wired.
        initTopBar();
    }

    @Override
    public void onNewBundle(Bundle paramBundle) {
        this.mDelegate.onNewBundle(paramBundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        this.mDelegate.onSaveInstanceState(paramBundle);
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public Animation onCreateAnimation(int paramInt1, boolean paramBoolean, int paramInt2) {
        return mDelegate.onCreateAnimation(paramInt1, paramBoolean, paramInt2);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator paramFragmentAnimator) {
        this.mDelegate.setFragmentAnimator(paramFragmentAnimator);
    }

    @Override
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        this.mDelegate.setUserVisibleHint(paramBoolean);
    }

    public void showHideFragment(ISupportFragment paramISupportFragment) {
        this.mDelegate.showHideFragment(paramISupportFragment);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /*
     * 子类不应该实现此方法
     */
    @Override
    public final boolean isSupportVisible() {
        return this.mDelegate.isSupportVisible();
    }

    public void loadMultipleRootFragment(int paramInt1, int paramInt2, ISupportFragment... paramArrayOfISupportFragment) {
        this.mDelegate.loadMultipleRootFragment(paramInt1, paramInt2, paramArrayOfISupportFragment);
    }

    public void loadRootFragment(int pop, ISupportFragment paramFragment) {
        this.mDelegate.loadRootFragment(pop, paramFragment);
    }

    public void loadRootFragment(int paramInt, ISupportFragment paramISupportFragment, boolean paramBoolean1, boolean paramBoolean2) {
        this.mDelegate.loadRootFragment(paramInt, paramISupportFragment, paramBoolean1, paramBoolean2);
    }

    public void popToChild(Class<?> paramClass, boolean paramBoolean) {
        this.mDelegate.popToChild(paramClass, paramBoolean);
    }

    public void popToChild(Class<?> paramClass, boolean paramBoolean, Runnable paramRunnable) {
        this.mDelegate.popToChild(paramClass, paramBoolean, paramRunnable);
    }

    public void popToChild(Class<?> paramClass, boolean paramBoolean, Runnable paramRunnable, int paramInt) {
        this.mDelegate.popToChild(paramClass, paramBoolean, paramRunnable, paramInt);
    }

    public void showHideFragment(ISupportFragment paramISupportFragment1, ISupportFragment paramISupportFragment2) {
        this.mDelegate.showHideFragment(paramISupportFragment1, paramISupportFragment2);
    }

    public ISupportFragment getTopChildFragment() {
        // Top of the child stack, unlike getTopFragment, which reads the manager holding this
        // fragment.
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> paramClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), paramClass);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return this.mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return this.mDelegate.extraTransaction();
    }
}
