/*
 * Carries one work-time record: a number and name, a rest time, two flags kept as strings, an int
 * work type and a list of SchedulingDTO periods. Each SchedulingDTO holds a start and an end as
 * longs. Nothing checks that a start comes before its end or that the list is set, so an unset
 * list reads as null.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

public class WorkTimeBean {

    private long driverNo;
    private String driverName;
    private long restTime;
    private String schedulingFlag;
    private String workFlag;
    /**
     * Stored as given with no range check, so values beyond those defined in WorkType are kept
     * too.
     */
    private int workType;

    /**
     * The setter keeps the caller's list reference and the getter returns it, so later edits to
     * that list show through this bean.
     */
    private List<SchedulingDTO> schedulingBOS;

    public String getDriverName() {
        return driverName;
    }

    public long getDriverNo() {
        return driverNo;
    }

    public long getRestTime() {
        return restTime;
    }

    public List<SchedulingDTO> getSchedulingBOS() {
        return schedulingBOS;
    }

    public String getSchedulingFlag() {
        return schedulingFlag;
    }

    public String getWorkFlag() {
        return workFlag;
    }

    public int getWorkType() {
        return workType;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setSchedulingBOS(List<SchedulingDTO> schedulingBOS) {
        this.schedulingBOS = schedulingBOS;
    }

    public void setSchedulingFlag(String schedulingFlag) {
        this.schedulingFlag = schedulingFlag;
    }

    public void setWorkFlag(String workFlag) {
        this.workFlag = workFlag;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public static class SchedulingDTO {
        private long startDate;
        private long endDate;

        public long getEndDate() {
            return endDate;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }
    }
}
