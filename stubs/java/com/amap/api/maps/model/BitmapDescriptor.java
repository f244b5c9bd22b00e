// Stand-in for the map SDK (com.amap.api), which cannot run here: an icon for markers and lines, remembered by its source (resource id, bitmap or view).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;
    final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }
}
