/*
 * Carries a list of dynamic rules. Each rule is tied to an electronic fence id and gives a
 * business type, a time window as begin and end text, a multiplier named times, and the fence
 * outline. The outline is nested three levels deep: a rule holds a list of IntegralListDTO, and
 * each of those holds a list of RulePointsBean x/y points, so one rule can carry several point
 * lists. pointsStr is kept separately as text.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class IntegralDTO implements Serializable {

    private List<DynamicRulesBean> dynamicRules;

    public List<DynamicRulesBean> getDynamicRules() {
        return dynamicRules;
    }

    public void setDynamicRules(List<DynamicRulesBean> dynamicRules) {
        this.dynamicRules = dynamicRules;
    }

    public static class DynamicRulesBean implements Serializable {
        /**
         * electronicFenceId : 541134502598553600
         * bizType : 13
         * pointsStr : 1
         * points : [{"points":[{"x":...,"y":...}]}]
         * beginTime : 00:00
         * endTime : 23:59
         * times : 1.1
         */

        private String electronicFenceId;
        private int bizType;
        private String pointsStr;

        /**
         * Kept as text such as "00:00" and "23:59" in the sample. Nothing parses them or checks
         * that beginTime comes before endTime, and whether a window may cross midnight is left to
         * the caller.
         */
        private String beginTime;
        private String endTime;
        /**
         * A multiplier held as a double, such as 1.1 in the sample, and 0 when absent.
         */
        private double times;
        private List<IntegralListDTO> points;

        public String getElectronicFenceId() {
            return electronicFenceId;
        }

        public void setElectronicFenceId(String electronicFenceId) {
            this.electronicFenceId = electronicFenceId;
        }

        /**
         * Returns a display label, not the stored code. The codes 1, 2, 10 and 5 each map to a
         * fixed label. Every other value, including the default 0 and the 13 in the class sample,
         * yields an empty string. So after setBizType(13), getBizType returns "", and the number
         * itself cannot be read back through this class.
         */
        public String getBizType() {
            switch (bizType) {
                case 1:
                    return "专车";
                case 2:
                    return "企业";
                case 10:
                    return "自由行";
                case 5:
                    return "帮忙";
            }
            return "";
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getPointsStr() {
            return pointsStr;
        }

        public void setPointsStr(String pointsStr) {
            this.pointsStr = pointsStr;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getTimes() {
            return times;
        }

        public void setTimes(double times) {
            this.times = times;
        }

        public List<IntegralListDTO> getPoints() {
            return points;
        }

        public void setPoints(List<IntegralListDTO> points) {
            this.points = points;
        }

        /**
         * One outline vertex, with x and y defaulting to 0.0.
         */
        public static class RulePointsBean implements Serializable {
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public void setX(double x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }
        }
    }
}
