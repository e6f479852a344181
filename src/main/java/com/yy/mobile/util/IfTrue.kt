package com.yy.mobile.util

/**
 * Runs block only when condition holds and returns its value; null otherwise, so a caller can
 * follow with ?: for the false case.
 */
inline fun <T> ifTrue(condition: Boolean, block: () -> T): T? = if (condition) block() else null

@JvmName("ifTrueThen")
inline fun <T> Boolean.ifTrue(block: () -> T): T? = ifTrue(this, block)
