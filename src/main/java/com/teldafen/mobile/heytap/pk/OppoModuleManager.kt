/*
 * Builds the set of PK modules at construction time from lists of class names that ModuleFactory
 * supplies. Each module is created by reflection and stored in moduleMap, keyed by its class name.
 */
package com.teldafen.mobile.heytap.pk

import com.yy.mobile.channelpk.ui.PKModule
import com.yy.mobile.channelpk.ui.view2.BasePKModuleManager
import com.yy.mobile.util.log.MLog
import mellevex.ModuleFactory

@SuppressWarnings("unchecked")
class OppoModuleManager : BasePKModuleManager() {

    /**
     * Names from both add lists are gathered, and any name in either remove list is skipped.
     * Example: add [A, B] with remove [B] creates only A. A duplicated name is created again and
     * replaces the earlier entry.
     */
    init {
        var result: MutableList<String> = ArrayList()
        var removeModules: MutableList<String> = ArrayList()
        MLog.info(TAG, "new mode")
        result.addAll(ModuleFactory.INSTANCE.addOppoModule())
        result.addAll(ModuleFactory.INSTANCE.addOPMvpModule())
        removeModules.addAll(ModuleFactory.INSTANCE.removeOppoModule())
        removeModules.addAll(ModuleFactory.INSTANCE.removeOPMvpModule())

        currentModel += "2"
        for (moduleName in result) {
            if (!removeModules.contains(moduleName)) {
                // An unknown class name throws here and stops construction. newInstance also needs
                // a public no-argument constructor.
                val moduleClass = Class.forName(moduleName)
                val obj = moduleClass.newInstance() as PKModule?
                obj?.let {
                    moduleMap[moduleName] = obj
                }
            }
        }
    }

    override fun addModel(model: Int) {

    }

    override fun removeModel(model: Int) {

    }

    companion object {
        private const val TAG = "BasePKModuleManager"
    }
}
