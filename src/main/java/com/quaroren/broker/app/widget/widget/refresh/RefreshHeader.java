/*
 * A centred grey TextView with 24px vertical padding showing the pull text from the driver
 * module's strings; it keeps no state of its own.
 */
package com.quaroren.broker.app.widget.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The line above the list while it refreshes. */
public class RefreshHeader extends TextView {
    public RefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(0xFF999999);
        setText(context.getString(com.solvemex.driver.R.string.empty_layout_pull));
    }
}
