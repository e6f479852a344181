/*
 * Builds a Flowable that requests the live nav config and parses the reply directly as a list of
 * EncourageGiftInfo. There is no wrapper or type filter. On a non-null list it fixes the day limit
 * at 6, saves the list and emits it once. A null list or a failure ends the stream with onError.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.garvato.core.UriConfig
import com.garvato.core.utils.HttpRequestUtils
import com.garvato.core.utils.JsonListCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

@SpdtActual(Flavor139::class)
class PlainEncourageGiftProvider : SpdtEncourageGift {

    override fun createFlowable(): Flowable<List<EncourageGiftInfo>> {
        return Flowable.create<List<EncourageGiftInfo>>({ emitter ->
            val jsonClassList = object : JsonListCallback<EncourageGiftInfo>(EncourageGiftInfo::class.java) {
                override fun onSuccess(response: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    onListSuccess(response as MutableList<EncourageGiftInfo>?)
                }

                override fun onListSuccess(response: MutableList<EncourageGiftInfo>?) {
                    if (response != null) {
                        // The limit is set to 6 for any non-null reply, even an empty list.
                        GiftLimitManager.setDays(6)

                        GiftConfigRepository.save(response)
                        // The whole list is emitted as received, with no filtering by entry.
                        emitter.onNext(response)
                    } else {
                        emitter.onError(Throwable("encourage gift info is null"))
                    }
                }

                override fun onFailure(errno: Int, message: String) {
                    emitter.onError(Throwable(message))
                }
            }

            // Each subscription sends a new request, because the call sits inside the create
            // lambda.
            HttpRequestUtils.sendRequest(UriConfig.liveNavConfigUrl, jsonClassList)
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * This returned constant is separate from the day limit of 6 set on success.
     */
    override fun getCooldownDays(): Long {
        return 8L
    }

    override fun getScale(): Float {
        return 8F
    }
}
