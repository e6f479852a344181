/*
 * String constants "1" through "6"; TYPE_5, TYPE_5_B and TYPE_5_C all hold "5".
 */
package com.garvato.core.auth

object AuthConstants {
    const val TYPE_1 = "1"
    const val TYPE_2 = "2"
    const val TYPE_3 = "3"
    const val TYPE_4 = "4"
    const val TYPE_5 = "5"
    const val TYPE_6 = "6"
    const val TYPE_5_B = "5"
    const val TYPE_5_C = "5"
}
