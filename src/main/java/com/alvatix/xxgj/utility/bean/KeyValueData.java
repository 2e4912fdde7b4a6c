/*
 * Mutable pair of two public String fields, key and value.
 */
package com.alvatix.xxgj.utility.bean;

public class KeyValueData {
    public String key;
    public String value;

    public KeyValueData(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
