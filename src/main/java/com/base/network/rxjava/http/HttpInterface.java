/*
 * Builds Retrofit instances and supplies RxJava helpers for network calls. deRequest sets up an
 * OkHttp client with a logging interceptor and optional fixed headers, then adds Gson conversion
 * and the RxJava2 call adapter to Retrofit. handleResult returns an ObservableTransformer that
 * runs each upstream item through an AbsTransformer on the io scheduler and delivers the results
 * on the Android main thread. createData wraps a single value as an Observable that emits once and
 * then completes.
 */
package com.base.network.rxjava.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.base.network.util.RequestLogger;
import com.base.network.rxjava.interceptor.LoggingInterceptor;
import com.base.network.rxjava.port.AbsTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpInterface {


    /**
     * 获得接口
     */
    public static Retrofit deRequest(final Map<String, String> headers, @NonNull String url, OkHttpClient.Builder builder) {
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in '/', so a malformed url throws
        // here, before any client is built.
        retrofitBuilder.baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // A null builder is replaced with a fresh one. A builder passed in is extended in place,
        // so its interceptors pile up if the same builder is given to several calls.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        // 定制OkHttp
        OkHttpClient.Builder httpClientBuilder = builder.addInterceptor(new LoggingInterceptor());
        // The empty check runs only once, here. Headers put into a map that was empty at this
        // point never get an interceptor. A map that is non-empty now is read again on every
        // request, so later edits to it do show up.
        if (headers != null && !headers.isEmpty()) {
            // OkHttp runs application interceptors in the order they were added, so the logging
            // interceptor added above gets the request before these headers are attached.
            httpClientBuilder.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public Response intercept(@NonNull Chain chain) throws IOException {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        RequestLogger.log(key, value);
                        // addHeader appends rather than replaces, so a header name already on the
                        // request ends up carrying both values.
                        requestBuilder.addHeader(key, value);
                    }
                    return chain.proceed(requestBuilder.build());
                }
            });
        }
        retrofitBuilder.client(httpClientBuilder.build());
        return retrofitBuilder.build();
    }

    /**
     * 预处理结果
     */
    public static <H, T> ObservableTransformer<Object, T> handleResult(final AbsTransformer<H, T> transformer) {
        // Each item goes through the transformer. If the transformer throws, the error is passed
        // on to the subscriber.
        return new ObservableTransformer<Object, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Object> upstream) {
                return upstream
                        .flatMap(new Function<Object, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(Object data) throws Exception {
                                try {
                                    return transformer.transformerResult(data);
                                } catch (Exception e) {
                                    return Observable.error(e);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());

            }
        };
    }

    public static <T> Observable<T> createData(@Nullable final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    // With null data a plain Object is emitted in its place, so subscribers still
                    // get one onNext followed by onComplete. An exception thrown while emitting is
                    // routed to onError.
                    if (data != null) {
                        e.onNext(data);
                    } else {
                        e.onNext((T) new Object());
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }
}
