/*
 * Presenter for OppoLiveComponent whose only job is to supply a module manager created for that
 * component's fully qualified name.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import com.yy.live.basic.module.management.ELModulesManager
import com.yy.live.basic.module.management.ModuleManager
import com.yy.live.livetemplate.LiveComponentPresenter

open class OppoLiveComponentPresenter : LiveComponentPresenter() {

    override fun createModulesManager(): ModuleManager {
        // This joined string must stay equal to the name that
        // OppoLiveComponent$$ELModulesFactory.createModules matches, so change both together.
        return ELModulesManager.newInstance("com.teldafen.mobile.heytap.component.revenue.livetemplate" + ".OppoLiveComponent")
    }

}
