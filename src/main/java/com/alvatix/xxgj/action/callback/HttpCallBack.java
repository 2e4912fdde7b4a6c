/*
 * Leaves onResponse abstract and makes onFailure and onFinish empty, so subclasses override only
 * what they need.
 */
package com.alvatix.xxgj.action.callback;

/**
 * 只需实现 onResponse；错误提示已由 HttpAction 完成
 */
public abstract class HttpCallBack<T> implements AbsHttpCallBack<T> {

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onFinish() {
    }
}
