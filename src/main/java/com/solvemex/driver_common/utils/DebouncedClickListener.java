/*
 * Forwards clicks to the wrapped listener only once 800 ms have passed since the last forwarded
 * click. The time is stored after the delegate returns, so the delegate's own run time extends the
 * window.
 */
package com.solvemex.driver_common.utils;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    private View.OnClickListener delegate;
    private long lastClickTime = 0;
    private long minIntervalMillis = 800;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= minIntervalMillis) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
