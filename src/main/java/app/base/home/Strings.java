package app.base.home;

import app.R;

/**
 * Resource ids (string) used by the home module screens.
 */
public final class Strings {

}
