/*
 * Holds one entry of the departure-distance configuration: a start and end time kept as strings,
 * and three whole-number distances in kilometres, as in the sample above. Getters and setters
 * store and return values unchanged. They do not parse the times or check that distanceStart is
 * below distanceEnd.
 */
package com.solvemex.driver_common.DTO;

//出发距离配置名单
public class OrderDistanceListBean {
    /*
    {
			"timeStart": "05:00",		    开始时间
			"timeEnd": "08:00",			    结束时间
			"distanceCalculation": 5,		出发距离 - 单位公里
			"distanceStart": 2,			    订单产生距离（最小精度）- 单位公里
			"distanceEnd": 10			    订单产生距离（最大精度）- 单位公里
		}
     */
    private String timeStart;
    private String timeEnd;
    /**
     * All three distances are ints, so only whole kilometres can be held.
     */
    private int distanceCalculation;
    private int distanceStart;
    private int distanceEnd;

    public int getDistanceCalculation() {
        return distanceCalculation;
    }

    public int getDistanceEnd() {
        return distanceEnd;
    }

    public int getDistanceStart() {
        return distanceStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setDistanceCalculation(int distanceCalculation) {
        this.distanceCalculation = distanceCalculation;
    }

    public void setDistanceEnd(int distanceEnd) {
        this.distanceEnd = distanceEnd;
    }

    public void setDistanceStart(int distanceStart) {
        this.distanceStart = distanceStart;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }
}
