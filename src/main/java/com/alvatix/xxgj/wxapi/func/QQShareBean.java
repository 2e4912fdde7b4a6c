/*
 * Carries the fields of one QQ or Qzone share so QQShareFunc can unpack them into its
 * parameter-based share methods. The first constructor fills the single-image fields read by
 * shareToQQ, and the second fills the image list read by shareToQzone. Fields a constructor skips
 * stay null, or 0 for shareType.
 */
package com.alvatix.xxgj.wxapi.func;

import java.util.ArrayList;

public class QQShareBean {
    public String shareTitle;
    public String shareSummary;
    public String shareTargetUrl;
    public String shareImageUrl;
    public String shareAppName;
    /**
     * Read only by shareToQzone, where null becomes an empty list.
     */
    public ArrayList<String> shareImageUrlList;
    public int shareType;

    public QQShareBean(String shareTitle,
                String shareSummary,
                String shareTargetUrl,
                String shareImageUrl,
                String shareAppName,
                int shareType) {
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareTargetUrl = shareTargetUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareAppName = shareAppName;
        this.shareType = shareType;
    }

    public QQShareBean(String shareTitle,
                String shareSummary,
                String shareTargetUrl,
                ArrayList<String> shareImageUrlList) {
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareTargetUrl = shareTargetUrl;
        this.shareImageUrlList = shareImageUrlList;
    }
}
