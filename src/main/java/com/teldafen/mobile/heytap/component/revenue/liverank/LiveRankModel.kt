/*
 * Wraps the anchor rank protocol: one call sends a rank-number request for an anchor and returns a
 * Single, and two calls return Flowables of the rank-up and rank-change broadcasts. Each stream is
 * moved to the Android main thread before the shared logging consumers run, so those consumers run
 * there, and so does anything the caller subscribes downstream. The consumers are stateless
 * singleton objects that only write debug logs. They neither change the values nor swallow errors,
 * so callers still receive every item and failure.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 请求
 * 入参 AnchorRankNumReq
 * 出参 AnchorRankNumResp
 *
 * 广播
 * AnchorRankChangeBroadcast
 * UpRankBroadcast
 */

class LiveRankModel {
    companion object {
        const val TAG = "HeyTapLiveRankModel"
    }

    /**
     * The apply block runs when this method is called. The anchor id is therefore set and logged
     * even if the returned Single is never subscribed. A failure is logged and still reaches the
     * subscriber.
     */
    fun getAnchorRankNum(
        anchorId: Long
    ): Single<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumResp> {
        return CoreManagerBase.getEntCore().sendAsSingle(
            com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumResp::class.java,
            com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumReq().apply {
                this.aid = anchorId
                MLog.debug(TAG, "achorid===" + this.aid)
            }
        ).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(AnchorRankNumConsumer)
            .doOnError(AnchorRankNumErrorConsumer)
    }

    /**
     * Each call registers a separate broadcast stream with its own logging. Callers subscribe to
     * the returned stream and dispose of it themselves.
     */
    fun registerRankNumNotify():
            Flowable<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.UpRankBroadcast> {
        return CoreManagerBase.getEntCore().registerBroadcast(com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.UpRankBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext(RankNumNotifyConsumer)
            .doOnError(RankNumNotifyErrorConsumer)
    }

    fun registerRankChangeNotify():
            Flowable<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankChangeBroadcast> {
        return CoreManagerBase.getEntCore().registerBroadcast(com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankChangeBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext(RankChangeNotifyConsumer)
            .doOnError(RankChangeNotifyErrorConsumer)
    }


    internal object AnchorRankNumConsumer :
        Consumer<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumResp> {
        override fun accept(rsp: com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankNumResp) {
            MLog.debug(TAG, "getAnchorRankNum  rsp==" + rsp)
        }
    }


    /**
     * Logs only the message, which prints as null for throwables that have no message.
     */
    internal object AnchorRankNumErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            MLog.debug(TAG, "getAnchorRankNum  error==" + it.message)
        }
    }


    internal object RankChangeNotifyConsumer :
        Consumer<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankChangeBroadcast> {
        override fun accept(it: com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.AnchorRankChangeBroadcast) {
            MLog.debug(TAG, "registerRankChangeNotify===" + it)
        }
    }


    internal object RankChangeNotifyErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            MLog.debug(TAG, "registerRankChangeNotify  error==" + it.message)
        }
    }

    internal object RankNumNotifyConsumer :
        Consumer<com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.UpRankBroadcast> {
        override fun accept(broadcast: com.yy.ent.mobile.heytap.rank.domain.proto.nano.OPRank.UpRankBroadcast) {
            MLog.debug(TAG, "registerRankNumNotify===" + broadcast)
        }
    }


    internal object RankNumNotifyErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            MLog.debug(TAG, "registerRankNumNotify  error==" + it.message)
        }
    }
}
