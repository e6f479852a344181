/*
 * Declares a private twelve-hour span in milliseconds, 43,200,000.
 */
package com.heytap.yoli.flutter

private const val HALF_DAY_MS = (1000 * 60 * 60 * 12).toLong()
