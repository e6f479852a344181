/*
 * Loads chat notice lines for the Flavor193Alt flavor and keeps them per instance. getChatNotice
 * returns the cached list at once when it is filled. Otherwise it requests the nav config URL,
 * keeps only responses of type NOTICE_TYPE and turns each one into titles through the overridable
 * toNoticeStrings. When nothing remains it falls back to a fixed notice text. The first result
 * fills noticeCache under its lock, and later callers get that list.
 */
package com.yy.mobile.ui.publicchat.model

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.ui.publicchat.model.notice.ChatNoticeInfo
import com.yy.mobile.ui.publicchat.model.notice.NoticeListResponse
import com.yy.mobile.util.log.MLog
import com.garvato.core.UriConfig
import com.garvato.core.utils.HttpRequestUtils
import com.garvato.core.utils.JsonListCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

@SpdtActual(Flavor193Alt::class)
open class VivoChatNotice : SpdtChatNotice {

    companion object {
        private const val TAG = "VivoChatNotice"
        const val NOTICE_TYPE = 10005
        const val TARGET_TWO = 2
        const val TARGET_THREE = 3
        const val TARGET_FOUR = 4
    }

    /**
     * Guarded by its own monitor and never cleared by this class, so the first notices loaded stay
     * for the lifetime of the instance.
     */
    private val noticeCache: ArrayList<String> = arrayListOf()

    override fun getChatNotice(): Flowable<List<String>> {
        if (synchronized(noticeCache) { noticeCache.isNotEmpty() }) {
            MLog.info(TAG, "get notice from cache, notice = $noticeCache")
            return Flowable.just(noticeCache)
        }
        // The request is sent only when the Flowable is subscribed, so each subscription made
        // before the cache fills sends its own request.
        return Flowable.create(FlowableOnSubscribe<List<String>> { emitter ->
            HttpRequestUtils.sendRequest(
                UriConfig.NavConfigUrl,
                object : JsonListCallback<NoticeListResponse>(
                    NoticeListResponse::class.java
                ) {
                    override fun onSuccess(obj: Any?) {
                        onListSuccess(obj as MutableList<NoticeListResponse>?)
                    }

                    override fun onListSuccess(list: MutableList<NoticeListResponse>?) {
                        val result = ArrayList<String>()
                        if (list != null) {
                            val notices = ArrayList<NoticeListResponse>()
                            list
                                .filter { it.type == NOTICE_TYPE }
                                .toCollection(notices)
                            notices
                                .map { toNoticeStrings(it) }
                                .forEach {
                                    // Collects into a local list; the shared cache is filled only once.
                                    result.addAll(it)
                                }
                        }
                        // A null or fully filtered response still yields one line, so a successful
                        // load never leaves the cache empty.
                        if (result.isEmpty()) {
                            result.add("平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；" +
                                    "请勿轻信他人，谨防上当受骗。")
                        }
                        synchronized(noticeCache) {
                            // When two requests race, only the first to reach this point fills the
                            // cache, and the later one emits the cached list instead of its own
                            // result.
                            if (noticeCache.isEmpty()) {
                                noticeCache.addAll(result)
                            }
                        }
                        MLog.info(TAG, "get notice from network, notice = $noticeCache")
                        emitter.onNext(noticeCache)
                        emitter.onComplete()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        // A failure caches nothing, so the next call to getChatNotice sends the
                        // request again.
                        emitter.onError(Throwable(msg))
                    }

                })
        }, BackpressureStrategy.BUFFER)
    }

    protected open fun toNoticeStrings(notice: NoticeListResponse): List<String> {
        val noticeInfos = mutableListOf<ChatNoticeInfo>()
        for (it in notice.data) {
            if (it.showTarget == TARGET_THREE || it.showTarget == TARGET_FOUR) {
                noticeInfos.add(it)
            }
        }
        val noticeStrings = mutableListOf<String>()
        for (it in noticeInfos) {
            noticeStrings.add(it.title)
        }
        return noticeStrings
    }
}
