/*
 * Extends MobileLiveReplayLeaveActivity with two click actions and a login-failure dialog. A click
 * on btn_leave sends a statistic, clears the cached video screenshot and closes the screen. A
 * click on leave_replay closes the screen and launches OPMobileLiveReplayActivity with the data
 * held in mReplayLeaveInfo. LoginFailEvent reaches onLoginFail through the generated binder that
 * onEventBind creates and binds.
 */
package com.teldafen.mobile.heytap.replay2

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.dialog.OPNoticeDialogFragment
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveConstants
import com.garvato.core.mobilelive.MobileLiveCore
import com.garvato.core.statistic.StatisticReporter2

class OPMobileLiveReplayLeaveActivity : MobileLiveReplayLeaveActivity() {
    private var mOPMobileLiveReplayLeaveActivitySniperEventBinder: EventBinder<OPMobileLiveReplayLeaveActivity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fitsSystemWindows(true, R.color.black).init()
        // When sdkInitStatus is false, creation stops here and the presenter call below is
        // skipped, leaving whatever state the base onCreate set up.
        if (!sdkInitStatus.get()) {
            return
        }
        mReplayProgramInfoPresenter.setIsFromLeaveReplay(false)
    }

    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.btn_leave) {
            CoreManagerBase.getCore(StatisticReporter2::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "1910",
                "0001"
            )
            CoreManagerBase.getCore(MobileLiveCore::class.java).setMobileLiveCachedVideoScreenshotNull()
            finish()
        } else if (viewId == R.id.leave_replay) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("zs -- ", "MobileLiveLeaveActivity leaveReplay ")
            }
            // finish() only schedules the close, so this activity is still a valid Context for the
            // launch below.
            finish()
            // The title comes from the leave info and falls back to the REPLAY_TITLE_KEY extra of
            // this activity's Intent when that title is null or empty; the source type is always
            // SOURCE_TYPE_ELEVEN.
            OPMobileLiveReplayActivity.startActivity(
                this,
                mReplayLeaveInfo.mProgamId,
                mReplayLeaveInfo.mAnchorUid,
                mReplayLeaveInfo.mPlayUrl,
                mReplayLeaveInfo.mBgImgUrl,
                if (mReplayLeaveInfo.mMobileLiveTitle.isNullOrEmpty())
                    intent.getStringExtra(MobileLiveConstants.REPLAY_TITLE_KEY)
                else
                    mReplayLeaveInfo.mMobileLiveTitle,
                MobileLiveConstants.SOURCE_TYPE_ELEVEN,
                mReplayLeaveInfo.mReplayTypeFrom
            )
            CoreManagerBase.getCore(StatisticReporter2::class.java).sendEventStatistic(
                LoginUtil.getUid(),
                "50402",
                "0005"
            )
        }
    }

    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        MLog.info("VivoMobileLiveReplayLeaveActivity", "[onLoginFail] args = $args")
        // A null or empty error message is replaced by a fixed prompt to log in again, the same as
        // in the replay activity.
        val msg = args.err.message.let {
            if (it.isNullOrEmpty())
                "你的账号登录态已失效，请重新登录"
            else
                it
        }
        OPNoticeDialogFragment.newInstance(
            message = msg,
            negativeButtonText = "退出",
            canCancel = false,
            gravity = Gravity.CENTER
        ).show(supportFragmentManager, "VivoNoticeDialogFragment")
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, and its bindEvent ignores repeat calls while it
        // is already bound.
        if (mOPMobileLiveReplayLeaveActivitySniperEventBinder == null) {
            mOPMobileLiveReplayLeaveActivitySniperEventBinder =
                `OPMobileLiveReplayLeaveActivity$$EventBinder`()
        }
        mOPMobileLiveReplayLeaveActivitySniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOPMobileLiveReplayLeaveActivitySniperEventBinder?.unBindEvent()
    }
}
