/*
 * Result callback that MyHttpUtils invokes; onFinish follows every outcome, success or failure.
 */
package com.alvatix.xxgj.request;

import org.json.JSONException;

public interface MyHttpCallBack {
    abstract void onResponse(String response) throws JSONException;
    void onFailure(String errMsg);
    void onFinish();
}
