/*
 * Runs in-channel timers that decide when to post events asking the UI to show a scene packet tip
 * or an activity web dialog, and when to query packet info again. Both timers tick on the io
 * scheduler and deliver on the main thread. Each timer has a running flag that blocks overlapping
 * starts until the timer completes, or until reset or onDestroy is called. Show decisions read and
 * increase per-type counters in CommonPref, keyed by type, uid and the construction-day string,
 * plus topSid for channel counts.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.channel.ChannelState
import com.garvato.core.CoreManagerBase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class UnionScenePacketMgr {

    private var mInChannleCerificationRunning = false
    private var mIntervalCountDownRunning = false
    private var mIntervalCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var certificationDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Formatted once when the instance is built, so the counter keys keep this day for the life of
     * the instance.
     */
    private val dayString: String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            .format(Calendar.getInstance().time)
    /**
     * Also fixed at construction; when true, the tip moves from tick 15 to the end of the
     * countdown.
     */
    private val newDeviceToday: Boolean = isNewDevice() // 针对首次启动当天的单独处理

    /**
     * Fetched again on every access rather than cached.
     */
    private val sp: CommonPref
        get() = CommonPref.getInstance()

    companion object{

        const val TAG = "UnionScenePacketMgr"
        const val PACKET_TAG = "unionScenePacketTag"
        const val TYPE_TIPS = 1
        const val TYPE_DIALOG = 2
        const val DELAY_MS = 5000L
        const val INTERVAL_DURATION_SECONDS = 120L
        const val TIPS_TRIGGER_SECOND = 15L
        const val HOLD_TIME_SECONDS = 10L
        const val MAX_DAY_TIMES = 2
        const val MAX_CHANNEL_TIMES = 1
        const val DAY_TIMES_KEY = "TimesInDayKey"
        const val CHANNEL_TIMES_KEY = "TimesInChannelKey"

        // Lazy synchronized creation gives one shared manager, so dayString and newDeviceToday are
        // fixed at the first access.
        val instance: UnionScenePacketMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UnionScenePacketMgr()
        }
    }

    private fun isNewDevice(): Boolean {
        val installDay = sp.getString("OP_INSTALL_DAY", "")
        MLog.info(TAG, "installDay = $installDay")
        // An empty stored install day, or one equal to today, counts as a new device.
        return installDay.isEmpty() || installDay == dayString
    }

    fun onDestroy() {
        // clear() disposes the running timers but keeps the containers usable for the next start,
        // unlike dispose().
        mIntervalCompositeDisposable.clear()
        mIntervalCountDownRunning = false
        certificationDisposable.clear()
        mInChannleCerificationRunning = false
    }

    fun reset() {
        mIntervalCompositeDisposable.clear()
        mIntervalCountDownRunning = false
        certificationDisposable.clear()
        mInChannleCerificationRunning = false
    }

    fun bannerCertificationInGiftUi(info: ScenePacketInfo): Boolean {
        // True only when actType is positive, rechargeLotteryNum is zero and unlockIndex is zero
        // or negative.
        return info.actType > 0 && info.rechargeLotteryNum == 0 && info.unlockIndex <= 0
    }

    /**
     * 倒计时结束后重新查询场景红包信息
     * @param time 倒计时秒数
     */
    fun cerificationIntervalTime(time: Long) {
        if (mInChannleCerificationRunning) return
        if (CoreManagerBase.getChannelLinkCore().channelState != ChannelState.In_Channel) return
        // The flag is set before the negative check, so that branch must reset it; otherwise later
        // calls would return early.
        mInChannleCerificationRunning = true
        certificationDisposable.clear()
        MLog.info(TAG, "cerificationIntervalTime: $time")
        if (time < 0) {
            mInChannleCerificationRunning = false
            return
        }
        // Ticks start at 0 and take(time + 2) waits for time + 2 ticks. For time = 3, ticks 0..4
        // arrive, and completion clears the flag and queries again about 4 seconds after the
        // start.
        certificationDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .take(time + 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IgnoreTickConsumer, IntervalErrorLogger, Action {
                    MLog.info(TAG, "cerificationIntervalTime end")
                    mInChannleCerificationRunning = false
                    CoreManagerBase.getCore(UnionScenePacketCore::class.java)
                            .onQueryScenePacketInfo("cerificationIntervalTime")
                })
        )
    }

    /**
     * 频道内计时，按条件展示Tips与活动弹窗
     */
    fun intervalTime() {
        if (mIntervalCountDownRunning) return
        if (CoreManagerBase.getChannelLinkCore().channelState != ChannelState.In_Channel) return
        mIntervalCountDownRunning = true
        mIntervalCompositeDisposable.clear()
        MLog.info(TAG, "intervalTime")
        // take(120) yields ticks 0..119, so completion comes about 119 seconds after the start,
        // and tick 15 comes about 15 seconds in.
        mIntervalCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .take(INTERVAL_DURATION_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        // New devices skip the mid-countdown tip and get it at completion instead.
                        if (newDeviceToday) return
                        if (t != null && t == TIPS_TRIGGER_SECOND) {
                            // The count is recorded only after both the limit check and the
                            // certification check pass, so a blocked tip uses no quota.
                            if (canShowTips() && CoreManagerBase.getCore(UnionScenePacketCore::class.java)
                                            .userCerificationIsNormal()) {
                                recordUserStateTimesLimit(TYPE_TIPS)
                                EventBus.getDefault().post(UnionScenePacketShowTips())
                            }
                        }
                    }
                }, CountDownErrorLogger, Action {
                    // Cleared before the checks so that intervalTime can start a new countdown
                    // once this one has ended.
                    mIntervalCountDownRunning = false
                    if (newDeviceToday && canShowTips()
                            && CoreManagerBase.getCore(UnionScenePacketCore::class.java).userCerificationIsNormal()) {
                        recordUserStateTimesLimit(TYPE_TIPS)
                        EventBus.getDefault().post(UnionScenePacketShowTips())
                    }
                    // The dialog uses its own type counters, so a tip shown just above does not
                    // use up dialog quota.
                    if (canAutoShowDialog() && CoreManagerBase.getCore(UnionScenePacketCore::class.java)
                                    .userCerificationIsNormal()) {
                        // 显示场景红包活动详情页
                        recordUserStateTimesLimit(TYPE_DIALOG)
                        EventBus.getDefault().post(UnionScenePacketShowWebDialog())
                    }

                }))
    }

    /**
     * The certification timer acts only on completion, so its ticks are ignored.
     */
    private object IgnoreTickConsumer : Consumer<Long> {

        override fun accept(t: Long?) {
        }
    }

    private object IntervalErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            MLog.info(TAG, e.toString())
        }
    }

    private object CountDownErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            MLog.info(TAG, e.toString())
        }
    }

    /**
     * 是否能显示Tips
     */
    fun canShowTips(): Boolean {
        if (userStateInDayTimesLimit(TYPE_TIPS)) {
            return true
        }
        return false
    }
    /**
     * 是否能自动显示弹窗
     */
    fun canAutoShowDialog(): Boolean {
        if (userStateInDayTimesLimit(TYPE_DIALOG)) {
            return true
        }
        return false
    }

    /**
     * 同一类型每天最多展示两次，当前频道内最多展示一次
     */
    private fun userStateInDayTimesLimit(type: Int): Boolean {
        // Example: after a tip in channel A, A's channel count is 1 and blocks it. Channel B is
        // still allowed because the day count 1 is below 2. After B, the day count of 2 blocks
        // every channel.
        val uid = LoginUtil.getUid()
        val topSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        // For type 1 and uid 123 the key is "1_123_<day>_TimesInDayKey"; the channel key puts
        // topSid after uid.
        var times = sp.getInt(String.format("%d_%d_${dayString}_" + DAY_TIMES_KEY, type, uid), 0)
        var channelTimes = sp.getInt(
                String.format("%d_%d_%d_${dayString}_" + CHANNEL_TIMES_KEY, type, uid, topSid), 0)
        MLog.info(TAG, "type = $type, allTimes = $times, times = $channelTimes")
        return times < MAX_DAY_TIMES && channelTimes < MAX_CHANNEL_TIMES
    }

    /**
     * 每次启动相关UI事件时记录
     */
    fun recordUserStateTimesLimit(type: Int) {
        val uid = LoginUtil.getUid()
        val topSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        var times = sp.getInt(String.format("%d_%d_${dayString}_" + DAY_TIMES_KEY, type, uid), 0)
        var channelTimes = sp.getInt(
                String.format("%d_%d_%d_${dayString}_" + CHANNEL_TIMES_KEY, type, uid, topSid), 0)
        // The same limits as in userStateInDayTimesLimit are checked again, so a direct call
        // cannot push the counts past them; both counters rise together.
        if (channelTimes < MAX_CHANNEL_TIMES && times < MAX_DAY_TIMES) {
            channelTimes += 1
            sp.putInt(String.format("%d_%d_${dayString}_" + DAY_TIMES_KEY, type, uid), times + 1)
            sp.putInt(String.format("%d_%d_%d_${dayString}_" + CHANNEL_TIMES_KEY, type, uid, topSid),
                    channelTimes)
        }
    }
}
