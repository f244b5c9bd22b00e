package app.driver.home;

import app.R;

/**
 * Resource ids (anim) used by the home module screens.
 */
public final class AnimRes {
    public static final int act_in = R.anim.act_in;
    public static final int alpha_out = R.anim.alpha_out;
}
