/*
 * Shared constants: page size 10, a server base from the xxgj.server system property or a default,
 * a share page prefix, and an avatar file name computed once at initialization.
 */
package com.alvatix.xxgj.bean.constants;

import com.alvatix.base.utils.DateUtils;

public interface DF {
    int pageSize = 10;
    String SPACE = System.getProperty("xxgj.server", "http://203.0.113.10/xxgj");
    String SHARE_PRO = "http://share.example/wx/xxgj_share/dist/index.html#/index?";
    String headPicName = "headPicName_" + DateUtils.getFormatDate(null,0) + ".png";
}
