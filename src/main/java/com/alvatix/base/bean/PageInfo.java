/*
 * Empty subclass that exposes the network library's PageInfo under this package.
 */
package com.alvatix.base.bean;

public class PageInfo extends com.base.network.rxjava.bean.PageInfo {
}
