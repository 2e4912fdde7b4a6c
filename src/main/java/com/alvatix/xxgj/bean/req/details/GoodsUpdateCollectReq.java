/*
 * Request that collects or uncollects one item, identified by mallItemId.
 */
package com.alvatix.xxgj.bean.req.details;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description 商品收藏
 */
public class GoodsUpdateCollectReq extends BaseReq {

    private String mallItemId;

    /**
     * True selects NU.GOODS_CANCEL_COLLECT and false NU.GOODS_COLLECT, so callers pass whether the
     * item is already collected.
     */
    public GoodsUpdateCollectReq(String mallItemId, boolean isCollect) {
        super(isCollect ? NU.GOODS_CANCEL_COLLECT : NU.GOODS_COLLECT);
        this.mallItemId = mallItemId;
    }
}
