package com.yy.mobile.ui.basicfunction.livenotice.util;

import com.yy.mobile.util.log.MLog;

import java.math.BigDecimal;

/**
 * 数字四舍五入工具
 */
public class DecimalRounder {

    /**
     * 提供（相对）精确的四舍五入。
     *
     * @param v     需要四舍五入的数字
     * @param scale 保留小数点后的占位（精度）
     * @param roundingMode 取整模式 设置保留小数位的取舍方向的一种模式，可参考 @BigDecimal 几个库参数和注释
     * @return 四舍五入后的结果
     */
    public static String round(String v, int scale, int roundingMode) {
        // A negative scale is only logged; execution continues into setScale.
        if (scale < 0) {
            MLog.error("jay_zs", new IllegalArgumentException(
                    "The scale must be a positive integer or zero"));
        }
        // Throws NumberFormatException for non-numeric input. For example, round("2.345", 2,
        // BigDecimal.ROUND_HALF_UP) gives "2.35".
        BigDecimal bigDecimal = new BigDecimal(v);
        BigDecimal result = bigDecimal.setScale(scale, roundingMode);
        return result.toString();
    }

}
