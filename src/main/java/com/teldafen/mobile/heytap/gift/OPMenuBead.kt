/*
 * Plugs a menu bead into the necklace that differs from MenuBead only in its root layout. The
 * nested factory holds on to the settings component and builds one bead per necklace, ignoring the
 * lifecycle and beadsConfig it is given.
 */
package com.teldafen.mobile.heytap.gift

import androidx.lifecycle.Lifecycle
import com.teldafen.mobile.heytap.R
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.MenuBead
import com.yy.mobile.ui.profile.gift.ProfileSettingComponent

class OPMenuBead(menuContext: ProfileSettingComponent, necklace: Necklace) : MenuBead(menuContext, necklace) {

    class OPMenuBeadFactory(private val menuContext: ProfileSettingComponent) :
        BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPMenuBead {
            return OPMenuBead(menuContext, necklace)
        }
    }

    override fun getRootLayoutResId(): Int {
        return R.layout.op_interactive_expand_menu
    }
}
