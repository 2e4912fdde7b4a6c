package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.AddressDetailsJSON;

import java.util.List;

/**
 * @description 获取收货地址列表
 */
public class AddressListRec extends BaseRec<List<AddressDetailsJSON>> {
}
