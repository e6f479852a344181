/*
 * Holds the map key under which a balance amount is signed.
 */
package com.heytap.yolilivetab.pay

class PayKeys {

    companion object {
        const val KEY_AMOUNT = "amount"
    }
}
