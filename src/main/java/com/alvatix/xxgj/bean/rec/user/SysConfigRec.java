package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.RichTextJSON;

/**
 * @description 系统配置
 */
public class SysConfigRec extends BaseRec<RichTextJSON> {

}
