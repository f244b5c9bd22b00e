package app.driver.home;

import app.R;

/**
 * Resource ids (array) used by the home module screens.
 */
public final class ArrayIds {
    public static final int multiChoiceOptions = R.array.multi_choice_options;
    public static final int singleChoiceOptions = R.array.single_choice_options;
}
