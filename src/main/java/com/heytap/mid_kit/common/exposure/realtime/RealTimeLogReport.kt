/*
 * Builds user-behaviour events for feed articles and videos and hands each one to VideoLogNet as a
 * LogArg whose log field holds a JSON string. Each public report method fills the LogArg header
 * (fromId, source, subType, issuedReason, isDelayed false), serialises a JSON body stamped with
 * the current time, and passes a Consumer that writes send failures to CommonLog under TAG. Page
 * ids are turned into a position and an actionSrc by the shared lookup helpers near the end, so
 * events that carry these fields agree for a given page. The open-doc and read-finish reports also
 * fire a ModelStat event beside the real-time log. No state is kept between calls, so the methods
 * may be called in any order.
 */
package com.heytap.mid_kit.common.exposure.realtime

import android.text.TextUtils
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.video_log.VideoLogNet
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg
import com.heytap.yoli.statistic_api.stat.ModelStat
import com.utils.RecStatHelper
import io.reactivex.functions.Consumer
import org.json.JSONObject
import org.json.JSONStringer

/**
 * Describe: 与[RealTimeLogReportKey]对照与使用。
 */
object RealTimeLogReport {

    /**
     * Tag used by every error Consumer object at the bottom of this object, so all send failures
     * from these reports share one log tag.
     */
    const val TAG = "RealTimeLogReport"
    /**
     * The only two values getLogPositionByPageId returns; they end up in the JSON "position" field
     * of share, open-doc, expose, read-finish and start-play events.
     */
    const val LIST = "list"
    const val DETAIL = "detail"

    /**
     * Resolves to VideoLogNet on first use. Every report goes through either its log method, given
     * a new MutableLiveData and an error Consumer, or reportRealtimeLog, given only the error
     * Consumer. The MutableLiveData objects are not kept by this object.
     */
    private val videoLogNet by lazy { VideoLogNet }

    /**
     * 被点击的某个文章链接从而分享
     * @param shareTo             分享去哪里，[ShareEnum]
     * @param pageId              对应那个信息流
     * @param docId               被分享的docId
     * @param transparent         被推荐时候的标识
     * @param videoSource         被分享的数据的来源
     */
    @JvmStatic
    fun reportShareDoc(
        shareTo: ShareEnum,
        pageId: String?,
        docId: String?,
        transparent: String?,
        videoSource: String?,
        issuedReason: String?,
        from_Id: String?
    ) {
        // Share event: position comes from the page id, so pageId "2001" gives "detail" and null
        // gives "list", and refer_social carries the ShareEnum's shareName. If building the JSON
        // throws, log falls back to an empty string and the LogArg is still sent with its header
        // fields filled.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "shareDoc"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        // org.json's put removes the key when the value is null, so a null
                        // transparent or docId leaves that key out of the body instead of writing
                        // a JSON null. The same holds for every nullable put in this object.
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "shareDoc")
                        put("position", getLogPositionByPageId(pageId))
                        put("refer_social", shareTo.shareName)
                        // "HH" gives hours 00–23, so a time just after midnight prints as 00:05:00.
                        // The reports further down use "HH" as well.
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            ShareDocErrorLogger
        )
    }

    /**
     * 观看评论
     */
    @JvmStatic
    fun reportViewComment(
        docId: String,
        transparent: String?,
        videoSource: String?,
        issuedReason: String?,
        from_Id: String?
    ) {
        // Same shape as the share event but without position or refer_social. The body only has
        // transparent, docid, subType and date, and no page id is taken, so the page the comment
        // was viewed from is not recorded.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "viewComment"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "viewComment")
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            ViewCommentErrorLogger
        )
    }

    /**
     * 评论
     */
    @JvmStatic
    fun reportAddComment(
        docId: String,
        transparent: String?,
        videoSource: String?,
        issuedReason: String?,
        from_Id: String?
    ) {
        // Matches reportViewComment field for field. Only the subType "addComment" and the error
        // logger differ.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "addComment"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "addComment")
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            AddCommentErrorLogger
        )
    }

    /**
     * 点赞
     */
    @JvmStatic
    fun reportFavorite(
        docId: String,
        transparent: String?,
        videoSource: String?,
        pageId: String?,
        from_Id: String?,
        issuedReason: String?
    ) {
        // The LogArg header uses subType "like" while the JSON body uses "favorite". Code that
        // matches on subType sees a different value depending on which of the two it reads.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "like"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "favorite")
                        // actionSrc for a null or unrecognised pageId is the channel-list value.
                        // See getActionSrcByPageId for the mapping.
                        put(
                            "actionSrc",
                            getActionSrcByPageId(pageId)
                        )
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            FavoriteErrorLogger
        )
    }

    /**
     * 推荐列表暴光
     * @param source1   当前的信息流名称
     * @param pageId    当前的信息流Id
     * @param list      暴光的Item列表
     */
    @JvmStatic
    fun reportExpose(
        source1: String,
        pageId: String,
        list: List<Item>
    ) {
        // An empty list sends nothing. The early return also keeps list.first() below from
        // throwing NoSuchElementException.
        if (list.isEmpty()) return
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                // The header fromId and issuedReason come only from the first item. Later items
                // keep their own values inside the docids array, and only when those values are
                // non-empty.
                fromId = list.first().fromId
                subType = "expose"
                source = source1
                issuedReason = list.first().issuedReason
                log = try {
                    // JSONStringer writes keys in call order, giving {subType, date,
                    // docids:[{docid, transparent, actionSrc, position, ...}, ...]}.
                    // object/endObject and array/endArray must stay paired. A misnested call
                    // throws, and the catch then turns the whole body into an empty string.
                    JSONStringer().apply {
                        `object`()
                        key("subType").value("expose")
                        key("date").value(
                            DateFormat.format(
                                "yyyy-MM-dd HH:mm:ss",
                                System.currentTimeMillis()
                            ).toString()
                        )
                        key("docids").array()
                        list.forEach {
                            `object`()
                            // Unlike JSONObject.put, JSONStringer.value(null) writes a JSON null.
                            // A missing docId or transparent therefore still appears as a key
                            // inside each array element.
                            key("docid").value(it.docId)
                            key("transparent").value(it.transparent)
                            // actionSrc and position depend only on pageId, so every item in one
                            // call gets the same pair. For example, pageId "6001" gives
                            // DETAIL_PAGE's actionSrc and "detail" for each element.
                            key("actionSrc")
                                .value(getActionSrcByPageId(pageId))
                            key("position")
                                .value(getLogPositionByPageId(pageId))
                            // Optional fields are written only when StringUtils.isNonEmpty accepts
                            // them. Items without refresh counters or a reason produce shorter
                            // objects, and the keys never appear with empty values.
                            if (StringUtils.isNonEmpty(it.fromId)) {
                                key("fromId").value(it.fromId)
                            }
                            if (StringUtils.isNonEmpty(it.refreshTimes)) {
                                key("refreshTimes").value(it.refreshTimes)
                            }
                            if (StringUtils.isNonEmpty(it.subRefreshTimes)) {
                                key("subRefreshTimes").value(it.subRefreshTimes)
                            }
                            if (StringUtils.isNonEmpty(it.issuedReason)) {
                                key("issuedReason").value(it.issuedReason)
                            }
                            endObject()
                        }
                        endArray()
                        endObject()
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            ExposeErrorLogger
        )
    }

    /**
     * 上报查询词
     */
    @JvmStatic
    fun reportQueryWord(
        queryWord: String?,
        actionSrc: String
    ) {
        // Query events carry empty strings for fromId and source and leave issuedReason unset,
        // because no feed item is involved.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = ""
                source = ""
                subType = "queryWord"
                log = try {
                    JSONObject().apply {
                        put("subType", "queryWord")
                        put(
                            "word",
                            queryWord
                        )
                        // The query type is mapped through getSearchActionSrc. For example,
                        // "rankingWords" becomes SUGGEST's actionSrc, and any unrecognised type
                        // becomes DEFAULT_WORDS's.
                        put(
                            "actionSrc",
                            getSearchActionSrc(actionSrc).actionSrc
                        )
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            QueryWordErrorLogger
        )
    }

    /**
     * 上报打开文章
     */
    @JvmStatic
    fun reportOpenDoc(
        info: FeedsVideoInterestInfo?,
        pageId: String,
        autoPlay: Boolean
    ) {
        // A null info makes the whole call a no-op: no real-time log, no CommonLog line and no
        // ModelStat event.
        if (info != null) {
            videoLogNet.log(
                LogArg().apply {
                    isDelayed = false
                    // The info's formId goes into the LogArg header's fromId, while the body's
                    // FROM_ID key takes channelId. These are two separate fields and can differ.
                    fromId = info.formId
                    source = info.source
                    subType = "openDoc"
                    this.issuedReason = info.issuedReason
                    log = try {
                        JSONObject().apply {
                            put("transparent", info.transparent)
                            put("docid", info.articleId)
                            put("subType", "openDoc")
                            put("position", getLogPositionByPageId(pageId))
                            put(
                                "date",
                                DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                    .toString()
                            )
                            put("actionSrc", getActionSrcByPageId(pageId))
                            // playType is 1 when autoPlay is true and 0 otherwise. Unlike
                            // logPlayClick, this method takes no explicit playType that could
                            // override it.
                            put(
                                "playType",
                                if (autoPlay) 1 else 0
                            )
                            put(RealTimeLogReportKey.FROM_ID.key, info.channelId)
                            // With no previous video, FROM_DOC_ID is written as an empty string
                            // rather than dropped, because the Elvis fallback makes the value
                            // non-null.
                            put(
                                RealTimeLogReportKey.FROM_DOC_ID.key,
                                info.mPrevVideoInfo?.articleId ?: "" // 这次是从哪份doc页面打开的本页的
                            )
                        }.toString()
                    } catch (e: Exception) {
                        ""
                    }
                },
                MutableLiveData(),
                OpenDocErrorLogger
            )
            // Writes a readable trace under RecStatHelper.docTag. It holds the raw pageId, not the
            // derived "list"/"detail" position.
            CommonLog.i(
                RecStatHelper.docTag, "Code:%s, DocID:%s, Title:%s, position:%s",
                "openDoc", info.articleId, info.title, pageId
            )
            // The ModelStat copy differs from the real-time body. position holds the raw pageId,
            // actionSrc is always "relatedDoc", and playType and both from keys are absent. Its
            // date is formatted separately, so across a second boundary it can be one second later
            // than the first body's date.
            ModelStat.newStat(
                AppContextHolder.getInstance().appContext, "10002", "-1"
            ).also {
                it.statId("20180164")
                    .with("action", "openDoc")
                    .with("docID", info.articleId)
                    .with("source", info.source)
                    .with(
                        "content", try {
                            JSONObject().apply {
                                put("transparent", info.transparent)
                                put("docid", info.articleId)
                                put("subType", "openDoc")
                                put("position", pageId)
                                put(
                                    "date",
                                    DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                        .toString()
                                )
                                put("actionSrc", "relatedDoc")
                            }.toString()
                        } catch (e: Exception) {
                            ""
                        }
                    )
            }.fire()
        }
    }

    /**
     * 点赞
     */
    @JvmStatic
    fun reportPraise(
        docId: String,
        transparent: String?,
        videoSource: String?,
        pageId: String?,
        from_Id: String?,
        issuedReason: String?
    ) {
        // Thumb-up event. The header and body both use "thumbup", actionSrc follows the page id,
        // and there is no position field.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "thumbup"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "thumbup")
                        put("actionSrc", getActionSrcByPageId(pageId))
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            PraiseErrorLogger
        )
    }

    /**
     * 不喜欢
     */
    @JvmStatic
    fun reportDisLike(
        docId: String,
        transparent: String?,
        videoSource: String?,
        pageId: String?,
        reason: String?,
        from_Id: String?,
        issuedReason: String?
    ) {
        // The dislike body adds the caller's reason after the date. A null reason leaves the key
        // out, like the other nullable puts.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "dislike"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "dislike")
                        put("actionSrc", getActionSrcByPageId(pageId))
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                        // reason is passed through unchanged. Nothing here limits its length or
                        // checks it against a fixed set of values.
                        put("reason", reason)
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            DisLikeErrorLogger
        )
    }

    /**
     * 举报
     */
    @JvmStatic
    fun reportAccuse(
        docId: String,
        transparent: String?,
        videoSource: String?,
        reason: String?,
        from_Id: String?,
        issuedReason: String?
    ) {
        // The accuse event uses subType "report" in both header and body. It has no actionSrc or
        // position, so the page it came from is not recorded.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_Id
                source = videoSource
                subType = "report"
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("transparent", transparent)
                        put("docid", docId)
                        put("subType", "report")
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                        put("reason", reason)
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            AccuseErrorLogger
        )
    }

    /**
     * 读完
     */
    @JvmStatic
    fun logReadFinish(
        info: FeedsVideoInterestInfo,
        stayTimeS: Long,
        pageId: String,
        curSpeed: String
    ) {
        // Read-finish goes through reportRealtimeLog instead of log, so no MutableLiveData is
        // created. Its header subType is "clickDoc", the same as the body.
        videoLogNet.reportRealtimeLog(
            LogArg().apply {
                isDelayed = false
                fromId = info.formId
                source = info.source
                subType = "clickDoc"
                this.issuedReason = info.issuedReason
                log = try {
                    JSONObject().apply {
                        // TextUtils.isEmpty treats null and "" alike. transparent is therefore
                        // always written, as "" when missing, instead of being dropped by put.
                        put(
                            "transparent",
                            if (TextUtils.isEmpty(info.transparent)) {
                                ""
                            } else {
                                info.transparent
                            }
                        )
                        put("docid", info.articleId)
                        put("subType", "clickDoc")
                        put("actionSrc", getActionSrcByPageId(pageId))
                        put("position", getLogPositionByPageId(pageId))
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                        // TIME_ELAPSED holds stayTimeS as a JSON number. For example, 12 seconds
                        // is written as 12, while the ModelStat map below writes the string "12".
                        put(
                            RealTimeLogReportKey.TIME_ELAPSED.key,
                            stayTimeS
                        )
                        // playType is fixed at 0 for this event, whatever started the playback.
                        // curSpeed goes in unchanged as a string.
                        put("playType", 0)
                        put("speed", curSpeed)
                        put(RealTimeLogReportKey.FROM_ID.key, info.channelId)
                        // 这次是从哪份doc页面打开的本页的
                        put(
                            RealTimeLogReportKey.FROM_DOC_ID.key,
                            info.mPrevVideoInfo?.articleId ?: ""
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            ReadFinishErrorLogger
        )
        //页面停留事件
        ModelStat.newStat(
            AppContextHolder.getInstance().appContext, "10002", "-1"
        ).statId("20180163")
            .with(
                hashMapOf(
                    "transparent" to if (!TextUtils.isEmpty(info.transparent)) {
                        // The ModelStat map repeats the body's fields as strings but leaves out
                        // speed, FROM_ID and FROM_DOC_ID. Its date is formatted again, so it may
                        // differ from the real-time body's date.
                        info.transparent
                    } else {
                        ""
                    },
                    "docid" to info.articleId,
                    "subType" to "clickDoc",
                    "actionSrc" to getActionSrcByPageId(pageId),
                    "position" to getLogPositionByPageId(pageId),
                    "date" to DateFormat.format(
                        "yyyy-MM-dd HH:mm:ss",
                        System.currentTimeMillis()
                    ).toString(),
                    RealTimeLogReportKey.TIME_ELAPSED.key to stayTimeS.toString(),
                    "playType" to "0"
                )
            )
            .fire()
    }

    /**
     * 视频打点上报：开始播放
     * playType 为 -1 时按是否自动播放取 1 或 0
     */
    @JvmStatic
    fun logPlayClick(
        info: FeedsVideoInterestInfo,
        playType: Int,
        userAction: Int,
        pageId: String?,
        autoPlay: Boolean,
        error: Consumer<Throwable> = PlayClickErrorLogger
    ) {
        // Start-play event. The error Consumer defaults to PlayClickErrorLogger, but callers may
        // pass their own to handle send failures.
        videoLogNet.reportRealtimeLog(
            LogArg().apply {
                isDelayed = false
                fromId = info.formId
                source = info.source
                subType = "startPlay"
                this.issuedReason = info.issuedReason
                log = try {
                    JSONObject().apply {
                        // run returns "" for a null or empty transparent and the value itself
                        // otherwise, so the key is always present in the body.
                        put(
                            "transparent",
                            info.transparent.run { if (TextUtils.isEmpty(this)) "" else this }
                        )
                        put("docid", info.articleId)
                        put("subType", "startPlay")
                        put("position", getLogPositionByPageId(pageId))
                        put("actionSrc", getActionSrcByPageId(pageId))
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                        // playType -1 means "derive from autoPlay": autoPlay true gives 1 and
                        // false gives 0. Any other value, for example 3, is written unchanged, and
                        // autoPlay is then ignored.
                        put(
                            "playType",
                            if (playType == -1) (if (autoPlay) 1 else 0) else playType
                        )
                        // userAction -1 leaves the key out. Any other value, including 0, is
                        // written.
                        if (userAction != -1) {
                            put("userAction", userAction)
                        }
                        put(RealTimeLogReportKey.FROM_ID.key, info.channelId)
                        put(
                            RealTimeLogReportKey.FROM_DOC_ID.key,
                            info.mPrevVideoInfo?.articleId ?: ""
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            error
        )
    }

    /**
     * 视频打点上报：播放
     * playType 为 -1 时按是否自动播放取 1 或 0
     */
    @JvmStatic
    fun logPlayCompleteClick(
        info: FeedsVideoInterestInfo,
        playType: Int,
        userAction: Int,
        stayTimeS: Long,
        percent: Int,
        pageId: String?,
        position: String,
        autoPlay: Boolean,
        error: Consumer<Throwable> = PlayCompleteErrorLogger
    ) {
        // Play-progress event. Unlike logPlayClick, position comes straight from the caller's
        // position argument rather than from pageId, so the caller decides between "list",
        // "detail" or any other string.
        videoLogNet.reportRealtimeLog(
            LogArg().apply {
                isDelayed = false
                fromId = info.formId
                source = info.source
                subType = "play"
                this.issuedReason = info.issuedReason
                log = try {
                    JSONObject().apply {
                        put(
                            "transparent",
                            info.transparent.run {
                                if (TextUtils.isEmpty(
                                        this
                                    )
                                ) {
                                    ""
                                } else {
                                    // This branch returns info.transparent rather than this, which
                                    // is the same value here. The result matches logPlayClick: ""
                                    // when empty, the value otherwise.
                                    info.transparent
                                }
                            }
                        )
                        put("docid", info.articleId)
                        put("subType", "play")
                        put("position", position)
                        put("actionSrc", getActionSrcByPageId(pageId))
                        put(
                            "date",
                            DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                                .toString()
                        )
                        // stayTimeS and percent are written as given. Nothing here limits percent
                        // to 0–100 or checks that the time is non-negative.
                        put(
                            RealTimeLogReportKey.TIME_ELAPSED.key,
                            stayTimeS
                        )
                        put("percent", percent)
                        // Same playType rule as logPlayClick: -1 with autoPlay true gives 1, with
                        // false gives 0, and any other value is written unchanged.
                        put(
                            "playType",
                            if (playType == -1) (if (autoPlay) 1 else 0) else playType
                        )
                        if (userAction != -1) {
                            put("userAction", userAction)
                        }
                        put(RealTimeLogReportKey.FROM_ID.key, info.channelId)
                        put(
                            RealTimeLogReportKey.FROM_DOC_ID.key,
                            info.mPrevVideoInfo?.articleId ?: ""
                        )
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            error
        )
    }

    /**
     * 视频打点上报--Card Show
     */
    @JvmStatic
    fun mediaCardShow(
        categoryName: String,
        videoSource: String?,
        from_Id: String?,
        issuedReason: String?
    ) {
        // A show event has no target user and order -1, so mediaCard leaves out both to_user_id
        // and order.
        mediaCard(
            null,
            categoryName,
            videoSource,
            -1,
            "show",
            from_Id,
            "mediaCardShow",
            issuedReason
        )
    }

    /**
     * 视频打点上报--Card Click
     */
    @JvmStatic
    fun mediaCardClick(
        docId: String,
        categoryName: String,
        videoSource: String?,
        order: Int,
        from_Id: String?,
        issuedReason: String?
    ) {
        // A click event passes the docId as to_user_id along with the card order. An order of 0 or
        // below is dropped, so only positive orders, for example 3, reach the body.
        mediaCard(
            docId,
            categoryName,
            videoSource,
            order,
            "click_avatar",
            from_Id,
            "mediaCardClick",
            issuedReason
        )
    }

    /**
     * 视频打点上报
     */
    private fun mediaCard(
        to_user_id: String?,
        user_category_name: String,
        source: String?,
        order: Int,
        action_type: String,
        from_id: String?,
        subType: String,
        issuedReason: String?
    ) {
        // The body holds card fields only, with no date, transparent or docid key. Its source and
        // enter_from are fixed strings, while the caller's source goes only into the LogArg
        // header.
        videoLogNet.log(
            LogArg().apply {
                isDelayed = false
                fromId = from_id
                this.source = source
                this.subType = subType
                this.issuedReason = issuedReason
                log = try {
                    JSONObject().apply {
                        put("action_type", action_type)
                        put("category_name", user_category_name)
                        // The check is order > 0, so an order of 0 is dropped too. Callers that
                        // number cards from 0 lose the first card's order.
                        if (order > 0) {
                            put("order", order)
                        }
                        // Inside apply, this is the String, but put resolves to the enclosing
                        // JSONObject. A non-null id is written under to_user_id, and null skips
                        // the call.
                        to_user_id?.apply { put("to_user_id", this) }
                        put("source", "list_follow_card_horizon")
                        put("enter_from", "click_category")
                    }.toString()
                } catch (e: Exception) {
                    ""
                }
            },
            MutableLiveData(),
            MediaCardErrorLogger
        )
    }

    /**
     * Maps "2001", "2002" and "6001" to "detail" and everything else, including null, to "list".
     * For example, "1001" gives "list".
     */
    private fun getLogPositionByPageId(pageId: String?): String {
        pageId ?: return LIST
        return when (pageId) {
            "2001",
            "2002",
            "6001" -> DETAIL
            else -> LIST
        }
    }

    @JvmStatic
    fun getActionSrcByPageId(pageId: String?): String {
        // Null maps to CHANNEL_LIST, the same fallback as an unknown id. A new page id needs its
        // own branch here, or its events are reported as channel list.
        pageId ?: return ActionSrc.CHANNEL_LIST.actionSrc
        // Both "7001" and "7002" map to AUTHOR_PAGE. Ids are compared as exact strings, so "2001"
        // with a trailing space falls through to CHANNEL_LIST.
        val src = when (pageId) {
            "2001" -> ActionSrc.SMALL_FRAGMENT
            "4002" -> ActionSrc.VIDEO_HISTORY //视频历史
            "4003" -> ActionSrc.VIDEO_NOTICE //视频通知
            "4004" -> ActionSrc.VIDEO_COLLECT //视频收藏
            "6002" -> ActionSrc.TOPIC //topic的列表
            "6003" -> ActionSrc.ALBUM //合集的列表
            "6001" -> ActionSrc.DETAIL_PAGE
            "2002" -> ActionSrc.SMALL_DETAIL //小视频详情页
            "7001" -> ActionSrc.AUTHOR_PAGE
            "7002" -> ActionSrc.AUTHOR_PAGE
            "5003" -> ActionSrc.SEARCH
            "8003" -> ActionSrc.PUSH
            "8001" -> ActionSrc.H5
            "1001" -> ActionSrc.MAIN_LIST
            "1002" -> ActionSrc.FIRST_SCREEN
            else -> ActionSrc.CHANNEL_LIST
        }
        return src.actionSrc
    }

    @JvmStatic
    fun getSearchActionSrc(queryType: String?): SearchActionSrc {
        // "guessingWords" and "rankingWords" both map to SUGGEST. Null and unrecognised types fall
        // back to DEFAULT_WORDS, the same result as "defaultWords".
        return when (queryType) {
            "historyQuery" -> SearchActionSrc.HISTORY
            "guessingWords" -> SearchActionSrc.SUGGEST
            "rankingWords" -> SearchActionSrc.SUGGEST
            "defaultWords" -> SearchActionSrc.DEFAULT_WORDS
            "originalQuery" -> SearchActionSrc.INPUT
            else -> SearchActionSrc.DEFAULT_WORDS
        }
    }

    /**
     * Stateless singleton used as the default error argument of logPlayClick. Like the loggers
     * after it, it writes only the throwable's toString under TAG, so the log line does not say
     * which event failed.
     */
    private object PlayClickErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object PlayCompleteErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    /**
     * Passed explicitly by logReadFinish. It is not a default parameter, so callers cannot swap
     * it.
     */
    private object ReadFinishErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object MediaCardErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object AccuseErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object AddCommentErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object DisLikeErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    /**
     * Receives failures from reportExpose, where one failure covers the whole batch of exposed
     * items.
     */
    private object ExposeErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object FavoriteErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object OpenDocErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object PraiseErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object QueryWordErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    private object ShareDocErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }

    /**
     * Each report method is tied to its own logger object. A change meant for one event's failure
     * handling has to be made in that object only.
     */
    private object ViewCommentErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CommonLog.e(TAG, "$t")
        }
    }
}
