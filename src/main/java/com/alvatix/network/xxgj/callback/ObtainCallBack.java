/*
 * Adds paging state to CallBack. mPage's loading flag is set to true in send and back to false in
 * onFinish, which CallBack runs on the main thread after every outcome. The constructors choose
 * the host activity that allows a progress dialog, an explicit response type and the starting
 * PageInfo.
 */
package com.alvatix.network.xxgj.callback;

import android.support.v4.app.FragmentActivity;

import com.alvatix.network.hefieditie.callback.CallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.base.network.rxjava.bean.PageInfo;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.RequestBody;

public abstract class ObtainCallBack<T extends BaseRec> extends CallBack<T> {
    /**
     * The default PageInfo is replaced only when a constructor receives a non-null one.
     */
    protected PageInfo mPage = new PageInfo();

    public ObtainCallBack() {
    }

    public ObtainCallBack(Class<?> recClass) {
        // No host activity is given, so send never shows a progress dialog for this instance.
        super(null, recClass);
    }

    public ObtainCallBack(FragmentActivity activity) {
        super(activity, null);
    }

    public ObtainCallBack(FragmentActivity activity, Type typeOfT) {
        super(activity, typeOfT);
    }

    public ObtainCallBack(FragmentActivity activity, PageInfo defPageInfo) {
        this(activity, defPageInfo, null);
    }

    public ObtainCallBack(FragmentActivity activity, PageInfo defPageInfo, Type typeOfT) {
        super(activity, typeOfT);
        if (defPageInfo != null) {
            mPage = defPageInfo;
        }
    }

    /**
     * Declared abstract again so each subclass implements it with T bounded by BaseRec.
     */
    @Override
    public abstract void onResponse(Object raw, T rec);

    @Override
    public void send(String url, RequestBody body, Map<String, String> headers, boolean showDialog) {
        // Marked as loading before sending. The reset always comes later through onFinish, even
        // when the url is rejected, because that failure is also posted.
        mPage.setLoading(true);
        super.send(url, body, headers, showDialog);
    }

    @Override
    public void onFinish() {
        // Subclasses that override onFinish must call super, or mPage stays marked as loading.
        mPage.setLoading(false);
    }
}
