package app.driver.home;

import app.R;

/**
 * Resource ids (id) used by the home module screens.
 */
public final class ViewIds {
    public static final int agreementText = R.id.agreement_text;
}
