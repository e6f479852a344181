/*
 * Runs three user-report flows. Each flow checks login, picks one of two lazily built type
 * dialogs, binds the uid and source type, and installs a before-report listener. That listener
 * sends the chosen index and the last clicked reason to the matching core report call, and then
 * the dialog is shown. The anchor flow first waits for an asynchronous screenshot and only then
 * wires the listener and shows the dialog. Both dialogs write the shared reportReason field
 * through their click callback. The pending screenshot subscription lives in disposables until
 * destroy.
 */
package com.teldafen.mobile.heytap.report

import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.basicfunction.report.ReportModule
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.uniondif.LiveKitAppidManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.basechannel.SoundReportHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * srcType defaults to 2 and is passed to every setReportData call as the source type of the
 * report.
 */
class OppoReportModule(activity: FragmentActivity?, private val srcType: Int = 2) : ReportModule(activity) {

    companion object {
        const val TAG = "OppoReportModule"
    }

    /**
     * Runs on each construction and overwrites the shared settings object, so the last module
     * built decides the base URL and timeout for all users of it.
     */
    init {
        SoundReportHelper.SETTINGS.apply {
            // The query ends with an empty uid parameter, and the live-kit app id is read once, at
            // construction time.
            baseUrl = "http://audiosnapshot.example/report_download?appid=${LiveKitAppidManager.getLiveKitAppid()}&uid="
            timeoutMs = 30000
        }
    }

    /**
     * Used by onErrorReturn, so a failed capture is logged and becomes an empty string, and the
     * stream still emits and opens the dialog.
     */
    private object ErrorToEmptyMapper : io.reactivex.functions.Function<Throwable, String> {
        override fun apply(it: Throwable) = mapError(it)

        fun mapError(it: Throwable): String {
            MLog.error(TAG, "reportAnchor: processing -> error = $it")
            return ""
        }
    }

    /**
     * Gets any error that still reaches the subscriber, and only logs it, so the dialog is not
     * shown in that case.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            MLog.error(TAG, "error = $e")
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Built on first use with the full option list; the click callback keeps the chosen reason so
     * the before-report listener can send it later.
     */
    private val reportDialog by lazy {
        OppoReportTypeDialog(
            activity,
            true
        ).apply {
            setOnReportItemClickListener(object : ReportPopupDialog.Callback2 {
                override fun onReportItemClick(position: Int, reason: String?) {
                    activity?.let {
                        this@OppoReportModule.reportReason = reason
                    }
                }
            })
        }
    }

    private val reportDialogWithoutSound by lazy {
        OppoReportTypeDialog(
            activity,
            true,
            // Leaves out the sound violation option
            ReportPopupDialog.ReportFilter { buttons ->
                buttons?.filter { button -> button.mText != activity.getString(R.string.str_report_button_sound_violation) }
            }).apply {
            setOnReportItemClickListener(object : ReportPopupDialog.Callback2 {
                override fun onReportItemClick(position: Int, reason: String?) {
                    activity?.let {
                        this@OppoReportModule.reportReason = reason
                    }
                }
            })
        }
    }

    fun reportWithNickname(uid: Long, nickname: String = "") {
        if (!LoginUtil.checkLoginStatus(activity)) return
        reportPopupDialog = reportDialog
        reportPopupDialog?.setReportData(uid, srcType)
        // Kept in disposables so destroy cancels a capture that has not finished, and the dialog
        // then never opens.
        disposables.add(captureScreenshot()
            .onErrorReturn(ErrorToEmptyMapper)
            .subscribe(
                {
                    reportPopupDialog.setBeforeReportListener(object : ReportPopupDialog.ReportBeforeListener {
                        override fun onBeforeReport(index: Int): Boolean {
                            // The download URL is built from the shared settings when the report
                            // is confirmed, not when the dialog opens.
                            OppoReportCore.reportAnchor(
                                uid,
                                index,
                                SoundReportHelper.SETTINGS.getInstance().buildUrl(uid),
                                reportReason
                            )
                            return false
                        }
                    })
                    reportPopupDialog.show()
                }, ErrorLogConsumer
            )
        )
    }

    fun reportSpeech(uid: Long, speak: List<String> = listOf()) {
        if (!LoginUtil.checkLoginStatus(activity)) return
        reportPopupDialog = reportDialogWithoutSound
        reportPopupDialog?.setReportData(uid, srcType)
        reportPopupDialog.setBeforeReportListener(object : ReportPopupDialog.ReportBeforeListener {
            override fun onBeforeReport(index: Int): Boolean {
                // The spoken lines are copied when the report is confirmed; the default empty list
                // sends no lines.
                OppoReportCore.reportChatAudience(uid, index, speak.toMutableList(), reportReason)
                return false
            }
        })
        reportPopupDialog.show()
    }


    fun reportWithoutSound(uid: Long) {
        if (!LoginUtil.checkLoginStatus(activity)) return
        reportPopupDialog = reportDialogWithoutSound
        reportPopupDialog?.setReportData(uid, srcType)
        reportPopupDialog.setBeforeReportListener(object : ReportPopupDialog.ReportBeforeListener {
            override fun onBeforeReport(index: Int): Boolean {
                // Same flow as reportSpeech, but no chat lines are sent.
                OppoReportCore.reportNormalAudience(uid, index, reportReason)
                return false
            }
        })
        reportPopupDialog.show()
    }

    override fun destroy() {
        super.destroy()
        // Runs after the base cleanup, and ends any screenshot wait still running.
        disposables.dispose()
    }
}
