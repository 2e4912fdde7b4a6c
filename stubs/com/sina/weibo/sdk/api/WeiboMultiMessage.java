// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a message of text, image and one media item.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
