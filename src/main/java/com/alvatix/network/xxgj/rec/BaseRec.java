/*
 * Generic reply holding an int code, a message and a payload of type T. It has getters only, and
 * toString prints all three.
 */
package com.alvatix.network.xxgj.rec;

public class BaseRec<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseRec{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
