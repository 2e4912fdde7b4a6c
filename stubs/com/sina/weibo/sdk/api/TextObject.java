// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a text item.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
