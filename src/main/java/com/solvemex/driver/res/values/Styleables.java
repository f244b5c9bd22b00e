/*
 * Gives the generated styleable ids of the registration item shorter names. The int array is the
 * attribute set to pass when reading attributes. Each of the three ints is an index into that
 * array's result.
 */
package com.solvemex.driver.res.values;

/** Styleable attributes of the app module's registration item. */
public final class Styleables {
    public static final int[] registerItemLayout = com.solvemex.driver.R.styleable.register_item_layout;
    public static final int registerItemLayoutHint = com.solvemex.driver.R.styleable.register_item_layout_hint;
    public static final int registerItemLayoutTitle = com.solvemex.driver.R.styleable.register_item_layout_title;
    public static final int registerItemLayoutValue = com.solvemex.driver.R.styleable.register_item_layout_value;

    private Styleables() {
    }
}
