/*
 * getSalePriceText applies the discount with BigDecimal, then formats the result with
 * getShowPrice.
 */
package com.jh.qgp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * 价格文字：保留两位小数并去掉多余的 0，如 12.50 显示 12.5，10.0 显示 10。
     */
    public static String getShowPrice(double price) {
        // Rounding is half up, so 12.345 gives 12.35. toPlainString keeps 10 from printing as 1E+1
        // after stripTrailingZeros.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 折后价：intensity 为折扣（十分制），如 8.5 即 85%。价格无法解析时为 0。
     */
    public static double getRealPriceForSale(String price, String intensity) {
        try {
            // Reached through getSalePriceText, NaN or infinite doubles become strings that fail
            // to parse, so they give 0.
            return new BigDecimal(price).multiply(new BigDecimal(intensity)).divide(BigDecimal.TEN).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 商品的折后价文字，如 ￥227.8
     */
    public static String getSalePriceText(double price, double intensity) {
        return "￥" + getShowPrice(getRealPriceForSale(String.valueOf(price), String.valueOf(intensity)));
    }
}
