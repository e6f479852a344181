/*
 * Turns raw numbers into short display strings: byte sizes with units from B to PB, large counts
 * with the suffix constants defined below, and speeds in B/s, K/s or M/s, plus URL encoding and a
 * scale normalizer. formatSize and formatSizeFixed both call formatSizeInternal, and formatCount
 * calls formatCountInternal. Both of those paths pass their fixed-decimal text through
 * trimTrailingZeros, so "1.50" shows as "1.5". Every method is static and none keeps state.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 用于数值与数值相关字符串的转换
 */
public class NumberFormatUtils {

    /**
     * B單位
     */
    private static final String UNIT_BYTE = " B";

    /**
     * KB單位
     */
    private static final String UNIT_KB = " kB";

    /**
     * MB單位
     */
    private static final String UNIT_MB = " MB";

    /**
     * GB單位
     */
    private static final String UNIT_GB = " GB";

    /**
     * TB單位
     */
    private static final String UNIT_TB = " TB";

    /**
     * PB單位
     */
    private static final String UNIT_PB = " PB";


    /**
     * 换算阈值比例
     */
    private static final float LOW_RATIO = 0.9f;
    /**
     * 万（1万：10的4次方）
     */
    private static final long TEN_THOUSAND = 10000;

    /**
     * 百万（100万：10的6次方）
     */
    private static final long MILLION = 1000000;

    /**
     * 千万（1000万：10的7次方）
     */
    private static final long TEN_MILLION = 10000000;

    /**
     * 亿（1亿：10的8次方）
     */
    private static final long HUNDRED_MILLION = 100000000;


    /**
     * 百亿（100亿：10的10次方）
     */
    private static final long TEN_BILLION = 10000000000L;

    /**
     * 千亿（1000亿：10的11次方）
     */
    private static final long HUNDRED_BILLION = 100000000000L;
    /**
     * 万亿（1万亿：10的12次方）
     */
    private static final long TRILLION = 1000000000000L;

    /**
     * 万
     */
    private static final String WAN_SUFFIX = "\u4E07";

    /**
     * 百万
     */
    private static final String HUNDRED_WAN_SUFFIX = "\u767E" + WAN_SUFFIX;

    /**
     * 千万
     */
    private static final String THOUSAND_WAN_SUFFIX = "\u5343" + WAN_SUFFIX;

    /**
     * 亿
     */
    private static final String YI_SUFFIX = "\u4EBF";

    /**
     * 百亿
     */
    private static final String HUNDRED_YI_SUFFIX = "\u767E" + YI_SUFFIX;

    /**
     * 千亿
     */
    private static final String THOUSAND_YI_SUFFIX = "\u5343" + YI_SUFFIX;

    /**
     * 万亿
     */
    private static final String WAN_YI_SUFFIX = WAN_SUFFIX + YI_SUFFIX;

    /**
     * 将数值转换大KB,M,G等字符串格式
     */
    public static String formatSize(long size) {
        return formatSizeInternal(size, false);
    }

    public static String formatSizeFixed(long size) {
        return formatSizeInternal(size, true);
    }

    /**
     * Moves up one unit, dividing by 1024, each time the value exceeds 900, so 1000 becomes
     * 0.9765625 and prints as "0.98 kB". PB is the last step, so only there can the shown number
     * stay above 900. Zero and negative sizes never pass 900 and stay in bytes, so -5 gives "-5
     * B".
     */
    private static String formatSizeInternal(long size, boolean isFixed) {
        String unit = UNIT_BYTE;
        float sizeFloat = size;
        if (sizeFloat > 900.0f) {
            unit = UNIT_KB;
            sizeFloat = sizeFloat / 1024;
        }
        if (sizeFloat > 900.0f) {
            unit = UNIT_MB;
            sizeFloat = sizeFloat / 1024;
        }
        if (sizeFloat > 900.0f) {
            unit = UNIT_GB;
            sizeFloat = sizeFloat / 1024;
        }
        if (sizeFloat > 900.0f) {
            unit = UNIT_TB;
            sizeFloat = sizeFloat / 1024;
        }
        if (sizeFloat > 900.0f) {
            unit = UNIT_PB;
            sizeFloat = sizeFloat / 1024;
        }

        String formatStr;
        // Values below 1 and from 100 up always get two decimals. Between 1 and 100 the fixed
        // variant uses one decimal below 10 and none from 10 up. For example, 1600 bytes is 1.5625
        // kB, giving "1.6 kB" fixed and "1.56 kB" otherwise.
        if (sizeFloat < 1) {
            formatStr = String.format(Locale.US, "%.2f", sizeFloat);
        } else if (sizeFloat < 10) {
            if (isFixed) {
                formatStr = String.format(Locale.US, "%.1f", sizeFloat);
            } else {
                formatStr = String.format(Locale.US, "%.2f", sizeFloat);
            }
        } else if (sizeFloat < 100) {
            if (isFixed) {
                formatStr = String.format(Locale.US, "%.0f", sizeFloat);
            } else {
                formatStr = String.format(Locale.US, "%.2f", sizeFloat);
            }
        } else {
            formatStr = String.format(Locale.US, "%.2f", sizeFloat);
        }

        // Formatting with Locale.US above keeps the separator a '.', which is the character
        // trimTrailingZeros looks for before the unit is appended.
        return String.format("%s%s", trimTrailingZeros(formatStr), unit);
    }

    /**
     * 移除filed值后面无效的0
     */
    public static String trimTrailingZeros(String src) {
        // Only strings that contain a '.' and end in '0' are changed, so integers such as "100"
        // keep their zeros. "2.50" becomes "2.5", and "3.00" becomes "3" once the bare dot is cut.
        boolean shouldTrim = !TextUtils.isEmpty(src) &&
                src.contains(".") && src.endsWith("0");
        if (shouldTrim) { //检测到小数最后一位是0
            src = src.replaceAll("0+$", "");//去掉多余的0
            if (src.endsWith(".")) {//如果处理到了小数点，就删除
                src = src.substring(0, src.indexOf("."));
            }
        }
        return src;
    }

    /**
     * 格式化计数，例如：3000 => 3000，4000 => 4000，15001 => 1.5万
     *
     * @param count 计数值
     * @return {@link String}
     */
    public static String formatCount(long count) {
        return formatCountInternal(count, false);
    }

    /**
     * 格式化计数
     * <p>
     * isMoreFormat 为 true 时保留一位小数，否则保留两位小数
     *
     * @param count        计数值
     * @param isMoreFormat 是否只保留一位小数
     * @return {@link String}
     * @see NumberFormatUtils#formatCount
     */
    public static String formatCountInternal(long count, boolean isMoreFormat) {
        String numberCount;
        // Counts under 10000 come back unchanged as plain digits, and this includes zero and
        // negative counts.
        if (count < TEN_THOUSAND) {
            numberCount = String.valueOf(count);
            return numberCount;
        }
        float countValue = count;
        float num;
        String suffix;
        // Each tier triggers at 90% of its unit, so a count just below a unit is shown as a
        // fraction of that unit. For example, 950000 exceeds 900000 and prints as 0.95 with
        // HUNDRED_WAN_SUFFIX, while 15001 gives 1.5 with WAN_SUFFIX.
        if (countValue > (TRILLION * LOW_RATIO)) { // 9000.0亿
            suffix = WAN_YI_SUFFIX;
            num = countValue / (TRILLION * 1.0f);
        } else if (countValue > (HUNDRED_BILLION * LOW_RATIO)) { // 900.0亿
            suffix = THOUSAND_YI_SUFFIX;
            num = countValue / (HUNDRED_BILLION * 1.0f);
        } else if (countValue > (TEN_BILLION * LOW_RATIO)) { // 90.0亿
            num = countValue / (TEN_BILLION * 1.0f);
            suffix = HUNDRED_YI_SUFFIX;
        } else if (countValue > (HUNDRED_MILLION * LOW_RATIO)) {// 0.9亿
            suffix = YI_SUFFIX;
            num = countValue / (HUNDRED_MILLION * 1.0f);
        } else if (countValue > (TEN_MILLION * LOW_RATIO)) { // 900.0w
            num = countValue / (TEN_MILLION * 1.0f);
            suffix = THOUSAND_WAN_SUFFIX;
        } else if (countValue > (MILLION * LOW_RATIO)) { // 90.0w
            num = countValue / (MILLION * 1.0f);
            suffix = HUNDRED_WAN_SUFFIX;
        } else if (countValue > (TEN_THOUSAND * LOW_RATIO)) { // 0.9w
            num = countValue / (TEN_THOUSAND * 1.0f);
            suffix = WAN_SUFFIX;
        } else {
            return String.valueOf(count);
        }

        // A count of 15600 gives 1.56, which prints as "1.56" with two decimals or as "1.6" when
        // isMoreFormat is set, before zeros are trimmed and the suffix is added.
        String countFormat = "%.2f";

        if (isMoreFormat) {
            countFormat = "%.1f";
        }
        numberCount = String.format("%s%s", trimTrailingZeros(String.format(Locale.US, countFormat, num)), suffix);
        return numberCount;
    }

    /**
     * 取输入值对5取模后的绝对值；小于0.5时取4，小数部分大于0.5时四舍五入
     */
    public static float normalizeScale(float intputScale) {

        // The result lies between 0.5 and 5. The remainder modulo 5 is made non-negative, a
        // remainder below 0.5 is replaced by 4, and a fractional part above 0.5 rounds up. So 7.7
        // gives 2.7 and then 3, 10.2 gives 0.2 and then 4, and -6.8 gives 1.8 and then 2. 12.3
        // stays 2.3, and 2.5 stays 2.5 because a fraction of exactly 0.5 is not rounded.
        float scale = Math.abs(intputScale % 5);

        if (scale < 0.5f) {//小于0.5，特殊处理就近取4，防止收敛在0
            scale = 4;
        }
        //按照四舍五入处理
        if ((scale % 1) > 0.5) {
            scale = Math.round(scale);
        }
        return scale;
    }

    /**
     * URL编码
     *
     * @param src 原始字符串
     * @return 原始字符串为空时返回空字符串, NonNull
     */
    public static String urlEncode(String src) {
        return urlEncodeWithCharset(src, null);
    }

    /**
     * URL编码
     *
     * @param src     原始字符串
     * @param charset 编码，允许为Null或空，默认使用UTF-8
     * @return 原始字符串为空时返回空字符串, 编码失败时返回原始字符串, NonNull
     */
    public static String urlEncodeWithCharset(String src, String charset) {
        if (StringUtils.isEmpty(src)) {
            return "";
        }

        String encoding = charset;
        if (StringUtils.isEmpty(encoding)) {
            encoding = "UTF-8";
        }

        // URLEncoder applies form encoding, so a space becomes '+'. An unsupported charset name
        // throws, the exception is swallowed, and src is returned unencoded.
        try {
            src = URLEncoder.encode(src, encoding);
        } catch (UnsupportedEncodingException e) {
            // ignore
        }

        return src;
    }

    /**
     * Works in steps of 1024 with the one-decimal "#.0" pattern, so 500 gives "500.0B/s", 1536
     * gives "1.5K/s" and 1048576 gives "1.0M/s". Zero or negative speeds give "0B/s" with no
     * decimal, and M/s is the top unit.
     */
    public static CharSequence formatSpeed(long speed) {
        DecimalFormat df = new DecimalFormat("#.0");
        if (speed <= 0) {
            return String.valueOf(0) + "B/s";
        } else if (speed < 1024) {
            return df.format(speed) + "B/s";
        } else if (speed < 1024 * 1024) {
            return df.format(speed / 1024.0) + "K/s";

        } else {
            double mspeed = speed / 1024.0 / 1024.0;
            return df.format(mspeed) + "M/s";
        }
    }
}
