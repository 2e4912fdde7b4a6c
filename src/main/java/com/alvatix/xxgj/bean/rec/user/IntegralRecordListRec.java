package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.xxgj.bean.json.IntegralBalanceRecordJSON;
import com.alvatix.xxgj.bean.rec.PageRec;

/**
 * @description 积分记录列表
 */
public class IntegralRecordListRec extends PageRec<IntegralBalanceRecordJSON> {

}
