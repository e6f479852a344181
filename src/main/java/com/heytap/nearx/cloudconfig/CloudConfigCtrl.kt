/*
 * Reports DEV and TEST as debug environments; any other Env is not.
 */
package com.heytap.nearx.cloudconfig

/**
 * 是否是调试的环境
 */
fun Env.isDebug() = when (this) {
    Env.DEV -> true
    Env.TEST -> true
    else -> false
}
