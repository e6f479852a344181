/*
 * Registers a fresh PushAlertConfig as the handler for the PushAlertData class.
 */
package com.yy.mobile.model.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `PushAlertData$$Initializer` : PluginInitialization {
    override fun loadInto(clsMap: MutableMap<Class<*>, BaseConfig<*>>) {
        // Setting by class key replaces any earlier entry for PushAlertData.
        clsMap[PushAlertData::class.java] = PushAlertConfig()
    }
}
