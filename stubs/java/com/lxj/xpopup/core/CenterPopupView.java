// Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/** A popup shown in the centre of the screen. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
