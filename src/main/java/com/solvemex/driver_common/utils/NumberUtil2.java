package com.solvemex.driver_common.utils;

import android.text.TextUtils;

/**
 * Number and phone-number checks shared by the screens.
 */
public class NumberUtil2 {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * The value of a numeric string (callers check it with isNumeric first).
     */
    public static double parseNumber(String number) {
        return Double.parseDouble(number);
    }

    /**
     * The value of an amount or distance string; 0 when it is empty or not a number (an empty fee
     * field means no fee).
     */
    public static double parseDouble(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same as parseDouble: the value of a numeric string, 0 when empty or not a number.
     */
    public static double toDouble(String number) {
        return parseDouble(number);
    }

    /**
     * A yuan amount given as a string (as the order's totalFee is) as a number of yuan; 0 when
     * empty or not a number.
     */
    public static double toYuan(String yuan) {
        return parseDouble(yuan);
    }

    /**
     * A fen amount computed from yuan (yuan * 100) as a whole number, rounded so 19.99 * 100 gives
     * 1999; 0 for null.
     */
    public static int parseInt(Double value) {
        if (value == null) {
            return 0;
        }
        return (int) Math.round(value);
    }

    /**
     * The amount with two decimals, e.g. 12.5 as "12.50".
     */
    public static String format2Double(double value) {
        return String.format(java.util.Locale.CHINA, "%.2f", value);
    }
}
