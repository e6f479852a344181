/*
 * Holds string state codes as compile-time constants; three names share "5".
 */
package com.garvato.core.auth

object AuthStates {

    const val STATE_1 = "1"

    const val STATE_2 = "2"

    const val STATE_3 = "3"

    const val STATE_4 = "4"

    const val STATE_5 = "5"

    const val STATE_5_ALT = "5"

    const val STATE_5_EXTRA = "5"

    const val STATE_6 = "6"
}
