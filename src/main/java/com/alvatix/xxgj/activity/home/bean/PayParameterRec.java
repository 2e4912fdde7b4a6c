/*
 * Binds BaseRec's type parameter to PayParamJSON and adds no members of its own.
 */
package com.alvatix.xxgj.activity.home.bean;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.PayParamJSON;

public class PayParameterRec extends BaseRec<PayParamJSON> {
}
