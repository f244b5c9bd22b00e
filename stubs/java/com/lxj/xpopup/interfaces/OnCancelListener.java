// Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
package com.lxj.xpopup.interfaces;

/** Called when the cancel button of a popup is clicked. */
public interface OnCancelListener {
    void onCancel();
}
