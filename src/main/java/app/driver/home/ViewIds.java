/*
 * Lists view ids from the app's R class under camel-case names, for example itemCheck for
 * R.id.item_check and submitButton for R.id.submit_button.
 */
package app.driver.home;

import app.R;

/**
 * Resource ids (id) used by the home module screens.
 */
public final class ViewIds {
    public static final int agreementText = R.id.agreement_text;
    public static final int itemCheck = R.id.item_check;
    public static final int itemName = R.id.item_name;
    public static final int multiChoiceList = R.id.multi_choice_list;
    public static final int singleChoiceList = R.id.single_choice_list;
    public static final int submitButton = R.id.submit_button;
}
