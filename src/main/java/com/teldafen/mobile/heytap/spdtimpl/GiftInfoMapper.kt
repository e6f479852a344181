/*
 * Turns encourage-gift config entries into GiftConfigRepository.EncourageGiftInfo objects, one per
 * entry and in order.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.teldafen.mobile.heytap.config.data.OppoEncourageGiftConfig
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import io.reactivex.functions.Function

internal object GiftInfoMapper : Function<List<OppoEncourageGiftConfig>, List<GiftConfigRepository.EncourageGiftInfo>> {

    override fun apply(configList: List<OppoEncourageGiftConfig>): List<GiftConfigRepository.EncourageGiftInfo> {
        return configList.map {
            // id goes through toLong(). The sixth argument is a fixed value, not a field of the
            // config entry.
            GiftConfigRepository.EncourageGiftInfo(
                it.id.toLong(), it.title, it.count, it.giftId, it.image, "", it.timeout, it.seqNum
            )
        }
    }

}
