package app.driver.common;

import app.R;

/**
 * Resource ids (string) used by the home module screens.
 */
public final class CommonStringRes {

}
