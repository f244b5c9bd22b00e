/*
 * Wraps a list of MidPoint values that starts empty, though setList can replace it with any list,
 * including null.
 */
package com.solvemex.driver_common.DTO;

import java.util.ArrayList;

public class OrderTrack {
    ArrayList<MidPoint> list = new ArrayList<>();

    public ArrayList<MidPoint> getList() {
        return list;
    }

    public void setList(ArrayList<MidPoint> list) {
        this.list = list;
    }
}
