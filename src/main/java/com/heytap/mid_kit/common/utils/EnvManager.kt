package com.heytap.mid_kit.common.utils

import com.heytap.login.yoli.YoliDomains

object EnvManager {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance = this

    /**
     * Every value, including those other than 0, 2 and 3, is passed unchanged to YoliDomains.
     */
    fun setEnv(env: Int) {
        when (env) {
            0 -> YoliDomains.setENV(0)
            2 -> YoliDomains.setENV(2)
            3 -> YoliDomains.setENV(3)
            else -> YoliDomains.setENV(env)
        }
    }

    fun setAccountEnv(accountEnv: Boolean) {
        YoliDomains.setAccountEnv(accountEnv)
    }
}
