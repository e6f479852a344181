/*
 * Builds a paging playlist of one anchor's videos: the repo asks the server for pages of up to 100
 * videos by the anchor uid and hands each page to its current state object. RequestInitState
 * gathers pages until the starting video has at least one video after it. It then swaps the
 * one-item placeholder playlist for a RepoCycleList and becomes Ready, or, if pages run out first,
 * for a plain CircularPlaylist and becomes End. While Ready, moving near the end of RepoCycleList
 * switches to RequestBufferState and fetches the next page, which is appended before going back to
 * Ready or End. Page results arrive on the main thread, and destroy cancels a pending request.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context

import androidx.annotation.CheckResult

import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.util.log.MLog
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu
import com.garvato.core.CoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * SmallVideoQueue finds providers by passing a path like this one to ARouter.
 */
@Route(path = "/TinyVideo/Queue/Personal")
class PersonalQueueProvider : QueueProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    /**
     * The repo builds its list only from server pages, starting from videoInfo alone.
     */
    override fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): QueueRepo {
        return PersonalSmallVideoRepo(videoInfo)
    }

    class PersonalSmallVideoRepo(private val videoInfo: SmallVideoInfo) : QueueRepo {

        companion object {

            private const val TAG = "YvesSmallVideoRepoPersonal"
        }

        /**
         * Placeholder holding just the start video at index 0, so getList has something to return
         * before the first page arrives.
         */
        private var cycleList: CircularPlaylist<SmallVideoInfo> = CircularPlaylist(0, listOf(videoInfo))
        private var state: RepoState = RequestInitState()

        /**
         * Sent as the request offset and increased once per successful page, so it counts pages,
         * not items.
         */
        private var pageNum = 0
        private var isLastPage = false

        private var pendingRequest: Disposable? = null

        private val uid: Long
            get() = videoInfo.anchorUid

        /**
         * Sits after all property initializers because Kotlin runs them in order; placed earlier,
         * requestVideoList would run before state and pendingRequest exist.
         */
        init {
            requestVideoList()
        }

        override fun getList(): VideoCycle<SmallVideoInfo> = cycleList

        override fun currentState(): QueueRepoState {
            return state.toQueueRepoState()
        }

        private fun requestVideoList() {
            MLog.info(TAG, "requestVideoList uid = $uid pageNum = $pageNum isLastPage = $isLastPage")

            // Once the server has reported the last page, no more requests are made; from Init
            // this move also builds the final playlist.
            if (isLastPage) {
                state = state.moveTo(RequestEndState())
                return
            }

            // Only the newest request may deliver a page.
            pendingRequest?.dispose()

            pendingRequest = CoreManagerBase.getEntCore().sendAsSingle(
                ShortVideoAndShenqu.GetShortVideoAndShenquResp::class.java,
                ShortVideoAndShenqu.GetShortVideoAndShenquReq().apply {
                    aid = uid
                    offset = pageNum
                    pageSize = 100
                }
            ).map { resp ->
                if (resp.result != 0) {
                    // A non-zero result goes to the error callback, which ends the queue.
                    throw RuntimeException("Resp result = ${resp.result}")
                }
                isLastPage = resp.isEnd
                parse(resp.videoInfos)
            }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list ->
                        MLog.info(TAG, "requestVideoList(state = $state) = $list")
                        // Increased before the page is handed on, so a request started from
                        // obtainVideoInfo asks for the following offset.
                        pageNum++
                        state.obtainVideoInfo(list)
                    }, { e ->
                        MLog.error(TAG, "requestError: $e")
                        // End refuses every later move, so one failed request stops all further
                        // paging.
                        state = state.moveTo(RequestEndState())
                    })
        }

        private fun parse(videoInfo: Array<ShortVideoAndShenqu.VideoInfo>): List<SmallVideoInfo> {
            return videoInfo.mapTo(ArrayList(videoInfo.size)) {
                SmallVideoInfo(
                    videoUrl = it.resUrl,
                    aid = it.uid,
                    tag = it.title,
                    previewUrl = it.snapshotUrl,
                    videoId = it.resid.toString(),
                    dpi = it.dpi
                )
            }
        }

        /**
         * Cancels an in-flight request so its callback cannot change state after the repo is
         * released.
         */
        override fun destroy() {
            pendingRequest?.dispose()
        }

        /**
         * 队列中的状态机
         */
        private interface RepoState {

            /**
             * Returns the state to switch to; callers must assign it to state, or the transition
             * is lost.
             */
            @CheckResult
            fun moveTo(newState: RepoState): RepoState {
                return newState
            }

            /**
             * By default late pages are dropped, as in Ready and End.
             */
            fun obtainVideoInfo(list: List<SmallVideoInfo>) {
                // do nothing.
            }

            fun toQueueRepoState(): QueueRepoState

            override fun toString(): String
        }

        private inner class RequestInitState : RepoState {

            /**
             * Keeps page order and drops videos that repeat across pages, based on SmallVideoInfo
             * equality.
             */
            private val videoSet = LinkedHashSet<SmallVideoInfo>()

            override fun moveTo(newState: RepoState): RepoState {
                if (newState is RequestEndState) {
                    // If the start video never showed up it is appended, so the playlist always
                    // contains it; with 5 fetched videos it lands at index 5.
                    videoSet.add(videoInfo)
                    cycleList = CircularPlaylist(videoSet.indexOf(videoInfo), videoSet)
                } else if (newState is RequestReadyState) {
                    // Ready uses RepoCycleList so that later navigation triggers prefetching.
                    cycleList = RepoCycleList(videoSet.indexOf(videoInfo), videoSet)
                }
                return newState
            }

            override fun obtainVideoInfo(list: List<SmallVideoInfo>) {
                videoSet.addAll(list)

                val targetIdx = if (videoSet.contains(videoInfo)) videoSet.indexOf(videoInfo) else -1
                val isEnd = isLastPage || list.isEmpty()
                // 目标视频尚未出现或位于最后两个之内时继续请求（已无更多数据则结束），否则进入准备状态
                val upBound = videoSet.size - 2
                when {
                    targetIdx < 0 || upBound < targetIdx -> if (isEnd) {
                        state = moveTo(RequestEndState())
                    } else {
                        // Stays in Init; the next page comes back here through obtainVideoInfo.
                        requestVideoList()
                    }
                    else -> {
                        state = moveTo(RequestReadyState())
                    }
                }
            }

            override fun toQueueRepoState(): QueueRepoState = QueueRepoState.Loading

            override fun toString(): String = "RequestInit"
        }

        private inner class RequestReadyState : RepoState {

            override fun toQueueRepoState(): QueueRepoState = QueueRepoState.Ready

            override fun toString(): String = "RequestReady"
        }

        private inner class RequestBufferState : RepoState {

            override fun obtainVideoInfo(list: List<SmallVideoInfo>) {
                // Appends to the RepoCycleList installed when Init became Ready.
                cycleList.addAll(list)
                // An empty page counts as the end even if the server did not say so.
                val isEnd = isLastPage || list.isEmpty()
                state = if (isEnd) {
                    moveTo(RequestEndState())
                } else {
                    moveTo(RequestReadyState())
                }
            }

            override fun toQueueRepoState(): QueueRepoState = QueueRepoState.Loading

            override fun toString(): String = "RequestBuffer"
        }

        private inner class RequestEndState : RepoState {

            /**
             * End is terminal: it logs the attempt and keeps itself.
             */
            override fun moveTo(newState: RepoState): RepoState {
                MLog.error(TAG, "tend to move state RequestEnd to $newState")
                return this
            }

            /**
             * Reports Ready so SmallVideoQueue still allows sliding through what was loaded.
             */
            override fun toQueueRepoState(): QueueRepoState = QueueRepoState.Ready

            override fun toString(): String = "RequestEnd"
        }

        private inner class RepoCycleList(index: Int, origin: Collection<SmallVideoInfo>)
            : CircularPlaylist<SmallVideoInfo>(index, origin) {

            /**
             * Peek calls check before reading, while move calls check after moving, so curIdx
             * already shows the new position.
             */
            override fun prev(): SmallVideoInfo {
                preRequestIfNeed()
                return super.prev()
            }

            override fun next(): SmallVideoInfo {
                preRequestIfNeed()
                return super.next()
            }

            override fun moveToPrev(): SmallVideoInfo {
                val prev = super.moveToPrev()
                preRequestIfNeed()
                return prev
            }

            override fun moveToNext(): SmallVideoInfo {
                val next = super.moveToNext()
                preRequestIfNeed()
                return next
            }

            /**
             * With size 10 the check fires at curIdx 8 or 9; the state test stops repeat requests
             * while Buffer is waiting.
             */
            private fun preRequestIfNeed() {
                // 在预备状态下, 进入最后2个时则预先请求.
                if (state is RequestReadyState && curIdx > size - 3) {
                    state = state.moveTo(RequestBufferState())
                    MLog.info(TAG, "preRequestIfNeed curIdx = $curIdx size = $size")
                    requestVideoList()
                }
            }
        }
    }
}
