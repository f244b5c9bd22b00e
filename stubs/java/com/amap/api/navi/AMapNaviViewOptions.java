// Stand-in for the map SDK (com.amap.api), which cannot run here: display switches of the navigation view, only stored.
package com.amap.api.navi;

/**
 * Display switches that are only stored. Nothing reads them back, so unlike in the SDK they never
 * change what the navigation view shows.
 */
public class AMapNaviViewOptions {
    private boolean eyrieCrossDisplay = true;
    private boolean laneInfoShow = true;
    private boolean modeCrossDisplayShow = true;
    private boolean realCrossDisplayShow = true;
    private boolean secondActionVisible;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean screenAlwaysBright = true;

    public void setEyrieCrossDisplay(boolean show) {
        eyrieCrossDisplay = show;
    }

    public void setLaneInfoShow(boolean show) {
        laneInfoShow = show;
    }

    public void setModeCrossDisplayShow(boolean show) {
        modeCrossDisplayShow = show;
    }

    public void setRealCrossDisplayShow(boolean show) {
        realCrossDisplayShow = show;
    }

    public void setSecondActionVisible(boolean visible) {
        secondActionVisible = visible;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        trafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }
}
