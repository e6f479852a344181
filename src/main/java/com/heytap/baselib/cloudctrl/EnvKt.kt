/*
 * Treats the DEV and TEST environments as debug; every other Env value is not.
 */
package com.heytap.baselib.cloudctrl

fun Env.isDebug(): Boolean {
    return this == Env.DEV || this == Env.TEST
}
