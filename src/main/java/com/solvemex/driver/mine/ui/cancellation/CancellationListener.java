/*
 * Photo adapter pick listener that only keeps a reference to the CancellationFragment it was
 * created for.
 */
package com.solvemex.driver.mine.ui.cancellation;

import com.quaroren.broker.app.widget.photo.PhotoAdapter;

public final class CancellationListener implements PhotoAdapter.OnPickListener {
    public final CancellationFragment fragment;

    public CancellationListener(CancellationFragment fragment) {
        this.fragment = fragment;
    }
}
