/*
 * Reads a service class's Module annotation and returns its module id and version as a Pair,
 * failing fast when the annotation is missing or its id is negative.
 */
package com.heytap.baselib.cloudctrl.adapter

import com.heytap.baselib.cloudctrl.anotation.Module

/**
 * @desc 获取ModuleInfo
 * @classification: 控制器数据处理中对上层数据的接口层封装
 *
 */
interface ModuleInfoReader {

    fun readModuleInfo(service: Class<*>): Pair<Long, Int>


    companion object ModuleInfoDefaults {
        val provider: ModuleInfoReader = object : ModuleInfoReader {
            override fun readModuleInfo(service: Class<*>): Pair<Long, Int> {
                val annotation = service.getAnnotation(Module::class.java)
                // getAnnotation returns null when Module is absent, which fails this check with
                // IllegalArgumentException.
                require(annotation is Module) {
                    "make sure you have set annotation with Module"
                }
                // Module's default id is -1, so an annotation without an explicit moduleId fails
                // here, while 0 passes.
                require(annotation.moduleId >= 0L) {
                    "make sure you have set correct module id"
                }
                return Pair(annotation.moduleId, annotation.version)
            }
        }
    }
}
