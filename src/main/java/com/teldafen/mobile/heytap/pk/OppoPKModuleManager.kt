/*
 * Builds the module set for the PK component: names from ModuleFactory's add list, minus any in
 * its remove list, are instantiated by reflection and stored in modules keyed by name.
 */
package com.teldafen.mobile.heytap.pk

import com.yy.mobile.channelpk.ui.PKModule
import com.yy.mobile.channelpk.ui.module2.BasePKModuleManager
import com.yy.mobile.util.log.MLog
import mellevex.ModuleFactory

class OppoPKModuleManager : BasePKModuleManager() {

    init {
        val addList = arrayListOf<String>()
        val removeList = arrayListOf<String>()
        MLog.info(TAG, "new mode")
        addList += ModuleFactory.addOppoModule()
        removeList += ModuleFactory.removeOppoModule()
        moduleNames.add("2")
        for (moduleName in addList) {
            if (removeList.contains(moduleName)) continue
            // newInstance requires a public no-arg constructor; a missing class throws and aborts
            // construction.
            val module: PKModule = Class.forName(moduleName).newInstance() as PKModule? ?: continue
            modules[moduleName] = module
        }
    }

    override fun onPkModeChanged(pkMode: Int) {

    }

    override fun onPkStateChanged(pkState: Int) {

    }
}
