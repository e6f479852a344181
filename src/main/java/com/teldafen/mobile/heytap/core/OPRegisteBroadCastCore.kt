/*
 * Subscribes to the server's log broadcast as soon as this core is built. The init block calls
 * registeFeedBackBroadCast, which registers HeyTapPopularity.LogBroadcast on the ent core. Each
 * message is then delivered on the main thread to BroadcastLogConsumer, and errors go to
 * BroadcastErrorConsumer.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.ent.mobile.heytap.popularity.server.msg.nano.HeyTapPopularity
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.broadcastgroup.FeedBackBroadcastRegistrar
import io.reactivex.android.schedulers.AndroidSchedulers

@DartsRegister(dependent = FeedBackBroadcastRegistrar::class, lazyLoad = false)
class OPRegisteBroadCastCore : AbstractBaseCore(), FeedBackBroadcastRegistrar {

    companion object {
        private const val TAG = "OPRegisteBroadCastCore"
    }

    init {
        registeFeedBackBroadCast()
    }

    @SuppressLint("CheckResult")
    override fun registeFeedBackBroadCast() {
        MLog.error(TAG, "enter registeFeedBackBroadCast")
        val entCore = CoreManagerBase.getEntCore()
        // If the ent core is not available yet, registration is skipped, and nothing here tries
        // again later.
        if (entCore == null) {
            MLog.error(TAG, "registeFeedBackBroadCast error = current GetEntCore is null")
            return
        }
        MLog.error(TAG, "enter registeFeedBackBroadCast end ")
        // Each call adds another subscription whose Disposable is not kept, hence the CheckResult
        // suppression.
        entCore.registerBroadcast(HeyTapPopularity.LogBroadcast::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BroadcastLogConsumer, BroadcastErrorConsumer)
    }
}
