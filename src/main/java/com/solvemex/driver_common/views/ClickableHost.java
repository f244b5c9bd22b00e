/*
 * Requires view lookup by id and a varargs listener setup; onClick defaults to doing nothing.
 */
package com.solvemex.driver_common.views;

import android.view.View;

public interface ClickableHost extends View.OnClickListener {

	<V extends View> V findViewById(int resourceId);

	void setOnClickListener(View... v);

	@Override
	default void onClick(View v) {
	}
}
