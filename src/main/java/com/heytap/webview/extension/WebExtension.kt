/*
 * Holds the one process-wide WebViewConfig, which the first call builds with defaults and later
 * calls merge into.
 */
package com.heytap.webview.extension

/**@desc WebExtension配置管理器
 */
object WebExtension {

    @Volatile
    internal var configuration: WebViewConfig? = null
        private set

    /**
     * 应用配置，这个应该在WebView使用前进行初始化，否则WebView里会使用一些默认的配置
     */
    fun applyConfiguration(configuration: WebViewConfig) {
        // Merge always returns a config, so this is null only while no config exists yet.
        if (this.configuration?.merge(configuration) == null) {
            JsApiRegistrar.init()
            this.configuration = WebViewConfig()
                .merge(configuration)
                .applyDefaults()
        }
    }
}
