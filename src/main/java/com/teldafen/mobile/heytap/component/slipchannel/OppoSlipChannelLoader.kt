/*
 * Loads the neighbouring channel for swiping between live channels, first from the local share
 * stack and otherwise from the server. loadAdjacent reads the stack's current item and decides
 * whether the stack must be rebuilt: when uid is 0, or when the current video info has no actid.
 * It then tries one moveCursor step. If that gives a channel and no rebuild is needed, the channel
 * is emitted at once. Otherwise data is requested, added at the matching end of the stack, and the
 * cursor jumps to an edge. A rebuild seeds a new stack with the loaded channel and refills it from
 * the copied response.
 */
package com.teldafen.mobile.heytap.component.slipchannel

import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import com.garvato.core.slipchannel.ShareStack
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import io.reactivex.Observable

class OppoSlipChannelLoader(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?) : com.garvato.core.slipchannel.SlipChannelLoader(slipChannelInfo, slipParam) {
    /**
     * The channel last returned or started from; its sid is compared with the loaded one to spot a
     * response that brought nothing new.
     */
    private var currentChannelInfo: SlipChannelInfo? = null

    override fun loadAdjacent(isNext: Boolean): Observable<SlipChannelInfo> {
        var initChannel = false
        currentChannelInfo = mInfoShareStack.indexItem
        currentChannelInfo?.run {
            // uid 为 0 或当前视频没有 actid 时，需要重新初始化
            if (uid == 0L) {
                initChannel = true
            } else {
                val info = OppoVideoInfoMgr.getCurrentVideoInfo()
                val actid = info?.actid
                if (actid.isNullOrBlank()) {
                    initChannel = true
                }
            }
        }

        // 缓存中取不到或需要重新初始化时，向服务器请求
        val nextChannel = moveCursor(isNext, false)
        return if (nextChannel != null && !initChannel) {
            currentChannelInfo = nextChannel
            Observable.just(nextChannel)
        } else {
            requestData(mRequestUrl, requestParams).flatMap { channelInfos ->
                // 复制一份，重新初始化后用来填充
                val cacheChannels = channelInfos.toMutableList()
                if (!channelInfos.isNullOrEmpty()) {
                    filterDuplicates(channelInfos)

                    if (isNext) {
                        mInfoShareStack.addLastAll(channelInfos)
                    } else {
                        mInfoShareStack.addFirstAll(channelInfos)
                    }
                }
                val loadChannelInfo = moveCursor(isNext, true)
                // If the loaded channel has the same sid as the current one, the stream ends with
                // a "no more channels" error.
                if (loadChannelInfo != null && (loadChannelInfo.sid != currentChannelInfo?.sid)) {
                    currentChannelInfo = loadChannelInfo
                    if (initChannel) {
                        mInfoShareStack.clear()
                        mInfoShareStack = ShareStack(currentChannelInfo)
                        // The seen-set is reset under its lock, so only the new seed's uid counts
                        // as seen before fillChannelStack runs.
                        synchronized(checkDuplicatedSet) {
                            checkDuplicatedSet.clear()
                            checkDuplicatedSet.add(currentChannelInfo?.uid)
                        }
                        fillChannelStack(cacheChannels)
                    }
                    Observable.just(loadChannelInfo)
                } else {
                    Observable.error<SlipChannelInfo>(RuntimeException("没有更多频道"))
                }
            }
        }
    }

    /**
     * With moveEdge false the cursor steps one item (next or previous). With true it jumps: next
     * uses moveToFirst and previous uses moveToLast. Either way it returns the item reached, or
     * null.
     */
    private fun moveCursor(isNext: Boolean, moveEdge: Boolean): SlipChannelInfo? {
        return if (isNext) {
            if (moveEdge) {
                mInfoShareStack.moveToFirst()
            } else {
                mInfoShareStack.moveToNext()
            }
        } else {
            if (moveEdge) {
                mInfoShareStack.moveToLast()
            } else {
                mInfoShareStack.moveToPrev()
            }
        }
    }
}
