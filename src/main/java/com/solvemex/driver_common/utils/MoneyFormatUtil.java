/*
 * Turns amounts into display strings with two decimals. formatFenToYuan uses integer arithmetic on
 * fen. The other methods use DecimalFormat "#0.00", which gives at least one integer digit and
 * exactly two decimals. String inputs go through isNumeric first and fall back to "0.00".
 */
package com.solvemex.driver_common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class MoneyFormatUtil {

    public static String formatAmount(double amount) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
        return formatWithPattern(amount, "#0.00");
    }

    public static String formatWithPattern(double amount, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(amount);
    }

    public static String formatFenToYuan(long fen) {
        // For -1 to -99, fen / 100 is 0 and loses the sign, so the prefix restores it. -5 gives
        // "-0" and fraction 5, so "-0.05". -150 gives "-1" and 50, so "-1.50".
        String yuan = (fen < 0 && fen > -100 ? "-" : "") + fen / 100;
        long fraction = Math.abs(fen % 100);

        if (fraction == 0) {
            return yuan + ".00";
        } else {
            if (fraction < 10) {
                return yuan + ".0" + fraction;
            } else {
                return yuan + "." + fraction;
            }
        }
    }

    /**
     * double钱数保留2位小数,为了展示
     */
    public static String formatDecimal(double amount){
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(amount);
    }

    /**
     * 根据string 保留小数点后两位，
     */
    public static String formatStringAmount(String amount){

        if(!isNumeric(amount)){
            return "0.00";
        }
        return new DecimalFormat("#0.00").format(NumberUtil2.parseNumber(amount));
    }


    public static String formatYuanSymbol(double amount) {
        DecimalFormat format = new DecimalFormat("#0.00");
        return "\u00a5"+format.format(amount);
    }
    public static String formatYuanString(String amount){

        if(!isNumeric(amount)){
            return "\u00a5".concat("0.00");
        }
        DecimalFormat format = new DecimalFormat("#0.00");
        return "\u00a5"+format.format(NumberUtil2.parseNumber(amount));
    }

    /**
     * 验证是否为数字
     */
    public static boolean isNumeric(String string) {

        if(TextUtils.isEmpty(string)){
            return false;
        }
        // Accepts an optional minus, digits, an optional dot and more digits. "12." and "-3" pass,
        // while ".5" and "+1" fail.
        if (!string.matches("-?[0-9]+\\.?[0-9]*")) {
            return false;
        } else {
            return true;
        }
    }
}
