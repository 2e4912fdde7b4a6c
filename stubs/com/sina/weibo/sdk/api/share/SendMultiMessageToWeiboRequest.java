// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): a request sharing several items.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
