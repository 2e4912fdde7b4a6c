package com.alvatix.xxgj.bean.rec.order;

import com.alvatix.xxgj.bean.json.IntegralOrderJSON;
import com.alvatix.xxgj.bean.rec.PageRec;

/**
 * @description 积分订单列表
 */
public class IntegralOrderRec extends PageRec<IntegralOrderJSON> {
}
