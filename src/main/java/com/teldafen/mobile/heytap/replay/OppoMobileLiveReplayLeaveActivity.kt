/*
 * Handles a leave screen with two actions: stopping the live, or opening the replay described by
 * mReplayLeaveInfo. onCreate loads program info only when sdkInitStatus is set, onClick handles
 * both buttons, and login failures arrive through the generated binder set up in onEventBind and
 * end in a notice dialog.
 */
package com.teldafen.mobile.heytap.replay

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.dialog.OppoNoticeDialogFragment
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveComponent
import com.garvato.core.mobilelive.MobileLiveKeys
import com.garvato.core.statistic.StatisticApi

class OppoMobileLiveReplayLeaveActivity : MobileLiveReplayLeaveActivity() {
    private var mOppoMobileLiveReplayLeaveActivitySniperEventBinder: EventBinder<OppoMobileLiveReplayLeaveActivity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).c(true, R.color.black).init()
        // When sdkInitStatus is false, program info is not loaded at all.
        if (!sdkInitStatus.get()) {
            return
        }
        mReplayProgramInfoPresenter.loadProgramInfo(false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Reports a statistic event, stops the live through MobileLiveComponent and closes
            // this screen.
            R.id.btn_leave -> {
                CoreManagerBase.getCore(StatisticApi::class.java).reportLegacyEvent(
                        LoginUtil.getUid(), "1910", "0001")
                CoreManagerBase.getCore(MobileLiveComponent::class.java).stopLive()
                finish()
            }

            R.id.leave_replay -> {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("zs -- ", "MobileLiveLeaveActivity leaveReplay ")
                }
                // finish is called before the replay is launched; the fields below are still read
                // from this instance afterwards.
                finish()
                val programId = mReplayLeaveInfo.mProgamId
                val uid = mReplayLeaveInfo.mAnchorUid
                val playUrl = mReplayLeaveInfo.mPlayUrl
                val imgUrl = mReplayLeaveInfo.mBgImgUrl
                // An empty or null title in mReplayLeaveInfo falls back to the REPLAY_TITLE_KEY
                // extra of the intent that started this screen.
                val replayTitle = mReplayLeaveInfo.mMobileLiveTitle.run {
                    if (isNullOrEmpty()) intent.getStringExtra(MobileLiveKeys.REPLAY_TITLE_KEY)
                    else mReplayLeaveInfo.mMobileLiveTitle
                }
                // CODE_ELEVEN is passed as the replay path, and the leave info's mReplayTypeFrom
                // as the replay type.
                OppoMobileLiveReplayActivity.launch(this, programId, uid, playUrl, imgUrl,
                        replayTitle, MobileLiveKeys.CODE_ELEVEN, mReplayLeaveInfo.mReplayTypeFrom)
                CoreManagerBase.getCore(StatisticApi::class.java)
                        .reportLegacyEvent(LoginUtil.getUid(), "50402", "0005")
            }
            else -> {
            }
        }
    }

    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        MLog.info("VivoMobileLiveReplayLeaveActivity", "[onLoginFail] args = $args")
        val message = args.failInfo.message
        // An empty or null message falls back to the default re-login text, and the dialog is
        // built as not cancelable with a single confirm text.
        OppoNoticeDialogFragment.newInstance(
            content = if (message.isNullOrEmpty()) "你的账号登录态已失效，请重新登录"
            else message,
            confirmText = "退出",
            cancelable = false,
            gravity = Gravity.CENTER
        ).show(supportFragmentManager, "VivoNoticeDialogFragment")
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mOppoMobileLiveReplayLeaveActivitySniperEventBinder == null) {
            mOppoMobileLiveReplayLeaveActivitySniperEventBinder = `OppoMobileLiveReplayLeaveActivity$$EventBinder`()
        }
        mOppoMobileLiveReplayLeaveActivitySniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoMobileLiveReplayLeaveActivitySniperEventBinder?.unBindEvent()
    }
}
