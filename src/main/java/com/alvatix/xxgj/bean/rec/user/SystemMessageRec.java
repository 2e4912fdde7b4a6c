package com.alvatix.xxgj.bean.rec.user;

import com.alvatix.xxgj.bean.json.MessageJSON;
import com.alvatix.xxgj.bean.rec.PageRec;

/**
 * @description 系统消息
 */
public class SystemMessageRec extends PageRec<MessageJSON> {
}
