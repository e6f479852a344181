package com.heytap.live.base

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic on amounts written as strings, for converting between yuan and fen.
 */
object StringMath {
    fun multiply(a: String, b: String): BigDecimal = BigDecimal(a).multiply(BigDecimal(b))

    /**
     * Exact where the quotient ends (1234 / 10 = 123.4); otherwise kept to ten decimal places.
     */
    fun divide(a: String, b: String): String {
        val dividend = BigDecimal(a)
        val divisor = BigDecimal(b)
        val quotient = try {
            dividend.divide(divisor)
        } catch (e: ArithmeticException) {
            dividend.divide(divisor, 10, RoundingMode.HALF_UP)
        }
        return quotient.toPlainString()
    }
}
