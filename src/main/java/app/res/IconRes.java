package app.res;

import app.R;

/**
 * Resource ids (drawable) used by the home module screens.
 */
public final class IconRes {

}
