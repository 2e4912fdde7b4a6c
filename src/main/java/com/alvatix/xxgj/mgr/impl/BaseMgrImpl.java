/*
 * Creates a single manager on first use that owns one UserMgrImpl, and offers static shortcuts
 * that read the token, phone and user id through it.
 */
package com.alvatix.xxgj.mgr.impl;

import com.alvatix.xxgj.mgr.BaseMgr;
import com.alvatix.xxgj.mgr.UserMgr;

/**
 * 基本管理器
 */
public class BaseMgrImpl implements BaseMgr {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BaseMgr mInstance;

    public static BaseMgr getInstance() {
        if (mInstance == null) {
            synchronized (BaseMgr.class) {
                if (mInstance == null) {
                    mInstance = new BaseMgrImpl();
                }
            }
        }
        return mInstance;
    }

    private UserMgr mUserMgr;

    private BaseMgrImpl() {
        mUserMgr = new UserMgrImpl();
    }

    @Override
    public UserMgr getUserMgr() {
        return mUserMgr;
    }

    public static String getToken() {
        return getInstance().getUserMgr().getToken();
    }

    public static String getPhone() {
        return getInstance().getUserMgr().getPhone();
    }

    public static long getUserId() {
        return getInstance().getUserMgr().getUserId();
    }
}
