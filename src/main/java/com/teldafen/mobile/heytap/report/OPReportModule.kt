/*
 * Opens one of two reusable report-type dialogs for a target user and sends the chosen reason
 * through OPReportCore. Each public method first checks login and points the inherited
 * reportDialog at the dialog it needs. It then sets the target data and installs a before-report
 * listener that reads the reason recorded by the item click listener. Anchor reports first wait on
 * screenshotFlowable and send a recorded sound URL. That subscription is kept in disposables,
 * which both dialogs clear when shown and destroy disposes.
 */
package com.teldafen.mobile.heytap.report

import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.basicfunction.report.ReportModule
import com.yy.mobile.ui.widget.dialog.PopupDialogButton
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.uniondif.LiveKitAppidManager
import com.yy.mobile.util.log.MLog
import com.garvato.core.basechannel.SoundReportHelper
import io.reactivex.disposables.CompositeDisposable

class OPReportModule(
    activity: FragmentActivity?,
    private val srcType: Int = 2
) : ReportModule(activity) {
    companion object {
        const val TAG = "OPReportModule"
    }

    /**
     * Holds the screenshot subscription from reportAnchor. After destroy disposes it, RxJava
     * disposes anything added later at once, so a reportAnchor call after destroy never shows its
     * dialog.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first use and reused by every reportAnchor call, so each call replaces the
     * before-report listener set by the previous one.
     */
    private val reportDialogWithSound by lazy {
        val dialog = OPReportTypeDialog(
            this.activity,
            true
        )
        // The chosen reason is kept in selectedReportOption and read later when the before-report
        // listener runs.
        dialog.setOnReportItemClickListener(ReportPopupDialog.OnReportItemClickListener { pos, value ->
            this.selectedReportOption = value
        })
        // Clearing here disposes the screenshot subscription as soon as the dialog it opened is
        // visible, so repeated anchor reports do not pile up subscriptions.
        dialog.setOnShowListener {
            disposables.clear()
        }

        dialog
    }

    /**
     * Used by both audience reports, which send no sound recording.
     */
    private val reportDialogWithoutSound by lazy {
        val dialog = OPReportTypeDialog(
            this.activity,
            true,
            object : ReportPopupDialog.ReportFilter {
                // Drops every item whose text matches the sound-violation string, so that reason
                // cannot be picked here; a null list stays null.
                override fun filter(items: List<PopupDialogButton>?): List<PopupDialogButton>? {
                    return items?.filterNot {
                        it.mText == this@OPReportModule.activity.getString(R.string.str_report_button_sound_violation)
                    }
                }
            }
        )
        dialog.setOnReportItemClickListener(ReportPopupDialog.OnReportItemClickListener { pos, value ->
            this.selectedReportOption = value
        })
        dialog.setOnShowListener {
            disposables.clear()
        }

        dialog
    }

    /**
     * Configures the shared SoundReportHelper on every construction, before any reportAnchor call
     * asks it for a record URL by uid.
     */
    init {
        SoundReportHelper.voiceBaseUrl("http://audiosnapshot.example/report_download?appid=${LiveKitAppidManager.liveKitAppid}&uid=")
        SoundReportHelper.timeToRecord(30 * 1000)
    }

    fun reportAnchor(uid: Long, nickname: String = "") {
        // When the login check fails, nothing is shown and no report listener is set.
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }
        this.reportDialog = reportDialogWithSound
        reportDialog?.setReportData(uid, srcType) // 设置举报数据
        disposables.add(screenshotFlowable
            .onErrorReturn {
                MLog.error(TAG, "reportAnchor: processing -> error = $it")
                ""
            }
            .subscribe({
                // 设置点击举报按钮后回调，发送举报请求
                reportDialog.setBeforeReportListener(ReportPopupDialog.BeforeReportListener {
                    OPReportCore.reportAnchor(
                        uid,
                        it,
                        SoundReportHelper.instance.getRecordUrlByUid(uid),
                        selectedReportOption
                    )
                    return@BeforeReportListener false
                })
                reportDialog.show()
            }, {
                MLog.error(TAG, "error = $it")
            }))
    }

    /**
     * Shows the dialog at once with no screenshot step; speak goes to OPReportCore unchanged and
     * defaults to an empty list.
     */
    fun reportChatAudience(uid: Long, speak: List<String> = emptyList()) {
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }
        this.reportDialog = reportDialogWithoutSound
        reportDialog?.setReportData(uid, srcType) // 设置举报数据

        // 设置点击举报按钮后回调，发送举报请求
        reportDialog.setBeforeReportListener(ReportPopupDialog.BeforeReportListener {

            OPReportCore.reportChatAudience(
                uid,
                it,
                speak,
                selectedReportOption
            )
            return@BeforeReportListener false
        })
        reportDialog.show()
    }

    fun reportNormalAudience(uid: Long) {
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }
        this.reportDialog = reportDialogWithoutSound
        reportDialog?.setReportData(uid, srcType) // 设置举报数据

        // 设置点击举报按钮后回调，发送举报请求
        reportDialog.setBeforeReportListener(ReportPopupDialog.BeforeReportListener {
            OPReportCore.reportNormalAudience(
                uid,
                it,
                selectedReportOption
            )
            return@BeforeReportListener false
        })
        reportDialog.show()
    }

    /**
     * Disposing before super.destroy keeps a pending screenshot subscription from showing a dialog
     * afterwards.
     */
    override fun destroy() {
        disposables.dispose()
        super.destroy()
    }
}
