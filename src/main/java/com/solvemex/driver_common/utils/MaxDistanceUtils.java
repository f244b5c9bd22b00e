/*
 * Looks up per-order-type arrival distance limits in a JSON array stored in preferences, and marks
 * a fixed set of order types as special.
 */
package com.solvemex.driver_common.utils;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.MaxDistanceDTO;
import com.solvemex.driver_common.base.DriverSharedPrefs;

import java.util.List;

public class MaxDistanceUtils {

    // 未配置或解析失败时默认 500
    public static int getMaxDistance(int category) {
        List<MaxDistanceDTO> maxDistanceDTOS = null;
        try {
            String mmDistances = DriverSharedPrefs.getArrivedMaxDistanceConfig();

            // Any parse error is printed and handled like a missing configuration.
            maxDistanceDTOS = JSON.parseArray(mmDistances, MaxDistanceDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (maxDistanceDTOS == null) {
            return 500;
        }

        // The first entry whose orderType equals category wins; a category with no entry gets the
        // default.
        for (MaxDistanceDTO distanceDTO : maxDistanceDTOS) {
            if (distanceDTO.getOrderType() == category) {
                return distanceDTO.getMaxDistance();
            }
        }

        return 500;
    }

    public static boolean isSpecialOrderType(int orderType) {
        // Exactly seven codes count as special: 1, 4, 5, 6, 7, 13 and 45.
        return orderType == 4 || orderType == 5 || orderType == 6 || orderType == 7 || orderType == 1 || orderType == 45 || orderType == 13;
    }

}
