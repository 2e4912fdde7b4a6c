package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.UserInfoJSON;

/**
 * @description 用户信息
 */
public class UserInfoRec extends BaseRec<UserInfoJSON> {
}
