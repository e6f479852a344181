package com.heytap.baselib.cloudctrl.adapter

import com.heytap.baselib.cloudctrl.anotation.Module

interface ModuleInfoProvider {
    fun moduleInfo(service: Class<*>): Pair<Long, Int>

    companion object {
        val DEFAULT: ModuleInfoProvider = object : ModuleInfoProvider {
            // Returns moduleId and version from the Module annotation; a negative id or a missing
            // annotation throws IllegalArgumentException.
            override fun moduleInfo(service: Class<*>): Pair<Long, Int> {
                val module = service.getAnnotation(Module::class.java)
                if (module is Module) {
                    require(module.moduleId >= 0) { "make sure you have set correct module id" }
                    return module.moduleId to module.version
                }
                throw IllegalArgumentException("make sure you have set annotation with Module")
            }
        }
    }
}
