/*
 * Like PkTimedText, but type is only a constructor parameter and is never stored.
 */
package com.yy.mobile.channelpk.coremodule.event

open class PkTimedTypedText(
    var text: String,
    var millis: Long,
    var pri: Int,
    type: Int
)
