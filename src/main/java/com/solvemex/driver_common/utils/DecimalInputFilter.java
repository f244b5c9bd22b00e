/*
 * Limits a text field to a non-negative decimal with at most one dot, at most two digits after it,
 * and a value no greater than 999. Android calls filter for each edit. Returning "" drops the
 * typed text. Returning dest.subSequence(dstart, dend) keeps the replaced text as it was.
 * Returning null accepts the edit as typed.
 */
package com.solvemex.driver_common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * Matches text made only of digits and dots, including the empty string. matches() tests the
     * whole of source.
     */
    private Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // A deletion arrives as an empty source, and returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);
        boolean containsDot = destText.contains(".");
        boolean isNumber = matcher.matches();
        if (containsDot) {
            if (!isNumber) {
                return "";
            }
            // 已经有小数点情况时,不允许再输入小数点
            if (".".equals(source.toString())) {
                return "";
            }

            int index = destText.indexOf(".");
            // Digits after the dot once the edit is made. "12.34" edited at its end gives 2 + 1 =
            // 3, so the edit is refused.
            int length = dstart > index ? destText.length() - index - 1 - (dend - dstart) + sourceText.length() : 0;
            // 小数点后两位数字，如果超过两位，不允许再输入数字
            if (length > 2) {
                // Returning the part of dest being replaced leaves the field unchanged rather than
                // deleting a selection.
                return dest.subSequence(dstart, dend);
            }
        }else {
            // 无小数点的情况下，只允许输入数字和小数点
            if (!isNumber) {
                return "";
            }
            // 如果首位是小数点，则不允许再输入
            if (".".equals(source.toString())&& TextUtils.isEmpty(destText)) {
                return "";
            }
            
            // 首位输入了0之后，只允许输入"."
            if (!".".equals(source.toString())&&"0".equals(destText)) {
                return "";
            }
        }
        double sumText;
        try {
            // Builds the text the field would hold after the edit and parses it. With "99" in the
            // field, typing "9" gives 999, which is accepted. Typing another "9" gives 9999, which
            // is refused at the check below.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // Text that does not parse is refused; a pasted "1..2" into an empty field ends here.
            return dest.subSequence(dstart, dend);
        }
        if(sumText>999){
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
