// Stand-in for the map SDK (com.amap.api), which cannot run here: what the navigation page is opened with; the page routes from start to end.
package com.amap.api.navi;

import android.os.Bundle;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

/**
 * Only start, ways, end, requestCode and bundle are read, by the stub navigation page. Unlike in
 * the SDK, the voice, cross-image, strategy view, car and teardown settings are stored but have no
 * effect.
 */
public class AmapNaviParams {
    final Poi start;
    final List<Poi> ways;
    final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private boolean useInnerVoice;
    private boolean showCrossImage = true;
    private boolean secondActionVisible;
    private boolean showRouteStrategyPreferenceView;
    private boolean needDestroyDriveManagerInstanceWhenNaviExit = true;
    private AMapCarInfo carInfo;
    int requestCode = -1;
    Bundle bundle;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setShowCrossImage(boolean showCrossImage) {
        this.showCrossImage = showCrossImage;
    }

    public void setSecondActionVisible(boolean secondActionVisible) {
        this.secondActionVisible = secondActionVisible;
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
        this.showRouteStrategyPreferenceView = show;
    }

    public void setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean needDestroy) {
        this.needDestroyDriveManagerInstanceWhenNaviExit = needDestroy;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
