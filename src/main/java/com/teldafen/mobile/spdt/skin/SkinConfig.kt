/*
 * Describes skin settings: the Application, the SkinFactory objects to use, an all-activity switch
 * and a logger.
 */
package com.teldafen.mobile.spdt.skin

import android.app.Application
import com.teldafen.mobile.spdt.skin.log.SkinLogger
import com.teldafen.mobile.spdt.skin.factory.SkinFactory

/**
 *
 * @className SkinConfig
 */
interface SkinConfig {
    fun getApp(): Application

    fun factorys(vararg factory: SkinFactory)
    /**
     * The lambda runs with a SkinFactoryChain receiver, so it can put factories at either end.
     */
    fun factorys(option: SkinFactoryChain.()->Unit)

    fun setAllActivityEnable(enable: Boolean)
    fun getAllActivityEnable(): Boolean
    fun setLogger(logger: SkinLogger)
    fun getLogger(): SkinLogger
}
