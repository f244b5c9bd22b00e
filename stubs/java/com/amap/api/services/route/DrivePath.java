// Stand-in for the map SDK (com.amap.api), which cannot run here: a drive route with its length (metres), time (seconds) and steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = new ArrayList<>(steps);
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
