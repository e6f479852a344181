package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * The mini-program path and detail that a share to WeChat opens, named as ShareApi's
 * setWeChatPlatformMinProgramPath names them.
 */
@BssConfig(bssCode = "mobyy-business", name = "shareMiniProgramConfig")
class ShareMiniProgramConfigData {

    var miniProgramPath: String = ""
    var miniProgramDetail: String = ""

    @BssValue(property = "shareMiniProgramConfig")
    fun parser(miniProgramPath: String, miniProgramDetail: String) {
        this.miniProgramPath = miniProgramPath
        this.miniProgramDetail = miniProgramDetail
    }
}
