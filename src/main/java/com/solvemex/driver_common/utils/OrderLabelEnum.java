/*
 * Defines the order label flags, each pairing a bit position with its power-of-two value and a
 * display text.
 */
package com.solvemex.driver_common.utils;

public enum OrderLabelEnum {

    /**
     * For every constant, decimalValue equals 2 to the power of rightIndex, so labels combine as
     * bits; a new constant must keep that pairing.
     */
    RELAY_ORDER(0, 1, "接力单"),
    HOME_ORDER(1, 2, "回家单"),
    FIX_PRICE(2, 4, "一口价"),
    COMPANY_ORDER(3, 8, "企业单");

    OrderLabelEnum(int rightIndex, int decimalValue, String desc) {
        this.rightIndex = rightIndex;
        this.decimalValue = decimalValue;
        this.desc = desc;
    }

    int rightIndex;
    int decimalValue;
    String desc;

    /**
     * Adds up every constant's value, giving the combination with all labels set: 1 + 2 + 4 + 8 =
     * 15.
     */
    public static int getMaxLabelDecimalValue(){
        OrderLabelEnum[] labels = OrderLabelEnum.values();
        int max = 0;
        for (OrderLabelEnum temp :labels){
            max += temp.getDecimalValue();
        }
        return  max;
    }

    public int getDecimalValue() {
        return decimalValue;
    }

    public String getDesc() {
        return desc;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    @Override
    public String toString() {
        return "OrderLabelEnum{" +
                "rightIndex=" + rightIndex +
                ", decimalValue=" + decimalValue +
                ", desc='" + desc + '\'' +
                '}';
    }
}
