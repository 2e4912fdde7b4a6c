/*
 * Parses trimmed text as an Integer; any failure, including null, gives 0.
 */
package com.alvatix.xxgj.utility.utils;

public class IntUtils {

    public static Integer getValueByDefault(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
