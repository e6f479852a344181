/*
 * Shows a follow-prompt tooltip above the host's follow icon after a configured watch delay, and
 * follows the anchor with a toast when a gift is sent successfully. onJoinChannelSuccess fetches
 * config once through CommonConfigFactory, stores it, and starts an Rx timer whose tick calls
 * showTips. showTips picks a random title, shows FollowTipsPopupWindow and counts each show in
 * CommonPref under a key built from today's date, so no new timer starts once three shows are
 * recorded for that date. Gift results arrive through the event binder bound in init; dismissAll,
 * onOrientationChanged and onDestroyView tear down the timer, popup and toast.
 */
package com.yy.live.module.followguide

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.duowan.mobile.entlive.events.GiftResultEvent
import com.duowan.mobile.entlive.events.PaidGiftResultEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManagerBase
import com.garvato.core.subscribe.SubscribeApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * @description 竖屏快捷关注引导module
 */
class FollowGuideModule(private val fragment: FollowGuideHost,private val skipFollowPrompt:Boolean) : EventCompat {

    private val TAG = "FollowGuideModule"

    private var disposable: Disposable? = null
    private var tipsPopup: FollowTipsPopupWindow? = null

    /**
     * Both are set together in the config callback; startTimer and getRandomTips read them, so
     * they may run only after hasInitData is true, otherwise lateinit access throws.
     */
    private lateinit var configInfo: ConfigInfo
    private lateinit var configItems: List<ConfigItem>

    /**
     * Stays false when the cached config has no matching entry, in which case no timer ever
     * starts.
     */
    private var hasInitData = false
    /**
     * Built once at construction as the yyyy-MM-dd date followed by _follow_guide_tips_show_time,
     * so a module that lives past midnight keeps counting under the earlier date.
     */
    private val showTimeKey: String = getDate() + "_follow_guide_tips_show_time"

    private val preferences: CommonPref = CommonPref.getInstance()

    private var eventBinder: EventBinder<FollowGuideModule>? = null

    /**
     * Starting at -1 makes the first timeDef huge, so the first gift event always passes the 1.5 s
     * check.
     */
    private var lastShowTime: Long = -1

    init {
        onEventBind()
    }

    /**
     * called when joining the channel succeeds
     */
    fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuccess() invoked.")
        MLog.info(TAG, "follow_guide_tips_show_time: $showTimeKey")
        // Three recorded shows for this date stop any further timer.
        if (getShowTipsTime() >= 3) {
            return
        }
        if (hasInitData) {
            startTimer()
        } else {
            // Runs once per matching config entry; each run replaces configInfo and configItems
            // and starts another timer.
            CommonConfigFactory.getCommonConfig(CommonConfigFactory.commonConfigType) { info ->
                configInfo = info
                configItems = info.data
                hasInitData = true
                startTimer()
            }
        }
    }

    private fun startTimer() {
        MLog.info(TAG, "startTimer() invoked.")
        MLog.info(TAG, "configInfo: $configInfo\nconfigItems: $configItems")
        // watchTime is in seconds, e.g. 30 calls showTips 30 s later on the main thread;
        // dismissAll disposes the handle stored here.
        disposable = Observable.timer(configInfo.watchTime.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showTips()
            }
    }

    /**
     * show tips tooltip
     */
    private fun showTips() {
        MLog.info(TAG, "showTips() invoked.")
        // checkShowCondition returns true when the prompt must be skipped.
        if (checkShowCondition()) {
            return
        }
        fragment.provideContext()?.let { context ->
            if (tipsPopup == null) {
                tipsPopup = FollowTipsPopupWindow(context)
            }
            // With no titles, the show is abandoned before the popup is displayed or counted.
            tipsPopup?.setGuideTips(getRandomTips() ?: return)
            fragment.followIcon?.let { follow ->
                if (follow.visibility == View.VISIBLE) {
                    // The popup's left edge sits 38 px left of the icon's centre and 10 px below
                    // it, e.g. a 100 px wide icon gives xoff 100/2 - 38 = 12.
                    tipsPopup?.showAsDropDown(follow, follow.width / 2 - 38, 10)
                    // The counter rises only when the popup was actually shown, not when the icon
                    // was hidden.
                    increaseShowTipsTime()
                }
            }
        }
    }

    /**
     * dismiss tips tooltip
     */
    fun dismissTips() {
        MLog.info(TAG, "dismissTips() invoked.")
        tipsPopup?.apply {
            if (isShowing) {
                dismiss()
                // Also cancels the popup's own 5 s auto-dismiss timer; nothing happens if the
                // popup is not showing.
                dispose()
            }
        }
    }

    private var toast: Toast? = null

    /**
     * subscribe the anchor and show the follow toast
     */
    private fun showToastAndFollow() {
        MLog.info(TAG, "showToastAndFollow() invoked.")
        // lastShowTime is updated even when this call returns early, so events arriving every 1 s
        // keep being ignored after the first.
        val timeDef = System.currentTimeMillis() - lastShowTime
        lastShowTime = System.currentTimeMillis()
        MLog.info(TAG, "timeDef: $timeDef")
        // ignore calls repeated within 1.5 seconds
        if (timeDef < 1500) {
            return
        }
        // The follow request goes out before the skip check, so in landscape or with chat input
        // open the anchor is still followed and only the toast is suppressed.
        CoreManagerBase.getCore(SubscribeApi::class.java).subscribe(fragment.uid)
        if (checkShowCondition()) {
            return
        }
        // The toast is created once and reused; a null context skips this showing and leaves it
        // uncreated.
        if (toast == null) {
            val context = fragment.provideContext() ?: return
            toast = Toast(context)
            toast?.setView(
                LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null)
            )
            toast?.setDuration(Toast.LENGTH_LONG)
        }
        toast?.show()
    }

    /**
     * cancel the follow toast
     */
    private fun cancelToast() {
        MLog.info(TAG, "cancelToast() invoked.")
        toast?.cancel()
    }


    /**
     * dispose the timer and dismiss tips and toast
     */
    fun dismissAll() {
        disposable?.dispose()
        dismissTips()
        cancelToast()
    }

    /**
     * whether tips and toast should be skipped
     */
    private fun checkShowCondition(): Boolean {
        // && binds tighter than ||: skip in landscape, when chat input is open, or when logged in
        // with the follow state known and already followed.
        return fragment.isLandscape
                || LoginUtil.isLogined() && fragment.hasQueryFollow() && fragment.isFollowed
                || fragment.isChatInputShow
    }

    /**
     * 随机展示描述文案
     */
    private fun getRandomTips(): String? {
        // An empty title list yields null, which makes showTips return before showing anything.
        if (configItems.isNullOrEmpty()) {
            return null
        }
        val size = configItems.size
        val random = Random()
        // nextInt(size) returns 0 to size-1, e.g. 3 items pick index 0, 1 or 2 with equal chance.
        val index = random.nextInt(size)
        val configItem = configItems[index]
        return configItem.title
    }

    private fun getShowTipsTime(): Int {
        return preferences.getInt(showTimeKey, 0)
    }

    /**
     * 记录弹窗展示次数
     */
    private fun increaseShowTipsTime() {
        val key = showTimeKey
        // Read-modify-write on the same key that onJoinChannelSuccess checks against 3.
        preferences.putInt(key, getShowTipsTime() + 1)
    }

    private fun getDate(): String {
        // A fixed locale keeps the key format the same across device languages; the date itself
        // follows the device clock and time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return dateFormat.format(Date())
    }

    /**
     * @description on screen orientation changed
     */
    fun onOrientationChanged(isLandscape: Boolean) {
        MLog.info(TAG, "onOrientationChanged() invoked.")
        // Only a switch to landscape tears things down; returning to portrait does not restart the
        // timer.
        if (isLandscape) {
            dismissAll()
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    fun onSendPaidGift(busEventArgs: PaidGiftResultEvent) {
        MLog.info(TAG, "onSendPaidGift()" + busEventArgs.mResultCode)
        // A result code of 0 counts as success; skipFollowPrompt turns off the follow-and-toast
        // path for both gift events.
        if (!skipFollowPrompt && busEventArgs.mResultCode == 0 && !fragment.isFollowed) {
            showToastAndFollow()
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    fun onSendFreeGiftWithError(busEventArgs: GiftResultEvent) {
        MLog.info(TAG, "onSendFreeGiftWithError()" + busEventArgs.mResultCode)
        if (!skipFollowPrompt && busEventArgs.mResultCode == 0 && !fragment.isFollowed) {
            showToastAndFollow()
        }
    }

    /**
     * call it onDestroyView
     */
    fun onDestroyView() {
        MLog.info(TAG, "onDestroyView() invoked.")
        // Unbinding first stops gift events from reaching a module whose views are going away.
        onEventUnBind()
        dismissAll()
    }

    override fun onEventBind() {
        // The binder is created once and reused; its bindEvent registers only while its invoke
        // flag is false.
        if (eventBinder == null) {
            eventBinder = `FollowGuideModule$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
