/*
 * Builds the queue repository behind a routed small-video entry. The factory hands each request to
 * a private repository that keeps a window of at most 50 videos around the starting video and
 * exposes it as a cursor. When that window holds fewer than 50 videos, one network request fetches
 * more and appends them until the window reaches 50. Repository state stays Loading until that
 * request ends or the cursor's maxIndex sits away from both ends. Calling destroy disposes the
 * pending request.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.basedata.BaseNetData
import com.garvato.core.live.basedata.mGson
import com.garvato.core.utils.CommonParamUtil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.math.min

@Route(path = "/TinyVideo/Queue/Default")
class DefaultRepoFactory : RepoFactory {
    override fun init(context: Context) {
        // Passes this factory and the context to RepoFactory.bind.
        RepoFactory.bind(this, context)
    }

    override fun createRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): QueueRepo {
        return DefaultQueueRepo(videoInfo, videoInfoList)
    }

    private class DefaultQueueRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>) : QueueRepo {
        private val disposableList = CompositeDisposable()

        private val videoQueue: ListCursor<SmallVideoInfo>

        private var loadFinished = false

        /**
         * Finds the starting video with equals(). If the video is absent, it is put at the front,
         * so the cursor always has an item to start on.
         */
        init {
            val list = videoInfoList.toMutableList()
            var currentIndex = list.indexOf(videoInfo)
            if (currentIndex == -1) {
                currentIndex = 0
                list.add(currentIndex, videoInfo)
            }
            val cutList = cutWindow(list, currentIndex, 50)
            // The start position follows cutWindow's offset. For example, 80 videos with the start
            // at 40 are cut to items 15 to 64, and the cursor starts at 25. That index still
            // points at the original item 40.
            videoQueue = ListCursor(if (list.size >= 50 && currentIndex >= 50 / 2) 50 / 2 else currentIndex, cutList)

            if (videoQueue.size < 50) {
                // doOnEvent marks the load finished on success and on failure. getState therefore
                // stops reporting Loading even when the request fails.
                disposableList.add(requestVideoList().doOnEvent { _, _ ->
                    loadFinished = true
                }.subscribe({
                    // Only enough items to reach 50 are appended. With 35 items queued and 40
                    // returned, the first 15 are added.
                    val cut = 50 - videoQueue.size
                    val cutAgain = if (it.size > cut) it.subList(0, cut) else it
                    MLog.info(TAG, "requestVideoList, list(${it.size}) = $it, cut(${cutAgain.size}) = $cutAgain")
                    videoQueue.addAll(cutAgain)
                }, LoadErrorHandler))
            } else {
                loadFinished = true
            }
        }

        // Keeps at most windMax items, taken around the given index.
        private fun cutWindow(list: List<SmallVideoInfo>, index: Int, windMax: Int): List<SmallVideoInfo> {
            val offset = windMax / 2
            return if (list.size >= windMax) {
                if (index < offset) {
                    list.subList(0, windMax)
                } else {
                    list.subList(index - offset, min(index + offset, list.size))
                }
            } else {
                list
            }

        }

        override fun getCursor(): Cursor2<SmallVideoInfo> = videoQueue

        override fun getState(): QueueRepoState {
            // With more than two items, the state is Ready when maxIndex lies from 1 to size minus
            // 2. For example, with size 10, a maxIndex of 8 is Ready and 9 is not.
            val isLastVisible = if (videoQueue.size > 2) {
                val upperBound = videoQueue.size - 2
                val maxIndex = videoQueue.maxIndex
                maxIndex in 1..upperBound
            } else {
                false
            }
            return if (loadFinished || isLastVisible) {
                QueueRepoState.Ready
            } else {
                QueueRepoState.Loading
            }
        }

        private fun requestVideoList(): Single<List<SmallVideoInfo>> {
            // The response is read as a list of pages, and only the first page's data list is
            // emitted. A non-zero code or a missing list becomes an error, and transport errors
            // are forwarded.
            return Single.create { emitter ->
                val params = CommonParamUtil.getCommonParams()
                HttpManager.instance().submitStringQueryRequest("http://test-server.example/nav/singdance/shake", params, ResponseListener<String> { response ->
                    val type = object : TypeToken<BaseNetData<List<PageData>>>() {}.type
                    val resData = mGson.fromJson<BaseNetData<List<PageData>>>(response, type)
                    if (resData.code != 0) {
                        emitter.onError(RequestError("HttpError:code = ${resData.code}"))
                    } else {
                        val data = resData.data?.firstOrNull()?.data
                        if (data != null) {
                            emitter.onSuccess(data)
                        } else {
                            emitter.onError(NullPointerException("No 'data' element in json " + response + "."))
                        }
                    }
                }, ErrorListener { error ->
                    emitter.onError(error)
                })
            }
        }

        override fun destroy() {
            // Disposing the subscription stops a late response from appending to the queue after
            // destroy.
            disposableList.clear()
        }

        /**
         * Logs the failure and shows a toast. The queue keeps whatever it already held.
         */
        private object LoadErrorHandler : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                MLog.error(TAG, "requestVideoList error $t")
                ToastUtil.showToast("查询视频列表失败")
            }
        }

        companion object {
            private const val TAG = "YvesSmallVideoRepoDefault"
        }

        /**
         * Of these fields, the repository reads only data.
         */
        data class PageData(
            @SerializedName("limitNum")
            val limitNum: Int,
            @SerializedName("pageable")
            val pageable: Int,
            @SerializedName("sort")
            val sort: Int = 0,
            @SerializedName("subbiz")
            val subbiz: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("isLastPage")
            val isLastPage: Int = 0,
            @SerializedName("data")
            val data: List<SmallVideoInfo>
        )
    }
}
