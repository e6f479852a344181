/*
 * Keeps push-notification state in the pref_mcs preferences and one cache file: the day's show
 * count and last show time used for throttling, the last saved push payload with its global id,
 * and the app's badge count. The throttling checks read what saveLastShowNotificationTime writes,
 * so each shown notification has to be recorded for them to count it. savePushData writes the
 * payload; getSavedPushData rebuilds a message from it, and checkDeletePushData removes it only
 * for a matching id. Badge methods store a count under one key and send a total to a launcher
 * content provider on the computation scheduler, logging the outcome on the main thread.
 */
package com.heytap.yoli.push.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import androidx.annotation.WorkerThread

import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AssetFileUtils
import com.heytap.mid_kit.common.Constants.CacheDirectories
import com.heytap.mid_kit.common.bean.PushChannel
import com.heytap.mid_kit.common.bean.PushMetaData
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.mid_kit.common.utils.ProcessHelper
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.App
import com.heytap.yoli.sp.SharedPrefsManager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CommitPrefEdits")
object PushConfigManager {

    private const val TAG = "Push-ConfigManager"

    val DEBUG_PUSH:Boolean = false
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    const val STALE_PUSH_MILLIS: Long = 3 * 24 * 60 * 60 * 1000L

    /**
     * Grace window used by isOutOfDatePush: 5 × 60 × 1000 = 300,000 ms.
     */
    const val PUSH_EXPIRE_MILLIS: Long = 5 * 60 * 1000L

    private const val KEY_LAST_SHOW_NOTIFICATION_TIME = "last_show_notification_time"
    private const val KEY_CURRENT_SHOW_COUNT_TODAY = "current_show_count_today"

    private const val PREF_MCS = "pref_mcs"

    val mcsPref: SharedPreferences =
        SharedPrefsManager.getSharedPreferences(PREF_MCS, Context.MODE_WORLD_WRITEABLE)

    private const val LAST_APP_PUSH_DATA_FILE = "last_app_push_data"
    private const val KEY_APP_BADGE_COUNT = "app_badge_count"
    private const val KEY_LAST_GLOBAL_ID = "app_push.last.global_id"
    private const val KEY_LAST_PUSH_TYPE = "app_push.last.push_type"
    private const val KEY_PUSH_HISTORY = "key_push_history"

    // Launcher badge content provider and the method it exposes for setting the count
    private val BADGE_URI = Uri.parse("content://com.android.badge/badge")
    private const val METHOD_SET_APP_BADGE_COUNT = "setAppBadgeCount"

    /**
     * The count restarts at 1 when no time is stored or the stored time is on another day, else it
     * grows by one. Example: count 4 from yesterday becomes 1, and a second show today makes it 2.
     * The time is overwritten on every call, so the gap check measures from the latest show.
     */
    internal fun saveLastShowNotificationTime() {
        val lastTime = mcsPref.getLong(KEY_LAST_SHOW_NOTIFICATION_TIME, 0L)
        val currentShowCount: Int = mcsPref.getInt(KEY_CURRENT_SHOW_COUNT_TODAY, 0)
        val editor = mcsPref.edit()
        val currentTime = System.currentTimeMillis()
        if (lastTime == 0L || !DateUtils2.isSameDay(lastTime, currentTime)) {
            editor.putInt(KEY_CURRENT_SHOW_COUNT_TODAY, 1)
        } else {
            editor.putInt(KEY_CURRENT_SHOW_COUNT_TODAY, currentShowCount + 1)
        }
        editor.putLong(KEY_LAST_SHOW_NOTIFICATION_TIME, currentTime)
        editor.apply()
    }

    /**
     * Only a count from today matters: with no stored time, or a time from an earlier day, this
     * returns false whatever count is stored. Example: maxCount 3 with 3 shows today gives true.
     */
    internal fun moreThanMaxCount(maxCount: Int): Boolean {
        val lastTime = mcsPref.getLong(KEY_LAST_SHOW_NOTIFICATION_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        if (lastTime != 0L && DateUtils2.isSameDay(lastTime, currentTime)) {
            val currentShowCount = mcsPref.getInt(KEY_CURRENT_SHOW_COUNT_TODAY, 0)
            if (currentShowCount >= maxCount) {
                return true
            }
        }
        return false
    }

    internal fun canAccessNetwork(): Boolean {
        return AppPrefs.getStateFlag()
    }

    /**
     * With no stored time, lastTime 0 makes the gap the whole epoch, so the check passes. abs also
     * lets a stored time in the future count by its distance. Example: 30 minutes means a
     * threshold of 1,800,000 ms.
     */
    internal fun inValidGap(maxGapInMins: Int): Boolean {
        val lastTime = mcsPref.getLong(KEY_LAST_SHOW_NOTIFICATION_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        val gap = Math.abs(currentTime - lastTime)
        return gap >= (maxGapInMins * 60 * 1000L)
    }

    /**
     * Returns false only when the hour lies in [min, max); every other hour counts as quiet.
     * Example min 8, max 22: hour 21 gives false, hour 22 gives true. With min ≥ max every hour
     * returns true.
     */
    internal fun isDNDPeriod(min: Int, max: Int): Boolean {
        val cal: Calendar = Calendar.getInstance()
        val hour = cal[Calendar.HOUR_OF_DAY]
        if (min <= hour && max > hour) return false
        return true
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    fun getCurrentBadgeCount(): Int {
        return  mcsPref.getInt(KEY_APP_BADGE_COUNT, 0)
    }

    @JvmStatic
    internal fun savePushData(content: String, globalId: String, appPushType: Int) {
        // The read and write run on the coroutine default dispatcher, so this returns before
        // anything is saved.
        GlobalScope.launch {
            val pushMetaData = getSavedPushData()
            // A missing file or a saved style of 0 lets any push replace it. Otherwise a type of 2
            // replaces a saved style of 2 or lower but not 3.
            val appPushStyle = pushMetaData?.appPushStyle ?: 0
            // A saved push with a higher push style is not overwritten
            if (appPushStyle == 0 || appPushStyle <= appPushType) {
                val editor: SharedPreferences.Editor = mcsPref.edit()
                editor.putString(KEY_LAST_GLOBAL_ID, globalId)
                editor.putInt(KEY_LAST_PUSH_TYPE, appPushType)
                editor.apply()
                val file = File(CacheDirectories.getCacheFolder(), LAST_APP_PUSH_DATA_FILE)
                AssetFileUtils.writeText(file, content, true);
            }
        }
    }


    @JvmStatic
    fun getSavedPushData(): VideoPushMessage? {
        val file = File(CacheDirectories.getCacheFolder(), LAST_APP_PUSH_DATA_FILE)
        val json = AssetFileUtils.readFile(file)
        if (json != null) {
            val nonEmptyJson = StringUtils.emptyToNull(json) ?: return null
            val metaData: PushMetaData = PushMetaData.parseFromJson(nonEmptyJson)
            return VideoPushMessage(
                PushChannel.OPUSH_SPT,
                metaData.requestCode,
                metaData.globalId,
                metaData.rule,
                metaData.content,
                metaData.type
            )

        }
        return null
    }

    @JvmStatic
    fun deletePushData() {
        val file = File(CacheDirectories.getCacheFolder(), LAST_APP_PUSH_DATA_FILE)
        AssetFileUtils.deleteFile(file)
    }

    @JvmStatic
    fun checkDeletePushData(globalId: String) {
        val lastGlobalId: String? = mcsPref.getString(KEY_LAST_GLOBAL_ID, null)
        // The delete happens only for the id stored by savePushData, so handling an older push
        // does not remove a newer saved one. Clearing the id makes a repeat call with the same id
        // do nothing.
        if (globalId == lastGlobalId) {
            deletePushData()
            mcsPref.edit().remove(KEY_LAST_GLOBAL_ID).apply()
        }
    }

    @JvmStatic
    fun isOutOfDatePush(expiredTime: Long): Boolean {
        if (expiredTime <= 0L) {
            return false
        }
        val createTime = System.currentTimeMillis()
        if (expiredTime >= createTime) {
            return false
        }
        return (createTime - expiredTime) > PUSH_EXPIRE_MILLIS
    }

    @JvmStatic
    fun mainListForeground(context: Context, refreshCallback: () -> Unit) {
        val app: App? = context.applicationContext as? App
        if (app != null && !app.isForeground()) {
            if (getCurrentBadgeCount() > 0) {
                refreshCallback()
                mcsPref.edit()
                    .putInt(KEY_APP_BADGE_COUNT, 0)
                    .apply()
            }
        }
    }

    @JvmStatic
    fun resetLaunchertBadge(context: Context) {
        if (!haveRedDot()) {
            return
        }
        mcsPref.edit()
            .putInt(KEY_APP_BADGE_COUNT, 0)
            .apply()
        Observable.create(ObservableOnSubscribe<Boolean> { emitter: ObservableEmitter<Boolean> ->
            try {
                val bundle = Bundle()
                bundle.putInt("app_badge_count", 0)
                context.contentResolver.call(BADGE_URI, METHOD_SET_APP_BADGE_COUNT, null, bundle)
                emitter.onNext(true)
                emitter.onComplete()
            } catch (t: Throwable) {
                t.printStackTrace()
                emitter.onNext(false)
                emitter.onComplete()
            }
        }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommonLog.v(TAG, "resetLaunchertBadge:$it")
            }, { throwable: Throwable ->
                CommonLog.e(TAG, throwable.localizedMessage)
            })
    }

    /**
     * Adds assistant messages from AppPrefs to the stored badge count.
     */
    fun haveRedDot(): Boolean {
        return (AppPrefs.getAssistantMsgCount() + getCurrentBadgeCount()) > 0
    }

    fun setCurrentBadgeCount(
        context: Context,
        count: Int,
        force: Boolean = false,
        isAssistant: Boolean = false
    ) {
        // Nothing is stored or shown while the main process is in the foreground.
        if (ProcessHelper.isMainProcessForeground(context)) {
            return
        }
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val currentBadge: Int = getCurrentBadgeCount()
            CommonLog.i(
                TAG,
                "setCurrentBadgeCount.current:$count, force:$force,currentBadge:$currentBadge , isAssistant:$isAssistant"
            )
            var countToSet: Int = 0
            // For push counts the value replaces the stored badge, and the launcher gets it plus
            // assistant messages. Example: stored 5, count 7 and 95 assistant messages store 7 and
            // send 102, capped to 99. For assistant counts the value is added to the stored badge
            // without storing the sum: stored 5 plus 2 sends 7 and prefs still hold 5.
            if (!isAssistant) {
                // An unforced call with an unchanged count stops before reaching the launcher.
                if (currentBadge == count) {
                    mcsPref.edit().putInt(KEY_APP_BADGE_COUNT, count).commit()
                    if (!force) {
                        emitter.onNext(false);
                        emitter.onComplete();
                        return@ObservableOnSubscribe;
                    }
                }
                // Above 99 an unforced call records the count and leaves the launcher as it is.
                // Forced calls fall through and send a capped value.
                if (currentBadge > 99 || count > 99) {
                    mcsPref.edit().putInt(KEY_APP_BADGE_COUNT, count).commit()
                    if (!force) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@ObservableOnSubscribe
                    }
                }
                mcsPref.edit().putInt(KEY_APP_BADGE_COUNT, count).commit()
                countToSet = count + AppPrefs.getAssistantMsgCount()
            } else {
                countToSet = currentBadge + count
            }
            // The launcher badge shows at most 99
            emitter.onNext(setBadgeCount(context, if (countToSet > 99) 99 else countToSet))
            emitter.onComplete()
        }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CommonLog.i(TAG, "setAppBadgeCount:$it")
            }, { throwable ->
                CommonLog.e(TAG, "setAppBadgeCount error:" + throwable.localizedMessage)
            })
    }

    @WorkerThread
    private fun setBadgeCount(context: Context, count: Int): Boolean {
        return try {
            var bundle = Bundle()
            bundle.putInt("app_badge_count", count)
            context.contentResolver.call(BADGE_URI, METHOD_SET_APP_BADGE_COUNT, null, bundle)
            true
        } catch (t: Throwable) {
            CommonLog.w(TAG, t.message)
            false
        }
    }

}
