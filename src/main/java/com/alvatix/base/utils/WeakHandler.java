/*
 * Main-thread Handler that holds its target through a weak reference, so queued messages do not
 * keep the target alive. Messages that arrive after the target is collected are dropped.
 */
package com.alvatix.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mRef;

    public WeakHandler(T ref) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<>(ref);
    }

    @Override
    public void handleMessage(Message msg) {
        T ref = mRef.get();
        if (ref != null) {
            handlerMessageEx(msg, ref);
        }
    }

    public abstract void handlerMessageEx(Message msg, T ref);
}
