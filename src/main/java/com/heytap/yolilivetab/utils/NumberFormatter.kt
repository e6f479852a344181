/*
 * Shortens large counts for display. It picks bands and unit suffixes by the default locale's
 * language, then divides with BigDecimal and formats the result to at most one decimal place.
 */
package com.heytap.yolilivetab.utils

import android.content.Context

import com.heytap.live.R

import java.math.BigDecimal
import java.util.Locale

object NumberFormatter {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance = this

    /**
     * 数字单位转化
     *
     * @param cnt 待转化数字
     * @param context Context
     * @return 转化后结果
     */
    fun unitConversion(cnt: Long, context: Context): String? {
        val locale = Locale.getDefault()
        val language = locale.language
        val sb = StringBuilder()
        // Chinese uses units of ten thousand and one hundred million, taken from string resources;
        // other languages use K and M.
        if ("zh".equals(language, ignoreCase = true)) {
            if (cnt < 10000) {
                sb.append(cnt)
            } else if (10000 <= cnt && cnt <= 99999999) {
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(10000),
                    sb
                ).append(context.getString(R.string.live_unit_thousand))
            } else if (cnt >= 100000000) {
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(100000000),
                    sb
                ).append(context.getString(R.string.live_unit_billion))
            }
        } else {
            // Counts below 10000, including negatives, are shown unchanged, so 9999 stays 9999
            // while 10000 becomes 10K.
            if (cnt < 10000) {
                sb.append(cnt)
            } else if (cnt < 1000000) {
                // For example, 12345 divides to 12.345, rounds to 12.3 and gives 12.3K.
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(1000),
                    sb
                ).append("K")
            } else {
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(1000000),
                    sb
                ).append("M")
            }
        }
        return sb.toString()
    }

    /**
     * 大数相除运算
     *
     * @param bigDecimal1 被除数
     * @param bigDecimal2 除数
     * @param stringBuilder 入参
     * @return StringBuilder 入参
     */
    private fun accurateCalculation(
        bigDecimal1: BigDecimal, bigDecimal2: BigDecimal,
        stringBuilder: StringBuilder
    ): StringBuilder {
        // Scale 1 with half-up rounding keeps one decimal, and converting to double lets the next
        // step test for a whole number.
        var divide = bigDecimal1.divide(
            bigDecimal2, 1,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()
        var resultStr: String
        // Whole results drop the .0, so 15000 in English gives 15K rather than 15.0K. The default
        // locale decides the decimal separator.
        if (divide % 1 == 0.0) {
            resultStr = String.format(Locale.getDefault(), "%d", divide.toInt())
        } else {
            resultStr = String.format(Locale.getDefault(), "%.1f", divide)
        }
        stringBuilder.append(resultStr)
        return stringBuilder
    }
}
