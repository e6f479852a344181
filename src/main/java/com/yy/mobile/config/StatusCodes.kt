/*
 * Groups two integer status codes as compile-time constants, inlined at each use site.
 */
package com.yy.mobile.config

object StatusCodes {
    const val SCODE_BASIC: Int = 50021
    const val SCODE_COMMON: Int = 50038
}
