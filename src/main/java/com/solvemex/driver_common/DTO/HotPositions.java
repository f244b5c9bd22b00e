/*
 * Holds hot-spot positions in two forms, a positions string and a list of PositionAsyn groups,
 * plus a key. Each group has an int l and a list of x/y points. Nothing here keeps the string and
 * the list in step with each other.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class HotPositions implements Serializable {
    private String positions;
    private List<PositionAsyn> positionList;
    private String key;

    public String getKey() {
        return key;
    }

    public List<PositionAsyn> getPositionList() {
        return positionList;
    }

    public String getPositions() {
        return positions;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPositionList(List<PositionAsyn> positionList) {
        this.positionList = positionList;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public static class PositionAsyn implements Serializable {
        private int l;
        private List<PBean> p;

        public int getL() {
            return l;
        }

        public List<PBean> getP() {
            return p;
        }

        public void setL(int l) {
            this.l = l;
        }

        public void setP(List<PBean> p) {
            this.p = p;
        }

        /**
         * PBean is an inner class, not a static nested class like the others in these DTOs.
         * Creating one in code therefore needs an enclosing PositionAsyn instance, written as
         * group.new PBean().
         */
        public class PBean implements Serializable {
            private double x;
            private double y;

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }
        }
    }
}
