// Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A full-width popup shown at the bottom of the screen. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int windowGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    int windowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
