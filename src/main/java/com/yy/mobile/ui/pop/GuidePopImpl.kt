/*
 * Decides whether to show a guide that prompts the user to enable push notifications, and keeps
 * show counters in CommonPref as JSON. A request first makes sure the PushAlertData config is
 * loaded. It pulls the config once through Publess, delivers it on the main thread and caches it,
 * then continues in next. next stops when there is no current activity or when notifications are
 * already on. Otherwise it clears stored counters after an app version change, loads the PopDesc
 * record and branches on the source code. The save helpers and finalCheckForShowDialog write
 * records back under keys from getKey.
 */
package com.yy.mobile.ui.pop

import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

import com.example.configcenter.Publess
import com.google.gson.Gson
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.model.config.PushAlertData
import com.yy.mobile.ui.utils.MiscUtils
import com.yy.mobile.util.activity.YYActivityManager
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.VersionUtils
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.util.log.MLog
import com.yy.mobile.config.BasicConfig
import com.garvato.core.AbstractBaseCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@DartsRegister(dependent = GuidePop::class)
class GuidePopImpl : AbstractBaseCore(), GuidePop {
    /**
     * Holds the pending config pull. It is disposed at the start of each request, so an older pull
     * cannot run next with stale arguments.
     */
    private var subscription: Disposable? = null
    /**
     * Once this is set, later requests skip the pull and go straight to next. If a pull errors, it
     * stays null and the next request pulls again.
     */
    private var pushAlertData: PushAlertData? = null

    companion object {
        val TAG = "GuidePopImpl"
        val KEY_POP = "POP_ENABLE_PUSH"
        val KEY_START_LIVE = "POP_START_LIVE"
        val KEY_IM = "POP_IM"
        val KEY_APP_VERSION = "lastVersion"
        val KEY_FOLLOW_INFO = "POP_FOLLOW_INFO"
        val TOTAL_CONTINUOUS = 3
        val gsonInstance = Gson()
    }

    /**
     * 由外部调用,判断是否要显示引导页
     * */
    override fun requestShowGuideDialog(from: Int, subscribedUid: Long, nickName: String) {
        // A zero uid is only logged; the request carries on either way.
        val uid = LoginUtil.getUid()
        if (uid == 0L) {
            MLog.error(TAG, "没有登录？")
        }
        subscription?.apply {
            dispose()
        }
        if (pushAlertData == null) {
            subscription = Publess.of(PushAlertData::class.java).pull()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        pushAlertData = it
                        next(from, subscribedUid, nickName)
                        MLog.debug(TAG, "配置" + pushAlertData)
                    }, RxUtils.errorConsumer(TAG))
        } else {
            next(from, subscribedUid, nickName)
        }
    }


    private fun next(from: Int, subscribedUid: Long, nickName: String) {
        // The notification check below needs the current activity's application context; without
        // it, nothing further happens.
        if (YYActivityManager.INSTANCE.currentActivity == null || YYActivityManager.INSTANCE.currentActivity.applicationContext == null) {
            MLog.info(TAG, "YYActivityManager.INSTANCE.currentActivity must not be null")
            return
        }
        // This returns before checkVersionChanged, so stored counters stay untouched while
        // notifications are enabled.
        if (NotificationManagerCompat.from(YYActivityManager.INSTANCE.currentActivity.applicationContext).areNotificationsEnabled()) {
            MLog.info(TAG, "系统通知打开，不需要弹")
            return
        }
        // This runs before the PopDesc read, so after an app upgrade the record below starts out
        // empty.
        checkVersionChanged()

        //获取pop次数
        val popDescJson = CommonPref.getInstance().getString(KEY_POP, "")
        // A missing or empty string keeps this default, and safeConvert is given a fresh PopDesc
        // as its fallback.
        var popDesc = PopDesc()
        if (!TextUtils.isEmpty(popDescJson)) {
            popDesc = MiscUtils.safeConvert(gsonInstance, popDescJson, PopDesc::class.java, PopDesc()) as PopDesc
        }

        // Only FROM_LIVING leads to further work; FROM_IM, FROM_START_LIVE and FROM_FOLLOW end
        // here without showing anything.
        if (from == GuidePop.FROM_IM || from == GuidePop.FROM_START_LIVE) {
            // 暂不弹窗
        } else if (from == GuidePop.FROM_LIVING) {
            //直播中
            handleLivingPop()
        } else if (from == GuidePop.FROM_FOLLOW) {
            //点击关注
        }

    }

    /**
     * Appends a FollowInfo stamped with the current time to the stored follow list. It then drops
     * entries from the front whose time is at or before getTheDaysBeforeToday(10). The result is
     * returned, not saved.
     */
    private fun updateFollowInfo(subscribedUid: Long): FollowListDesc {
        val followInfoListJson = CommonPref.getInstance().getString(KEY_FOLLOW_INFO)
        MLog.info(TAG, "before:" + followInfoListJson)
        var desc: FollowListDesc = FollowListDesc()
        if (!TextUtils.isEmpty(followInfoListJson)) {
            desc = MiscUtils.safeConvert(gsonInstance, followInfoListJson, FollowListDesc::class.java, FollowListDesc()) as FollowListDesc
        }

        val followInfo = FollowInfo()
        followInfo.time = System.currentTimeMillis()
        followInfo.subscribedUid = subscribedUid
        desc.followList.add(followInfo)

        val tenDay = MiscUtils.getTheDaysBeforeToday(10)
        for (i in 0..desc.followList.size) {
            if (desc.followList[0].time <= tenDay) {
                desc.followList.removeAt(0)
            } else {
                break
            }
        }

        return desc
    }

    private fun handleLivingPop() {
    }

    /**
     * getKey(KEY_POP) equals KEY_POP, so next reads back this same entry.
     */
    private fun savePopDesc(popDesc: PopDesc) {
        CommonPref.getInstance().putString(getKey(KEY_POP), gsonInstance.toJson(popDesc))
    }

    private fun saveStartLiveDesc(liveDesc: StartLiveDesc) {
        CommonPref.getInstance().putString(getKey(KEY_START_LIVE), gsonInstance.toJson(liveDesc))
    }

    /**
     * Returns whether the dialog may be shown, and saves the updated counters when it may.
     * Example: a fresh PopDesc with showCnt 0 takes the second branch, which sets firstShowTime
     * and makes showCnt 1. After a third show, showCnt is 3 and calls return false until apartDay
     * exceeds 10, which restarts the window with showCnt 1.
     */
    private fun finalCheckForShowDialog(popDesc: PopDesc): Boolean {
        val midDayTime = MiscUtils.getSpecificDayStartTime(popDesc.firstShowTime)
        val curMidTime = MiscUtils.getSpecificDayStartTime(System.currentTimeMillis())
        // Both times are first reduced to their day start, so the gap compares days rather than
        // exact instants.
        val apartDay = (curMidTime - midDayTime) / (24 * 60 * 60)
        return when {
            //间隔10天
            apartDay > 10 -> {
                popDesc.firstShowTime = System.currentTimeMillis()
                popDesc.lastShowTime = popDesc.firstShowTime + 1
                popDesc.showCnt = 1
                savePopDesc(popDesc)
                true
            }
            popDesc.showCnt < 3 -> {
                popDesc.lastShowTime = System.currentTimeMillis()
                if (popDesc.firstShowTime == 0L) {
                    popDesc.firstShowTime = System.currentTimeMillis()
                }
                popDesc.showCnt++

                savePopDesc(popDesc)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     *判断版本是否更新,如果更改,则清数据
     *@return true代表版本变更；
     * */
    private fun checkVersionChanged(): Boolean {
        // Compares the running version name with the one stored under KEY_APP_VERSION. On any
        // difference it stores the new name and blanks all four counter entries. The first run,
        // with nothing stored yet, therefore also clears them.
        val versionCur = VersionUtils.getLocalVer(BasicConfig.getInstance().appContext)
        val versionNow: String = versionCur.versionNameWithoutSnapshot
        val lastVersion = CommonPref.getInstance().getString(KEY_APP_VERSION)
        MLog.info(TAG, "versionNow: %s, lastVersion: %s", versionNow, lastVersion)
        // An empty version name cannot be compared, so stored data is kept.
        if (TextUtils.isEmpty(versionNow)) {
            return false
        }
        if (versionNow != lastVersion) {
            CommonPref.getInstance().putString(KEY_APP_VERSION, versionNow)
            CommonPref.getInstance().apply {
                putString(getKey(KEY_POP), "")
                putString(getKey(KEY_START_LIVE), "")
                putString(getKey(KEY_IM), "")
                putString(getKey(KEY_FOLLOW_INFO), "")
            }
            MLog.info(TAG, "清除數據")
            return true
        }
        return false
    }

    /**
     * Returns the prefix unchanged, so every stored key equals its constant.
     */
    private fun getKey(keyPre: String): String {
        return keyPre
    }
}
