// Stand-in for the map SDK (com.amap.api), which cannot run here: one distance per origin of a distance query, in origin order.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DistanceResult {
    private final List<DistanceItem> distanceResults;

    public DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = new ArrayList<>(distanceResults);
    }

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
