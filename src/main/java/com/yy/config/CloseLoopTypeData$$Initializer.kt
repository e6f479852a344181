/*
 * Puts a new CloseLoopTypeConfig into the passed map under the CloseLoopTypeData class key,
 * replacing any earlier entry.
 */
package com.yy.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `CloseLoopTypeData$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[CloseLoopTypeData::class.java] = CloseLoopTypeConfig()
    }
}
