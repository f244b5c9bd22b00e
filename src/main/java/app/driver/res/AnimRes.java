package app.driver.res;

/** Holds the common module's animation resource ids. */
public final class AnimRes {
    public static final int pull_down = com.solvemex.driver_common.R.anim.pull_down;
    public static final int pull_up = com.solvemex.driver_common.R.anim.pull_up;

    private AnimRes() {
    }
}
