/*
 * Holds the content of one webpage share read by WXShareFunc.shareWX: target URL, title,
 * description and a thumbnail source. The thumbnail comes from shareLogo when it is set, otherwise
 * from the drawable shareIcon. The two filled constructors differ only in taking a Bitmap logo or
 * a logo URL. shareLogoUrl has no setter, so only the second constructor sets it, and shareWX does
 * not read it.
 */
package com.alvatix.xxgj.wxapi.func;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

public class ShareBean {
    /**
     * 跳转连接
     */
    private String shareUrl;
    /**
     * 分享icon 本地
     */
    @DrawableRes
    private int shareIcon;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String desc;
    /**
     * 分享logo 网络 就传图片的链接地址过来
     */
    private String shareLogoUrl;
    /**
     * 分享logo
     */
    private Bitmap shareLogo;

    public Bitmap getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(Bitmap shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public ShareBean(String shareUrl, @DrawableRes int shareIcon, String title, String desc, Bitmap shareLogo) {
        this.shareUrl = shareUrl;
        this.shareIcon = shareIcon;
        this.title = title;
        this.desc = desc;
        this.shareLogo = shareLogo;
    }

    public ShareBean(String shareUrl, @DrawableRes int shareIcon, String title, String desc, String shareLogoUrl) {
        this.shareUrl = shareUrl;
        this.shareIcon = shareIcon;
        this.title = title;
        this.desc = desc;
        this.shareLogoUrl = shareLogoUrl;
    }

    /**
     * Leaves every field empty for filling through the setters; shareIcon stays 0 unless set.
     */
    public ShareBean() {
    }
}
