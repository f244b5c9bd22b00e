/*
 * Holds real-time geographic data for a map: a list of grid cells that each carry a count, a list
 * of plain latitude/longitude points, and an expire time. The sample in the class comment gives
 * expireTime as 60. The class does not enforce that expiry or interpret the cell ids, so the
 * consumer decides when the data is stale and how to read each cell.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

/**
 * @Description: 实时Geo数据
 */
public class GeoRealData {

    /**
     * gridDTOList : [{"count":1,"hexagon":"101_542319196360704064"},{"count":2,"hexagon":"100_542321185777512448"}]
     * expireTime : 60
     * coordDTOList : [{"lat":...,"lng":...}]
     */

    private int expireTime;
    /**
     * Each entry pairs a cell key with a count. Both lists stay null until they are set, so a
     * reply that lacks one of them leaves that list null rather than empty.
     */
    private List<GridDTOListBean> gridDTOList;
    private List<CoordDTOListBean> coordDTOList;

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public List<GridDTOListBean> getGridDTOList() {
        return gridDTOList;
    }

    public void setGridDTOList(List<GridDTOListBean> gridDTOList) {
        this.gridDTOList = gridDTOList;
    }

    public List<CoordDTOListBean> getCoordDTOList() {
        return coordDTOList;
    }

    public void setCoordDTOList(List<CoordDTOListBean> coordDTOList) {
        this.coordDTOList = coordDTOList;
    }

    public static class GridDTOListBean {
        /**
         * count : 1
         * hexagon : 101_542319196360704064
         */

        private int count;
        /**
         * Stored as one opaque string, and nothing here splits or validates it.
         */
        private String hexagon;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getHexagon() {
            return hexagon;
        }

        public void setHexagon(String hexagon) {
            this.hexagon = hexagon;
        }
    }

    /**
     * A single point held as two doubles. Unset values are 0.0, which is itself a valid position,
     * so a missing coordinate looks the same as a point at 0,0.
     */
    public static class CoordDTOListBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
