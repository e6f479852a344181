/*
 * Requests a channel's share ranking through sendEntRequest on the IO scheduler and stores the
 * last successful list per channel, so getCacheList can answer synchronously before a new request
 * completes.
 */
package com.yy.mobile.ui.richtop.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@DartsRegister(dependent = ShareRankCore::class)
class ShareRankCoreImpl : AbstractBaseCore(), EventCompat, ShareRankCore {

    /**
     * Keyed by topSid.toString(). Writes happen on the IO thread inside map and reads come from
     * getCacheList callers, so both lock on this map.
     */
    private var cacheMap: HashMap<String, List<PersonalInfoCardPro.ShareRankRsp.ShareRank>> = HashMap()

    override fun preReq(topSid: Long) {
    }

    override fun makeRankListReqAsync(topSid: Long): Flowable<PersonalInfoCardPro.ShareRankRsp> {
        return sendEntRequest(PersonalInfoCardPro.ShareRankRsp::class.java, PersonalInfoCardPro.ShareRankReq().apply {
            aid = topSid
        }).subscribeOn(Schedulers.io()).map {
            // Only result 0 with a non-null list is cached; every response, failed or not, is
            // still passed downstream unchanged.
            if (it?.result == 0 && it.list != null) {
                ArrayList<PersonalInfoCardPro.ShareRankRsp.ShareRank>(it.list.size).addAll(it.list)
                // Stored as a separate list, so later changes to the response's list don't reach
                // the cache.
                val copy = it.list.toList()
                synchronized(cacheMap) {
                    cacheMap[topSid.toString()] = copy
                }
                MLog.info("ShareRankCoreImpl", JsonParser.toJson(it.list))
            }
            return@map it
        }
    }

    override fun getCurrentChannelUid(): Long {
        // Returns 0 without BaseChannelCore. Otherwise currentTopMicId wins, and sitOwner is used
        // only when it is 0: for example, topMic 0 and sitOwner 42 give 42.
        val baseChannelCore = CoreManagerBase.getCore(BaseChannelCore::class.java) ?: return 0
        return if (baseChannelCore.currentTopMicId == 0L) {
            baseChannelCore.currentChannelInfo?.sitOwner ?: 0
        } else {
            baseChannelCore.currentTopMicId
        }
    }

    override fun getCacheList(topSid: Long): List<PersonalInfoCardPro.ShareRankRsp.ShareRank>? {
        return synchronized(cacheMap) {
            cacheMap[topSid.toString()]
        }
    }

    override fun onEventBind() {}


    override fun onEventUnBind() {}
}
