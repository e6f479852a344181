/*
 * Holds the safety-warning text: content starts as a built-in default, and parseContent, bound to
 * the SafetyWarning config's safety_warning property, overwrites it with the delivered value.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "base-union", name = "SafetyWarning")
class SafetyWarningConfig() {

    var content: String = "安全提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式。"

    override fun toString(): String {
        return "SafetyWarningConfig(content=$content)"
    }

    @BssValue(property = "safety_warning")
    fun parseContent(content: String) {
        this.content = content
    }

}
