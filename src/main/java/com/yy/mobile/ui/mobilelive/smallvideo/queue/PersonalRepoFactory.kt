/*
 * Builds a queue of one anchor's short videos, loaded page by page from the network, with a given
 * video as the starting point. PersonalQueueRepo first exposes a cursor holding only the starting
 * video, then requests the first page while it is being constructed. Each page arrives on the main
 * thread and goes to the current RepoState. RequestInitState keeps collecting pages until the
 * starting video has a video after it, then swaps in a PrefetchingCursor and moves to ReadyState;
 * if pages run out first, it moves to EndState with a plain cursor. Moving the prefetching cursor
 * near the end of the list enters BufferState and requests the next page, which is appended before
 * returning to ReadyState or EndState.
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

@Route(path = "/TinyVideo/Queue/Personal")
class PersonalRepoFactory : RepoFactory {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun createRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): QueueRepo {
        return PersonalQueueRepo(videoInfo)
    }

    class PersonalQueueRepo(
        private val videoInfo: SmallVideoInfo
    ) : QueueRepo {
        companion object {
            private const val TAG = "OrinSmallVideoRepoPersonal"
        }

        /**
         * Sent as the request offset and incremented only after a page succeeds, so it counts
         * pages received, not videos.
         */
        private var pageNum = 0
        private var pendingRequest: Disposable? = null
        /**
         * Set from the response before the page is delivered, so onVideosLoaded already sees it;
         * once true, the next requestVideoList ends the queue without a network call.
         */
        private var isLastPage = false

        /**
         * Holds only the starting video so getCursor works before any page arrives;
         * RequestInitState replaces it when leaving.
         */
        private var cursor: ListCursor<SmallVideoInfo> = ListCursor(
            0, listOf(
                videoInfo
            )
        )
        private var state: RepoState = RequestInitState()

        /**
         * The first request starts during construction, so state and cursor can change soon after
         * the repository is built.
         */
        init {
            requestVideoList()
        }

        override fun getCursor(): Cursor2<SmallVideoInfo> = cursor

        override fun getState(): QueueRepoState {
            return state.getRepoState()
        }

        private fun getUid() = videoInfo.anchorUid

        private fun requestVideoList() {
            MLog.info(TAG, "requestVideoList uid = ${getUid()} pageNum = $pageNum isLastPage = $isLastPage")

            if (isLastPage) {
                state = state.transitionTo(EndState())
                return
            }

            // Disposes any earlier request so its result can no longer reach the state.
            pendingRequest?.dispose()
            pendingRequest = CoreManagerBase.entCore().requestOnce(
                ShortVideoAndShenqu.GetShortVideoAndShenquResp::class.java,
                ShortVideoAndShenqu.GetShortVideoAndShenquReq().apply {
                    aid = getUid()
                    offset = pageNum
                    pageSize = 100
                }
            ).map {
                // Throwing routes a non-zero result to the error callback, which ends the queue.
                if (it.result != 0) {
                    throw RuntimeException("Resp result = ${it.result}")
                }

                isLastPage = it.isEnd
                toVideoInfoList(it.videoInfos)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
                MLog.info(TAG, "requestVideoList(state = ${state}) = $list")

                // The page goes to whichever state is current when it arrives; ReadyState and
                // EndState keep the default no-op and drop it.
                pageNum++
                state.onVideosLoaded(list)
            }, { e1 ->
                MLog.error(TAG, "requestError: $e1")

                // Any failure is final, because EndState refuses every later transition.
                state = state.transitionTo(EndState())
            })
        }

        private fun toVideoInfoList(videoInfos: Array<ShortVideoAndShenqu.VideoInfo>): List<SmallVideoInfo> {
            return videoInfos.map {
                SmallVideoInfo(
                    it.resUrl,
                    it.uid,
                    it.title,
                    it.snapshotUrl,
                    it.resid.toString(),
                    it.dpi
                )
            }
        }

        override fun destroy() {
            pendingRequest?.dispose()
        }

        /**
         * The default transitionTo returns newState unchanged; callers must assign the result to
         * state, which is why it is marked CheckResult.
         */
        private interface RepoState {
            @CheckResult
            fun transitionTo(newState: RepoState): RepoState {
                return newState
            }

            fun onVideosLoaded(list: List<SmallVideoInfo>) {

            }

            fun getRepoState(): QueueRepoState
        }

        private inner class RequestInitState : RepoState {
            /**
             * mutableSetOf keeps insertion order, so indexOf follows page order, and a video equal
             * to one already seen is not added again.
             */
            private val seenVideos: MutableSet<SmallVideoInfo> = mutableSetOf()

            override fun transitionTo(newState: RepoState): RepoState {
                when (newState) {
                    is EndState -> {
                        // Adds the starting video to the end if no page contained it, so the final
                        // cursor always holds it; if it is already present, the add does nothing.
                        seenVideos.add(videoInfo)
                        cursor = ListCursor(
                            seenVideos.indexOf(videoInfo),
                            seenVideos
                        )
                    }
                    is ReadyState -> {
                        cursor = PrefetchingCursor(
                            seenVideos.indexOf(videoInfo),
                            seenVideos
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }

                return newState
            }

            override fun onVideosLoaded(list: List<SmallVideoInfo>) {
                seenVideos.addAll(list)

                // -1 means no loaded page has contained the starting video yet.
                val curIdx = if (seenVideos.contains(videoInfo)) seenVideos
                    .indexOf(videoInfo) else -1
                val isEnd = isLastPage || list.isEmpty()

                // keep loading until the origin video has at least one video after it
                val bufferSize = 2
                // Worked example: with 5 seen videos, the check passes only when curIdx is 4, the
                // last slot (4 > 5 - 2), or when curIdx is -1.
                if (curIdx < 0 || curIdx > seenVideos.size - bufferSize) {
                    // An empty page also counts as the end, which stops the loop even if the
                    // server did not flag it.
                    if (isEnd) {
                        state = transitionTo(
                            EndState()
                        )
                    } else {
                        // The state stays RequestInitState, so the next page comes back to this
                        // method.
                        requestVideoList()
                    }
                } else {
                    state = transitionTo(
                        ReadyState()
                    )
                }
            }

            /**
             * Loading makes the controller refuse slides until the first usable page has loaded.
             */
            override fun getRepoState(): QueueRepoState {
                return QueueRepoState.Loading
            }

            override fun toString(): String {
                return "RequestInit"
            }
        }

        private inner class ReadyState : RepoState {
            override fun getRepoState(): QueueRepoState {
                return QueueRepoState.Ready
            }

            override fun toString(): String {
                return "RequestReady"
            }
        }

        /**
         * Entered only from PrefetchingCursor while ready, so cursor is a PrefetchingCursor when
         * addAll runs; it reports Loading, so slides are blocked until the page lands.
         */
        private inner class BufferState() : RepoState {
            override fun onVideosLoaded(list: List<SmallVideoInfo>) {
                cursor.addAll(list)

                val isEnd = isLastPage || list.isEmpty()

                state = transitionTo(
                    if (isEnd) {
                        EndState()
                    } else {
                        ReadyState()
                    }
                )
            }

            override fun getRepoState(): QueueRepoState {
                return QueueRepoState.Loading
            }

            override fun toString(): String {
                return "RequestBuffer"
            }
        }

        private inner class EndState : RepoState {
            /**
             * Terminal state: it logs the attempt and returns itself, so a late error or page
             * cannot leave it.
             */
            override fun transitionTo(newState: RepoState): RepoState {
                MLog.error(TAG, "tend to move state RequestEnd to $newState")

                return this
            }

            override fun getRepoState(): QueueRepoState {
                // Reports Ready, so sliding continues over whatever was loaded.
                return QueueRepoState.Ready
            }

            override fun toString(): String {
                return "RequestEnd"
            }
        }

        private inner class PrefetchingCursor(
            index: Int,
            origin: Collection<SmallVideoInfo>
        ) : ListCursor<SmallVideoInfo>(index, origin) {
            private fun preRequestIfNeed() {
                if (state is ReadyState) {
                    // Worked example: with size 10, a prefetch starts at index 8 or 9. Because
                    // this requires ReadyState, no second request starts while the state is
                    // BufferState.
                    if (currentIndex() > size - 3) {
                        // The state changes before the request, so repeated cursor calls see
                        // BufferState and do not request again.
                        state = state.transitionTo(
                            BufferState()
                        )

                        MLog.info(TAG, "preRequestIfNeed curIdx = ${currentIndex()} size = $size")

                        requestVideoList()
                    }
                }
            }

            /**
             * Peek methods check before reading, while the move methods check after moving, so the
             * test always uses the latest position.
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
                return super.moveToPrev()
                    .also {
                        preRequestIfNeed()
                    }
            }

            override fun moveToNext(): SmallVideoInfo {
                return super.moveToNext()
                    .also {
                        preRequestIfNeed()
                    }
            }
        }
    }
}
