// Stand-in for the map SDK (com.amap.api), which cannot run here: a map view drawn on a texture, which
// here behaves as the plain map view does.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
