package com.alvatix.xxgj.bean.rec.order;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.ConfirmOrderJSON;

/**
 * @description 确认订单
 */
public class ConfirmOrderRec extends BaseRec<ConfirmOrderJSON> {
}
