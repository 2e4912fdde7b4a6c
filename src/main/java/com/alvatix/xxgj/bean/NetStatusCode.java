package com.alvatix.xxgj.bean;

/**
 * 接口状态码配置
 */
public interface NetStatusCode {
    /**
     * 接口编码0成功
     */
    int success = 0;

    /**
     * 登录信息已失效
     */
    int loginError = 1001;
}
