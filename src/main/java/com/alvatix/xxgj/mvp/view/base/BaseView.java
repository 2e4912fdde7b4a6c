package com.alvatix.xxgj.mvp.view.base;

/**
 * 展示类View   用于Activity通用
 */

public interface BaseView extends ShowView,StatusView,VerifyView{

}
