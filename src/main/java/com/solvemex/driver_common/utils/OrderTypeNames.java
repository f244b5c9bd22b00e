/*
 * Maps a numeric order type to its Chinese display label; codes 1 to 8 cover real-time,
 * reservation, airport pickup, airport drop-off, day rental, half-day rental, charter and station
 * transfer.
 */
package com.solvemex.driver_common.utils;

/**
 * 定义订单的类型名称
 */
public class OrderTypeNames {
    public static String getOrderTypeName(int orderType) {
        // Any code outside 1 to 8 falls through the switch and yields this empty string.
        String orderTypeName = "";
        switch (orderType) {
            case 1:
                orderTypeName = "实时";
                break;
            case 2:
                orderTypeName = "预约";
                break;
            case 3:
                orderTypeName = "接机";
                break;
            case 4:
                orderTypeName = "送机";
                break;
            case 5:
                orderTypeName = "日租";
                break;
            case 6:
                orderTypeName = "半日租";
                break;
            case 7:
                orderTypeName = "包车";
                break;
            case 8:
                orderTypeName = "接送站";
                break;
        }
        return orderTypeName;
    }
}
