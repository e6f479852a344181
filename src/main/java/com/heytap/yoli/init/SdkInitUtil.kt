package com.heytap.yoli.init

import com.heytap.browser.common.log.CommonLog

/**
 * Registers the SDKs that may start only after the privacy consent. Which SDK that is, and the
 * source and app key it is registered with, are not in the tree, so none is registered here and
 * no key is made up; the call is logged.
 */
class SdkInitUtil private constructor() {

    companion object {
        private const val TAG = "SdkInitUtil"

        val instance: SdkInitUtil by lazy { SdkInitUtil() }
    }

    fun initPrivacyRegisterInit() {
        CommonLog.i(TAG, "initPrivacyRegisterInit: no SDK source/app key in this build, nothing registered")
    }
}
