/*
 * Request for a page of goods that passes NU.GOODS_LIST and the page number to PageReq, and
 * carries a recommendation flag and a keyword.
 */
package com.alvatix.xxgj.bean.req.goods;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.PageReq;

public class GoodsListReq extends PageReq {
    private Integer isRec;
    private String keyWord;

    public GoodsListReq(Integer currentPage, Integer isRec, String keyWord) {
        super(NU.GOODS_LIST, currentPage);
        this.isRec = isRec;
        this.keyWord = keyWord;
    }

}
