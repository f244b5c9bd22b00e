package com.solvemex.driver_common.views;

import android.view.View;

/**
 * bind multiple views onclick event to a interface
 * view finder use ID
 */
public final class ClickBinder{

	/**
	 * A null array and ids of 0 or below are skipped. Any other id must resolve to a view, or the
	 * call on null throws.
	 */
	public static void bindClickIds(ClickableHost host, int... ids) {
		if (ids != null) {
			for (int id : ids) {
				if (id > 0) {
					host.findViewById(id).setOnClickListener(host);
				}
			}
		}
	}

	/**
	 * Unlike bindClickIds, there is no null check here.
	 */
	public static void bindClickViews(ClickableHost host, View... views) {
		for (View v: views) {
			v.setOnClickListener(host);
		}
	}
}
