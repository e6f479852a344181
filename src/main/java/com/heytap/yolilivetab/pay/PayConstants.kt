/*
 * Holds the shared key name under which a balance amount is signed.
 */
package com.heytap.yolilivetab.pay

/**
 * 常量
 */
class PayConstants {
    companion object {

        /**
         * 资产金额
         */
        const val AMOUNT_KEY = "amount"
    }
}
