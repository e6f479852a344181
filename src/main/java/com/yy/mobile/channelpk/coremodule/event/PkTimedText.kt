/*
 * Open mutable holder of a text, a millis Long and a pri Int.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkTimedText(var text: String, var millis: Long, var pri: Int)
