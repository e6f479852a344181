package com.teldafen.mobile.sniperspdt

/**
 * Unchecked and open, so callers need not declare it and subclasses can narrow failure kinds.
 */
open class SpdtException : RuntimeException {

    /**
     * Constructs a new [SpdtException] with the specified detail message.
     *
     * @param msg the detail message
     */
    constructor(msg: String) : super(msg)

    /**
     * Constructs a new [SpdtException] with the specified throwable.
     *
     * @param throwable the throwable
     */
    constructor(throwable: Throwable) : super(throwable)

    /**
     * Constructs a new [SpdtException] with the specified detail message and
     * throwable.
     *
     * @param msg the detail message
     * @param throwable the throwable
     */
    constructor(msg: String, throwable: Throwable) : super(msg, throwable)
}
