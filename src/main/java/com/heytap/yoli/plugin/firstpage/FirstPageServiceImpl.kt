package com.heytap.yoli.plugin.firstpage

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.yoli.plugin.maintabact.GlobalPluginConfig
import com.heytap.yoli.pluginmanager.plugin_api.router.FirstPageService

@Route(path = "/first_page_service/is_use_plugin", name = "首页信息获取")
class FirstPageServiceImpl : FirstPageService {

    /**
     * Both queries delegate to the GlobalPluginConfig singleton, and this service keeps no state
     * of its own.
     */
    override fun isFirstPageModuleUsePlugin(packageId: String?): Boolean {
        return GlobalPluginConfig.instance.isFirstPageModuleUsePlugin(packageId)
    }

    override fun getFirstpageStatus(): Map<String, Boolean> {
        return GlobalPluginConfig.instance.firstpageStatus
    }

    override fun init(context: Context?) {

    }
}
