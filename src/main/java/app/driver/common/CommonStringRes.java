package app.driver.common;

import app.R;

/**
 * Resource ids (string) used by the home module screens.
 */
public final class CommonStringRes {

    public static final int grabTip = R.string.grab_tip;
    public static final int grabTipLoading = R.string.grab_tip_loading;
    public static final int orderReserveTip = R.string.order_reserve_tip;
}
