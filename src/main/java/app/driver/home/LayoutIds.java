package app.driver.home;

import app.R;

/**
 * Resource ids (layout) used by the home module screens.
 */
public final class LayoutIds {

}
