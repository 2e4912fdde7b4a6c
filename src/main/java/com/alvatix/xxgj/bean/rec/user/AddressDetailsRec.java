package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.AddressDetailsJSON;

/**
 * @description 收货地址
 */
public class AddressDetailsRec extends BaseRec<AddressDetailsJSON> {
}
