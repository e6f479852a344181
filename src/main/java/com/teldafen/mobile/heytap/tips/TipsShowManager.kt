/*
 * Decides whether a prompt named by a key may be shown, and records each showing in CommonPref.
 * Guide keys are stored as a one-time boolean. Window, gift and charge keys are limited by a
 * per-anchor record holding the day and a count, keyed by key and current top mic id, and by a
 * per-day counter keyed by key and date. dealTimesRecord, called from checkShouldShow, stores both
 * counts in fields, and recordShow writes them back plus one, so recordShow for these keys must
 * follow checkShouldShow for the same key and anchor. onCreate sets isNewDevice from the stored
 * install day, which tightens some daily limits.
 */
package com.teldafen.mobile.heytap.tips

import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftLimitManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TipsShowManager {
    /**
     * This value is fixed when the instance is built, so an instance kept past midnight still
     * counts its shows against the earlier day.
     */
    private val currentDay: String
    var isNewDevice = true
    /**
     * These counts are set by dealTimesRecord and read by recordShow to write the incremented
     * values.
     */
    private var anchorDayTimes = 0
    private var currentDayTimes = 0

    private val sp
        get() = CommonPref.getInstance()

    private val isLoginUserMobileLive
        get() = CoreFactory.getCore(MobileLiveCore::class.java).isLoginUserMobileLive

    private val currentAnchorUid
        get() = CoreManagerBase.getChannelLinkCore().currentTopMicId

    init {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = Calendar.getInstance()
        currentDay = dateFormat.format(date.time)
    }

    fun onCreate() {
        this.judgeNewDevice()
    }

    /**
     * 检查是否应该弹窗
     */
    fun checkShouldShow(key: String, action:() -> Unit = {} ): Boolean {
        MLog.info(TAG, "checkShouldShow: key = $key")

        val should = when (key) {
            SUBSCRIBE_GUIDE_KEY -> {
                val hasShown = sp.getBoolean(key, false)

                MLog.info(TAG, "hasShown = $hasShown, isLoginUserMobileLive = $isLoginUserMobileLive")
                !hasShown && !isLoginUserMobileLive
            }

            SUBSCRIBE_WINDOW_KEY -> {
                dealTimesRecord(key) && !isLoginUserMobileLive
            }

            MODIFY_WINDOW_KEY -> {
                dealTimesRecord(key) // 每个主播每天都允许弹窗
            }

            ENCOURAGE_GIFT_KEY -> {
                dealTimesRecord(key)
            }

            FIRST_CHARGE_GUIDE_KEY -> {
                dealTimesRecord(key)
            }

            PUBLIC_CHAT_GUIDE_KEY -> {
                val hasShown = sp.getBoolean(key, false)
                val chatCore = CoreManagerBase.getCore(ChatInputView::class.java)
                val hasSentChat = chatCore.lastSendTime != 0L

                MLog.info(TAG, "hasShown = $hasShown, hasSentChat = $hasSentChat")
                !hasShown && !hasSentChat // 公屏引导气泡每个用户只显示一次
            }

            else -> false
        }

        if (should) action()

        return should
    }

    fun recordShow(key: String) {
        MLog.info(TAG, "recordShow: key = $key")
        when (key) {
            MODIFY_WINDOW_KEY, SUBSCRIBE_WINDOW_KEY, ENCOURAGE_GIFT_KEY, FIRST_CHARGE_GUIDE_KEY -> {
                // Example: if the check read 1 show today and 0 for this anchor, the day counter
                // becomes 2 and the anchor record becomes the current day followed by _1.
                sp.putString("${key}_$currentAnchorUid", "${currentDay}_${anchorDayTimes + 1}")
                sp.putInt("${key}_$currentDay", currentDayTimes + 1)
            }
            SUBSCRIBE_GUIDE_KEY, PUBLIC_CHAT_GUIDE_KEY -> sp.putBoolean(key, true)
        }
    }

    fun recordSendGift() {
        MLog.info(TAG, "recordSendGift")
        // This marks the current anchor as shown today, so dealTimesRecord refuses the
        // encourage-gift prompt for that anchor until the day changes.
        sp.putString("${ENCOURAGE_GIFT_KEY}_$currentAnchorUid", "${currentDay}_1")
    }

    /**
     * 记录安装日期, 安装当天视为新设备
     */
    private fun judgeNewDevice() {
        // installDay is read before it is written, so on the first run it is empty and the device
        // counts as new; on later runs the device is new only when the stored day equals today.
        val installDay = sp.getString(INSTALL_DAY_KEY, "")
        if (installDay.isEmpty()) {
            sp.putString(INSTALL_DAY_KEY, currentDay)
        }
        isNewDevice = installDay.isEmpty() || installDay == currentDay
        MLog.info(TAG, "installDay = $installDay, currentDay = $currentDay, isNewDevice = $isNewDevice")
    }

    /**
     * 记录每天弹窗次数及对应主播弹窗次数
     */
    private fun dealTimesRecord(key: String): Boolean {
        val currentAnchorUid = this.currentAnchorUid
        // With no record for this anchor, the default current-day_0 means zero shows today.
        val anchorRecord = sp.getString("${key}_$currentAnchorUid", "${currentDay}_0")
        currentDayTimes = sp.getInt("${key}_$currentDay", 0)
        try {
            val anchorArray = anchorRecord.split("_".toRegex())
            val anchorRecordDay = anchorArray[0]
            // A record from an earlier day counts as zero shows for this anchor today.
            anchorDayTimes = if (anchorRecordDay == currentDay) {
                anchorArray[1].toInt()
            } else {
                0
            }

            MLog.info(
                TAG, "uid = $currentAnchorUid, currentDay = $currentDay, "
                        + "anchorRecord = $anchorRecord, currentDayTimes = $currentDayTimes"
            )

            // For the encourage-gift key, EncourageGiftLimitManager.onGiftSend runs when this
            // anchor has no record today, nothing has been shown today, and isLimitShowEncourage
            // is false.
            if (key == ENCOURAGE_GIFT_KEY && anchorRecordDay != currentDay && currentDayTimes == 0) {
                if (!EncourageGiftLimitManager.isLimitShowEncourage()) {
                    EncourageGiftLimitManager.onGiftSend()
                }
            }

            // 每天上限: 新设备1次, 鼓励送礼3次, 其余2次; 同一主播每天最多1次
            var limitDayTimes = if (isNewDevice && (key == MODIFY_WINDOW_KEY || key == FIRST_CHARGE_GUIDE_KEY)) {
                1
            } else if (key == ENCOURAGE_GIFT_KEY) {
                3
            } else {
                2
            }

            // Example: encourage gift with 2 shows today and none for this anchor passes, because
            // 2 is below 3; a check after one show for this anchor fails, because anchorDayTimes
            // is 1.
            return anchorDayTimes < 1 && currentDayTimes < limitDayTimes
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // A malformed anchor record, such as one missing the count after the underscore or with a
        // count that is not a number, throws, and the prompt is refused.
        return false
    }

    companion object {
        private const val TAG = "TipsShowManager"

        private const val INSTALL_DAY_KEY = "OP_INSTALL_DAY"

        /**
         * Each key is both a CommonPref name and the prefix for its per-anchor and per-day
         * records.
         */
        const val PUBLIC_CHAT_GUIDE_KEY = "OP_PUBLIC_CHAT_GUIDE"
        const val SUBSCRIBE_GUIDE_KEY = "OP_SUBSCRIBE_GUIDE"
        const val SUBSCRIBE_WINDOW_KEY = "OP_SUBSCRIBE_WINDOW"
        const val MODIFY_WINDOW_KEY = "OP_MODIFY_WINDOW"
        const val FIRST_CHARGE_GUIDE_KEY = "OP_FIRST_CHARGE_GUIDE"
        const val ENCOURAGE_GIFT_KEY = "OP_ENCOURAGE_GIFT"
    }
}
