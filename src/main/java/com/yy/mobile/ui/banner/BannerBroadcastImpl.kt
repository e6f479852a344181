/*
 * Supplies the banner broadcast source: register emits one default-valued BannerInfo2, then
 * completes.
 */
package com.yy.mobile.ui.banner

import com.teldafen.mobile.spdt.annotation.SpdtActual

import io.reactivex.Flowable

@SpdtActual
class BannerBroadcastImpl : SpdtBannerBroadcast {
    override fun register(): Flowable<BannerInfo2> {
        return Flowable.just(BannerInfo2())
    }
}
