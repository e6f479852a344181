/*
 * Drives the play side of the nine-seat lottery panel. onInit wires the start and cancel buttons
 * to BigWinnerService. updateBtn and updateBoradcast map the service's current status code (0 to
 * 4) to button visibility and broadcast text. startCountdown runs a 3-second countdown and then
 * tries startBigWinnerGame, which proceeds only once the service holds per-seat winner results.
 * The isCountingDown flag and the two timer disposables are state shared by these methods. reset
 * and onDispose stop the timers before the UI is refreshed or released.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerService
import com.yy.mobile.ui.utils.SafeDrawableUtils
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.bratevik.utils.CollectionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Overview: 抽奖玩法
 *
 */
class GamePlayDelegate(val component: BigWinnerComponent) {
    /**
     * Holds the click subscriptions; onDispose uses clear rather than dispose, so a later onInit
     * can add to the same container again.
     */
    private val mCompositeDisposable = CompositeDisposable()

    // 定时任务
    private var startCountdownDisposable: Disposable? = null
    private var queryResultDisposable: Disposable? = null

    // 是否正在倒计时
    private var isCountingDown = false

    /**
     * Call once before the buttons respond; each click stream stays alive until onDispose.
     */
    fun onInit() {
        // 点击开始游戏
        mCompositeDisposable.add(component.mStartBtn.clicks(1000)
                .filter { component.checkNetToast() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Resets the state first and disables start and watch, so a second tap cannot
                    // start another match while this one is pending.
                    component.resetGameStatus()
                    component.startAndWatchBtnEnable(false)
                    CoreManager.getCore(BigWinnerService::class.java).startGameMatching()
                })

        // 点击取消匹配
        mCompositeDisposable.add(component.mCancelBtn.clicks(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CoreManager.getCore(BigWinnerService::class.java).cancelGameMatching()
                            .subscribe({
                                // True means the service accepted the cancel. A status below 2 (0
                                // idle or 1 matching) is safe to reset; a status of 2 or more
                                // keeps its view, because settlement has already begun.
                                if (it) {
                                    // 取消匹配，需要判断当前该状态下，是否已经开始结算了
                                    if (CoreManager.getCore(BigWinnerService::class.java).getCurGameStatus() < 2) {
                                        component.resetGameStatus()
                                    }
                                } else {
                                    // A false result shows a "cancel matching failed" toast and
                                    // leaves the state unchanged.
                                    component.toast("取消匹配失败")
                                }
                            }, RxUtils.errorConsumer(TAG, "cancelGameMatching error"))
                })
    }

    /**
     * Clears the click subscriptions, disposes both timers and drops the countdown flag, so no
     * callback touches the views afterwards.
     */
    fun onDispose() {
        mCompositeDisposable.clear()
        startCountdownDisposable?.dispose()
        queryResultDisposable?.dispose()
        isCountingDown = false
    }

    /**
     * Builds label + "[JUAN]" + "x10" and replaces the placeholder with a 22dp icon. For example,
     * "我要参与" is 4 characters, so index is 4 and the span covers positions 4 to 10.
     */
    private fun updateStartBtn(text: String) {
        val context = component.context
        val ssb = SpannableStringBuilder(text)
        ssb.append("[JUAN]")
        ssb.append("x10")
        val startString = ssb.toString()
        val index = startString.indexOf("[JUAN]")

        // 用图标替换[JUAN]占位符
        val drawable = SafeDrawableUtils.getDrawable(R.drawable.turntable_lottery_icon)
        // If the drawable cannot be loaded, the literal "[JUAN]" text stays visible on the button.
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil2.dip2px(context, 22f),
                    DensityUtil2.dip2px(context, 22f))
            // The end offset index + 6 equals the length of "[JUAN]"; renaming the placeholder
            // means changing this 6 too.
            ssb.setSpan(CustomImageSpan(drawable, 2, DensityUtil2.dip2px(context, 8f).toFloat(), DensityUtil2.dip2px(context, 2f).toFloat()), index,
                    index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Assigns the builder itself rather than startString, so the image span survives.
        component.mStartBtn.text = ssb
    }

    /**
     * Button layout for status 4: start and watch shown, cancel hidden, label "play again".
     */
    fun showPlayAgainBtn() {
        component.mStartBtn.visibility = View.VISIBLE
        component.mStartWatchBtn.visibility = View.VISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
        updateStartBtn("再玩一局")
    }

    // 隐藏所有按钮
    fun hideAllBtn() {
        component.mStartBtn.visibility = View.INVISIBLE
        component.mStartWatchBtn.visibility = View.INVISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
    }

    /**
     * Button layout for status 1: only cancel is visible while matching.
     */
    fun showCancelBtn() {
        component.mStartBtn.visibility = View.INVISIBLE
        component.mStartWatchBtn.visibility = View.INVISIBLE
        component.mCancelBtn.visibility = View.VISIBLE
    }

    fun showJoinBtn() {
        component.mStartBtn.visibility = View.VISIBLE
        component.mStartWatchBtn.visibility = View.VISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
        updateStartBtn("我要参与")
    }

    /**
     * Status codes outside 0 to 4 fall through the when and leave the buttons as they are.
     */
    fun updateBtn() {
        // 按钮/文案更新
        when (CoreManager.getCore(BigWinnerService::class.java).getCurGameStatus()) {
            0 -> showJoinBtn()
            1 -> showCancelBtn()
            // 状态2、3时隐藏所有按钮
            2 -> hideAllBtn()
            3 -> hideAllBtn()
            4 -> showPlayAgainBtn()
        }
    }

    /**
     * Only statuses 0, 1 and 4 set text. During 2 and 3 the broadcast belongs to the countdown and
     * the lottery, so it is not overwritten here.
     */
    fun updateBoradcast() {
        when (CoreManager.getCore(BigWinnerService::class.java).getCurGameStatus()) {
            0 -> component.updateBroadcast("9人依次抽奖，中奖最大者通吃全部奖品")
            1 -> component.updateBroadcast("正在匹配玩家...")
            4 -> component.updateBroadcast("比赛结束")
        }
    }

    /**
     * Stops any running countdown first, so repeated calls leave one timer. The flag is set to
     * true so startBigWinnerGame refuses to run early.
     */
    fun startCountdown() {
        MLog.info(TAG, "doStartCountDown")
        stopCountdown()
        isCountingDown = true
        startCountdownDisposable = CountDownUtil.startCountdown(3, object : CountdownListener {
            override fun onCountdown(second: Int, lastTimeEnd: Boolean) {
                MLog.debug(TAG, "countdown :" + second)
                component.updateBroadcast("准备开始 $second")
                // When lastTimeEnd is true on the final tick, the countdown hands over to the
                // lottery.
                if (lastTimeEnd) {
                    MLog.debug(TAG, "countdown finished")
                    // This must come before startBigWinnerGame: stopCountdown clears
                    // isCountingDown, and that method returns false while the flag is still true.
                    stopCountdown()
                    val success = startBigWinnerGame()
                    if (!success) {
                        // If the results are not there yet, this "system is drawing" text replaces
                        // the countdown text.
                        component.updateBroadcast("系统正在抽奖...")
                    }
                }
            }
        })
        startQueryWinnerResultTask()
    }

    /**
     * Returns true only when the service has non-null results with a non-empty per-seat list and
     * no countdown is running. Only then does it fill the back-side scores and start the lottery.
     * Otherwise it logs and returns false, and the caller picks the fallback text.
     */
    fun startBigWinnerGame(): Boolean {
        MLog.info(TAG, "startBigWinnerGame")
        val winnerResults = CoreManager.getCore(BigWinnerService::class.java).getWinnerResults()
        // 准备抽奖，需要有winnerResults的数据
        if (winnerResults != null && !CollectionUtils.empty(winnerResults.bigWinnerResults) && !isCountingDown) {
            stopQueryWinnerResultTask()
            // 填充抽奖比分数据
            component.fillDataIntoAllBackSideScoreList()
            component.startWinnerLottery()
            return true
        } else {
            // 异常情况，没获取到比分数据
            MLog.debug(TAG, "winner result error: $winnerResults iscountdown: $isCountingDown")
        }
        return false
    }

    /**
     * Leaves the disposable reference set; disposing an RxJava Disposable again has no effect, so
     * repeated calls are harmless.
     */
    fun stopCountdown() {
        isCountingDown = false
        startCountdownDisposable?.dispose()
    }

    fun startQueryWinnerResultTask() {
    }

    fun stopQueryWinnerResultTask() {
        queryResultDisposable?.dispose()
    }

    /**
     * Timers stop first, so a pending tick cannot overwrite the buttons and broadcast being
     * refreshed from the service's current status.
     */
    fun reset() {
        stopCountdown()
        stopQueryWinnerResultTask()
        updateBtn()
        updateBoradcast()
    }


    companion object {
        var TAG = "GameDelegate"
    }
}
