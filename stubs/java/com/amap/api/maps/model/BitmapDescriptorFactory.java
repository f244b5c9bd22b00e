// Stand-in for the map SDK (com.amap.api), which cannot run here: makes BitmapDescriptors; nothing is decoded or drawn.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, null, view);
    }

    /** The map's own default pin: no resource, bitmap or view of the app's. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null, null);
    }
}
