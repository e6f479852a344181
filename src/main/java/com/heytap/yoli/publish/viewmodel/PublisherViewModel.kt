/*
 * Holds the state behind a publisher's home page. It reads the publisher id and some context
 * strings from an Intent or a Bundle, then uses the id to request the publisher profile and the
 * video lists through PublisherBusiness, and publishes the results through LiveData. The
 * callback-based loaders keep their Rx subscriptions in a shared CompositeDisposable, which is
 * disposed on ON_DESTROY. The _new variants hand their LiveData straight to PublisherBusiness. A
 * parse method must run before any load, because each loader returns early when the id is null or
 * empty.
 */
package com.heytap.yoli.publish.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ShortVideoStats
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType
import com.heytap.yoli.publish.model.PublisherBusiness
import com.heytap.yoli.publish.model.PublisherResult
import com.heytap.yoli.statistic_api.stat.DurationRecord
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PublisherViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    companion object {
        private const val TAG = "PublisherViewModel"
        /**
         * These keys are shared by the Intent extras and the Bundle arguments, so both parse
         * methods read the same names.
         */
        const val PUBLISHER_ID_KEY = "publisher_id"
        const val PUBLISHER_NAME_KEY = "publisher_name"
        const val DOC_ID_KEY = "doc_id"
        const val FROM_ID_KEY = "from_id"
        const val CHANNEL_NAME_KEY = "channel_name"
        const val PAGE_NAME_KEY = "page_name"
        const val MEDIA_SOURCE_KEY = "mediaSource"
        const val PUBLISHER_AVATAR_KEY = "publisher_avatar"

    }

    internal var publisherInfo: PublisherInfo? = null
    /**
     * This stays null until getLinePublisherViewInfo is first called. Every post to it uses ?., so
     * updates made before that call are dropped.
     */
    internal var linePublisherViewInfo: MutableLiveData<PublisherVideoInfo>? = null
    /**
     * One mutable instance is reset and posted again each time, so observers always receive the
     * same object.
     */
    internal var publisherViewInfo = PublisherVideoInfo()
    internal var headerHeight = 0

    var loadListV2PublisherResultSmall: MutableLiveData<PublisherResult> =  MutableLiveData()
        var loadListV2PublisherResultVideo: MutableLiveData<PublisherResult> =  MutableLiveData()

        //user info
        var mPublisherInfo: MutableLiveData<PublisherInfo> = MutableLiveData()
    var successThrowable : MutableLiveData<Throwable> = MutableLiveData()

    /**
     * The Lazy is kept separately from the delegate, so the CompositeDisposable is created on the
     * first add or on onDestroy.
     */
    private val compDisposables = lazy { CompositeDisposable() }
    private val compDis by compDisposables

    fun getLinePublisherViewInfo(): LiveData<PublisherVideoInfo> {
        if (linePublisherViewInfo == null) {
            linePublisherViewInfo = MutableLiveData()
        }
        return linePublisherViewInfo!!
    }

    fun resetPublisherVideoInfo() {
        publisherViewInfo.reset()
        linePublisherViewInfo?.postValue(publisherViewInfo)
    }

    var publisherId: String? = ""
    private var publisherName: String? = ""
    private var docId: String? = ""
    private var fromId: String? = ""
    private var channelName: String? = ""
    private var pageName: String? = ""
    private var mediaSource: String? = ""

    /**
     * Returns false when no non-empty publisher id can be found. In that case the other fields are
     * left untouched.
     */
    internal fun parseDataFromIntent(intent: Intent?): Boolean {
        publisherId = intent?.getStringExtra(PUBLISHER_ID_KEY)
        with(publisherId) {
            if (this == null) {
                // The deep-link extra is consulted only when the PUBLISHER_ID_KEY extra is absent.
                // The id is then read from the URI's publisher_id query parameter.
                val deepLink = intent?.getStringExtra("NTeRQWvye18AkPd6G")
                if (deepLink != null) {
                    publisherId = Uri.parse(deepLink).getQueryParameter(PUBLISHER_ID_KEY)
                }
            }
            // An empty id counts as missing. For example, an extra of "" is not null, so the deep
            // link is skipped, then emptyToNull("") gives null and the method returns false.
            if (StringUtils.emptyToNull(publisherId) == null) {
                return false
            }
            publisherName = StringUtils.emptyToNull(intent?.getStringExtra(PUBLISHER_NAME_KEY))
            docId = StringUtils.emptyToNull(intent?.getStringExtra(DOC_ID_KEY))
            fromId = StringUtils.emptyToNull(intent?.getStringExtra(FROM_ID_KEY))
            channelName = StringUtils.emptyToNull(intent?.getStringExtra(CHANNEL_NAME_KEY))
            pageName = StringUtils.emptyToNull(intent?.getStringExtra(PAGE_NAME_KEY))
            mediaSource = StringUtils.emptyToNull(intent?.getStringExtra(MEDIA_SOURCE_KEY))

            return true
        }
    }

    /**
     * Unlike the Intent variant, this has no deep-link fallback and no result. Every field is
     * overwritten, and set to null when the argument is missing or empty.
     */
    internal fun parseDataFromArgument(arguments: Bundle?) {
        publisherId = StringUtils.emptyToNull(arguments?.getString(PUBLISHER_ID_KEY))
        publisherName = StringUtils.emptyToNull(arguments?.getString(PUBLISHER_NAME_KEY))
        docId = StringUtils.emptyToNull(arguments?.getString(DOC_ID_KEY))
        fromId = StringUtils.emptyToNull(arguments?.getString(FROM_ID_KEY))
        channelName = StringUtils.emptyToNull(arguments?.getString(CHANNEL_NAME_KEY))
        pageName = StringUtils.emptyToNull(arguments?.getString(PAGE_NAME_KEY))
        mediaSource = StringUtils.emptyToNull(arguments?.getString(MEDIA_SOURCE_KEY))


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing deselects the record. setFocused(true) selects it again.
        durationRecord.setSelected(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
            compDis?.dispose()
    }

    fun setFocused(flag: Boolean) {
        durationRecord.setFocused(flag)
        durationRecord.setSelected(flag)
    }

    /**
     * The record is built on first use and starts selected. Its hashCode suffix makes the tag
     * distinct for each ViewModel instance.
     */
    private val durationRecordLazy = lazy {
        DurationRecord("PublisherViewModel + ${this.hashCode()}").also {
            it.setSelected(true)
            it.setCallback(object : DurationRecord.Callback2 {
                override fun onDurationRecord(record: DurationRecord, startTime: Long, duration: Long) {
                    // The Long duration is narrowed to Int. fromId and channelName are read when
                    // the report fires, so the most recently parsed values are used.
                    ShortVideoStats.reporter.statPublisherHomeDuration(duration.toInt(), fromId, channelName)

                }
            })
        }
    }

    private val durationRecord: DurationRecord by durationRecordLazy

    /**
     * The result goes into one of two LiveData objects, chosen by isSmallVideo. No subscription is
     * tracked here, so onDestroy does not cancel these requests.
     */
    internal fun loadListV2_new(
        isSmallVideo: Boolean = false,
        beHotTime: Long? = 0,
        type: String,
        isFirstPage: Boolean,
        pageNum: Int
    ) {

        StringUtils.emptyToNull(publisherId)?.let {
            if (isSmallVideo) {
                PublisherBusiness.queryListById_new(
                    mediaSource,
                    it,
                    isSmallVideo,
                    isFirstPage,
                    loadListV2PublisherResultSmall,
                    beHotTime,
                    pageNum
                )
            } else {
                PublisherBusiness.queryListById_new(
                    mediaSource,
                    it,
                    isSmallVideo,
                    isFirstPage,
                    loadListV2PublisherResultVideo,
                    beHotTime,
                    pageNum
                )
            }


        } ?: run {
            CommonLog.d(TAG, "loadList return for id is null")
            return
        }
    }

    /**
     * Used with the _new list flow: the caller passes the data it received, so its size can be
     * counted toward completion.
     */
    fun loadListV2Result(
        isSmallVideo: Boolean = false,
        data: List<FeedsVideoInterestInfo>,
    ) {
        // Records that this list type finished with data.size items. PublisherVideoInfo decides
        // when isFinish becomes true.
        publisherViewInfo.finishVideoListRequest(
            isSmallVideo,
            data.size
        )
        // The line info is posted only once isFinish is true, not after each list request.
        if (publisherViewInfo.isFinish) {
            linePublisherViewInfo?.postValue(publisherViewInfo)
        }
    }

    internal fun loadListV2(
        isSmallVideo: Boolean = false,
        beHotTime: Long? = 0,
        callback: (
            data: List<FeedsVideoInterestInfo>,
            loadSucceed: Boolean,
            isFirstPage: Boolean
        ) -> Unit,
        isFirstPage: Boolean,
        pageNum: Int
    ) {

        StringUtils.emptyToNull(publisherId)?.let {
            // sub is declared before it is assigned so the callback can capture it. If the
            // callback runs before queryListById returns, sub is still null and the removal is
            // skipped.
            var sub: Disposable? = null
            sub = PublisherBusiness.queryListById(
                mediaSource,
                it,
                isSmallVideo,
                { data, errMsg, loadSucceed, _ ->
                    callback(data, loadSucceed, isFirstPage)
                    // The caller's callback runs first, then the completion bookkeeping is
                    // updated.
                    publisherViewInfo.finishVideoListRequest(
                        isSmallVideo,
                        data.size
                    )
                    if (publisherViewInfo.isFinish) {
                        linePublisherViewInfo?.postValue(publisherViewInfo)
                    }
                    sub?.let { comp ->
                        compDis?.remove(comp)
                    }
                },
                beHotTime,
                pageNum
            )

            // The subscription is added only after queryListById returns, so it can be disposed in
            // onDestroy.
            compDis?.add(sub)

        } ?: run {
            CommonLog.d(TAG, "loadList return for id is null")
            return
        }
    }

    internal fun loadInfo() {

        StringUtils.emptyToNull(publisherId)?.let {
            var sub : Disposable? = null
            // Same pattern as loadListV2: the callback removes its own subscription from the
            // composite once it has delivered a result.
            sub = PublisherBusiness.queryInfoById(
                mediaSource,
                it,
                { info, error, loadSucceed ->
                    publisherInfo = info
                    // A null mediaSource is stored as an empty string on the returned info.
                    publisherInfo?.mediaSource = mediaSource ?: ""
                    mPublisherInfo.postValue(publisherInfo)

                    sub?.let { comp ->
                        compDis?.remove(comp)
                    }
                })
            compDis?.add(sub)
        } ?: run {
            CommonLog.d(TAG, "loadList return for id is null")
            return
        }

    }

    internal fun loadInfo_new() {
        StringUtils.emptyToNull(publisherId)?.let {
            // Both the profile and any error are delivered through LiveData, so no subscription is
            // tracked here.
            PublisherBusiness.queryInfoById_new(
                mediaSource,
                it,
                mPublisherInfo,
                successThrowable
            )
        } ?: run {
            CommonLog.d(TAG, "loadList return for id is null")
            return
        }

    }

    /**
     * True only when pageName equals the small-video page name. A null pageName gives false.
     */
    internal fun isFromSmallVideo() = PageEnterType.SMALL_VIDEO_PAGE.pageName == pageName
}
