package com.heytap.yoli.plugin.firstpage

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.yoli.plugin.maintabact.PluginFragmentConfig
import com.heytap.yoli.pluginmanager.plugin_api.router.FirstPageService

@Route(path = "/first_page_service/is_use_plugin", name = "首页信息获取")
class FirstPageServiceImpl : FirstPageService {

    /**
     * Both queries delegate to the PluginFragmentConfig singleton, and this service keeps no state
     * of its own.
     */
    override fun isFirstPageModuleUsePlugin(packageId: String?): Boolean {
        return PluginFragmentConfig.isFirstPageModuleUsePlugin(packageId)
    }

    override fun getFirstpageStatus(): MutableMap<String, Boolean?> {
        return PluginFragmentConfig.getFirstpageStatus()
    }

    override fun init(context: Context?) {

    }
}
