/*
 * Supplies the live component's module manager, keyed by the OPLiveComponent class name that the
 * modules factory checks when filling its map.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.live.basic.module.management.ELModulesManager
import com.yy.live.basic.module.management.ModuleManager
import com.yy.live.livetemplate.LiveComponentPresenter

class OPLiveComponentPresenter : LiveComponentPresenter() {

    override fun createModulesManager(): ModuleManager {
        return ELModulesManager.newInstance("com.teldafen.mobile.heytap.component.revenue.livetemplate.OPLiveComponent")
    }
}
