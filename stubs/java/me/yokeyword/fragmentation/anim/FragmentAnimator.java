// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation.anim;

/** Holds enter/exit animation resources. The stand-in records them but plays no animations. */
public class FragmentAnimator {
    protected int enter;
    protected int exit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }
}
