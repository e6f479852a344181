/*
 * Moves to the next or previous channel using a shared stack, and fetches more channels when the
 * stack gives nothing or the current channel counts as over. First a flag is computed: the
 * subclass's checkCurrentLiveIsOver decides it for live channels, uid 0 forces true, and an empty
 * stack gives false. When the flag is true, or the stack yields no neighbour, new channels are
 * fetched, cached and added at the matching end, and the cursor is then refreshed. A true flag
 * also resets the stack and the duplicate set to the new channel and notifies listeners.
 */
package com.garvato.core.slipchannel

import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.slipchannel.SlipChannelInfo
import com.garvato.core.channel.slipchannel.SlipParam
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 上/下电视机频道
 */
abstract class CycleSlipChannel(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?) :
        BaseSlipChannel(slipChannelInfo, slipParam) {


    /**
     * 获取上/下一个频道
     * 1.先判断当前缓存中是否有对应的频道，有则展示
     * 2.如果缓存没有则请求
     * 3.重置缓存
     */
    override fun moveToNextOrPrev(isNext: Boolean): Observable<SlipChannelInfo> {

        // May be null; a null item makes the flag false, so a fetch happens only if the stack
        // yields no neighbour.
        val currentChannelInfo = mInfoShareStack.indexItem
        MLog.info(TAG, "currentChannelInfo = ${currentChannelInfo.toString()} " + "thread: ${Thread.currentThread().name}")
        //如果当前 shareStack 有值，且channel不是外围，在判断下一个 channle 接口返回前是否已经开播状态下线, 或 当前channel未开播
        return Single.just(currentChannelInfo != null)
                .flatMap {
                    if (it) {
                        // A uid of 0 sets the flag to true, so this case always takes the
                        // fetch-and-reset path.
                        if (currentChannelInfo?.uid == 0L) {//非开播界面
                            Single.just(true)
                        } else {//开播界面
                            checkCurrentLiveIsOver(currentChannelInfo!!)
                        }
                    } else {//shareStack没值
                        Single.just(false)
                    }
                }
                .flatMapObservable {
                    val innerChannelInfo = innerMove(isNext, false)
                    // The cached neighbour is used only when it exists and the flag is false;
                    // otherwise the code fetches.
                    if (innerChannelInfo != null && !it) {//下一个channel已经取到 或 当前channlel未开播/非开播界面，不请求接口
                        Observable.just(innerChannelInfo)
                    } else {//下一个channel没取到 且 当前channle是开播界面（有可能）
                        fetchMoreChannels(url, params).map { slipChannelInfos ->
                            val currentInfos = slipChannelInfos.toMutableList()
                            if (slipChannelInfos.isNotEmpty()) {
                                cacheChannels(slipChannelInfos)
                                if (isNext) {
                                    // Next adds at the front and previous at the back, matching
                                    // innerMove with refresh, which reads moveToFirst or
                                    // moveToLast.
                                    mInfoShareStack.addFirstAll(slipChannelInfos)
                                } else {
                                    mInfoShareStack.addLastAll(slipChannelInfos)
                                }
                            }
                            val slipChannelInfo = innerMove(isNext, true)
                            // A null result, or one with the same sid as the current channel, ends
                            // the stream with a "no more channels" error.
                            if (slipChannelInfo != null && slipChannelInfo.sid != currentChannelInfo!!.sid) {
                                if (it) {//当前channel已经下线/未开播，重置stack
                                    mInfoShareStack.clear()
                                    // The stack is rebuilt around only the new channel, and the
                                    // duplicate set is left holding only its uid; the set is
                                    // locked because other code shares it.
                                    mInfoShareStack = ShareStack(slipChannelInfo)
                                    synchronized(checkDuplicatedSet) {
                                        checkDuplicatedSet.clear()
                                        checkDuplicatedSet.add(slipChannelInfo.uid)
                                    }
                                    notifyChannelsChanged(currentInfos)
                                }
                                slipChannelInfo
                            } else {
                                throw RuntimeException("没有更多频道")
                            }
                        }
                    }
                }
    }


    /**
     * Maps the direction and the refresh flag to a stack move: next/refresh reads moveToFirst,
     * next/no refresh moveToNext, previous/refresh moveToLast, previous/no refresh moveToPrev.
     */
    private fun innerMove(isNext: Boolean, refresh: Boolean): SlipChannelInfo? {
        return if (isNext) if (refresh) mInfoShareStack.moveToFirst() else mInfoShareStack.moveToNext()
        else if (refresh) mInfoShareStack.moveToLast() else mInfoShareStack.moveToPrev()
    }

    /**
     * 检查当前clip是否有效,是否已经下播
     */
    abstract fun checkCurrentLiveIsOver(info: SlipChannelInfo): Single<Boolean>

    companion object {
        const val TAG = "CycleSlipChannel"
    }
}
