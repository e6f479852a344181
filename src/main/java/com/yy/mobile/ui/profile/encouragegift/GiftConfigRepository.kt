package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.flavor.ServiceLocator
import io.reactivex.Flowable

/**
 * Holds the encourage gift configs that the flavour's SpdtEncourageGift loads, and whether the gift
 * component has been shown since the last countdown began.
 */
object GiftConfigRepository {

    /**
     * One encourage gift: shown [timeout] seconds after entering a channel, sending [count] of
     * gift [giftId]; gifts are offered in [seqNum] order.
     */
    data class EncourageGiftInfo(
            val id: Int,
            val title: String,
            val count: Int,
            val giftId: Int,
            val image: String,
            val desc: String,
            val timeout: Long,
            val seqNum: Int
    )

    @Volatile
    private var giftConfig: List<EncourageGiftInfo>? = null

    @Volatile
    private var giftComponentShowed = false

    fun save(configs: List<EncourageGiftInfo>?) {
        giftConfig = configs
    }

    /**
     * The saved configs, else the flavour's load (saved as it arrives); empty when the flavour
     * supplies none.
     */
    fun getGiftConfig(): Flowable<List<EncourageGiftInfo>> {
        giftConfig?.let { return Flowable.just(it) }
        val spdt = ServiceLocator.ofOrNull(SpdtEncourageGift::class.java) ?: return Flowable.empty()
        return spdt.encourageGiftConfig.doOnNext { save(it) }
    }

    fun isGiftComponentShowed(): Boolean = giftComponentShowed

    fun setGiftComponentShowed(showed: Boolean) {
        giftComponentShowed = showed
    }
}
