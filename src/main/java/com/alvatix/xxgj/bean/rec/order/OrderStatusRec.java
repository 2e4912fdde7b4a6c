package com.alvatix.xxgj.bean.rec.order;

import com.alvatix.network.xxgj.rec.BaseRec;

/**
 * @description 订单状态
 */
public class OrderStatusRec extends BaseRec<Integer> {
}
