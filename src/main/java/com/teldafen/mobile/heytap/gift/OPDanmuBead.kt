/*
 * A DanmuBead whose danmuIcon is resized by ViewSizeUtils after the base onViewCreated runs, plus
 * a BeadFactory that builds one for a given necklace. The factory keeps a single
 * ProfileAnchorComponent and hands it to every bead it creates, ignoring the lifecycle and beads
 * config it receives.
 */
package com.teldafen.mobile.heytap.gift

import android.view.View

import androidx.lifecycle.Lifecycle

import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.DanmuBead
import com.yy.mobile.ui.profile.gift.ProfileAnchorComponent

class OPDanmuBead(private val danmuContext: ProfileAnchorComponent, necklace: Necklace) :
        DanmuBead(danmuContext, necklace) {
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ViewSizeUtils.setSize(danmuIcon)
    }

    class DanmuBeadFactory(private val danmuContext: ProfileAnchorComponent) : BeadFactory {
        override fun create(
            necklace: Necklace,
            lifecycle: Lifecycle,
            beadsConfig: BeadsConfig
        ): OPDanmuBead {
            return OPDanmuBead(danmuContext, necklace)
        }
    }
}
