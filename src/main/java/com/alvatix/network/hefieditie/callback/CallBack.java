/*
 * Posts a request with OkHttp, parses the JSON reply with Gson into the response type, and reports
 * the result on the main thread. send builds the request on the calling thread and enqueues it.
 * OkHttp's callback then works out the raw body, the parsed object or an error message. deliver
 * posts to the main looper, dismisses any dialog, calls onResponse or onFailure, and then
 * onFinish. All instances share one lazily created OkHttpClient. The response type is either
 * passed in or read from the subclass's generic superclass.
 */
package com.alvatix.network.hefieditie.callback;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alvatix.base.dialog.ProgressBarDialog;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.base.network.rxjava.interceptor.LoggingInterceptor;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class CallBack<T> {
    /**
     * Gson instances are thread-safe, so one shared instance serves every background callback.
     */
    private static final Gson GSON = new Gson();
    /**
     * Created on first use in client(), which is synchronized so concurrent first sends build only
     * one client.
     */
    private static OkHttpClient client;
    /**
     * Needed only to show the progress dialog. The no-arg constructor leaves it null, so no dialog
     * is ever shown.
     */
    private FragmentActivity host;
    private Type recType;

    public CallBack() {
    }

    protected CallBack(FragmentActivity host, Type recType) {
        this.host = host;
        this.recType = recType;
    }

    public abstract void onFailure(String msg);

    /**
     * raw is the response body as a string. rec is that body parsed into the resolved response
     * type.
     */
    public abstract void onResponse(Object raw, T rec);

    /**
     * Runs on the main thread after onResponse or onFailure, even when either throws.
     */
    public void onFinish() {
    }

    public void send(String url, RequestBody body, Map<String, String> headers, boolean showDialog) {
        // A dialog is created only when one is requested and a host activity exists.
        final ProgressBarDialog dialog = showDialog && host != null ? new ProgressBarDialog().init(host) : null;
        if (dialog != null) {
            dialog.showProgress(null);
        }
        Call call;
        // Request.Builder throws a RuntimeException for a malformed url. The catch turns it into a
        // failure delivered on the main thread instead of a crash.
        try {
            Request.Builder builder = new Request.Builder().url(url).post(body);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    // Headers with null values are skipped. addHeader keeps duplicate names rather
                    // than replacing them.
                    if (e.getValue() != null) {
                        builder.addHeader(e.getKey(), e.getValue());
                    }
                }
            }
            call = client().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(dialog, null, null, "请求地址错误：" + url);
            return;
        }
        // The response type is resolved once per send, on the calling thread, before the request
        // is enqueued.
        final Type type = recType();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Runs on an OkHttp background thread, like onResponse below, which is why both go
                // through deliver.
                deliver(dialog, null, null, "网络连接失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                String raw = null;
                T rec = null;
                String error = null;
                // try-with-resources closes the response body on every path, error codes included.
                try (ResponseBody rb = response.body()) {
                    if (!response.isSuccessful()) {
                        // Any status outside 200–299 becomes a failure carrying the code, and the
                        // body is not read.
                        error = "服务器错误：" + response.code();
                    } else {
                        raw = rb.string();
                        // Gson returns null for an empty body, which is reported as 服务器错误 rather
                        // than passed on as a null result.
                        rec = GSON.fromJson(raw, type);
                        if (rec == null) {
                            error = "服务器错误";
                        }
                    }
                } catch (Exception e) {
                    // A failure to read or parse the body becomes 数据解析失败.
                    error = "数据解析失败";
                }
                deliver(dialog, raw, rec, error);
            }
        });
    }

    private void deliver(final ProgressBarDialog dialog, final String raw, final T rec, final String error) {
        // Callers' UI code runs here, so the results are moved from OkHttp's background thread to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    if (error == null) {
                        onResponse(raw, rec);
                    } else {
                        onFailure(error);
                    }
                } finally {
                    onFinish();
                }
            }
        });
    }

    // The given type, else the type argument of the nearest parameterized superclass, else BaseRec
    private Type recType() {
        if (recType != null) {
            return recType;
        }
        // Walks up from the runtime class and stops at the first parameterized superclass.
        // Example: for `new ObtainCallBack<UserRec>(){}` the superclass is
        // ObtainCallBack<UserRec>, so UserRec is used.
        for (Class<?> c = getClass(); c != CallBack.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type typeArg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type variable as the argument, as in `class B<X> extends CallBack<X>`, cannot
                // be resolved here, so BaseRec is used instead.
                return typeArg instanceof Class || typeArg instanceof ParameterizedType ? typeArg : BaseRec.class;
            }
        }
        return BaseRec.class;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
        }
        return client;
    }
}
