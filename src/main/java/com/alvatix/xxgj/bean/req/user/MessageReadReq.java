/*
 * Request carrying one message id, passed with NU.MESSAGE_READ to BaseReq and stored as given.
 */
package com.alvatix.xxgj.bean.req.user;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class MessageReadReq extends BaseReq {
    private Integer messageId;
    public MessageReadReq(Integer messageId) {
        super(NU.MESSAGE_READ);
        this.messageId=messageId;
    }
}
