/*
 * Package-private bean pairing an integer status with a date; it is visible only inside this
 * package and is not Serializable, unlike most classes beside it.
 */
package com.solvemex.driver_common.DTO;

import java.util.Date;

class DailyUseInfo {
    private int status;
    private Date userDate;

    public int getStatus() {
        return this.status;
    }

    public Date getUserDate() {
        return this.userDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserDate(Date userDate) {
        this.userDate = userDate;
    }
}
