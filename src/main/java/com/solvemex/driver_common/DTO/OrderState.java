package com.solvemex.driver_common.DTO;

/**
 * Order status codes. They are not contiguous: there is no 11, FREE_ORDER is -1 and REASSIGNMENT
 * is 45, so a plain range check misses some of them.
 */
public interface OrderState {
    /**
     * 待指派
     */
    int WITHOUT_DESIGNATE = 1;
    /**
     * 指派状态，未接单。
     */
    int DESIGNATE = 2;
    /**
     * 到达接上客。
     */
    int CUSTOMER_GETON = 3;
    /**
     * 取消订单。
     */
    int REVOCATION = 4;
    /**
     * 上客完成。
     */
    int FINISH = 5;
    /**
     * 今日已完单。
     */
    int COMPLETE = 6;
    /**
     * 支付完成。
     */
    int PAY = 7;
    /**
     * 有前单订单确认完成。
     */
    int PRE_FINISH = 8;
    /**
     * 预执行订单接上客 或 不需要排队的预执行订单刚接单
     */
    int PRE_GETON = 9;
    /**
     * 未支付
     */
    int REVOCATION_NOT_PAY = 10;
    /**
     * 司机到达
     */
    int ARRIVED = 12;
    /**
     * 已支付的退款
     */
    int REVOCATION_PAYED = 13;
    /**
     * 信息费制单自由意愿操作
     */
    int FREE_ORDER = -1;
    /**
     * 改派订单标记
     */
    int REASSIGNMENT = 45;
}
