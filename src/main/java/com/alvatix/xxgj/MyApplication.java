/*
 * Sets up process-wide services when the app starts: first the context holder, shared preferences,
 * cache directory and managers, then the Weibo and WeChat SDKs. After that it stores a static
 * instance and installs a shared OkHttp client with a logging interceptor and 30-second connect
 * and read timeouts.
 */
package com.alvatix.xxgj;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alvatix.base.utils.ContextKeep;
import com.alvatix.base.utils.storage.FileUtil;
import com.alvatix.base.utils.storage.SPUtils;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.share.WeiBoShareFunc;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication{

    private static MyApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        initSet();
        //初始化微博sdk
        WeiBoShareFunc.init();
        //初始化微信sdk
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // instance is assigned only here, after the SDK setup, so getInstance returns null to any
        // code that calls it before this line.
        instance = this;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("xxgj"))
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();

        // Hands the client to OkHttpUtils so that its requests use these timeouts and this
        // logging.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * ContextKeep.init runs first; getContext below returns whatever ContextKeep holds.
     */
    private void initSet() {
        //1、初始化上下文
        ContextKeep.init(this);
        //2、初始化sharedPreference
        SPUtils.init();
        //3、初始化缓存目录
        FileUtil.init();
        //4、初始化一些manager
        BaseMgrImpl.getInstance();
    }

    /**
     * 用于简单的上下文
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Reads from ContextKeep rather than from instance, so it works once initSet has run, even
        // while instance is still null.
        return ContextKeep.getContext();
    }

    public static MyApplication getInstance(){
        return instance;
    }
}
