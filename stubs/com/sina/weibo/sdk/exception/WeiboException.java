// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): an SDK error.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
