package com.heytap.common.util

fun Int?.default(): Int = this ?: 0

fun Long?.default(): Long = this ?: 0L

fun Boolean?.default(): Boolean = this ?: false

/**
 * Allocates a new empty array on each null call.
 */
fun ByteArray?.default(): ByteArray = this ?: ByteArray(0)

fun String?.default(): String = this ?: ""

fun String?.stringOrEmpty(): String = this ?: ""

fun String?.orEmpty(): String = this ?: ""

fun Int?.intOrZero(): Int = this ?: 0

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L
