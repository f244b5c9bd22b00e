/*
 * A serializable record of a vehicle's energy type, charge level, remaining and total mileage, a
 * qualified flag and a service type, with plain accessors and no checks.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class BatteryDTO implements Serializable{
    /**
     * energyType : 1
     * electric : 80
     * surplusMileage : 320
     * totalMileage : 1000
     * isQualified : 1
     * serviceType : 320
     */

    private int energyType;
    /**
     * No range check is made; the sample shows 80, but any int is stored as given.
     */
    private int electric;
    private int surplusMileage;
    /**
     * Kept as a String while surplusMileage is an int, so arithmetic needs parsing first, and the
     * value may be null.
     */
    private String totalMileage;
    /**
     * A boolean, while the sample above shows 1; whether a numeric 1 maps to true depends on the
     * mapper. The accessors name the property qualified.
     */
    private boolean isQualified;
    private int serviceType;
    public int getEnergyType() {
        return energyType;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getSurplusMileage() {
        return surplusMileage;
    }

    public void setSurplusMileage(int surplusMileage) {
        this.surplusMileage = surplusMileage;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public boolean isQualified() {
        return isQualified;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

}
