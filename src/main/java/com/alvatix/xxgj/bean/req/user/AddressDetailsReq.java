/*
 * Request carrying one address id, stored unchanged and sent under NU.USER_ADDRESS_DETAILS via
 * BaseReq.
 */
package com.alvatix.xxgj.bean.req.user;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class AddressDetailsReq extends BaseReq {
    private Integer id;

    public AddressDetailsReq(Integer id) {
        super(NU.USER_ADDRESS_DETAILS);
        this.id=id;
    }
}
