/*
 * Turns epoch-millisecond strings, or the current time, into text using SimpleDateFormat in the
 * China locale. The fixed-pattern shortcuts delegate to getStrTime or getCurrentDateStr.
 */
package nongzi.hyzd.com.fxnz.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：服务器给出的时间为毫秒数字符串
 */
public class DateTools {

    /** 毫秒数 → yyyy-MM-dd HH:mm:ss */
    public static String getStrTime_ymd_hms(String millis) {
        return getStrTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** 毫秒数 → yyyy-MM-dd */
    public static String getStrTime_ymd(String millis) {
        return getStrTime(millis, "yyyy-MM-dd");
    }

    /** 毫秒数 → 按pattern格式化；没有时间时为空 */
    public static String getStrTime(String millis, String pattern) {
        // Null, empty or blank input gives "" rather than the epoch. Other non-numeric text still
        // makes Long.parseLong throw NumberFormatException.
        if (millis == null || millis.trim().isEmpty()) return "";
        // A new formatter is built on each call and uses the JVM's default time zone. For example,
        // "0" with yyyy-MM-dd gives 1970-01-01 in UTC.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getTodayDate() {
        return getCurrentDateStr("yyyy-MM-dd HH:mm:ss");
    }

    /** 当前时间按pattern格式化 */
    public static String getCurrentDateStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
