/*
 * Checks whether the current top mic channel id is in a server whitelist, caching the list for
 * thirty minutes. isInEntertaimentSportGuestWhiteList uses the cache when it is non-empty and
 * fresh, otherwise calls queryEntertaimentSportGuessWhiteList, whose doOnNext stores the list and
 * timestamp on a successful response. Membership is tested by wrapping the channel id in Uint32
 * and looking it up in the list.
 */
package com.garvato.core.guess

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.guess.protocol.GuessProtocol
import com.bratevik.utils.CollectionUtils

import io.reactivex.Flowable

@DartsRegister(dependent = LiveGuessCore::class)
class LiveGuessCoreImp : AbstractBaseCore(), LiveGuessCore {
    //最近一次查询白名单的时间
    private var lastQuerySportWhiteListTime: Long = 0L
    //竞猜白名单内容
    private var entertaimentSportWhiteList: List<Uint32>? = null

    /**
     * 是否在娱乐竞猜白名单中，娱黄项目
     */
    override fun isInEntertaimentSportGuestWhiteList(): Flowable<Boolean> {
        val now = System.currentTimeMillis()
        // 1000 * 60 * 30 is 1,800,000 ms; when CollectionUtils.empty reports the cached list
        // empty, a fresh query runs regardless of age.
        if (!CollectionUtils.empty(entertaimentSportWhiteList) && now - lastQuerySportWhiteListTime <= 1000 * 60 * 30) {
            //30分钟继续内直接用上次列表
            return Flowable.just(isInChannelList(entertaimentSportWhiteList))
        } else {
            return queryEntertaimentSportGuessWhiteList().map {
                // Both codes must be zero; any other response maps to false.
                if (it.resultCode == 0 && it.busiCode == 0) {
                    return@map isInChannelList(it.list)
                } else {
                    return@map false
                }
            }
        }
    }

    /**
     * 娱黄项目，是否在白名单
     */
    override fun queryEntertaimentSportGuessWhiteList(): Flowable<GuessProtocol.GuessListRsp> {
        return sendEntRequest(
            GuessProtocol.GuessListRsp::class.java,
            GuessProtocol.GuessQueryReq()
        ).doOnNext {
            MLog.info(
                TAG,
                "queryEntertaimentSportGuessWhiteList->resultCode:${it.resultCode},busiCode:${it.busiCode}"
            )
            if (it.resultCode == 0 && it.busiCode == 0) {
                MLog.debug(
                    TAG,
                    "queryEntertaimentSportGuessWhiteList->whiteList:${it.list}"
                )
                // Only successful responses update the cache, so a failed query keeps the old list
                // and time.
                entertaimentSportWhiteList = it.list
                lastQuerySportWhiteListTime = System.currentTimeMillis()
            }
        }
    }

    private fun isInChannelList(channelList: List<Uint32>?): Boolean {
        if (CollectionUtils.empty(channelList)) {
            return false
        }
        // A null channel link core or top mic id makes the check return false.
        val curChannelId =
            CoreManagerBase.getChannelLinkCore()?.currentTopMicId
        return curChannelId?.let {
            return@let channelList?.contains(Uint32(it))
        } ?: false
    }


    companion object {
        const val TAG = "LiveGuessCoreImp"
    }
}
