/*
 * Turntable bead that applies ViewSizeUtils.setSize to its whole view after the base creation
 * step. The nested factory lets a necklace create this bead from a ContextContainer.
 */
package com.teldafen.mobile.heytap.gift

import android.view.View
import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.heytap.turntable.TurntableBead
import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.gift.ContextContainer

class OPTurnableBead(necklace: Necklace, contextContainer: ContextContainer, beadsConfig: BeadsConfig) :
        TurntableBead(necklace, contextContainer, beadsConfig) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Called after super, so the base setup runs first.
        ViewSizeUtils.setSize(view)
    }

    /**
     * Passes the necklace's beadsConfig through; lifecycle is not used.
     */
    class TurntableBeadFactory(private val context: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPTurnableBead {
            return OPTurnableBead(necklace, context, beadsConfig)
        }
    }
}
