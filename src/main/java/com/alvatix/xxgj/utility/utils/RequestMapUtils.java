/*
 * Zips keys with the values at the same index into a HashMap; a repeated key keeps its last value.
 */
package com.alvatix.xxgj.utility.utils;

import java.util.HashMap;
import java.util.Map;

public class RequestMapUtils {

    public static Map<String, String> getReqMapData(String[] keys, String... values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }
}
