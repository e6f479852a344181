/*
 * Extends mobile-live protocol registration so that the replay protocol types are registered
 * first, before the inherited set registered by super.registerProtocols.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.replay.ReplayProtocols
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.mobilelive.MobileLiveCoreImpl

/**
 * <p> register protocol for Heytap.
 */
@DartsRegister(dependent = MobileLiveCore::class)
class OPMobileLiveCoreImpl : MobileLiveCoreImpl() {

    override fun registerProtocols() {
        ReplayProtocols.registrar.registerProtocols()
        super.registerProtocols()
    }
}
