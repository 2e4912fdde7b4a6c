/*
 * Constants for the Weibo integration: the app key and id, plus the redirect URL and OAuth scope
 * that WBShareActivity passes to AuthInfo, along with parameter key names for a share.
 */
package com.alvatix.xxgj.share;

public interface WeiBoConstants {
    /**
     * 应用申请成功后分配的appid，也可以通过创建应用的页面获取
     */
    String APP_KEY = "YOUR_WEIBO_APP_KEY";
    String APP_ID = "YOUR_APP_ID";
    /**
     * 分享后回调至第三方应用的回调页，第三方应用可以使用自己的回调页
     */
    String REDIRECT_URL = "http://www.sina.com";
    /**
     * 应用申请高级权限所需参数
     */
    String SCOPE = 
            "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";

    /**
     * Bundle key names for share parameters: share type, target link, image, title and summary.
     */
    String PARAM_SHARETYPE = "req_type";
    String PARAM_TARGET_URL = "targetUrl";
    String PARAM_IMAGE_URL = "imageUrl";
    String PARAM_TITLE = "title";
    String PARAM_SUMMARY = "summary";
}
