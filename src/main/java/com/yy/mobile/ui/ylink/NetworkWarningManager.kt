/*
 * Warns the viewer when a live room is joined over a mobile network and pauses or resumes playback
 * based on the answer. onJoinSuc leads to showNetworkWaringDialog. That method checks the network,
 * the dialogShowing flag and the shared ContinueClickState, then shows an OK/cancel dialog. It
 * uses DialogHelper when that core exists and the activity's dialogLinkManager otherwise. The
 * inner LiveStreamController mutes audio and hides the video of the given VideoViewController. It
 * exists only for the Flavor193VvAlt flavor, so pausing and resuming do nothing in other flavors.
 */
package com.yy.mobile.ui.ylink

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManagerWrapper
import com.yy.mobile.ui.dialog.DialogHelper
import com.yy.mobile.ui.meidabasicvideoview.compat.video.VideoViewController
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

/**
 * videoView may be null; the stream controller then switches only the audio.
 */
class NetworkWarningManager(private val videoView: VideoViewController? = null) {
    private val TAG = "NetworkWarningManager"
    /**
     * Cleared after the first dialog, so outside Flavor193VvAlt each manager instance warns at
     * most once.
     */
    private var warningEnabled = true
    /**
     * Marks an open dialog. Both dialog callbacks clear it, and repeated calls while it is set do
     * not open a second dialog.
     */
    private var dialogShowing = false
    /**
     * Non-null only for Flavor193VvAlt, so every streamController?. call is skipped in other
     * flavors.
     */
    private val streamController = if (ServiceLocator.currentFlavor()is Flavor193VvAlt)LiveStreamController() else null

    // {region 关于流量提醒
    /**
     * 流量提示，并根据用户操作，处理播放逻辑。
     */
    fun onJoinSuc(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        showNetworkWaringDialog(activity, onClickLeave)
    }

    fun showNetworkWaringDialog(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        MLog.debug(
            TAG,
            "[qxl][showNetworkWaringDialog] isDialogShowing=${dialogShowing} isContinueClicked=${ContinueClickState.isContinueClicked()}"
        )
        // Flavor193VvAlt ignores warningEnabled and checks again on every call; other flavors stop
        // after the first dialog.
        if (ServiceLocator.currentFlavor() is Flavor193VvAlt ||warningEnabled) {
            // On Wi-Fi or with no mobile connection, nothing happens and playback is left as it
            // is.
            if (NetworkUtils2.isMobile(activity)) {
                val dialogHelper = CoreManagerBase.getCore(DialogHelper::class.java)
                // A call that arrives while the dialog is open pauses the stream again, in case it
                // was resumed, and returns without a second dialog.
                if (dialogShowing) {
                    streamController?.pauseLiveStreaming()
                    return
                } else if (ContinueClickState.isContinueClicked()) {
                    return
                }
                // Pauses before the dialog appears, so nothing plays until the user answers; the
                // flags are set before the dialog is shown.
                streamController?.pauseLiveStreaming()
                dialogShowing = true
                warningEnabled = false
                // Both branches show the same title, message and button texts and handle the
                // answers the same way; only the dialog API differs.
                if (dialogHelper != null) {
                    dialogHelper.showOkCancelDialog(activity.supportFragmentManager, "注意",
                        "处于流量网络，是否继续观看?", "继续观看", "退出观看",
                        false, false, object : OkCancelListener {
                            override fun onOk() {
                                dialogShowing = false
                                ContinueClickState.setContinueClicked(true)
                                streamController?.recoverLiveStreaming()
                            }

                            // Leaving does not resume the stream. It stays paused while
                            // onClickLeave runs.
                            override fun onCancel() {
                                dialogShowing = false
                                onClickLeave()
                            }
                        })
                } else {
                    // Fallback used when CoreManagerBase returns no DialogHelper core.
                    activity.dialogLinkManager.showTitleMessageOkCancelDialog(
                        "注意",
                        "处于流量网络，是否继续观看?",
                        "继续观看",
                        "退出观看",
                        false,
                        false,
                        object : DialogLinkManager.OkCancelDialogListener {

                            override fun onOk() {
                                dialogShowing = false
                                ContinueClickState.setContinueClicked(true)
                                streamController?.recoverLiveStreaming()
                            }

                            override fun onCancel() {
                                dialogShowing = false
                                onClickLeave()
                            }
                        })
                }
            }
        }

    }
    // }endregion

    /**
     * 对直播流相关业务进行操作的内部类。
     */
    inner class LiveStreamController {
        /**
         * Closes audio through AudioManagerWrapper and disables the video view when there is one.
         */
        fun pauseLiveStreaming() {
            MLog.info(
                "LiveStreamingController",
                "pauseLiveStreaming() invoked."
            )
            // 关闭音频
            AudioManagerWrapper.getInstance().closeAudio()
            videoView?.setVideoEnable(false)
        }

        /**
         * Reverses pauseLiveStreaming by opening audio and enabling video again.
         */
        fun recoverLiveStreaming() {
            MLog.info(
                "LiveStreamingController",
                "recoverLiveStreaming() invoked."
            )
            AudioManagerWrapper.getInstance().openAudio()
            videoView?.setVideoEnable(true)
        }
    }

}
