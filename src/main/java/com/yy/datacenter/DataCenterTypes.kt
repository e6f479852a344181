/*
 * Type keys held as compile-time string constants in a companion object, so callers need no
 * instance.
 */
package com.yy.datacenter

class DataCenterTypes {

    companion object {
        const val TYPE_ENTERTAINMENT = "entertainment"
        const val TYPE_GAME = "game"
        const val TYPE_ENTERTAINMENT_PLAN_B = "entertainment_plan_b"
        const val TYPE_ENTERTAINMENT_MULTI = "entertainment_multi"
    }
}
