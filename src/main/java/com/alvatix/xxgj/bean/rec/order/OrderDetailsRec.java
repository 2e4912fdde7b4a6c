package com.alvatix.xxgj.bean.rec.order;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.OrderDetailsJSON;

/**
 * @description 订单详情
 */
public class OrderDetailsRec extends BaseRec<OrderDetailsJSON> {
}
