// Stand-in for androidx.viewbinding (the ViewBinding interface), which no reachable registry serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
