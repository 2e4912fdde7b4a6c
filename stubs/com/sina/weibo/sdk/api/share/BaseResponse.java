// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): the Weibo app's answer to a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
