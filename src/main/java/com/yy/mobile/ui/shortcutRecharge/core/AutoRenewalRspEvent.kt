/*
 * Holds an auto-renewal response's result, message and two string-to-string maps, with a toString
 * that prints every field.
 */
package com.yy.mobile.ui.shortcutRecharge.core

class AutoRenewalRspEvent(var result: Int?, var retmsg: String? , var fileMap: Map<String, String>, var extendInfo: Map<String, String>) {
    override fun toString(): String {
        return "TloveAutoRenewalRspEvent(result=$result, retmsg=$retmsg, fileMap=$fileMap, extendInfo=$extendInfo)"
    }
}
