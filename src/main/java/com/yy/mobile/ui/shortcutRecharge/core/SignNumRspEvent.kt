/*
 * Holds a nullable result code and two mutable string maps, and toString prints all three for
 * logging.
 */
package com.yy.mobile.ui.shortcutRecharge.core

class SignNumRspEvent(
    var result: Int?,
    var signedAnchorNum: Map<String, String>,
    var extendInfo: Map<String, String>
) {
    override fun toString(): String {
        return "TloveSignNumRspEvent(result=$result, signedAnchorNum=$signedAnchorNum, extendInfo=$extendInfo)"
    }
}
