/*
 * Handles the show-gift-component request by posting a GiftStateEvent on the default EventBus.
 */
package com.yy.yyapi

import com.yy.mobile.EventBus
import com.yy.mobile.miapi.MI2YYEarningAction
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import com.garvato.core.gift.GiftStateEvent

/**
 * 主播收益相关的接口接入
 */
internal object EarningActionImpl : MI2YYEarningAction {

    override fun showGiftComponent() {
        val channelApi = CoreManagerBase.getBaseChannelCore()
        // Outside In_Channel nothing is posted. The posted event always carries false.
        if (channelApi.channelState == ChannelState.In_Channel) {
            val giftEvent = GiftStateEvent(false)
            EventBus.getDefault().post(giftEvent)
        }
    }
}
