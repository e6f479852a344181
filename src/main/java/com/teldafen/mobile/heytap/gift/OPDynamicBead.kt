/*
 * A DynamicBead whose whole view is resized by ViewSizeUtils after the base onViewCreated runs,
 * plus a BeadFactory that builds one per necklace. The factory holds a single ContextContainer
 * shared by every bead it makes, and it passes the beads config through while ignoring the
 * lifecycle.
 */
package com.teldafen.mobile.heytap.gift

import android.view.View

import androidx.lifecycle.Lifecycle

import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.DynamicBead
import com.yy.mobile.ui.profile.gift.ContextContainer

class OPDynamicBead(necklace: Necklace, contextContainer: ContextContainer, beadsConfig: BeadsConfig) :
        DynamicBead(necklace, contextContainer, beadsConfig) {
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ViewSizeUtils.setSize(view)
    }

    class DynamicBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(
            necklace: Necklace,
            lifecycle: Lifecycle,
            beadsConfig: BeadsConfig
        ): OPDynamicBead {
            return OPDynamicBead(necklace, contextContainer, beadsConfig)
        }
    }
}
