/*
 * Builds small Bundles of boolean flags for an audience-room plugin config. Each public method
 * starts a new Bundle and chains private Bundle extensions, each of which puts one fixed flag and
 * returns the same Bundle. showHotWords chains two of them, so its one Bundle carries two flags.
 */
package com.teldafen.mobile.heytap.template.audience

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.util.log.MLog

class OPAudiencePluginConfig(parent: TrunkContainerConfig): DelegatingContainerConfig(parent) {

    init {
        MLog.info("OPAudiencePluginConfig", "init")
    }

    // 不显示热词
    private fun Bundle.showHotWords(): Bundle = also { it.putBoolean("showHotWords", false) }

    // 不显示emotion Button
    private fun Bundle.showBtnEmotion(): Bundle = also { it.putBoolean("showBtnEmotion", false) }

    // 不显示联麦交互入口
    private fun Bundle.showAudienceMic(): Bundle = also { it.putBoolean("showAudienceMic", false) }

    // 标记为观众
    private fun Bundle.isAudience(): Bundle = also { it.putBoolean("isAudience", true) }

    // 是否显示联麦交互入口
    fun showAudienceMic(): Bundle = Bundle().showAudienceMic()

    // 是否饰演Audience
    fun setMeiPaiBannerInfoComponent(): Bundle = Bundle().isAudience()

    // 是否显示热词及emotion Button
    fun showHotWords(): Bundle = Bundle().showHotWords().showBtnEmotion()

    // 扩展能力
    fun setupInteractiveExpand(): Bundle = Bundle().also {
        // Both of these capability flags are set to true, unlike the show flags above, which are
        // all written as false.
        it.putBoolean("enableNecklace", true)
        it.putBoolean("enableEncourageGift", true)
    }

}
