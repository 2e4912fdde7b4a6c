/*
 * Read-only pair of title and content; both strings stay null when the source omits them.
 */
package com.alvatix.xxgj.bean.json;

public class RichTextJSON {


    /**
     * title : 标题
     * content : 富文本链接
     */

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
