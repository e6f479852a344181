/*
 * Extends the mobile live core so that, each time registerProtocols runs, RecordProtocol's
 * messages are registered before the parent's own protocols.
 */
package com.teldafen.mobile.heytap.core

import com.teldafen.mobile.heytap.protocol.RecordProtocol
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.mobilelive.MobileLiveComponent
import com.garvato.core.mobilelive.MobileLiveCoreImpl

@DartsRegister(dependent = MobileLiveComponent::class)
class OppoMobileLiveCoreImpl : MobileLiveCoreImpl() {
    override fun registerProtocols() {
        RecordProtocol.registerAll()
        super.registerProtocols()
    }
}
