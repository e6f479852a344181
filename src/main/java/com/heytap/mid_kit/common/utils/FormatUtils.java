/*
 * Turns byte sizes, large counts, ratings and download speeds into display strings, and
 * URL-encodes values. formatFileSize steps up through units of 1024 while the value exceeds 900.
 * formatCount picks one Chinese decimal unit by checking from the largest down. Both format with
 * Locale.US, so the decimal separator is always a dot, and then both strip trailing zeros through
 * trimEndZero.
 */
package com.heytap.mid_kit.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Locale;

public class FormatUtils {

    private static final long TEN_THOUSAND = 10000L;
    private static final long ONE_MILLION = 1000000L;
    private static final long TEN_MILLION = 10000000L;
    private static final long HUNDRED_MILLION = 100000000L;
    private static final long TEN_BILLION = 10000000000L;
    private static final long HUNDRED_BILLION = 100000000000L;
    private static final long TRILLION = 1000000000000L;

    private static final String UNIT_TEN_THOUSAND = "万";
    private static final String UNIT_MILLION = "百万";
    private static final String UNIT_TEN_MILLION = "千万";
    private static final String UNIT_HUNDRED_MILLION = "亿";
    private static final String UNIT_BILLION = "百亿";
    private static final String UNIT_TEN_BILLION = "千亿";
    private static final String UNIT_TRILLION = "万亿";

    /**
     * A unit is chosen once the value reaches 90% of it. For example, 950 bytes becomes 950 / 1024
     * ≈ 0.928 and shows as "0.93 kB".
     */
    private static final float SCALE_THRESHOLD = 0.9f;

    private static final String SUFFIX_BYTE = " B";
    private static final String SUFFIX_KILOBYTE = " kB";
    private static final String SUFFIX_MEGABYTE = " MB";
    private static final String SUFFIX_GIGABYTE = " GB";
    private static final String SUFFIX_TERABYTE = " TB";
    private static final String SUFFIX_PETABYTE = " PB";

    public static String formatFileSize(long size) {
        return formatFileSize(size, false);
    }

    public static String formatShortFileSize(long size) {
        return formatFileSize(size, true);
    }

    /**
     * Each step divides by 1024 only if the value still exceeds 900. For example, 1,500,000 bytes
     * becomes 1464.84 kB and then 1.43 MB, which gives "1.43 MB", or "1.4 MB" in short mode.
     */
    private static String formatFileSize(long size, boolean isShort) {
        float value = size;
        String suffix = SUFFIX_BYTE;

        // 1 kB = 1024 byte
        if (value > SCALE_THRESHOLD * 1000) {
            value = value / 1024;
            suffix = SUFFIX_KILOBYTE;
        }

        // 1 MB = 1024 * 1024 byte
        if (value > SCALE_THRESHOLD * 1000) {
            value = value / 1024;
            suffix = SUFFIX_MEGABYTE;
        }

        // 1 GB = 1024 * 1024 * 1024 byte
        if (value > SCALE_THRESHOLD * 1000) {
            value = value / 1024;
            suffix = SUFFIX_GIGABYTE;
        }

        // 1 TB = 1024 * 1024 * 1024 * 1024 byte
        if (value > SCALE_THRESHOLD * 1000) {
            value = value / 1024;
            suffix = SUFFIX_TERABYTE;
        }

        // 1 PB = 1024 * 1024 * 1024 * 1024 * 1024 byte
        if (value > SCALE_THRESHOLD * 1000) {
            value = value / 1024;
            suffix = SUFFIX_PETABYTE;
        }

        String strValue;
        // Below 1 and at 100 or more, two decimals are always used. Short mode drops to one
        // decimal under 10 and to none under 100.
        if (value < 1) {
            strValue = String.format(Locale.US, "%.2f", value);
        } else if (value < 10) {
            strValue = (isShort) ? String.format(Locale.US, "%.1f", value) : String.format(Locale.US, "%.2f", value);
        } else if (value < 100) {
            strValue = (isShort) ? String.format(Locale.US, "%.0f", value) : String.format(Locale.US, "%.2f", value);
        } else {
            strValue = String.format(Locale.US, "%.2f", value);
        }

        strValue = trimEndZero(strValue);
        return String.format("%s%s", strValue, suffix);
    }

    public static String trimEndZero(String str) {
        // Only strings that contain a dot and end in zero are changed. "1.50" becomes "1.5",
        // "2.00" becomes "2." and then "2", and "100" is left alone.
        boolean needTrimEndZero = !TextUtils.isEmpty(str) && str.contains(".") && str.endsWith("0");
        if (needTrimEndZero) {
            str = str.replaceAll("0+$", "");
            if (str.endsWith(".")) {
                str = str.substring(0, str.indexOf("."));
            }
        }
        return str;
    }

    public static String formatCount(long count) {
        return formatCount(count, false);
    }

    public static String formatCount(long count, boolean isShort) {
        // Counts below ten thousand are returned as plain digits. Larger counts go through float,
        // which is exact only up to 2^24, but that only affects the displayed rounding. For
        // example, 15,000 gives 1.5 and "1.5万", and 950,000 gives 0.95 with the million unit.
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        float value = count;
        String suffix;
        if (value > SCALE_THRESHOLD * TRILLION) {
            value = value / (float) TRILLION;
            suffix = UNIT_TRILLION;
        } else if (value > SCALE_THRESHOLD * HUNDRED_BILLION) {
            value = value / (float) HUNDRED_BILLION;
            suffix = UNIT_TEN_BILLION;
        } else if (value > SCALE_THRESHOLD * TEN_BILLION) {
            value = value / (float) TEN_BILLION;
            suffix = UNIT_BILLION;
        } else if (value > SCALE_THRESHOLD * HUNDRED_MILLION) {
            value = value / (float) HUNDRED_MILLION;
            suffix = UNIT_HUNDRED_MILLION;
        } else if (value > SCALE_THRESHOLD * TEN_MILLION) {
            value = value / (float) TEN_MILLION;
            suffix = UNIT_TEN_MILLION;
        } else if (value > SCALE_THRESHOLD * ONE_MILLION) {
            value = value / (float) ONE_MILLION;
            suffix = UNIT_MILLION;
        } else if (value > SCALE_THRESHOLD * TEN_THOUSAND) {
            value = value / (float) TEN_THOUSAND;
            suffix = UNIT_TEN_THOUSAND;
        } else {
            return String.valueOf(count);
        }

        String strValue = String.format(Locale.US, isShort ? "%.1f" : "%.2f", value);
        strValue = trimEndZero(strValue);
        return String.format("%s%s", strValue, suffix);
    }

    public static float formatRating(float rawRating) {
        // Folds the value into the range 0 to 5. Remainders below 0.5, including exact multiples
        // of 5, become 4.0. A fractional part above 0.5 rounds to the nearest integer, so 7.8
        // gives 2.8 and then 3, while 3.3 stays 3.3.
        float rating = Math.abs(rawRating % 5);
        if (rating < 0.5f) {
            rating = 4.0f;
        }
        return rating % 1 > 0.5 ? Math.round(rating) : rating;
    }

    // 将 String 类型变量进行 URL 转码，传过来的String 类型变量不应该进行转码，否则出错
    public static String encodeByURLEncoder(String value) {
        return encodeByURLEncoder(value, null);
    }

    public static String encodeByURLEncoder(String value, String encodeChar) {
        // Null or empty input returns "", and an empty charset defaults to UTF-8. URLEncoder uses
        // form encoding, so a space becomes '+'.
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        if (StringUtils.isEmpty(encodeChar)) {
            encodeChar = "UTF-8";
        }
        String urlEncoder = value;
        try {
            urlEncoder = URLEncoder.encode(value, encodeChar);
        } catch (UnsupportedEncodingException e) {
            // 编码不支持时返回原始字符串
        }
        return urlEncoder;
    }

    // 文件下载的速度
    public static CharSequence formatDownloadSpeed(long bytes) {
        // "#.0" always prints one decimal and no leading zero below 1, and it uses the default
        // locale's separator. For example, 1536 gives "1.5K/s" and 512 gives "512.0B/s". Zero and
        // negative values give "0B/s".
        DecimalFormat format = new DecimalFormat("#.0");
        if (bytes <= 0) {
            return String.valueOf(0) + "B/s";
        } else if (bytes < 1024) {
            return format.format(bytes) + "B/s";
        } else if (bytes < 1048576) {
            return format.format(bytes / 1024D) + "K/s";
        } else {
            return format.format(bytes / 1024D / 1024D) + "M/s";
        }
    }
}
