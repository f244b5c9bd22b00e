/*
 * Lists the kinds of pending action that BackstageOrderManager can replay on return to the
 * foreground, each with an int state and a description. ORDER_DEFAULT (-1) means nothing is
 * pending. The manager switches on the constants themselves, not on getState.
 */
package com.solvemex.driver_home.module.manage;

public enum BackstageOrderStatusEnum {
    /*默认状态，表示不用执行任何事务*/
    ORDER_DEFAULT(-1,"订单状态默认"),
    ORDER_CANCEL(1,"订单状态被取消"),
    ORDER_ASSIGN(2,"订单状态被改派"),
    ORDER_REAL(3,"收到实时单的数据"),
    ORDER_RESERVE(4,"抢到预约单的提示");

    private final int state;
    private final String value;

    BackstageOrderStatusEnum(int state, String value) {
        this.state = state;
        this.value = value;
    }

    public final int getState() {
        return state;
    }

    public final String getValue() {
        return value;
    }
}
