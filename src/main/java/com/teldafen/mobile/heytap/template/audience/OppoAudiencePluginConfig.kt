/*
 * Builds Bundles of boolean flags on top of a delegating config that wraps a parent trunk config.
 * Each private Bundle extension sets one show-flag to false and returns the same Bundle, so calls
 * can be chained. The public builders start from an empty Bundle and either apply those extensions
 * or set two enable flags to true.
 */
package com.teldafen.mobile.heytap.template.audience

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.DelegatingContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.yy.mobile.util.log.MLog

class OppoAudiencePluginConfig(parent: TrunkContainerConfig) : DelegatingContainerConfig(parent) {

    init {
        MLog.info("OppoAudiencePluginConfig", "init")
    }

    private fun Bundle.hideHotWords(): Bundle  {
        putBoolean("showHotWords", false)
        return this
    }

    private fun Bundle.hideEmotionButton(): Bundle {
        putBoolean("showBtnEmotion", false)
        return this
    }

    private fun Bundle.hideAudienceMic(): Bundle {
        putBoolean("showAudienceMic", false)
        return this
    }

    fun bundleWithoutAudienceMic(): Bundle {
        return Bundle().hideAudienceMic()
    }

    fun bundleWithoutHotWordsAndEmotion(): Bundle {
        // Both keys land in one new Bundle because each extension returns its receiver.
        return Bundle().hideHotWords().hideEmotionButton()
    }

    fun bundleWithNecklaceAndGift(): Bundle {
        return Bundle().apply {
            putBoolean("enableNecklace", true)
            putBoolean("enableEncourageGift", true)
        }
    }
}
