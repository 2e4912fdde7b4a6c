package com.alvatix.xxgj.bean.rec.recharge;

import com.alvatix.network.xxgj.rec.BaseRec;

/**
 * @description 充值订单状态
 */
public class RechargeOrderStatusRec extends BaseRec<Integer> {
}
