// Stand-in for the map SDK (com.amap.api), which cannot run here: what the navigation page is opened with; only the bundle and request code are used.
package com.amap.api.navi;

import android.os.Bundle;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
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
