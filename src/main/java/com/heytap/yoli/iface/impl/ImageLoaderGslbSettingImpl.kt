/*
 * Answers whether the image loader should use the GSLB test environment by asking ImageLoader2,
 * using the application-wide context from AppContextHolder.
 */
package com.heytap.yoli.iface.impl

import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.api.IImageLoaderGLSBSetting

class ImageLoaderGslbSettingImpl : IImageLoaderGLSBSetting {
    override fun shouldEnabledGSLBTestEnv(): Boolean {
        return ImageLoader2.shouldEnabledGSLBTestEnv(AppContextHolder.getInstance().appContext)
    }
}
