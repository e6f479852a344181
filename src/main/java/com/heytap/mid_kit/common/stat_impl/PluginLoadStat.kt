package com.heytap.mid_kit.common.stat_impl

class PluginLoadStat {
    /**
     * Both load callbacks are empty, so calling them has no side effect.
     */
    companion object Helper {
        @JvmStatic
        fun pluginLoadFailed(versionName: String, versionCode: Int) {
            // Load results are not reported.
        }

        @JvmStatic
        fun pluginLoadSuccess(versionName: String, versionCode: Int) {
            // Load results are not reported.
        }

        val PLUGIN_CATEGORY = "10016"
    }
}
