/*
 * Holds one decoded AutoRenewalRsp, which TloveAutoRenewalImpl.onReceive posts on PluginBus. It
 * carries the Uint32 result converted to a nullable Int, the message for the user, and both maps.
 */
package com.yy.mobile.ui.shortcutRecharge.core

class TloveAutoRenewalRspEvent(
        /**
         * 0  成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         */
        var result: Int?,
        /**
         * string
         * 向用户显示的信息
         */
        var retmsg: String?,
        /**
         * string  fileMap
         * array<string>  errorInfo
         */
        var fileMap: Map<String, String>,

        var extendInfo: Map<String, String>
){
        /**
         * This text is what onReceive writes to the info log before posting.
         */
        override fun toString(): String {
                return "TloveAutoRenewalRspEvent(result=$result, retmsg=$retmsg, fileMap=$fileMap, extendInfo=$extendInfo)"
        }
}
