/*
 * Persists a LiveUserInfo field by field and rebuilds it on read, and records when the last
 * successful login was reported so LoginStatistic gets at most one reportLoginType call per local
 * calendar day. All writes use apply, so they return before the disk write finishes. saveInfo
 * reports first and then writes all fourteen fields. clear writes the same values readInfo falls
 * back to for missing keys, and it keeps the daily timestamp.
 */
package com.heytap.login.live

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.heytap.login.LoginPersistence
import com.heytap.login.UserInfo2
import com.heytap.struct.webservice.executor.AppExecutors
import java.util.Calendar

/**
 * Keeps the live-video login state in a private SharedPreferences file named by KEY_CONFIG.
 * emptyUserInfo, getUserInfo and save delegate to initializeInfo, readInfo and saveInfo.
 */
open class LiveLoginStore(context:Application):LoginPersistence<UserInfo2>{
    val application: Application
    private val prefs: SharedPreferences

    init {
        application = context
        prefs = application.getSharedPreferences(KEY_CONFIG, Context.MODE_PRIVATE)
    }

    override fun emptyUserInfo(): UserInfo2 = initializeInfo()
    override fun getUserInfo(): UserInfo2 = readInfo()
    /**
     * Throws ClassCastException for any UserInfo2 that is not a LiveUserInfo.
     */
    override fun save(e: UserInfo2) {
        saveInfo(e as LiveUserInfo)
    }

    /**
     * Keys are overwritten, not removed. The timestamp key is left alone, so logging in again on
     * the same day is not reported again.
     */
    override fun clear() {
        val edit = prefs.edit()
        edit.putString(KEY_TOKEN, "")
        edit.putString(KEY_NICKNAME, "")
        edit.putString(KEY_HEAD_PATH, "")
        edit.putString(KEY_UID, "")
        edit.putString(KEY_USERNAME, "")
        edit.putString(KEY_DOMAIN, "")
        edit.putString(KEY_SOURCE, "")
        edit.putString(KEY_SESSION, "")
        edit.putString(KEY_FEED_SESSION, "")
        edit.putString(KEY_FAKE_UID, "")
        edit.putLong(KEY_BUUID, 0)
        edit.putInt(KEY_USER_TYPE, -1)
        edit.putInt(KEY_SERVER_STATE, 0)
        edit.putInt(KEY_USER_CENTER_STATE, 0)
        edit.apply()
    }

    /**
     * Does not read prefs. It schedules cookie clearing on a background thread and returns a
     * freshly constructed LiveUserInfo, so emptyUserInfo never yields the stored user.
     */
    open fun initializeInfo(): LiveUserInfo {
        AppExecutors.runOnBackground(DomainWhitelistTask("", arrayOf<Any>()))
        return LiveUserInfo()
    }

    open fun readInfo(): LiveUserInfo {
        val user = LiveUserInfo()
        // With a non-null default, getString yields "" for a missing key, which the !! accepts.
        user.token=prefs.getString(KEY_TOKEN, "")!!
        user.nickname=prefs.getString(KEY_NICKNAME,"")!!
        user.fakeUid=prefs.getString(KEY_FAKE_UID,"")!!
        user.avatar=prefs.getString(KEY_HEAD_PATH,"")!!
        user.uid=prefs.getString(KEY_UID,"")!!
        user.username=prefs.getString(KEY_USERNAME,"")!!
        user.session=prefs.getString(KEY_SESSION,"")!!
        user.domainList=prefs.getString(KEY_DOMAIN,"")!!
        user.userSource=prefs.getString(KEY_SOURCE,"")!!
        user.buuid = prefs.getLong(KEY_BUUID, 0)
        user.userType = prefs.getInt(KEY_USER_TYPE, -1)
        user.serverState = prefs.getInt(KEY_SERVER_STATE, 0)
        user.userCenterState = prefs.getInt(KEY_USER_CENTER_STATE, 0)
        user.feedSession=prefs.getString(KEY_FEED_SESSION,"")!!
        return user
    }

    /**
     * Reached through save; in this code only serverState 2, which parseResult sets on ret 0,
     * leads to a statistics report.
     */
    open fun saveInfo(info: LiveUserInfo) {
        if(info.serverState == 2){
            // Runs before the profile edit is built and applies its own separate timestamp edit.
            reportDailyLogin(info.userType)
        }
        val edit = prefs.edit()
        edit.putString(KEY_TOKEN, info.token)
        edit.putString(KEY_NICKNAME, info.nickname)
        edit.putString(KEY_HEAD_PATH,info.avatar)
        edit.putString(KEY_UID,info.uid)
        edit.putString(KEY_USERNAME,info.username)
        edit.putString(KEY_SESSION,info.session)
        edit.putString(KEY_DOMAIN,info.domainList)
        edit.putString(KEY_SOURCE,info.userSource)
        edit.putString(KEY_FEED_SESSION,info.feedSession)
        edit.putString(KEY_FAKE_UID,info.fakeUid)
        edit.putLong(KEY_BUUID, info.buuid)
        edit.putInt(KEY_USER_TYPE, info.userType)
        edit.putInt(KEY_SERVER_STATE, info.serverState)
        edit.putInt(KEY_USER_CENTER_STATE, info.userCenterState)
        edit.apply()
    }

    private fun reportDailyLogin(usertype: Int) {
        // 0 stands for no report yet; the epoch's day never matches the current day, so the first
        // successful login is reported.
        val prevLoginTime = prefs.getLong(KEY_TIMESTAMP, 0L)
        val currentTimeMillis = System.currentTimeMillis()
        if (!isSameDay(currentTimeMillis, prevLoginTime)) {
            LoginStatistic.instance.reportLoginType(usertype.toString())
            // The timestamp is written even when LoginStatistic has no listener, so that day's
            // report is dropped, not delayed.
            prefs.edit().putLong(KEY_TIMESTAMP, currentTimeMillis).apply()
        }
    }

    /**
     * Compares local year, month and day-of-month of two epoch-millisecond instants in the default
     * time zone, reusing one Calendar, so time1's fields are read before it is reset. Example:
     * 23:59 and 00:01 on the next local day give false although only two minutes apart.
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time1
        val year1 = calendar[Calendar.YEAR]
        val month1 = calendar[Calendar.MONTH]
        val dayOfMonth1 = calendar[Calendar.DAY_OF_MONTH]
        calendar.timeInMillis = time2
        val year2 = calendar[Calendar.YEAR]
        val month2 = calendar[Calendar.MONTH]
        val dayOfMonth2 = calendar[Calendar.DAY_OF_MONTH]
        return year1 == year2 && month1 == month2 && dayOfMonth1 == dayOfMonth2
    }

    companion object {
        private var KEY_TOKEN: String = "live.video.login.token"
        private var KEY_NICKNAME: String  = "live.video.login.nickname"
        private var KEY_USERNAME: String  = "live.video.login.username"
        private var KEY_HEAD_PATH: String = "live.video.login.head_path"
        /**
         * The value ends in fake_uid but differs from KEY_FAKE_UID's fakeuid, so uid and fakeUid
         * live under separate keys.
         */
        @JvmStatic
        var KEY_UID: String = "live.video.login.fake_uid"
            private set
        private var KEY_SESSION: String  = "live.video.login.session"
        private var KEY_DOMAIN:String = "live.video.login.domain"
        @JvmStatic
        var KEY_SOURCE:String = "live.video.login.source"
            private set
        private var KEY_FEED_SESSION:String = "live.video.login.feedsession"
        @JvmStatic
        var KEY_FAKE_UID:String = "live.video.login.fakeuid"
            private set
        private var KEY_USER_TYPE: String = "live.video.login.usertype"
        private var KEY_BUUID: String = "live.video.login.buuid"
        private var KEY_TIMESTAMP: String = "live.video.login.timestamp"
        @JvmStatic
        var KEY_CONFIG: String = "live.video.login.config"
            private set
        private var KEY_SERVER_STATE: String = "live.video.login.serverstate"
        /**
         * Saved data is found only by these exact strings, so changing any key value makes
         * previously stored values unreadable.
         */
        private var KEY_USER_CENTER_STATE: String = "live.video.login.usercenerstate"

        /**
         * Reassigns every key to the value its initializer already gave, so the keys end up
         * unchanged.
         */
        init {
            KEY_TOKEN = "live.video.login.token"
            KEY_NICKNAME = "live.video.login.nickname"
            KEY_USERNAME = "live.video.login.username"
            KEY_HEAD_PATH = "live.video.login.head_path"
            KEY_UID = "live.video.login.fake_uid"
            KEY_SESSION = "live.video.login.session"
            KEY_DOMAIN="live.video.login.domain"
            KEY_SOURCE="live.video.login.source"
            KEY_FEED_SESSION="live.video.login.feedsession"
            KEY_FAKE_UID="live.video.login.fakeuid"
            KEY_USER_TYPE = "live.video.login.usertype"
            KEY_BUUID = "live.video.login.buuid"
            KEY_TIMESTAMP = "live.video.login.timestamp"
            KEY_CONFIG = "live.video.login.config"
            KEY_SERVER_STATE = "live.video.login.serverstate"
            KEY_USER_CENTER_STATE = "live.video.login.usercenerstate"
        }
    }

}
