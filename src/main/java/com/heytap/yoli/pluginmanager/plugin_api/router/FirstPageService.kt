/*
 * Declares an ARouter provider for first-page status maps and per-package plugin-use checks.
 */
package com.heytap.yoli.pluginmanager.plugin_api.router

import com.alibaba.android.arouter.facade.template.IProvider

interface FirstPageService : IProvider {
    fun getFirstpageStatus(): MutableMap<String, Boolean?>
    fun isFirstPageModuleUsePlugin(packageId: String?): Boolean
}
