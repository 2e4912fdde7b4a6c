// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a request sharing one item.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;
}
