/*
 * Puts a YYCreditBannerUrlConfig into the supplied map under the YYCreditBannerUrl class key,
 * replacing any existing entry.
 */
package com.yy.mobile.ui.shortcutRecharge

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `YYCreditBannerUrl$$Initializer`: PluginInitialization {

    override fun loadInto(basePluginConfigMap: MutableMap<Class<*>, BaseConfig<*>>) {
        basePluginConfigMap[YYCreditBannerUrl::class.java] = YYCreditBannerUrlConfig()
    }
}
