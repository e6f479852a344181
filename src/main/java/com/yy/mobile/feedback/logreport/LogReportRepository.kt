/*
 * Uploads logs in two ways. On init and after each named login, tryReport asks the server through
 * queryReportInfo whether a report is wanted; if so, doReport uploads automatically and
 * sendReportCallback tells the server once the upload completes. reportLive uploads a
 * user-initiated report from a live room, then notifies the anchor and any second-mic streamer
 * through noticeAnchorReport. Each server call goes through sendAsSingle and is subscribed without
 * keeping the subscription. The companion object holds a replaceable shared instance.
 */
package com.yy.mobile.feedback.logreport

import android.annotation.SuppressLint
import android.os.Build
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.southpole.Magnet
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager
import com.yy.mobile.ui.feedback.FeedbackData
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/*
 上报日志管理器，包括直播间的日志信息上报以及登录后的实时的上报
 */
open class LogReportRepository {
    /**
     * The instance starts as a plain LogReportRepository. updateInstance replaces it and returns
     * the same repo, so a caller can chain on it. getInstance is typed nullable, but the stored
     * value is never null here.
     */
    companion object InstanceHolder {
        const val TAG = "LogReportRepository"
        /**
         * StartUpQueryMapper compares result.code against this. Any other code, or a missing
         * result, means no report.
         */
        const val SUCCESS_CODE = 1_000
        private var instance: LogReportRepository = LogReportRepository()

        fun getInstance(): LogReportRepository? = instance

        fun updateInstance(
            repo: LogReportRepository
        ) = repo.also {
            instance = it
        }
    }

    private object QueryErrorCallback : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.error(TAG, "queryForReport error", t)
        }
    }

    open fun init() {
        // The order matters. Broadcast registration comes first, then a login-state sync if not
        // logged in, then an immediate query. The listener covers later named logins. Each call to
        // init adds one more listener.
        MLog.debug(TAG, "init islogined=${LoginUtil.isLogined()}")
        registerFeedBackBroadCast()
        if(!LoginUtil.isLogined()) LoginUtil.synchronizeUnionLoginState()
        tryReport()
        Magnet.addStateListener(object : LoginListener {
            override fun onNamedLogin(info: LoginResult) {
                MLog.debug(TAG, "onNamedLogin")
                tryReport()
            }
        })
    }

    open fun registerFeedBackBroadCast() {
    }

    /**
     * 查询服务端是否需要上报，需要时自动上报日志，上报完成后回调服务端
     */
    @SuppressLint("CheckResult")
    open fun tryReport() {
        MLog.debug(TAG, "tryReport uid=${LoginUtil.getUid()}")
        queryReportInfo()
            .subscribe(Consumer {
                // Uploads only when the server's answer mapped to report=true. The server's
                // description is embedded in the uploaded text.
                if (it.report) {
                    doReport("自动上报：${it.log}", true, object : FeedbackData.FeedbackStatusListener {
                        override fun onProgressChange(progress: Int) {
                        }

                        // Upload failures are ignored, so the server gets no callback for a failed
                        // automatic upload.
                        override fun onFailure(failReason: FeedbackData.FeedbackStatusListener.FailReason) {
                        }

                        // The server is confirmed only after the upload finishes.
                        override fun onComplete() {
                            sendReportCallback()
                        }
                    })
                }
            }, QueryErrorCallback)
    }

    /**
     * 直播间主动上报
     */
    open fun reportLive(aid: Long, sid: Long, description: String, contactInfo: String) {
        // Manual report: not flagged as automatic, has no status listener, and carries the user's
        // contact info.
        doReport(
            "直播间主动上报，备注信息：$description，主播id（$aid） sid($sid)",
            false,
            null,
            contactInfo
        )
        // The anchor is not notified when the reporting user is the anchor.
        if (aid != LoginUtil.getUid()) {
            noticeAnchorReport(aid, sid, description, false)
        }
        // A uid of 0 means there is no second stream. Otherwise that streamer is notified as the
        // second-mic anchor.
        if (StreamCompatManager.getInstance().secondVideoStreamUid != 0L) {
            noticeAnchorReport(StreamCompatManager.getInstance().secondVideoStreamUid, sid, description, true)
        }

    }

    protected fun queryReportInfo(): Single<ReportInfo> {
        // The query carries only the device model.
        val req = LogReport.StartUpQueryReq()
        req.deviceType = Build.MODEL

        MLog.info(TAG, "queryForReport req = $req")
        return CoreManagerBase.getEntCore().sendAsSingle(
            LogReport.StartUpQueryResp::class.java,
            req
        ).map(StartUpQueryMapper)
    }

    private object StartUpQueryMapper : Function<LogReport.StartUpQueryResp, ReportInfo> {
        override fun apply(t: LogReport.StartUpQueryResp): ReportInfo {
            MLog.info(TAG, "queryForReport rsp = $t")
            // The safe call turns a null result into null != 1000, so report is false. Code 1000
            // gives report=true with the server's logDesc.
            val isSuc = t.result?.code == SUCCESS_CODE
            return ReportInfo(isSuc, t.logDesc)
        }
    }

    protected fun doReport(
        log:String,
        isAutoUpLoad: Boolean = false,
        listener: FeedbackData.FeedbackStatusListener? = null,
        contactInfo: String = ""
    ) {
        MLog.debug(TAG, "doReport log=${log}")
        // The builder takes the app id, the current uid and the log text. The guid comes from the
        // device IMEI and the channel id from the app context.
        val feedData = FeedbackData.FeedbackDataBuilder(
                ServiceLocator.of(SpdtFeedbackAppId::class.java).getAppId(), LoginUtil.getUid(), log
        )
                .setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().appContext))
                .setMarketChannel(ChannelUtil.getChannelID(BasicConfig.getInstance().appContext))
                .setContactInfo(contactInfo)
                .create()
        // The listener is attached after create, so it receives the status of this upload.
        feedData.statusListener = listener
        LogUploadTaskCompat.execute(feedData, isAutoUpLoad)
    }

    @SuppressLint("CheckResult")
    protected fun sendReportCallback() {
        // The callback request is sent with no fields set.
        val req = LogReport.ReportCallBackReq()
        MLog.info(TAG, "reportCallback req = $req")
        CoreManagerBase.getEntCore().sendAsSingle(
            LogReport.ReportCallBackResp::class.java,
            req
        ).subscribe(ReportCallBackCallback, RxUtils.errorConsumer(TAG))
    }

    private object ReportCallBackCallback : Consumer<LogReport.ReportCallBackResp> {
        override fun accept(t: LogReport.ReportCallBackResp) {
            MLog.info(TAG, "reportCallback rsp = $t")
        }

    }

    @SuppressLint("CheckResult")
    private fun noticeAnchorReport(aid: Long, sid: Long, description: String, isSecondMic: Boolean) {
        val req = LogReport.NoticeAnchorReq()
        req.aid = aid
        // The label depends on isSecondMic. The text names the anchor uid, sid, the reporting
        // user's uid and their note.
        req.logDesc = "${if (isSecondMic) {
            "连麦主播"
        } else {
            "主播"
        }} （$aid）sid=$sid 被用户（${LoginUtil.getUid()}）申请上报日志，用户备注信息：$description"

        MLog.info(TAG, "noticeAnchorReport req = $req")
        CoreManagerBase.getEntCore().sendAsSingle(
            LogReport.NoticeAnchorResp::class.java,
            req
        ).subscribe(NoticeAnchorCallback, RxUtils.errorConsumer(TAG))
    }

    private object NoticeAnchorCallback : Consumer<LogReport.NoticeAnchorResp> {
        override fun accept(t: LogReport.NoticeAnchorResp) {
            MLog.info(TAG, "noticeAnchorReport rsp = $t")
        }
    }
}
