/*
 * Holds one record of a points or balance change: type, point count, Long time and Double balance.
 */
package com.alvatix.xxgj.bean.json;

public class IntegralBalanceRecordJSON {

    private Integer type;
    private Integer pointNum;
    private Long createTime;
    private Double balanceNum;

    public Integer getType() {
        return type;
    }

    public Integer getPointNum() {
        return pointNum;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Double getBalanceNum() {
        return balanceNum;
    }

    //                    1:积分，2余额
    public @interface DetailsType {
        /**
         * Members of an annotation type are implicitly public static final, so these ints are
         * compile-time constants that can serve as switch labels.
         */
        int INTEGRAL = 1;  //积分
        int BALANCE = 2;//余额
    }

    //变化类型               1:增加，2减少
    public @interface RecordChangeType {
        int ADD = 1;  //增加
        int REDUCE = 2;//减少
    }
}
