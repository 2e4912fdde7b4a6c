/*
 * Pair of hooks that bracket a load; the first one takes a name.
 */
package com.alvatix.xxgj.mvp.view.base;

/**
 * 状态
 */

public interface StatusView {
    void startLoad(String name);
    void finished();
}
