/*
 * Copies the builder's settings into the AB test config, then applies that config.
 */
package com.duowan.mobile.main.kinds.builder

class ApplyBuilder : BaseInitBuilder() {
    override fun apply() {
        applyConfig()
        getConfig().apply()
    }
}
