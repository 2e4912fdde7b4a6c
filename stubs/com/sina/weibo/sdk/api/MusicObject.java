// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a music item.
package com.sina.weibo.sdk.api;

public class MusicObject extends BaseMediaObject {
}
