package app.base.home;

import app.R;

/**
 * Resource ids (anim) used by the home module screens.
 */
public final class Anims {

}
