// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Does the work of an ISupportFragment: start/pop/result on the manager holding the fragment,
 * root loading and show/hide on its child manager, and the visibility callbacks
 * (onLazyInitView once per view on first visibility, then onSupportVisible/onSupportInvisible).
 */
public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedInstanceState;
    Bundle newBundle;
    private boolean visible;
    private boolean lazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    private FragmentManager fm() {
        return fragment.getParentFragmentManager();
    }

    // ---- lifecycle ------------------------------------------------------------------------

    public void onAttach(Activity activity) {
        // The library throws when the activity does not implement ISupportActivity; this stub
        // accepts any FragmentActivity, and then the default background is skipped and
        // onCreateFragmentAnimator gives null.
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        View view = fragment.getView();
        if (view != null && view.getBackground() == null && activity instanceof ISupportActivity) {
            int res = ((ISupportActivity) activity).getSupportDelegate().defaultFragmentBackground;
            if (res != 0) view.setBackgroundResource(res);
        }
        // No enter animation is played, so the enter has ended as soon as the view exists.
        support.onEnterAnimationEnd(savedInstanceState);
    }

    public void onResume() {
        if (!visible && shouldBeVisible()) dispatchVisible(true);
    }

    public void onPause() {
        if (visible) dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) updateVisible(!hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) updateVisible(isVisibleToUser);
    }

    public void onDestroyView() {
        if (visible) dispatchVisible(false);
        lazyInitDone = false; // a new view gets its own onLazyInitView
    }

    public void onDestroy() {
        if (fragment.isRemoving()) SupportHelper.deliverResult(fragment);
    }

    /**
     * Empty in this stub; the library saves the fragment's animator and hidden state here for
     * restoring after recreation.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** No animations in the stand-in: the framework default (none) applies. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    // ---- hooks the fragment forwards back here; the stand-in does nothing more in them -----

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public boolean isSupportVisible() {
        return visible;
    }

    // ---- visibility -----------------------------------------------------------------------

    private boolean shouldBeVisible() {
        if (fragment.isHidden() || !fragment.getUserVisibleHint()) return false;
        Fragment parent = fragment.getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return !parent.isHidden();
    }

    private void updateVisible(boolean show) {
        if (!show && visible) dispatchVisible(false);
        else if (show && !visible && shouldBeVisible()) dispatchVisible(true);
    }

    private void dispatchVisible(boolean show) {
        visible = show;
        if (show) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (!fragment.isAdded()) return;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && child.isResumed()) {
                ((ISupportFragment) child).getSupportDelegate().updateVisible(show);
            }
        }
    }

    // ---- animator / extras ------------------------------------------------------------------

    public FragmentAnimator onCreateFragmentAnimator() {
        return activity instanceof ISupportActivity ? ((ISupportActivity) activity).getFragmentAnimator() : null;
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) fragmentAnimator = support.onCreateFragmentAnimator();
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void showSoftInput(View view) {
        if (view == null) return;
        // The library waits a short delay after focusing before it asks for the keyboard; this
        // stub asks at once.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        Activity host = fragment.getActivity();
        View view = host != null && host.getCurrentFocus() != null ? host.getCurrentFocus() : fragment.getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void post(Runnable runnable) {
        SupportHelper.post(runnable);
    }

    public void enqueueAction(Runnable runnable) {
        SupportHelper.post(runnable);
    }

    // ---- stack of the manager holding this fragment -------------------------------------------

    /** Kept for a single-top / single-task start that reuses an existing instance. */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, SupportHelper.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(fm(), fragment, toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.startForResult(fm(), fragment, toFragment, requestCode);
    }

    /** Stored with the fragment; handed to the requester's onFragmentResult when this is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        SupportHelper.setResult(fragment, resultCode, bundle);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.startWithPop(fm(), fragment, toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        SupportHelper.replace(fm(), fragment, toFragment, addToBackStack);
    }

    public void pop() {
        SupportHelper.pop(fm());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        SupportHelper.popTo(fm(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** popAnim is ignored: the stand-in plays no animations. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    // ---- child stack ------------------------------------------------------------------------------

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // The library's short form adds the root to the child back stack and turns animation off;
        // this stub passes addToBackStack false, so popChild cannot remove this root.
        loadRootFragment(containerId, toFragment, false, true);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        SupportHelper.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void popChild() {
        SupportHelper.pop(fragment.getChildFragmentManager());
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        SupportHelper.popTo(fragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }
}
