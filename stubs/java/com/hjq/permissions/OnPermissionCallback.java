// Stand-in for XXPermissions (com.hjq.permissions), which no reachable registry serves.
package com.hjq.permissions;

import java.util.List;

/** Result of an XXPermissions request. */
public interface OnPermissionCallback {

    /** granted: the permissions granted; all: whether every requested one was granted. */
    void onGranted(List<String> granted, boolean all);

    /** denied: the permissions refused; never: whether some were refused for good. */
    default void onDenied(List<String> denied, boolean never) {
    }
}
