// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Implemented by FragmentActivities that forward their work to a {@link SupportActivityDelegate}. */
public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /** Default handling: pop the top fragment, or finish when only one is left. */
    void onBackPressedSupport();
}
