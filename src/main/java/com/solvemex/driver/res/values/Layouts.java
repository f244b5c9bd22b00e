package com.solvemex.driver.res.values;

/** Layouts of the app module. */
public final class Layouts {
    public static final int registerItemLayout = com.solvemex.driver.R.layout.register_item_layout;

    private Layouts() {
    }
}
