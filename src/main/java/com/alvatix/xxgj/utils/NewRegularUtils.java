/*
 * Phone-number check that simply returns RegularUtils.isMobile for the input.
 */
package com.alvatix.xxgj.utils;

import com.alvatix.base.bean.RegularUtils;

public class NewRegularUtils {

    public static boolean isPhoneNumberValid(String phone) {
        return RegularUtils.isMobile(phone);
    }
}
