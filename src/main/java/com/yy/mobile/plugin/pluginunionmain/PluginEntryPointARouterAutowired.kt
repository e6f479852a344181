/*
 * Populates the initalizer field of PluginEntryPoint with a new generated ARouter initializer
 * instance each time inject runs, then fetches a SerializationService through ARouter.
 */
package com.yy.mobile.plugin.pluginunionmain

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.android.arouter.routes.`ARouter$$PluginInitalizer$$pluginunionmain`

/**
 * 为 PluginEntryPoint 注入 initalizer
 */
class `PluginEntryPoint$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The cast throws if target is null or not a PluginEntryPoint.
        val substitute = target as PluginEntryPoint
        // Each call replaces any initializer previously assigned to the target.
        substitute.initalizer = `ARouter$$PluginInitalizer$$pluginunionmain`()

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    }
}
