/*
 * Builds a Flowable that, on each subscription, requests the nav config and parses the reply as a
 * list of EncourageGiftInfoWrapper. For each wrapper whose type equals GIFT_TYPE, it sets the gift
 * day limit, saves the gift list, then emits it. A null list or a request failure ends the stream
 * with onError. The cooldown and scale values are fixed constants.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.spdt.annotation.AltFlavor193
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfoWrapper
import com.garvato.core.UriConfig
import com.garvato.core.utils.HttpRequestUtils
import com.garvato.core.utils.JsonListCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

@SpdtActual(AltFlavor193::class)
class EncourageGiftProvider : SpdtEncourageGift {

    companion object {
        // wrapper type that carries the encourage gift list
        const val GIFT_TYPE = 10004
    }

    override fun createFlowable(): Flowable<List<EncourageGiftInfo>> {
        return Flowable.create<List<EncourageGiftInfo>>({ emitter ->
            val jsonClassList = object : JsonListCallback<EncourageGiftInfoWrapper>(EncourageGiftInfoWrapper::class.java) {
                // An untyped success is cast to the wrapper list and handled by onListSuccess, so
                // a null response also reaches the error branch there.
                override fun onSuccess(response: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    onListSuccess(response as MutableList<EncourageGiftInfoWrapper>?)
                }

                override fun onListSuccess(response: MutableList<EncourageGiftInfoWrapper>?) {
                    if (response != null) {
                        // Every matching wrapper is handled. Two type 10004 entries give two
                        // onNext calls, and the later notShowDays wins. No match emits nothing and
                        // raises no error.
                        for (info in response) {
                            if (info.type == GIFT_TYPE) {
                                // The limit is stored before the data is saved and emitted, so the
                                // new value is already set when subscribers receive the list.
                                GiftLimitManager.instance.limitDays = info.notShowDays

                                GiftConfigRepository.save(info.data)
                                emitter.onNext(info.data)
                            }
                        }
                    } else {
                        emitter.onError(Throwable("encourage gift info is null"))
                    }
                }

                override fun onFailure(errno: Int, message: String) {
                    emitter.onError(Throwable(message))
                }
            }

            // This runs inside the create lambda, so each subscriber triggers its own request.
            HttpRequestUtils.sendRequest(UriConfig.navConfigUrl, jsonClassList)
        }, BackpressureStrategy.BUFFER)
    }

    override fun getCooldownDays(): Long {
        return 5L
    }

    override fun getScale(): Float {
        return 8F
    }
}
