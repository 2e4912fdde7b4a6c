/*
 * Checks a server reply's status; the second overload adds a flag for whether to show the result.
 */
package com.alvatix.xxgj.mvp.view.base;

import com.alvatix.network.xxgj.rec.BaseRec;

/**
 *   数据验证
 */

public interface VerifyView {

    boolean verifyCode(BaseRec baseRec);

    boolean verifyCode(BaseRec baseRec, boolean isShow);
}
