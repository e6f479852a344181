/*
 * Builds a small-video playback queue: the routable factory wraps a current video and its list in
 * a private repository. The repository trims the list to a window of at most 50 items around the
 * current video and wraps it in a CircularPlaylist. When the window holds fewer than 50 items, it
 * fetches one page over HTTP through an RxJava Single and appends as many results as fit. A flag
 * set when that request ends, whether it succeeds or fails, drives the Ready/Loading state, and
 * destroy clears the pending subscription.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.live.basedata.BaseNetData
import com.garvato.core.live.basedata.mGson
import com.garvato.core.utils.CommonParamUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlin.math.min

@Route(path = "/TinyVideo/Queue/Default")
class DefaultQueueRepoFactory: QueueProvider {
    override fun init(context: Context) = super.init(context)

    override fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): QueueRepo {
        return DefaultQueueRepo(videoInfo, videoInfoList)
    }

    private class DefaultQueueRepo(
        videoInfo: SmallVideoInfo,
        videoInfoList: List<SmallVideoInfo>
    ) : QueueRepo {

        companion object {
            const val TAG = "DemoSmallVideoRepoDefault"
            const val MAX_SIZE = 50
        }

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

        /**
         * The same object is returned by getList, so items appended after the request completes
         * become visible to whoever already holds the list.
         */
        private val videoWindow: CircularPlaylist<SmallVideoInfo>

        private val disposableList = CompositeDisposable()
        private var finishRequest = false

        init {
            val list = videoInfoList.toMutableList()
            // If videoInfo is absent, it is prepended and index 0 is used. If it appears more than
            // once, indexOf picks its first occurrence.
            val idx = list.indexOf(videoInfo).takeIf { it != -1 } ?: 0.also { list.add(0, videoInfo) }
            // The start index mirrors cutList. A short list or an index below 25 keeps idx,
            // because nothing before it is cut. Otherwise the window begins at idx-25, leaving the
            // current item at 25. Example: size 80 and idx 60 give subList(35, 80), which is 45
            // items with the current item at index 25.
            videoWindow = CircularPlaylist(
                if (list.size < MAX_SIZE || idx < MAX_SIZE / 2) idx else MAX_SIZE / 2,
                cutList(list, idx, MAX_SIZE))
            if (videoWindow.size < MAX_SIZE) {
                disposableList.add(requestVideoList()
                    .doOnEvent { _, _ ->
                        finishRequest = true
                    }.subscribe ({ list ->
                        val remain = MAX_SIZE - videoWindow.size
                        val cutList = if (list.size > remain) list.subList(0, remain) else list
                        MLog.info(TAG, "requestVideoList, list(${list.size}) = $list, cut(${cutList.size}) = $cutList")
                        videoWindow.addAll(cutList)
                    }, LogErrorConsumer))
            } else {
                finishRequest = true
            }
        }

        // Keeps at most maxSize items, centred on mustHasIdx when possible
        private fun <T> cutList(list: List<T>, mustHasIdx: Int, maxSize: Int): List<T> {
            return if (list.size < maxSize) list
            else if (mustHasIdx < maxSize / 2) list.subList(0, maxSize)
            else list.subList(mustHasIdx - maxSize / 2, min(mustHasIdx + maxSize / 2, list.size))
        }

        /**
         * Passed as the onError handler, so a failed request is logged and shown to the user as a
         * toast instead of reaching RxJava's undeliverable-error path.
         */
        object LogErrorConsumer : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                MLog.error(TAG, "requestVideoList error $e")
                ToastUtil.showToast("查询视频列表失败")
            }
        }

        override fun getList(): VideoCycle<SmallVideoInfo> = videoWindow

        // Ready once the request has finished, or while the current item has neighbours on both sides
        override fun currentState(): QueueRepoState {
            // The first range test is true only when size is at least 3, so a current item with
            // neighbours on both sides needs at least three videos.
            val state = finishRequest || (1 in 1..videoWindow.size - 2 && videoWindow.curIdx in 1..videoWindow.size - 2)
            return if (state) QueueRepoState.Ready else QueueRepoState.Loading
        }

        object VideoListSource: SingleOnSubscribe<List<SmallVideoInfo>> {

            override fun subscribe(emitter: SingleEmitter<List<SmallVideoInfo>>) {
                val params = CommonParamUtil.fillCommonParam()
                HttpManager.instance()
                    .submitStringQueryRequest("http://api.example/nav/singdance/shake",
                        params,
                        object : ResponseListener<String> {

                            // A non-zero code becomes an error. Otherwise, only the first page's
                            // data list is emitted, and an empty list still counts as success. A
                            // null at any level (data, first page, or its list) produces a
                            // NullPointerException error.
                            override fun onResponse(response: String) {
                                val type = object : TypeToken<BaseNetData<List<PageData>>>() {}.type
                                val baseNetData: BaseNetData<List<PageData>> = mGson.fromJson(response, type)
                                if (baseNetData.code != 0) {
                                    emitter.onError(RequestError("HttpError:code = ${baseNetData.code}"))
                                } else {
                                    baseNetData.data
                                        ?.firstOrNull()
                                        ?.data
                                        ?.let {
                                            emitter.onSuccess(it)
                                        } ?: emitter.onError(NullPointerException("No 'data' element in json $response."))
                                }
                            }

                        }, object : ErrorListener {
                            override fun onErrorResponse(error: RequestError) {
                                emitter.onError(error)
                            }
                        })
            }
        }

        /**
         * The source object is shared, but each subscription issues its own HTTP request.
         */
        private fun requestVideoList(): Single<List<SmallVideoInfo>> = Single.create(VideoListSource)

        /**
         * Disposes the in-flight request so its callbacks stop updating the window after the
         * repository is destroyed.
         */
        override fun destroy() = disposableList.clear()
    }
}
