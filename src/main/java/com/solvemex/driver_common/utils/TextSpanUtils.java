/*
 * Builds styled text for TextViews. Some helpers wrap text in HTML font tags, which fromHtml turns
 * into a Spanned; others apply colour or click spans to an index range. buildQueryString converts
 * a JSON object into a URL query string. The methods share no state.
 */
package com.solvemex.driver_common.utils;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;

/**
 * 用来修改TextView 的款式
 */
public class TextSpanUtils {

    public static String wrapWithOrangeFont(String text) {
        return "<font color=\"#ED5E25\">" + text + "</font>";
    }

    public static String wrapWithColor(String text, String colorStr) {
        // colorStr is inserted without quotes, so wrapWithColor("a", "#FF0000") gives <font
        // color=#FF0000>a</font>.
        return "<font color=" + colorStr + ">" + text + "</font>";
    }

    public static Spanned fromHtml(String source) {
        Spanned result = null;
        // Null or empty input returns null rather than an empty Spanned.
        if (!TextUtils.isEmpty(source)) {
            // The overload that takes flags exists from API 24; FROM_HTML_MODE_COMPACT separates
            // block elements with single line breaks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT);
            } else {
                result = Html.fromHtml(source);
            }
        }
        return result;
    }

    /**
     * 设置 Clickable TextSpan
     *
     * @param message       message
     * @param clickableSpan clickableSpan
     * @return SpannableString
     */
    public static SpannableString makeClickable(CharSequence message, int start, int end, ClickableSpan clickableSpan) {
        SpannableString spanableInfo = new SpannableString(message);
        // start and end must lie within message or setSpan throws; the white background covers the
        // same range as the click span.
        spanableInfo.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffff"))
                , start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // start-从第几个字符开始设置
        // end-到第几个字符结束

        int startIndex = start;
        int endIndex = end;

        spanableInfo.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //参数Spanned.SPAN_INCLUSIVE_EXCLUSIVE表示在起始点插入的文本包括在内，在结束点插入的文本不包括在内
        return spanableInfo;
    }

    /**
     * 将json对象转为url查询字符串
     *
     * @param json json字符串
     */
    public static String buildQueryString(String json) {
        StringBuilder sbQuery = new StringBuilder();
        //string转一般的json对象
        JSONObject jsonObject = JSON.parseObject(json);
        // A null object skips everything, and the result is then empty.
        if (jsonObject != null) {
            Map<String, Object> hashMap = jsonObject.getInnerMap();
            Set<String> keySet = hashMap.keySet();
            // The builder is still empty here, so the parsed query is null and "?" is always
            // added.
            String query = Uri.parse(sbQuery.toString()).getQuery();
            if (TextUtils.isEmpty(query)) {
                sbQuery.append("?");
            }
            if (keySet != null && keySet.size() > 0) {
                for (String key : keySet) {
                    // Keys and values are URL-encoded, and a null value is written as "null".
                    sbQuery.append(Uri.encode(key)).append("=")
                            .append(Uri.encode(String.valueOf(hashMap.get(key)))).append("&");
                }
            }
            // Drops the last character, which is the trailing "&", or the lone "?" when the object
            // has no keys; for example {"a":1,"b":"x y"} gives ?a=1&b=x%20y, with keys in the
            // map's iteration order.
            sbQuery = new StringBuilder(sbQuery.substring(0, sbQuery.length() - 1));
        }
        return sbQuery.toString();
    }

    public static SpannableString setForegroundColor(CharSequence message, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Text inserted at start joins the coloured range, while text inserted at end does not.
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
