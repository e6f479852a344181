/*
 * Implements LiveConfigProvider, registered for that interface through DartsRegister, by holding
 * one LiveConfig created with the provider and returning it each time.
 */
package com.garvato.core.flowmanagement.compatiblecore

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.media.LiveConfig
import com.garvato.core.media.LiveConfigProvider
import com.garvato.core.media.LiveConfigType
import com.garvato.core.media.LiveEncodeConfig

@DartsRegister(dependent = LiveConfigProvider::class)
class CompatibleLiveConfigProvider : LiveConfigProvider {

    private val liveConfig: LiveEncodeConfig = LiveConfig()

    override fun getLiveConfig(): LiveEncodeConfig = liveConfig

    /**
     * The type is read from that same held instance.
     */
    override fun getLiveType(): LiveConfigType = liveConfig.type
}
