/*
 * Unchecked exception thrown when reflective object creation or injection fails, carrying a
 * message, a cause or both.
 */
package com.teldafen.mobile.spdt

open class SpdtException : RuntimeException {
    constructor(msg: String) : super(msg)
    constructor(throwable: Throwable) : super(throwable)
    constructor(msg: String, throwable: Throwable) : super(msg, throwable)
}
