// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a message of one item.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
