// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): receives the Weibo app's answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
