package app.driver.home;

import app.R;

/**
 * Resource ids (array) used by the home module screens.
 */
public final class ArrayIds {

}
