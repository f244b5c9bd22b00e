package com.solvemex.driver_common.DTO;

/**
 * 订单的类型，标记该订单的具体类型。
 */
public interface OrderType {
    /**
     * 实时订单
     */
    int TYPE_REALTIME = 1;

    /**
     * 预约订单
     */
    int BOOK = 2;

    /**
     * 接机订单
     */
    int MEETING_AT_THE_AIRPORT = 3;

    /**
     * 送机订单
     */
    int TRANSFER_TO_AIRPORT = 4;

    /**
     * 日租
     */
    @Deprecated
    int DAY_RENT = 5;
    /**
     * 半日租
     */
    @Deprecated
    int HALF_DAY_RENT = 6;
    /**
     * 包车
     */
    int RENT = 7;

    /**
     * 接火车
     */
    int TRANSFER_STATION = 8;
}
