/*
 * Turns a count into a short display string and picks units by the default locale's language:
 * Chinese steps at ten thousand and a hundred million with string resources, other languages at
 * thousand (K) and million (M).
 */
package com.heytap.live.business_module.live_room.format

import android.content.Context

import com.heytap.live.R

import java.math.BigDecimal
import java.util.Locale

/**
 * 直播间 工具类
 */
object UnitFormatter {
    fun unitConversion(cnt: Long, context: Context): String? {

        val language = Locale.getDefault().language
        val sb = StringBuilder()
        if ("zh".equals(language, ignoreCase = true)) {
            when {
                cnt < 100000 -> sb.append(cnt)
                // For example 123456 becomes 12.35 followed by the live_unit_thousand string, and
                // 120000 becomes 12 with no decimals.
                cnt in 100000..99999999 -> //大于等于10W 小于10000W
                    accurateCalculation(
                        BigDecimal(cnt), BigDecimal(10000),
                        sb
                    )
                        .append(context.getString(R.string.live_unit_thousand))
                cnt >= 100000000 -> //大于等于1亿
                    accurateCalculation(
                        BigDecimal(cnt),
                        BigDecimal(100000000),
                        sb
                    ).append(context.getString(R.string.live_unit_billion))
            }
        } else {
            // Below 10000 the raw number is shown; 15000 gives "15K" and 1234567 gives "1.23M".
            if (cnt < 10000) {
                sb.append(cnt)
            } else if (cnt < 1000000) {
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(1000),
                    sb
                )
                    .append("K")
            } else {
                accurateCalculation(
                    BigDecimal(cnt),
                    BigDecimal(1000000),
                    sb
                )
                    .append("M")
            }
        }
        return sb.toString()
    }

    private fun accurateCalculation(
        bigDecimal1: BigDecimal, bigDecimal2: BigDecimal,
        stringBuilder: StringBuilder
    ): StringBuilder {
        val divideValue = bigDecimal1.divide(
            bigDecimal2, 2,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()
        // The quotient is rounded half up to two decimals; a whole result such as 12.00 prints as
        // 12, and any other keeps two decimals, formatted with the default locale, so the
        // separator may be a comma.
        if (divideValue % 1.0 == 0.0) {
            stringBuilder.append(String.format(Locale.getDefault(), "%d", divideValue.toInt()))
        } else {
            stringBuilder.append(String.format(Locale.getDefault(), "%.2f", divideValue))
        }
        return stringBuilder
    }
}
