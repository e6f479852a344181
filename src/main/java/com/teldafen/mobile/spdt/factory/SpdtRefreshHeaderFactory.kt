package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.sharpgirls.BallPulseRefreshHeader
import com.yy.mobile.ui.sharpgirls.ClassicsRefreshHeader
import com.yy.mobile.ui.sharpgirls.SpdtRefreshHeader

@SpdtIndex(name = "com.yy.mobile.ui.sharpgirls.SpdtRefreshHeader")
class SpdtRefreshHeaderFactory : SpdtFactory<SpdtRefreshHeader> {

    override fun create(): SpdtRefreshHeader? {
        val flavor = SpdtManager.getFlavor()

        // Only the exact Flavor236 class gets the ball-pulse header. Every other flavor,
        // subclasses included, gets the classic one, so the result is never null.
        return when(flavor::class){
            Flavor236::class -> {
                BallPulseRefreshHeader()
            }
            else -> {
                ClassicsRefreshHeader()
            }

        }
    }
}
