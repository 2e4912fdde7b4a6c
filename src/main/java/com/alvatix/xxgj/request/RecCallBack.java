/*
 * Base callback with an empty onFinish, so subclasses only need to implement onResponse and
 * onFailure.
 */
package com.alvatix.xxgj.request;

/**
 * 网络请求状态完成回调
 */
public abstract class RecCallBack implements MyHttpCallBack {

    public void onFinish() {
    }

}
