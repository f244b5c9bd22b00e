package com.solvemex.driver.res.values;

/** View ids of the app module's registration item (register_item_layout). */
public final class Ids {
    public static final int content = com.solvemex.driver.R.id.content;
    public static final int title = com.solvemex.driver.R.id.title;
    public static final int value = com.solvemex.driver.R.id.value;

    private Ids() {
    }
}
