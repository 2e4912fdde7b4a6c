/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.alvatix.xxgj.activity.home.bean;

public class OpChoseBean {
}
