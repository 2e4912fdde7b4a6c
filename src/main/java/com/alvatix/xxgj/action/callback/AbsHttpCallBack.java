/*
 * Receives a request's outcome: typed data on success, a failure message, and onFinish.
 */
package com.alvatix.xxgj.action.callback;

public interface AbsHttpCallBack<T> {
    void onResponse(T data);

    void onFailure(String msg);

    void onFinish();
}
