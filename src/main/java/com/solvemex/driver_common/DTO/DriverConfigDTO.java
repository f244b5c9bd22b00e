/*
 * Holder for a driver's order-receiving settings: many integer flags for order kinds and their
 * visibility, a boolean relay switch, a time boundary, and a list of Description time windows. Not
 * Serializable, unlike most sibling DTOs, and the fields are package-private, so code in this
 * package can bypass the accessors. Only Description.toString has any logic; it turns one window
 * into a display string.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class DriverConfigDTO {



    /**
     * Integer flags read 0 when never set; no accessor restricts them to particular values.
     */
    int acceptLowCar;
    int appointOrder;
    int confirmWay;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    List<Description> description;
    int isAidOrder;
    /**
     * Stored separately from the int isRelayOrder; neither setter changes the other.
     */
    boolean relayOrderTurnOn;
    int isHomeOrder;
    int isRelayOrder;
    int navigation;
    int realOrder;
    int showAidOrder;
    int showConfirmWay;
    int showLowCarSwitch;
    int showNavigation;
    int showTravelOrder;
    /**
     * A long, unlike the int flags; no unit is fixed by this class.
     */
    long timeBoundary;
    int travelOrder;
    int typeOrder;

    public int getShowTravelOrder() {
        return showTravelOrder;
    }

    public void setShowTravelOrder(int showTravelOrder) {
        this.showTravelOrder = showTravelOrder;
    }

    public boolean getRelayOrderTurnOn() {
        return relayOrderTurnOn;
    }

    public void setRelayOrderTurnOn(boolean relayOrderTurnOn) {
        this.relayOrderTurnOn = relayOrderTurnOn;
    }

    public int getAcceptLowCar() {
        return acceptLowCar;
    }

    public void setAcceptLowCar(int acceptLowCar) {
        this.acceptLowCar = acceptLowCar;
    }

    public int getAppointOrder() {
        return appointOrder;
    }

    public void setAppointOrder(int appointOrder) {
        this.appointOrder = appointOrder;
    }

    public int getConfirmWay() {
        return confirmWay;
    }

    public void setConfirmWay(int confirmWay) {
        this.confirmWay = confirmWay;
    }

    public int getIsAidOrder() {
        return isAidOrder;
    }

    public void setIsAidOrder(int isAidOrder) {
        this.isAidOrder = isAidOrder;
    }

    public int getIsHomeOrder() {
        return isHomeOrder;
    }

    public void setIsHomeOrder(int isHomeOrder) {
        this.isHomeOrder = isHomeOrder;
    }

    public int getIsRelayOrder() {
        return isRelayOrder;
    }

    public void setIsRelayOrder(int isRelayOrder) {
        this.isRelayOrder = isRelayOrder;
    }

    public int getNavigation() {
        return navigation;
    }

    public void setNavigation(int navigation) {
        this.navigation = navigation;
    }

    public int getRealOrder() {
        return realOrder;
    }

    public void setRealOrder(int realOrder) {
        this.realOrder = realOrder;
    }

    public int getShowAidOrder() {
        return showAidOrder;
    }

    public void setShowAidOrder(int showAidOrder) {
        this.showAidOrder = showAidOrder;
    }

    public int getShowConfirmWay() {
        return showConfirmWay;
    }

    public void setShowConfirmWay(int showConfirmWay) {
        this.showConfirmWay = showConfirmWay;
    }

    public int getShowLowCarSwitch() {
        return showLowCarSwitch;
    }

    public void setShowLowCarSwitch(int showLowCarSwitch) {
        this.showLowCarSwitch = showLowCarSwitch;
    }

    public int getShowNavigation() {
        return showNavigation;
    }

    public void setShowNavigation(int showNavigation) {
        this.showNavigation = showNavigation;
    }

    public long getTimeBoundary() {
        return timeBoundary;
    }

    public void setTimeBoundary(long timeBoundary) {
        this.timeBoundary = timeBoundary;
    }

    public int getTravelOrder() {
        return travelOrder;
    }

    public void setTravelOrder(int travelOrder) {
        this.travelOrder = travelOrder;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public void setTypeOrder(int typeOrder) {
        this.typeOrder = typeOrder;
    }

    public List<Description> getDescription() {
        return description;
    }

    public void setDescription(List<Description> description) {
        this.description = description;
    }

    /**
     * Non-static inner class, so each Description holds a reference to an enclosing
     * DriverConfigDTO and cannot be built without one.
     */
    public class Description{
        int count;
        String endTime;
        String startTime;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            // Joins start and end with a dash and appends the count in parentheses with a fixed
            // suffix; startTime "08:00", endTime "10:00" and count 3 give "08:00-10:00(3次)". Null
            // times print as "null".
            return startTime+"-"+endTime+"("+count+"次)";
        }
    }
}
