// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a web page item.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
