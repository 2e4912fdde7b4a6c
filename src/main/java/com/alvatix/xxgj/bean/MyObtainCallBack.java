/*
 * Base callback for this app's requests: a failure shows a short toast of its message, and each
 * response is passed on to the single-argument onResponse that subclasses must implement.
 */
package com.alvatix.xxgj.bean;

import android.support.v4.app.FragmentActivity;

import com.base.network.rxjava.bean.PageInfo;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.rec.PageRec;

import java.lang.reflect.Type;

public abstract class MyObtainCallBack<T extends BaseRec> extends ObtainCallBack<T> {
    public MyObtainCallBack() {
    }

    public MyObtainCallBack(Class recClass) {
        super(recClass);
    }

    public MyObtainCallBack(FragmentActivity activity) {
        super(activity);
    }

    public MyObtainCallBack(FragmentActivity activity, Type typeOfT) {
        super(activity, typeOfT);
    }

    public MyObtainCallBack(FragmentActivity activity, PageInfo defPageInfo) {
        super(activity, defPageInfo);
    }

    public MyObtainCallBack(FragmentActivity activity, PageInfo defPageInfo, Type typeOfT) {
        super(activity, defPageInfo, typeOfT);
    }
    @Override
    public void onFailure(String msg) {
        Tip.showShort(msg);
    }

    @Override
    public void onResponse(Object call, T rec) {
        if (rec instanceof PageRec) {
            // Runs before the subclass hook, so the inherited page state already reflects the
            // reply's total when onResponse(rec) sees it; replies that are not PageRec leave the
            // page state untouched.
            mPage.setHasNext(((PageRec<?>) rec).getTotal());
        }
        onResponse(rec);
    }

    public abstract void onResponse(T rec);
}
