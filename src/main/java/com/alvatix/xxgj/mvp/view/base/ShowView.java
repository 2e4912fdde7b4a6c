/*
 * Shared feedback hooks: show a short message, or show progress with a label.
 */
package com.alvatix.xxgj.mvp.view.base;

/**
 * 提示(吐丝、状态变换、加载框)
 */

public interface ShowView {

    void showInfo(String msg);

    void showProgress(String text);
}
