/*
 * Drives watch mode on the same panel. A start-watch click enters watch mode, resets the state and
 * view, asks BigWinnerService to start watching, disables the buttons and sends a statistics
 * event. A cancel click leaves watch mode locally. onStartWatchGame shows the cancel button, fills
 * the scores and seat info, and runs a 3-second countdown that ends in the lottery. onInit must
 * run before clicks work; onDispose and reset stop the countdown.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import android.view.View

import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.statistic.StatisticReporter2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Overview: 盲看功能类
 *
 */
class GameWatchDelegate(val component: BigWinnerComponent) {
    private val mCompositeDisposable = CompositeDisposable()

    // 盲看倒计时
    private var countdownDisposable: Disposable? = null

    fun onInit() {
        // 取消盲看按钮
        mCompositeDisposable.add(component.mCancelWatchBtn.clicks(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Leaving watch mode only resets the local mode, state and view; no service
                    // call is made here.
                    stopWatch()
                })

        // 进入/开始盲看按钮
        mCompositeDisposable.add(component.mStartWatchBtn.clicks(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { component.checkNetToast() }
                .subscribe {
                    // The statistics event is sent after startWatch, and only for clicks that
                    // passed checkNetToast.
                    startWatch()
                    val property = Property()
                    CoreManager.getCore(StatisticReporter2::class.java).sendEventStatistic(LoginUtil.getUid(),
                            "51010", "0037", property)
                })
    }

    /**
     * Clears the click subscriptions and disposes the countdown so it cannot start the lottery
     * after release.
     */
    fun onDispose() {
        mCompositeDisposable.clear()
        countdownDisposable?.dispose()
    }

    fun showCancelWatchBtn() {
        component.mCancelWatchBtn.visibility = View.VISIBLE
    }

    fun hideCancelWatchBtn() {
        component.mCancelWatchBtn.visibility = View.INVISIBLE
    }

    fun startWatch() {
        MLog.info(TAG, "startWatch")
        component.watchMode(true)
        component.resetGameStatus()
        component.resetGameView()
        CoreManager.getCore(BigWinnerService::class.java).startWatch()
        component.startAndWatchBtnEnable(false)
    }

    fun stopWatch() {
        MLog.info(TAG, "stopWatch")
        component.watchMode(false)
        component.resetGameStatus()
        component.resetGameView()
    }

    fun stopCountdown() {
        countdownDisposable?.dispose()
    }

    /**
     * Hides the cancel-watch button and stops any pending countdown.
     */
    fun reset() {
        hideCancelWatchBtn()
        stopCountdown()
    }

    /**
     * Stops any earlier countdown first, so repeated watch-start events leave a single timer
     * driving the broadcast.
     */
    fun onStartWatchGame() {
        MLog.info(TAG, "onStartWatchGame")
        stopCountdown()
        showCancelWatchBtn()
        // 填充抽奖比分数据
        component.fillDataIntoAllBackSideScoreList()
        component.updateWatchSeatInfo()
        countdownDisposable = CountDownUtil.startCountdown(3, object : CountdownListener {
            override fun onCountdown(second: Int, lastTimeEnd: Boolean) {
                component.updateBroadcast("准备开始 $second")
                if (lastTimeEnd) {
                    // Unlike GamePlayDelegate, no result check happens here; the lottery starts as
                    // soon as the countdown ends.
                    component.startWinnerLottery()
                }
            }
        })
    }

    companion object {
        var TAG = "GameWatchDelegate"
    }
}
