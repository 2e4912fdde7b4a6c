package com.alvatix.xxgj.bean.rec.order;

import com.alvatix.network.xxgj.rec.BaseRec;

/**
 * @description 提交订单
 */
public class CreateOrderRec extends BaseRec<Integer> {
}
