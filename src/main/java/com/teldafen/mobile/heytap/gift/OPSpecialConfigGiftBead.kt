/*
 * Special-config gift bead that applies ViewSizeUtils.setSize to its whole view after the base
 * class has created it. The nested factory lets a necklace create this bead from a
 * ContextContainer.
 */
package com.teldafen.mobile.heytap.gift

import android.view.View
import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead
import com.yy.mobile.ui.profile.gift.ContextContainer

class OPSpecialConfigGiftBead(
    necklace: Necklace,
    contextContainer: ContextContainer,
    beadsConfig: BeadsConfig
) : SpecialConfigGiftBead(necklace, contextContainer, beadsConfig) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Sizing runs after super so it acts on the view the base class has already set up.
        ViewSizeUtils.setSize(view)
    }

    /**
     * Passes the necklace's beadsConfig through; lifecycle is not used.
     */
    class SpecialConfigGiftBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPSpecialConfigGiftBead {
            return OPSpecialConfigGiftBead(necklace, contextContainer, beadsConfig)
        }
    }
}
