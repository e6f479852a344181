package com.heytap.common.util

/** The wall clock that the network library stamps its records with. */
object TimeUtil {
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun timeMillis(): Long = System.currentTimeMillis()
}
