/*
 * Wraps a single BatteryDTO reference; the getter and setter pass that reference along as is, so a
 * null given to the constructor comes back as null.
 */
package com.solvemex.driver_common.eventbusDTO;

import com.solvemex.driver_common.DTO.BatteryDTO;

/**
 * 描述:司机电量状态信息
 */

public class EventBusBatteryInfo {

    BatteryDTO dto;

    public EventBusBatteryInfo(BatteryDTO dto) {
        this.dto = dto;
    }

    public BatteryDTO getBatteryInfo() {
        return dto;
    }

    public void setBatteryInfo(BatteryDTO dto) {
        this.dto = dto;
    }


}
