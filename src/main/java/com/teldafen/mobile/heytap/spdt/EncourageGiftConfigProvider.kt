/*
 * Supplies the encourage-gift view model class and turns the remote EncourageGiftConfig list into
 * EncourageGiftInfo items for the shared encourage-gift code. getEncourageGiftConfig sets the
 * global day limit, requests the config through LiveConfigProvider, maps it with GiftConfigMapper
 * and exposes the single result as a Flowable.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.component.encourage.OPEncourageGiftViewModule
import com.teldafen.mobile.heytap.remoteconfig.LiveConfigProvider
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.EncourageGiftConfig
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftLimitManager
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftViewModule
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import io.reactivex.Flowable
import io.reactivex.functions.Function

@SpdtActual(values = [Flavor236Op::class])
class EncourageGiftConfigProvider : SpdtEncourageGift {
    override fun getModelClass(): Class<out EncourageGiftViewModule> {
        return OPEncourageGiftViewModule::class.java
    }

    override fun getEncourageGiftConfig(): Flowable<MutableList<EncourageGiftInfo>> {
        // This writes shared state on every call, so the limit is set just before each config
        // request whether or not the request later succeeds.
        EncourageGiftLimitManager.limitDays = 2
        return LiveConfigProvider.requestConfig(EncourageGiftConfig::class.java)
            .map(GiftConfigMapper)
            .toFlowable()
    }

    /**
     * Copies fields one to one, in list order, into a list presized to the input. Every entry must
     * be non-null, since the !! throws on null and that error ends the stream. The sixth and
     * seventh constructor slots always get an empty string and zero.
     */
    private object GiftConfigMapper : Function<List<EncourageGiftConfig?>, MutableList<EncourageGiftInfo>> {
        override fun apply(configList: List<EncourageGiftConfig?>): MutableList<EncourageGiftInfo> {
            val tmp = ArrayList<EncourageGiftInfo>(configList.size)
            return configList.mapTo(tmp) {
                EncourageGiftInfo(
                    it!!.id,
                    it.title,
                    it.count,
                    it.giftId,
                    it.image,
                    "",
                    0,
                    it.seqNum
                )
            }
        }
    }

    override fun getViewShowTime(): Long {
        return 5L
    }
}
