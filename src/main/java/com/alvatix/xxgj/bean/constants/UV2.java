/*
 * Hides UV1's balance-record entry behind the list1 path, so reads through UV2 or NU get the new
 * path.
 */
package com.alvatix.xxgj.bean.constants;

public interface UV2 extends UV1 {
    String BALANCE_RECORD_LIST = UV1.Url.getUrl("/balanceRecord/list1");
}
