/*
 * ARouter syringe for PluginEntryPoint: inject sets mPluginInitalizer to a new heytap route
 * initializer, which initialize then passes to addPluginRouteMap.
 */
package com.teldafen.mobile.heytap

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.android.arouter.routes.`ARouter$$PluginInitalizer$$heytap`

/**
 * @Des EntryPoint 自动注入文件
 */
class `PluginEntryPoint$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        // Any argument that is not PluginEntryPoint makes this cast throw ClassCastException.
        val instance = `object` as PluginEntryPoint
        instance.mPluginInitalizer = `ARouter$$PluginInitalizer$$heytap`()
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    }
}
