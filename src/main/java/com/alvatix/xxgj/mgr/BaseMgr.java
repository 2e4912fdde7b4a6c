package com.alvatix.xxgj.mgr;

/**
 * 基本管理器
 */
public interface BaseMgr {

    /**
     * 管理器
     *
     * @return
     */
    UserMgr getUserMgr();

}
