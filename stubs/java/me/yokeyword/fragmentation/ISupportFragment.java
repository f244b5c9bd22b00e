// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Implemented by androidx Fragments that forward their work to a {@link SupportFragmentDelegate}. */
public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /** Called the first time the fragment becomes visible with a (new) view. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Called once the fragment has entered; the stand-in plays no animations, so right away. */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Delivered to the fragment that called startForResult when the started fragment is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Delivered to an existing instance reused by a single-top / single-task start. */
    void onNewBundle(Bundle args);

    /** @return true when the back press was consumed. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
