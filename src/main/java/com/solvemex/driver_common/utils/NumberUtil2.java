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
}
