/*
 * Formats second counts and millisecond timestamps as clock-style or Chinese text, and tests
 * whether a date falls today, yesterday or tomorrow. The duration formatters split seconds into
 * hours, minutes and seconds by integer division and pad each part below 10 with a leading zero.
 * The day tests read the current time through a default-zone Calendar and compare year, month and
 * day fields. formatRelativeDay chains them as today, yesterday, tomorrow, then falls back to a
 * month-day pattern. Fixed-pattern formatters sit in static fields that every caller shares.
 */
package com.solvemex.driver_common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Used by formatRelativeDay for dates that are not today, yesterday or tomorrow; it prints no
     * year.
     */
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat todayTimeFormat = new SimpleDateFormat("今天 HH:mm");
    private static SimpleDateFormat recentTimeFormat = new SimpleDateFormat("M月d日H:mm");
    private static Date date = new Date();
    private static SimpleDateFormat formatWithTodayYesterday = new SimpleDateFormat("今天 HH点mm分");
    private static SimpleDateFormat formatWithYesterday = new SimpleDateFormat("昨天 HH点mm分");
    private static SimpleDateFormat formatWithDayBeforeYesterday = new SimpleDateFormat("前天 HH点mm分");
    private static SimpleDateFormat formatWithMMDD = new SimpleDateFormat("MM月dd号");
    private static SimpleDateFormat formatWithYYYYMMDD = new SimpleDateFormat("yyyy年MM月dd号");
    private static SimpleDateFormat formatWithHHmm = new SimpleDateFormat("HH:mm");

    /**
     * @return 当前时间的毫秒数
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 将时间转换成基准时间
     *
     * @param time 秒
     * @return 00:00:00
     */
    public static String formatClock(int time) {
        // Negative input is clamped to an all-zero clock, so no part comes out negative.
        if (time < 0) {
            return "00:00:00";
        } else if (time < 60) {
            // Under a minute only the seconds part varies, e.g. 7 gives "00:00:07".
            return "00:00:" + (time >= 10 ? time : "0" + time);
        } else if (time < 60 * 60) {
            // For example 125 gives minute 2 and seconds 5, so "00:02:05".
            int minute = time / 60;
            time = time % 60;
            return "00:" + (minute >= 10 ? minute : "0" + minute) + ":" + (time >= 10 ? time : "0" + time);
        } else {
            // 超过1小时
            int minute = time / 60;
            // For example 3725 gives 62 minutes, hour 1, then minute 2 and seconds 5, so
            // "01:02:05"; hours are not capped, so 360000 gives "100:00:00".
            int hour = minute / 60;
            minute = minute % 60;
            time = time % 60;
            return (hour >= 10 ? hour : "0" + hour) + ":"
                    + (minute >= 10 ? minute : "0" + minute) + ":"
                    + (time >= 10 ? time : "0" + time);
        }
    }

    /**
     * 将秒格式化为中文
     *
     * @param time 秒
     */
    public static String formatChineseDuration(int time) {
        if (time < 0) {
            return "00小时00分00秒";
        } else if (time < 60) {
            return "00小时00分" + (time >= 10 ? time : "0" + time) + "秒";
        } else if (time >= 60 * 60) {
            // For example 3725 gives "01小时02分05秒".
            int minute = time / 60;
            int hour = minute / 60;
            minute = minute % 60;
            time = time % 60;
            return (hour >= 10 ? hour : "0" + hour) + "小时"
                    + (minute >= 10 ? minute : "0" + minute) + "分"
                    + (time >= 10 ? time : "0" + time) + "秒";
        } else {
            int minute = time / 60;
            time = time % 60;
            return "00小时" + (minute >= 10 ? minute : "0" + minute) + "分" + (time >= 10 ? time : "0" + time) + "秒";
        }
    }

    /**
     * 将时间转换成分:秒
     *
     * @param time 秒
     * @return 0:00
     */
    public static String formatMinutesSeconds(int time) {
        if (time < 60) {
            return "0:" + (time >= 10 ? time : "0" + time);
        } else {
            // Minutes are not padded or split into hours, e.g. 65 gives "1:05" and 3700 gives
            // "61:40".
            int minute = time / 60;
            time = time % 60;
            return minute + ":" + (time >= 10 ? time : "0" + time);
        }
    }

    public static String formatWithPattern(long millis, String pattern) {
        new Date().setTime(millis);
        // A new formatter is built per call from the caller's pattern, so an invalid pattern makes
        // the SimpleDateFormat constructor throw IllegalArgumentException; the long passed to
        // format is taken as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(millis);
    }

    /**
     * 今天，明天
     */
    public static String formatRelativeDay(long millis) {
        String temp;
        Date date = new Date();
        date.setTime(millis);

        // date是今天
        if (isToday(date)) {
            temp = "今天";
        } else if (isYesterday(date)) {
            temp = "昨天";
        } else if (isTomorrow(date)) {
            temp = "明天";
        } else {
            temp = monthDayFormat.format(date);
        }

        return temp;
    }

    public static String formatTodayTime(long millis) {
        new Date().setTime(millis);
        // The "今天" prefix is literal pattern text, so it is printed for any millis, not only for
        // today.
        return todayTimeFormat.format(millis);
    }

    public static int currentHour() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // HOUR_OF_DAY is the 0 to 23 hour in the default time zone.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMinute() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return c.get(Calendar.MINUTE);
    }

    public static boolean isToday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;// 起始月份：0
        int day = c.get(Calendar.DATE);

        Calendar tempC = Calendar.getInstance();
        tempC.setTime(new Date());
        int tempYear = tempC.get(Calendar.YEAR);
        int tempMonth = tempC.get(Calendar.MONTH) + 1;// 起始月份：0
        int tempDay = tempC.get(Calendar.DATE);

        // Only calendar fields are compared, so 00:01 and 23:59 of the same day both count as
        // today.
        return year == tempYear && month == tempMonth && day == tempDay;
    }

    /**
     * 格式化一个时间，日期的格式默认为"yyyy-MM-dd HH:mm:ss"，可以自定义。
     *
     * @param date    要格式化的日期
     * @param pattern 要格式化如何格式,默认为"yyyy-MM-dd HH:mm:ss"
     * @return 日期的字符串表示
     */
    public static String formatDate(Date date, String pattern) {
        String dateStr = "";
        // A null date yields an empty string instead of throwing.
        if (date != null) {
            // A null or empty pattern falls back to the default "yyyy-MM-dd HH:mm:ss".
            if (pattern == null || pattern.equals("")) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    public static boolean isTomorrow(long millis) {
        Date date = new Date();
        date.setTime(millis);
        // Wraps the timestamp in a Date so both overloads share one check.
        return isTomorrow(date);
    }

    /**
     * 是否是明天
     */
    public static boolean isTomorrow(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries across month and year ends, so 1 January steps back to 31 December
        // of the year before.
        c.add(Calendar.DATE, -1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;// 起始月份：0
        int day = c.get(Calendar.DATE);

        Calendar tempC = Calendar.getInstance();
        tempC.setTime(new Date());
        int tempYear = tempC.get(Calendar.YEAR);
        int tempMonth = tempC.get(Calendar.MONTH) + 1;// 起始月份：0
        int tempDay = tempC.get(Calendar.DATE);

        // The date moved back by one day must fall on today's year, month and day.
        return year == tempYear && month == tempMonth && day == tempDay;
    }

    /**
     * 是否是昨天
     */
    public static boolean isYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries across month and year ends, so 31 December steps forward to 1
        // January of the next year.
        c.add(Calendar.DATE, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;// 起始月份：0
        int day = c.get(Calendar.DATE);

        Calendar tempC = Calendar.getInstance();
        tempC.setTime(new Date());
        int tempYear = tempC.get(Calendar.YEAR);
        int tempMonth = tempC.get(Calendar.MONTH) + 1;// 起始月份：0
        int tempDay = tempC.get(Calendar.DATE);

        // The date moved forward by one day must fall on today's year, month and day.
        return year == tempYear && month == tempMonth && day == tempDay;
    }
}
