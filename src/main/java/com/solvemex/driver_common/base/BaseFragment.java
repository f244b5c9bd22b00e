/*
 * An abstract base fragment that passes the Fragmentation navigation and lifecycle calls to one
 * SupportFragmentDelegate, so subclasses get start, pop, popTo and show/hide handling without
 * writing it themselves. The lifecycle overrides call the superclass and the delegate in a fixed
 * order. onCreate also runs ARouter injection and then asks the subclass for its presenter, which
 * onDestroy later shuts down. The activity cached in _mActivity at attach time guards the
 * loading-dialog and keyboard helpers. The lazy-init callback wires up an optional top bar. Four
 * dialog fields cache loading dialogs, split by whether they can be cancelled and whether they
 * carry custom text.
 */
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
 * T is the presenter type. mPresenter stays null until onCreate has called initPresenter, and it
 * stays null if that returns null, which onDestroy tolerates.
 */
public abstract class BaseFragment<T extends LifecyclePresenter> extends Fragment implements ISupportFragment {
    protected T                      mPresenter;

    /**
     * The delegate is built during field initialisation with this fragment, so it exists before
     * any lifecycle callback. getSupportDelegate hands out this same instance.
     */
    final         SupportFragmentDelegate       mDelegate = new SupportFragmentDelegate(this);
    /**
     * Assigned in onAttach from the delegate and null before that. The dialog helpers check it,
     * but showInput dereferences it directly, so showInput must only be called while the fragment
     * is attached.
     */
    protected     FragmentActivity 			 _mActivity;
    /**
     * The two plain loading dialogs are created once and reused, until dismissLoadingDialogs drops
     * them. The two message dialogs are rebuilt on every call of the message overload.
     */
    private       Dialog 			 loadingDialog;
    private       Dialog 			 unCancelableLoadingDialog;
    private       Dialog 			 loadingNewMessageDialog;
    private       Dialog 			 unCancelableNewMessageLoadingDialog;

    /**
     * Stays null when the inflated layout has no view with the title_bar id.
     */
    TopBar mTopBar;

    /**
     * Called exactly once, from onCreate, after ARouter injection. A subclass can therefore use
     * injected fields while building its presenter.
     */
    protected abstract T initPresenter();
    
    /**
     * Uses requireView, so it must run after the view exists, which is why it is called from
     * onLazyInitView. If the layout has no title bar, it returns before the status bar is touched.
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
                    // Finishes the whole host activity, so every fragment that activity holds
                    // closes too, not just this one.
                    requireActivity().finish();
                }
            }
        });
    }

    /**
     * Goes through the delegate. showInput below requests focus and calls InputMethodManager
     * itself.
     */
    protected void showSoftInput(View view) {
        this.mDelegate.showSoftInput(view);
    }

    /**
     * Sets each given view to INVISIBLE, which hides it but keeps its layout space. With no
     * arguments the loop returns at once, because j = 0 already equals the length 0. A null
     * element throws NullPointerException.
     */
    public void si(View... views) {
        int i = views.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            views[j].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null when there is no activity or it is finishing, so callers must check for null.
     * The cancelable flag picks one of two cached dialogs, each built on first use with the fixed
     * loading text. For example, two calls of showLoadingDialog(true) show the same instance, and
     * a fresh one is built only after dismissLoadingDialogs has cleared the field.
     */
    public Dialog showLoadingDialog(boolean cancelable) {
        if ((this._mActivity == null) || (this._mActivity.isFinishing()))
            return null;
        if (cancelable) {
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
     * Dismisses each of the four dialogs that is currently showing and clears its field, so the
     * next show call builds a new dialog. A dialog that exists but is not showing keeps its
     * reference. Nothing happens once the activity is gone or finishing.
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
    public Dialog showLoadingDialog(String message, boolean cancelable) {
        if ((this._mActivity == null) || (this._mActivity.isFinishing()))
            return null;
        // The cancelable and non-cancelable message dialogs are kept in separate fields, so
        // replacing one never dismisses the other.
        if (cancelable) {
            if ((this.loadingNewMessageDialog != null) && (this.loadingNewMessageDialog.isShowing()))
                this.loadingNewMessageDialog.dismiss();
            this.loadingNewMessageDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, message, true);
            this.loadingNewMessageDialog.show();
            return this.loadingNewMessageDialog;
        }
        if ((this.unCancelableNewMessageLoadingDialog != null) && (this.unCancelableNewMessageLoadingDialog.isShowing()))
            this.unCancelableNewMessageLoadingDialog.dismiss();
        this.unCancelableNewMessageLoadingDialog = com.solvemex.driver_common.utils.DialogUtils.createCancelableLoadingDialog(this._mActivity, message, false);
        this.unCancelableNewMessageLoadingDialog.show();
        return this.unCancelableNewMessageLoadingDialog;
    }

    /**
     * Makes every given view VISIBLE. An empty argument list does nothing.
     */
    public void sv(View... views) {
        int i = views.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            views[j].setVisibility(View.VISIBLE);
        }
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. Focus is requested before
     * showSoftInput so the keyboard has a target view.
     */
    public void showInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this._mActivity.getSystemService("input_method");
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Hides the keyboard for whichever view currently has focus in the activity. It does nothing
     * when there is no activity or no focused view.
     */
    public void hideInputForce() {
        if ((this._mActivity != null) && (this._mActivity.getCurrentFocus() != null))
            ((InputMethodManager) this._mActivity.getSystemService("input_method")).hideSoftInputFromWindow(this._mActivity.getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * GONE hides each view and also frees its layout space, unlike si.
     */
    public void sg(View... views) {
        int i = views.length;
        for (int j = 0; ; j++) {
            if (j >= i)
                return;
            views[j].setVisibility(View.GONE);
        }
    }

    public void enqueueAction(Runnable runnable) {
        this.mDelegate.enqueueAction(runnable);
    }

    public void start(ISupportFragment toFragment){
        this.mDelegate.start(toFragment);
    }

    /**
     * launchMode is passed unchanged to the delegate, which decides how the target fragment joins
     * the stack.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        this.mDelegate.start(toFragment, launchMode);
    }

    public void post(Runnable runnable) {
        this.mDelegate.post(runnable);
    }

    public void putNewBundle(Bundle newBundle) {
        this.mDelegate.putNewBundle(newBundle);
    }


    public void pop() {
        this.mDelegate.pop();
    }

    public void startWithPop(ISupportFragment toFragment) {
        this.mDelegate.startWithPop(toFragment);
    }

    /**
     * includeTargetFragment decides whether the fragment of targetFragmentClass is popped as well
     * or stays on top.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        this.mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    /**
     * SupportHelper works this out from this fragment's own position, without going through the
     * delegate.
     */
    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    /**
     * Searches the fragment manager this fragment belongs to. findChildFragment searches the child
     * manager instead.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.findFragment(getFragmentManager(), cls);
    }

    public void popChild() {
        this.mDelegate.popChild();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        this.mDelegate.startForResult(toFragment, requestCode);
    }

    protected void hideSoftInput() {
        this.mDelegate.hideSoftInput();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The superclass runs first, then the delegate, matching the other creation callbacks.
        this.mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mDelegate.onAttach(activity);
        // Read from the delegate after its onAttach has run, so _mActivity is the activity the
        // delegate recorded.
        this._mActivity = this.mDelegate.getActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mDelegate.onCreate(savedInstanceState);
        // ARouter injection fills the annotated fields from the fragment's arguments. It runs
        // before initPresenter so the presenter can be built from those values.
        ARouter.getInstance().inject(this);
        mPresenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        // On teardown the delegate runs before the superclass, the reverse of creation. The
        // presenter is released last, and the null check covers a subclass whose initPresenter
        // returned null.
        this.mDelegate.onDestroy();
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate cleans up its view-related state before the superclass destroys the view.
        this.mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        this.mDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        this.mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        this.mDelegate.onLazyInitView(savedInstanceState);
        // Top bar setup hangs on the delegate's lazy-init callback, so a subclass that overrides
        // this without calling super never gets the title bar or its back button wired.
        initTopBar();
    }

    @Override
    public void onNewBundle(Bundle args) {
        this.mDelegate.onNewBundle(args);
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
    public void onSaveInstanceState(Bundle outState) {
        // The superclass saves first, then the delegate adds its own state to the same bundle.
        super.onSaveInstanceState(outState);
        this.mDelegate.onSaveInstanceState(outState);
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
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return this.mDelegate.getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The new hint goes to the delegate as well, so its support-visible tracking stays in step
        // with the framework's.
        this.mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        this.mDelegate.showHideFragment(showFragment);
    }

    /**
     * Looks at the fragment manager this fragment belongs to. getTopChildFragment looks at the
     * child manager.
     */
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

    /**
     * showPosition picks which of toFragments is shown in containerId after they are all loaded.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * The argument named pop is passed to the delegate as the container id.
     */
    public void loadRootFragment(int pop, ISupportFragment toFragment) {
        this.mDelegate.loadRootFragment(pop, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        this.mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    /**
     * Same as popTo, but applied to this fragment's child stack.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        this.mDelegate.showHideFragment(showFragment, hideFragment);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        return SupportHelper.findFragment(getChildFragmentManager(), cls);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return this.mDelegate;
    }

    /**
     * Returns the delegate's ExtraTransaction, for navigation that needs more options than the
     * direct methods above.
     */
    public ExtraTransaction extraTransaction() {
        return this.mDelegate.extraTransaction();
    }
}
