/*
 * Request object whose subclass fields become form parameters. doRequest builds a form body by
 * reflection over the fields declared from the concrete class up to, but not including, AbsReq. It
 * takes headers from the subclass's addHeaders and passes the url, body, headers and dialog flag
 * to the callback's send.
 */
package com.alvatix.network.xxgj.req;

import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import okhttp3.FormBody;

public abstract class AbsReq {
    private static final Gson GSON = new Gson();
    private final String url;

    public AbsReq(String url) {
        this.url = url;
    }

    protected abstract Map<String, String> addHeaders();

    public <T extends BaseRec> void doRequest(ObtainCallBack<T> cb) {
        doRequest(false, cb);
    }

    public <T extends BaseRec> void doRequest(boolean showDialog, ObtainCallBack<T> cb) {
        // The body and headers are built on every call, so each request carries the fields'
        // current values.
        cb.send(url, formBody(), addHeaders(), showDialog);
    }

    // Every non-null field of the subclasses, lists and objects as their JSON text
    private FormBody formBody() {
        FormBody.Builder form = new FormBody.Builder();
        // The walk starts at the concrete class and stops before AbsReq, so subclass fields come
        // before superclass fields, and url and GSON are never sent.
        for (Class<?> c = getClass(); c != AbsReq.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Skips synthetic, static and transient fields, so constants and compiler-added
                // references never become parameters.
                if (f.isSynthetic() || (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    if (v != null) {
                        // Plain values go out as text; for example, an Integer 3 becomes "3".
                        // Anything else, such as a List of 1 and 2, goes out as its Gson JSON,
                        // "[1,2]".
                        boolean plain = v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character;
                        form.add(f.getName(), plain ? String.valueOf(v) : GSON.toJson(v));
                    }
                } catch (IllegalAccessException e) {
                    // After setAccessible this wraps the checked exception as unchecked and ends
                    // the body build.
                    throw new IllegalStateException(e);
                }
            }
        }
        return form.build();
    }
}
