package com.heytap.flutter_tap.platform.cpc

/**
 * Holds either a successful value or the Throwable of a failure.
 */
class OperationResult<out T> {
    private val value: Any?

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * A Throwable is always a failure, even when T is itself a Throwable type.
     */
    val isSuccess: Boolean
        get() = value !is Throwable

    fun get(): T {
        val value = this.value
        // Rethrows the stored Throwable itself, unwrapped.
        if (value is Throwable) throw value
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun exception(): Throwable? {
        val value = this.value
        return if (value is Throwable) value else null
    }
}
