package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.InvoiceDetailsJSON;

/**
 * @description 发票信息
 */
public class InvoiceRec extends BaseRec<InvoiceDetailsJSON> {
}
