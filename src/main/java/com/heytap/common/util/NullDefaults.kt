/*
 * Replaces a nullable value with a fixed default (empty string, new empty byte array, zero or
 * false); non-null values pass through unchanged.
 */
package com.heytap.common.util

object NullDefaults {
    @JvmStatic
    fun stringOrEmpty(value: String?): String {
        return value ?: ""
    }

    @JvmStatic
    fun bytesOrEmpty(value: ByteArray?): ByteArray {
        return value ?: ByteArray(0)
    }

    @JvmStatic
    fun intOrZero(value: Int?): Int {
        return value ?: 0
    }

    @JvmStatic
    fun longOrZero(value: Long?): Long {
        return value ?: 0L
    }

    @JvmStatic
    fun booleanOrFalse(value: Boolean?): Boolean {
        return value ?: false
    }
}
