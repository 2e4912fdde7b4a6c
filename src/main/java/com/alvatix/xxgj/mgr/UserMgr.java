package com.alvatix.xxgj.mgr;

/**
 * 用户管理器
 */
public interface UserMgr {

    /**
     * 获取用户信息
     *
     * @return
     */
    com.alvatix.xxgj.bean.json.UserInfoJSON getUserInfo();

    /**
     * @param phone
     * @param token
     */
    void updateUserInfo(String phone, String token);

    /**
     * 清除用户信息
     */
    void clear();

    /**
     * 获取令牌
     *
     * @return
     */
    String getToken();

    /**
     * 判断是否已登录
     *
     * @return
     */
    boolean isLogin();

    /**
     * 获取手机号
     *
     * @return
     */
    String getPhone();

    /**
     * 储存手机号
     *
     * @param phone 手机号
     */
    void setPhone(String phone);

    /**
     * 储存userId
     *
     * @param userId
     */
    void setUserId(long userId);

    /**
     * 获取USER_ID
     *
     * @return userId
     */
    long getUserId();

    /**
     * 设置支付密码
     *
     * @param yesOrNo
     */
    void setPayPassword(boolean yesOrNo);
}
