/*
 * Fetches a publisher's profile and that publisher's video list from the network through a service
 * that is created on first use. Each request runs on the network IO executor, and its result is
 * delivered on the Android main thread. Each query comes in two forms. One form reports through an
 * optional callback lambda and returns the Disposable. The "_new" form posts its result into
 * MutableLiveData. Server rejections are reported with the message "error:" plus the server's ret
 * code, and thrown errors are reported with the message "exception".
 */
package com.heytap.yoli.publish.model

import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.yoli.YoliDomains
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.operator.PublisherOperator
import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.mid_kit.common.network.pb.PbPublisherInfo
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo
import com.heytap.yoli.publish.webservice.PublisherService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlin.text.trimMargin

object PublisherBusiness {
    /**
     * Default value of pageSize in both list queries; it is sent to the server as the "number"
     * parameter.
     */
    const val PAGE_SIZE = 15
    private const val TAG = "PublisherBusiness"
    /**
     * Fixed at false, so every logging block below is skipped unless this value is changed.
     */
    private val DEBUG = false

    /**
     * Built on first access rather than when the object is initialised.
     */
    private val service by lazy {
        YoliDomains.MAIN().service(PublisherService::class.java)
    }

    /**
     * The callback receives the converted info, a message and an ok flag. Dispose the returned
     * Disposable to stop a pending callback; onTerminateDetach drops the references held by the
     * chain once it ends or is disposed.
     */
    fun queryInfoById(
        mediaSource: String?,
        id: String,
        callback: ((PublisherInfo?, String, Boolean) -> Unit)?
    )
            : Disposable {

        if (DEBUG) {
            CommonLog.d(TAG, "queryInfoById:$id")
        }
        // A null mediaSource is sent as an empty string.
        return service.queryInfo(mapOf("mediaNo" to id, "mediaSource" to (mediaSource?: "")))
            .onTerminateDetach()
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResult<PbPublisherInfo.VideoMediaInfo>>() {
                override fun onSuccess(t: BaseResult<PbPublisherInfo.VideoMediaInfo>) {
                    // The converter's result is nullable, so the callback can receive null info
                    // even when the ok flag is true.
                    if (t.first.isSuccessful) {
                        callback?.invoke(PublisherOperator.CONVERTER.parseFrom(t.second), "", true)
                    } else {
                        callback?.invoke(null, "error:${t.first.ret}", false)
                    }
                }

                override fun onError(e: Throwable) {
                    // The exception itself is not passed on; the caller only gets the fixed text
                    // "exception".
                    callback?.invoke(null, "exception", false)
                }
            })
    }

    /**
     * Posts its result into LiveData instead of calling back, and returns nothing, so the
     * subscription's Disposable is not handed to the caller.
     */
    fun queryInfoById_new(
        mediaSource: String?,
        id: String,
        info: MutableLiveData<PublisherInfo>, success: MutableLiveData<Throwable>
    ) {
        if (DEBUG) {
            CommonLog.d(TAG, "queryInfoById:$id")
        }
        service.queryInfo(mapOf("mediaNo" to id, "mediaSource" to (mediaSource?: "")))
            .onTerminateDetach()
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResult<PbPublisherInfo.VideoMediaInfo>>() {
                override fun onSuccess(t: BaseResult<PbPublisherInfo.VideoMediaInfo>) {
                    if (t.first.isSuccessful) {
                        PublisherOperator.CONVERTER.parseFrom(t.second).apply {
                            this?.let {
                                // Stamps the requested source onto the parsed info, with null
                                // turned into "". The info is posted even when parsing returns
                                // null.
                                it.mediaSource = mediaSource ?: ""
                            }
                            info.postValue(this)
                        }
                    } else {
                        // A server rejection becomes a generic Throwable("fail") on the same
                        // LiveData that receives network errors.
                        success.postValue(Throwable("fail"))
                    }
                }

                override fun onError(e: Throwable) {
                    success.postValue(e)
                }
            })
    }

    /**
     * Requests one page of a publisher's videos: "type" is "1" for small videos and "0" otherwise,
     * and a null beHotTime is sent as "". isFirstPage is copied unchanged into every
     * PublisherResult posted.
     */
    fun queryListById_new(
        mediaSource: String?,
        id: String, isSmallVideo: Boolean = false, isFirstPage: Boolean,
        callback: MutableLiveData<PublisherResult>, beHotTime: Long?,
        pageNum: Int,
        pageSize: Int = PAGE_SIZE
    ): Disposable {
        if (DEBUG) {
            CommonLog.d(
                TAG, """queryListById:$id,pageSize=$pageSize,isSmallVideo=$isSmallVideo,
                |beHotTime=$beHotTime  pageSize=$pageSize """.trimMargin()
            )
        }
        return service.queryList(
            mapOf(
                "mediaNo" to id,
                "type" to if (isSmallVideo) "1" else "0",
                "number" to pageSize.toString(),
                "mediaSource" to (mediaSource ?: ""),
                "beHotTime" to (beHotTime?.toString() ?: ""),
                "pageNum" to pageNum.toString()
            )
        )
            .onTerminateDetach()
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResult<PbFeedList.FeedsList>>() {
                override fun onSuccess(it: BaseResult<PbFeedList.FeedsList>) {
                    if (it.first.isSuccessful) {
                        // If the body is null or the parser returns null, an empty list is posted
                        // with suceess=true and hasData=true.
                        ArrayList<FeedsVideoInterestInfo>().apply {
                            if (it.second != null) {
                                addAll(
                                    FeedsVideoInterestParser.parseFeedsVideoInterestInfo(it.second, it.first)?.second
                                            ?: mutableListOf()
                                )
                            }
                            callback.postValue(PublisherResult(isFirstPage, this, "", true, true))
                        }
                    } else {
                        // A no-data response posts suceess=true with hasData=false, which
                        // separates "nothing more to show" from a failure.
                        if (it.first.isNoData) {
                            ArrayList<FeedsVideoInterestInfo>().apply {
                                callback.postValue(
                                    PublisherResult(
                                        isFirstPage, this,
                                        "error:${it.first.ret}", true, false
                                    )
                                )
                            }
                        } else {
                            // Any other rejection posts suceess=false and hasData=false, with the
                            // ret code in the message.
                            ArrayList<FeedsVideoInterestInfo>().apply {
                                callback.postValue(
                                    PublisherResult(
                                        isFirstPage, this,
                                        "error:${it.first.ret}", false, false
                                    )
                                )
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Network or parsing errors post an empty list with the message "exception"
                    // and both flags false.
                    ArrayList<FeedsVideoInterestInfo>().apply {
                        callback.postValue(
                            PublisherResult(
                                isFirstPage, this, "exception", false, false
                            )
                        )
                    }
                }
            })
    }

    /**
     * Callback form of queryListById_new. The callback receives the items, a message, an ok flag
     * and a has-data flag, with the same mapping of outcomes.
     */
    fun queryListById(
        mediaSource: String?,
        id: String,
        isSmallVideo: Boolean = false,
        callback: ((List<FeedsVideoInterestInfo>, String, Boolean, Boolean) -> Unit)?,
        beHotTime: Long?,
        pageNum: Int,
        pageSize: Int = PAGE_SIZE
    ): Disposable {
        if (DEBUG) {
            CommonLog.d(
                TAG, """queryListById:$id,pageSize=$pageSize,isSmallVideo=$isSmallVideo,
                |beHotTime=$beHotTime  pageSize=$pageSize """.trimMargin()
            )
        }
        return service.queryList(
            mapOf(
                "mediaNo" to id,
                "type" to if (isSmallVideo) "1" else "0",
                "number" to pageSize.toString(),
                "mediaSource" to (mediaSource ?: ""),
                "beHotTime" to (beHotTime?.toString() ?: ""),
                "pageNum" to pageNum.toString()
            )
        )
            .onTerminateDetach()
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResult<PbFeedList.FeedsList>>() {
                override fun onSuccess(it: BaseResult<PbFeedList.FeedsList>) {
                    if (it.first.isSuccessful) {
                        // When there is no callback, the response is not parsed at all.
                        callback?.run {
                            ArrayList<FeedsVideoInterestInfo>().apply {
                                if (it.second != null) {
                                    addAll(
                                        FeedsVideoInterestParser.parseFeedsVideoInterestInfo(
                                            it.second,
                                            it.first
                                        )?.second
                                            ?: mutableListOf()
                                    )
                                }
                                // Here this@run is the callback lambda and this is the list being
                                // filled.
                                this@run.invoke(this, "", true, true)
                            }
                        }
                    } else {
                        // A no-data response gives ok=true with hasData=false and an empty list.
                        if (it.first.isNoData) {
                            callback?.invoke(
                                arrayListOf(),
                                "error:${it.first.ret}", true, false
                            )
                        } else {
                            callback?.invoke(
                                arrayListOf(),
                                "error:${it.first.ret}", false, false
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    callback?.invoke(
                        arrayListOf(),
                        "exception", false, false
                    )
                }
            })

    }
}
