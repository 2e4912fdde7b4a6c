package com.alvatix.xxgj.bean.req;

import com.alvatix.xxgj.bean.constants.DF;

public class PageReq extends BaseReq {

    private Integer pageNo;
    private Integer pageSize;

    public PageReq(String url, Integer pageNo, Integer pageSize) {
        super(url);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * pageSize defaults to DF.pageSize when only a page number is given.
     */
    public PageReq(String url, Integer pageNo) {
        super(url);
        this.pageNo = pageNo;
        this.pageSize = DF.pageSize;
    }

}
