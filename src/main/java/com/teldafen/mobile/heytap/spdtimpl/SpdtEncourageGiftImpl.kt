/*
 * Provides encourage-gift settings for Flavor236. Gift entries are loaded from OppoConfigRepo and
 * converted by GiftInfoMapper, and the show interval and ratio are fixed values.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.config.OppoConfigRepo
import com.teldafen.mobile.heytap.config.data.OppoEncourageGiftConfig
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.encouragegift.GiftLimitManager
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import io.reactivex.Flowable

@SpdtActual(Flavor236::class)
class SpdtEncourageGiftImpl : SpdtEncourageGift {

    override fun loadEncourageGifts(): Flowable<List<GiftConfigRepository.EncourageGiftInfo>> {
        // Runs on every call, before the returned stream is subscribed, and sets
        // GiftLimitManager's limit to 6 days.
        GiftLimitManager.setLimitDays(6)
        // The single config result becomes a one-item Flowable through toFlowable.
        return OppoConfigRepo.requestConfigs(OppoEncourageGiftConfig::class.java).map(GiftInfoMapper).toFlowable()
    }

    override fun getShowInterval(): Long {
        return 5
    }

    override fun getShowRatio(): Float {
        return 0f
    }

}
