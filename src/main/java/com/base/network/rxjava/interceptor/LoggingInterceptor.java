/*
 * OkHttp interceptor that logs each request's method and URL, then the response's status, URL and
 * body.
 */
package com.base.network.rxjava.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 64 KiB, leaving the real body unread for the caller.
        Log.d(TAG, response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
