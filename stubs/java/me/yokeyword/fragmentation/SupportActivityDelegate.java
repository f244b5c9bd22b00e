// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Does the fragment-stack work of an ISupportActivity over its support FragmentManager. */
public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    int defaultFragmentBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    private Fragment top() {
        return SupportHelper.requireFrom(SupportHelper.getTopFragment(fm()));
    }

    /**
     * Empty in this stub, whereas the library's onCreate sets up its transaction helper and asks
     * for the fragment animator at once; here the animator is only created on the first
     * getFragmentAnimator call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** No transition animations run here, so touches are never blocked. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) fragmentAnimator = support.onCreateFragmentAnimator();
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /**
     * The library returns a DefaultVerticalAnimator here; this stub returns a plain
     * FragmentAnimator.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void setDefaultFragmentBackground(int backgroundRes) {
        defaultFragmentBackground = backgroundRes;
    }

    /** Back goes to the top fragment (children first); unconsumed, to the activity's handling. */
    public void onBackPressed() {
        if (SupportHelper.dispatchBack(SupportHelper.getTopFragment(fm()))) return;
        support.onBackPressedSupport();
    }

    /** Pops the top fragment when more than one is stacked, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (SupportHelper.stackSize(fm()) > 0) {
            SupportHelper.pop(fm());
        } else {
            activity.finish();
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // The library's short form adds the root to the back stack and turns animation off; this
        // stub passes addToBackStack false, so the root gets no back stack entry.
        loadRootFragment(containerId, toFragment, false, true);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        SupportHelper.loadRoot(fm(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(fm(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, SupportHelper.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(fm(), top(), toFragment, launchMode);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.startForResult(fm(), top(), toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.startWithPop(fm(), top(), toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        SupportHelper.replace(fm(), top(), toFragment, addToBackStack);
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

    public void post(Runnable runnable) {
        SupportHelper.post(runnable);
    }
}
