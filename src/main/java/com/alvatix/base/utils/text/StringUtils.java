/*
 * Null-tolerant string helpers: one checks whether a string is empty, and one turns null into "".
 */
package com.alvatix.base.utils.text;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getValueByDefault(String s) {
        return s == null ? "" : s;
    }
}
