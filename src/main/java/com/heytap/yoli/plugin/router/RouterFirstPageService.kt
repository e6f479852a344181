/*
 * Exposes, through an ARouter route, whether first-page modules use plugins, forwarding each query
 * to the shared PluginFragmentConfig instance.
 */
package com.heytap.yoli.plugin.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.yoli.plugin.maintabact.PluginFragmentConfig
import com.heytap.yoli.pluginmanager.plugin_api.router.FirstPageService

@Route(path = "/first_page_service/is_use_plugin", name = "首页信息获取")
class RouterFirstPageService : FirstPageService {

    override fun isFirstPageModuleUsePlugin(packageId: String?): Boolean {
        return PluginFragmentConfig.instance.isFirstPageModuleUsePlugin(packageId)
    }

    override fun getFirstpageStatus(): Map<String, Boolean> {
        return PluginFragmentConfig.instance.getFirstpageStatus()
    }

    /**
     * No setup is needed here, since every query is answered by PluginFragmentConfig.instance at
     * call time.
     */
    override fun init(context: Context?) {

    }

}
