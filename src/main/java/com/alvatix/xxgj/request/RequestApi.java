/*
 * Holds the server base URL, which is read from the xxgj.server system property and falls back to
 * a built-in default.
 */
package com.alvatix.xxgj.request;

/**
 * 存储保存服务器地址
 */
public class RequestApi {
     public static String BaseUrl = System.getProperty("xxgj.server", "http://203.0.113.10/xxgj"); // 主站

}
