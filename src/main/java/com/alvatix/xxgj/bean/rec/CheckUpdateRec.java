/*
 * Binds BaseRec's payload type to CheckUpdateJSON.
 */
package com.alvatix.xxgj.bean.rec;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.CheckUpdateJSON;

public class CheckUpdateRec extends BaseRec<CheckUpdateJSON> {
}
