package com.yy.mobile.ui.shortcutRecharge.core

/**
 * Built from each AutoRenewalNotice and posted on PluginBus; unlike the response event it carries
 * no retmsg, and result is null when the packet gave none.
 */
class TloveAutoRenewalNoticeEvent(
        /**
         * 0 成功
         * 101  网关参数错误
         * 102  加签失败
         * 103  加签过于频繁
         * 104  解签失败
         * 105  查询失败
         * 106  用户未签约
         * 107  APP推送自动续费信息：type=4
         * 108  APP推送自动续费失败信息：type=5
         * 109  APP推送用户拒绝银行续费短信：type=6
         * 平台查询自动续费信息type=7
         * 110  平台返回加签成功
         * 111  平台返回加签失败
         * 112  平台返回已经加签过
         * 113  平台返回查询失败
         * 114  平台返回签约信息，用户未加签
         * 115  平台返回签约信息，用户已加签
         *
         * 平台删除签约关系type=8
         * 116  平台返回删除成功
         * 117  平台返回签约信息，用户不存在，无需删除
         * 118  平台返回失败
         */
        var result: Int?,
        /**
         * string  fileMap
         * array<string>  errorInfo  变更的原因
         */
        var fileMap: Map<String, String>,

        var extendInfo: Map<String, String>
) {
        /**
         * This text is what onReceive writes to the log.
         */
        override fun toString(): String {
                return "TloveAutoRenewalNoticeEvent(result=$result, fileMap=$fileMap, extendInfo=$extendInfo)"
        }
}
