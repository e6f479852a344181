/*
 * Shows a continue-or-leave dialog when the device is on a mobile network during viewing.
 * checkMobileTraffic is the entry point: it does nothing once this helper has warned, or once
 * ViewingRoomFlagHolder records a continue choice. The dialog comes from the CommonDialog core
 * when one exists, else from the activity's dialogLinkManager, with the same handling in both. On
 * Flavor193Alt, audio and video pause while the dialog is up and resume on continue.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager2
import com.yy.mobile.ui.dialog.CommonDialog
import com.yy.mobile.ui.meidabasicvideoview.compat.video.VideoPlayer
import com.yy.mobile.ui.utils.dialog.DialogCallback
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

class TrafficWarningHelper(private val videoPlayer: VideoPlayer? = null) {
    /**
     * Only Flavor193Alt gets a switcher. Elsewhere it is null, so the stream keeps playing while the
     * warning dialog is up.
     */
    private val streamSwitcher = if (SpdtManager.getFlavor() is Flavor193Alt) {
        LiveStreamSwitcher()
    } else null

    /**
     * Cleared only when a warning is actually shown. Off a mobile network it stays true, so each
     * later check tests the network again.
     */
    private var warningPending = true

    fun checkMobileTraffic(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        if (!warningPending || ViewingRoomFlagHolder.getFlag()) {
            return
        }
        showMobileWarning(activity, onClickLeave)
    }

    private fun showMobileWarning(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        if (NetworkUtils.isMobile(activity)) {
            warningPending = false
            val commonDialog = CoreManagerBase.getCore(CommonDialog::class.java)
            streamSwitcher?.pauseStreaming()
            if (commonDialog != null) {
                commonDialog.showOkCancelDialog(
                    activity.supportFragmentManager,
                    "注意", "处于流量网络，是否继续观看?",
                    "继续观看", "退出观看",
                    false, false,
                    object : DialogCallback {
                        // Leaving neither sets the flag nor resumes streaming; onClickLeave
                        // decides what follows.
                        override fun onCancel() {
                            onClickLeave()
                        }

                        override fun onOk() {
                            // The flag makes later checkMobileTraffic calls return early.
                            ViewingRoomFlagHolder.setFlag(true)
                            streamSwitcher?.resumeStreaming()
                        }
                    }
                )
            } else {
                activity.dialogLinkManager.showOkCancelDialog(
                    "注意", "处于流量网络，是否继续观看?",
                    "继续观看", "退出观看",
                    false, false,
                    object : DialogLinkManager.OkCancelDialogListener {
                        override fun onCancel() {
                            onClickLeave()
                        }

                        override fun onOk() {
                            ViewingRoomFlagHolder.setFlag(true)
                            streamSwitcher?.resumeStreaming()
                        }
                    }
                )
            }
        }
    }

    /**
     * Inner, so it reads the outer videoPlayer; with no player, only audio is closed or opened.
     */
    inner class LiveStreamSwitcher constructor() {

        fun pauseStreaming() {
            MLog.info("LiveStreamingController", "pauseLiveStreaming() invoked.")
            AudioManager2.getInstance().closeAudio()
            videoPlayer?.setVideoEnable(false)
        }

        fun resumeStreaming() {
            MLog.info("LiveStreamingController", "recoverLiveStreaming() invoked.")
            AudioManager2.getInstance().openAudio()
            videoPlayer?.setVideoEnable(true)
        }
    }
}
