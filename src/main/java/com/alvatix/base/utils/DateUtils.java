/*
 * Formats a Date or epoch milliseconds with one of a few fixed patterns chosen by a type code.
 */
package com.alvatix.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getFormatDate(long millis, int type) {
        return getFormatDate(new Date(millis), type);
    }

    /**
     * type 0: yyyyMMddHHmmss (file names), 3: yyyy-MM-dd HH:mm, 5: yyyy-MM-dd; a null date is now.
     */
    public static String getFormatDate(Date date, int type) {
        String pattern;
        switch (type) {
            case 0:
                pattern = "yyyyMMddHHmmss";
                break;
            case 3:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 5:
                pattern = "yyyy-MM-dd";
                break;
            default:
                // Any other type code, such as 1, gets this full pattern with seconds.
                pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // formats in the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date == null ? new Date() : date);
    }
}
