/*
 * Formats nullable prices as text, and a null price always yields a zero string. The getTwo
 * methods divide by 100 first, so 1234.0 gives "¥12.34" or "12.34".
 */
package com.alvatix.xxgj.utility;

import java.text.DecimalFormat;

/**
 * 功能描述：转换成两位小数点后的格式
 */
public class DecimalUtils {

    public static String signPriceSec(Double price) {
        if (price == null) {
            return "¥0.00";
        }
        return new DecimalFormat("¥0.00").format(price);
    }

    public static String priceSec(Double price) {
        if (price == null) {
            return "0.00";
        }
        return new DecimalFormat("0.00").format(price);
    }

    public static String intPrice(Double price) {
        if (price == null) {
            return "0";
        }
        // The optional digits drop trailing zeros, so 12.50 prints as "12.5" and 12.0 prints as
        // "12".
        return new DecimalFormat("#############.##").format(price);
    }

    public static String getTwoSignPrice(Double price) {
        if (price == null) {
            return "¥0.00";
        }
        return signPriceSec(price / 100);
    }

    public static String getTwoDecimalPrice(Double price) {
        if (price == null) {
            return "0.00";
        }
        return priceSec(price / 100);
    }

}
