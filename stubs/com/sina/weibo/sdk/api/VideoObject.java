// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a video item.
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {
    public String dataUrl;
    public String dataHdUrl;
    public String defaultText;
    public int duration;
}
