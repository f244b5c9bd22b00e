/*
 * Lists string ids from the app's R class under camel-case names, such as tokenExpiredToast for
 * R.string.token_expired_toast. Unlike the module holders, this class declares no private
 * constructor.
 */
package app.driver.home;

import app.R;

/**
 * Resource ids (string) used by the home module screens.
 */
public final class StringRes {

    public static final int assignTipDefault = R.string.assign_tip_default;
    public static final int assignTipFormat = R.string.assign_tip_format;
    public static final int cancelTipDefault = R.string.cancel_tip_default;
    public static final int cancelTipSuffix = R.string.cancel_tip_suffix;
    public static final int flightDelayTip = R.string.flight_delay_tip;
    public static final int networkUnavailableText = R.string.network_unavailable_text;
    public static final int tokenExpiredToast = R.string.token_expired_toast;
}
