/*
 * Caches one MobVideoInfo and answers lookups by channel ids or by anchor uid, either from that
 * cache or from a server request. Any reply without a 0 result and a video info becomes an
 * EntError. onJoinChannelSuccess drops a cache that belongs to another channel and then fills the
 * cache on the main thread. onLeaveChannel clears the cache and cancels any waiters. Server
 * queries flagged needCache read and write cacheRef and pendingSubject while synchronized on this
 * instance. The first such query creates pendingSubject and sends the request, and later ones wait
 * on that subject instead of sending again.
 */
package com.teldafen.mobile.heytap.core.live

import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.MobVideoInfo
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.QueryVideoInfoReq
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList.QueryVideoInfoRsp
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.JoiningChannelCore
import com.garvato.core.channel.ChannelState
import com.garvato.core.ent.EntError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Manages the video info cached on the client side.
 *
 */
abstract class VideoInfoMgr {

    companion object {
        private const val TAG = "VideoInfoMgr"
    }

    /**
     * Holds at most one info, and null means nothing is cached.
     */
    protected val cacheRef = AtomicReference<MobVideoInfo>()
    /**
     * Holds only the subscriptions made by onJoinChannelSuccess, which onLeaveChannel disposes.
     */
    protected val disposables = CompositeDisposable()
    protected val channelLinkCore = CoreManagerBase.getChannelLinkCore() as JoiningChannelCore
    /**
     * Non-null while a needCache request is in flight, and concurrent needCache queries subscribe
     * to it.
     */
    @Volatile
    protected var pendingSubject: Subject<MobVideoInfo>? = null

    protected abstract fun getAppId(): Long

    open fun onJoinChannelSuccess(sid: Long, ssid: Long) {
        val info = cacheRef.get()
        // For example, a cache for 100/200 and a join of 100/300 fail matchesChannel, so the cache
        // is cleared before querying.
        if (null != info && !matchesChannel(info, sid, ssid)) {
            // Leave and clear cache manually.
            onLeaveChannel()
        }
        // executed after thread switch
        AndroidSchedulers.mainThread().scheduleDirect({
            // The check runs again on the main thread because a query may have filled the cache in
            // the meantime.
            if (null == cacheRef.get()) {
                disposables.add(queryVideoInfo(sid, ssid).subscribe(
                    Consumer { info -> cacheRef.set(info) },
                    RxUtils.errorConsumer(TAG)
                ))
            }
        })
    }

    open fun onLeaveChannel() {
        MLog.info(TAG, "leaveChannel & clear cache")
        // Disposing a join query that is still running runs its doOnDispose, which already fails
        // and clears pendingSubject.
        disposables.clear()
        synchronized(this@VideoInfoMgr) {
            // clean cache
            cacheRef.set(null)
            // Callers waiting through firstOrError receive this CancellationException.
            pendingSubject?.onError(CancellationException("Request was cancelled because of leaving channel."))
            pendingSubject = null
        }
    }

    open fun queryCurrentVideoInfo(): Single<MobVideoInfo> {
        val (sid, ssid) = getCurrentChannelIds()
        MLog.info(TAG, "channelState = ${channelLinkCore.channelState}, sid = $sid, ssid = $ssid")
        // sid 0 also covers Entering_Channel while joiningTopSid is 0.
        return if (ChannelState.No_Channel == channelLinkCore.channelState || sid == 0L) {
            Single.error(RuntimeException("Could not queryCurrentVideoInfo while current channel state is 'No_Channel'."))
        } else {
            queryVideoInfo(sid, ssid)
        }
    }

    open fun getCacheCurrentInfo(): MobVideoInfo? {
        return cacheRef.get()
    }

    open fun queryVideoInfo(sid: Long, ssid: Long): Single<MobVideoInfo> {
        val cache = cacheRef.get()
        return when {
            sid <= 0 -> Single.error(IllegalArgumentException("QueryVideoInfo with sid = $sid."))
            cache != null && matchesChannel(cache, sid, ssid) -> Single.just(cache)
            else -> {
                // An ssid of 0 or less becomes sid. For example, 100/0 is requested as topcid 100
                // and subcid 100, the form that matchesChannel accepts for ssid 0.
                val ssidParser = if (ssid > 0) ssid else sid
                val (curSid, curSsid) = getCurrentChannelIds()
                // The current ssid is compared without that substitution. For example, being in
                // 100/0 and asking for 100/0 compares 100 with 0, which gives needCache false.
                queryVideoInfoFromServer(sid, ssidParser, 0, curSid == sid && curSsid == ssidParser)
            }
        }
    }

    open fun queryVideoInfo(anchorUid: Long): Single<MobVideoInfo> {
        val cache = cacheRef.get()
        return when {
            anchorUid <= 0 -> Single.error(IllegalArgumentException("QueryVideoInfo with anchorUid = $anchorUid."))
            cache != null && matchesAnchor(cache, anchorUid) -> Single.just(cache)
            else -> {
                // The result is cached only when the anchor is the current top-mic user.
                queryVideoInfoFromServer(0, 0, anchorUid, channelLinkCore.currentTopMicId == anchorUid)
            }
        }
    }

    protected open fun queryVideoInfoFromServer(
        sid: Long,
        ssid: Long,
        anchorUid: Long,
        needCache: Boolean
    ): Single<MobVideoInfo> {
        MLog.info(
            TAG,
            "queryVideoInfo sid = $sid, ssid = $ssid, anchorUid = $anchorUid, needCache = $needCache"
        )
        // The lock makes check-then-create atomic, so concurrent cached queries share one request.
        if (needCache) {
            synchronized(this@VideoInfoMgr) {
                MLog.info(TAG, "queryVideoInfo in synchronized")
                val cache = cacheRef.get()
                if (cache != null && (matchesChannel(cache, sid, ssid) || matchesAnchor(cache, anchorUid))) {
                    MLog.info(TAG, "hit cache: info = $cache")
                    return Single.just(cache)
                }
                // BehaviorSubject replays its value or error, so a waiter that subscribes after
                // the result arrives still gets it.
                pendingSubject?.let { return it.firstOrError().doOnEvent(HitCacheLogger) }
                pendingSubject = BehaviorSubject.create<MobVideoInfo>()
            }
        }
        // The request is sent only on subscription. Channel lookups pass uid 0, and anchor lookups
        // pass topcid and subcid 0.
        return CoreManagerBase.getEntCore().sendAsSingle(
            QueryVideoInfoRsp::class.java,
            QueryVideoInfoReq().apply {
                appid = getAppId()
                topcid = sid
                subcid = ssid
                uid = anchorUid
            })
            .map(QueryResponseMapper)
            .doOnDispose {
                MLog.error(
                    TAG,
                    "Disposed: queryVideoInfo sid = $sid, ssid = $ssid, anchorUid = $anchorUid, needCache = $needCache"
                )
                if (needCache) {
                    synchronized(this@VideoInfoMgr) {
                        pendingSubject?.onError(CancellationException("Request was Disposed."))
                        pendingSubject = null
                    }
                }
            }
            .doOnEvent { info, e ->
                if (needCache) {
                    synchronized(this@VideoInfoMgr) {
                        info?.let {
                            cacheRef.set(info)
                            pendingSubject?.onNext(it)
                        } ?: pendingSubject?.onError(e)
                        // Clearing the subject lets the next needCache query send a fresh request.
                        pendingSubject = null
                    }
                }
            }
    }

    protected open fun getCurrentChannelIds(): Pair<Long, Long> {
        val channelInfo = channelLinkCore.currentChannelInfo
        var sid = channelInfo?.topSid ?: 0L
        var ssid = channelInfo?.subSid ?: 0L
        // While entering a channel, fall back to the ids being joined
        if (sid == 0L && ChannelState.Entering_Channel == channelLinkCore.channelState) {
            sid = channelLinkCore.joiningTopSid
            ssid = channelLinkCore.joiningSubSid
        }
        return sid to ssid
    }

    protected open fun matchesChannel(info: MobVideoInfo, sid: Long, ssid: Long): Boolean {
        val tmp = info.topcid == sid && info.subcid == ssid
        // The second case lets info 100/100 match a query for sid 100 with ssid 0.
        return tmp || info.topcid == sid && info.topcid == info.subcid && ssid == 0L && sid > 0
    }

    protected open fun matchesAnchor(info: MobVideoInfo, uid: Long): Boolean {
        // Requiring uid > 0 means channel lookups, which pass uid 0, never match an anchor.
        return info.uid == uid && uid > 0
    }

    private object HitCacheLogger : BiConsumer<MobVideoInfo?, Throwable?> {
        override fun accept(info: MobVideoInfo?, e: Throwable?) {
            // This logs what a waiter received from a shared request.
            MLog.info(TAG, "hit cache: info = $info, error = $e")
        }
    }

    private object QueryResponseMapper : Function<QueryVideoInfoRsp, MobVideoInfo> {
        override fun apply(rsp: QueryVideoInfoRsp) = when {
            // Any other reply throws EntError with the server message, which fails the Single and,
            // through doOnEvent, the waiters.
            rsp.result == 0 && rsp.videoInfo != null -> {
                MLog.info(TAG, "rsp = $rsp")
                rsp.videoInfo!!
            }
            else -> {
                MLog.error(TAG, "rsp = $rsp")
                throw EntError(rsp.msg)
            }
        }
    }
}
