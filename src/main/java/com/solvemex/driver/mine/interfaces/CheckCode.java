/*
 * Maps withdrawal-check codes 610010 to 610015 to Chinese messages: withdrawal not allowed, no
 * bank card, no withdrawal password, no Alipay account, and the daily count or daily amount over
 * its limit.
 */
package com.solvemex.driver.mine.interfaces;

public enum  CheckCode {

    DRIVER_NO_WITHDRAW(610010, "当前司机不支持提现"),

    DRIVER_NO_CARD(610011, "司机没有绑定银行卡号"),

    DRIVER_NO_PASSWORD(610012, "司机没有设置提现密码"),

    DRIVER_NO_ALI_PAT(610013, "司机没有支付宝账号"),

    DRIVER_EXCEEDED_TIMES(610014,"司机当日提现次数超限"),

    DRIVER__AMOUNT_EXCEEDED(610015,"司机当日提现金额超限");

    private final int state;

    private final String value;

    CheckCode(int state, String value) {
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
