/*
 * Declares the banner broadcast source; BannerBroadcastImpl is the annotated actual
 * implementation.
 */
package com.yy.mobile.ui.banner

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

import io.reactivex.Flowable

@SpdtExpect
interface SpdtBannerBroadcast {
    fun register(): Flowable<BannerInfo2>
}
