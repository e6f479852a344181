/*
 * Formats a count as a short string. When the default locale's language is "zh", it divides by
 * 10,000 or 100,000,000 and appends a string resource. Otherwise it divides by 1,000 or 1,000,000
 * and adds a "K" or "M" suffix. Counts under 10,000 print unchanged in both cases. unitConversion
 * picks the divisor, and accurateCalculation does the division and number formatting into the
 * shared StringBuilder, which it returns for chaining.
 */
package com.heytap.live.utils

import android.content.Context
import com.heytap.live.R
import java.math.BigDecimal
import java.util.Locale

object CountFormatter {
    /**
     * Never returns null in the shown code. Negative counts fall into the first branch and print
     * as they are.
     */
    fun unitConversion(cnt: Long, context: Context): String? {
        val language = Locale.getDefault().language
        val stringBuilder = StringBuilder()
        if ("zh".equals(language, ignoreCase = true)) {
            when {
                cnt < 10000 -> {
                    stringBuilder.append(cnt)
                }
                10000 <= cnt && cnt <= 99999999 -> {
                    accurateCalculation(
                        BigDecimal(cnt),
                        BigDecimal(10000),
                        stringBuilder
                    ).append(context.getString(R.string.live_unit_thousand))
                }
                cnt >= 100000000 -> {
                    accurateCalculation(
                        BigDecimal(cnt),
                        BigDecimal(100000000),
                        stringBuilder
                    ).append(context.getString(R.string.live_unit_billion))
                }
            }
        } else {
            when {
                cnt < 10000 -> {
                    stringBuilder.append(cnt)
                }
                cnt < 1000000 -> {
                    // K
                    accurateCalculation(
                        BigDecimal(cnt),
                        BigDecimal(1000), stringBuilder
                    ).append("K")
                }
                else -> {
                    //  M
                    accurateCalculation(
                        BigDecimal(cnt),
                        BigDecimal(1000000), stringBuilder
                    ).append("M")
                }
            }
        }
        return stringBuilder.toString()
    }

    private fun accurateCalculation(
        bigDecimal1: BigDecimal,
        bigDecimal2: BigDecimal,
        stringBuilder: StringBuilder
    ): StringBuilder {
        // Rounds half up to one decimal: 15500 / 10000 = 1.55 gives 1.6, and 12345 / 1000 = 12.345
        // gives 12.3.
        val bigDecimalResult = bigDecimal1.divide(bigDecimal2, 1, BigDecimal.ROUND_HALF_UP)
        // Whole results drop the decimal, so 20000 / 10000 = 2.0 prints "2", not "2.0". "%.1f"
        // uses the default locale's decimal separator.
        val resultStr = if (bigDecimalResult.toDouble() % 1 == 0.0) {
            String.format(Locale.getDefault(), "%d", bigDecimalResult.toInt())
        } else {
            String.format(Locale.getDefault(), "%.1f", bigDecimalResult.toDouble())
        }
        return stringBuilder.append(resultStr)
    }
}
