package com.alvatix.xxgj.request;

/**
 * 存储保存服务器地址
 */
public class RequestApi {
     public static String BaseUrl = "http://203.0.113.10/xxgj"; // 主站

}
