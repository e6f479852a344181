/*
 * Keeps the signed-in user's profile in a private SharedPreferences file, one key per UserInfo2
 * field. save writes every field in one apply batch, getUserInfo rebuilds a UserInfo2 from the
 * same keys, and clear writes the same defaults getUserInfo falls back to, so a cleared store
 * reads like a fresh user. emptyUserInfo only queues a background task that expires WebView
 * cookies. A separate timestamp key, written only from save, marks the last day a save with
 * serverState 2 occurred.
 */
package com.heytap.login.persistence

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.login.LoginPersistence
import com.heytap.login.UserInfo2
import com.heytap.login.cookie.CookieHelper
import com.heytap.struct.webservice.executor.AppExecutors
import java.util.Calendar

/**
 * Function： 登陆用户持久化缓存sp中
 */
class UniformLoginPersistence(val context: Application) : LoginPersistence<UserInfo2> {

    private val TAG: String = "UniformLoginPersistence"

    /**
     * Opened once at construction; every read and write here shares this one preferences file.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)

    /**
     * Leaves the stored keys alone, which is what clear is for. It returns a new UserInfo2 at
     * once, while cookie expiry runs later on the background executor.
     */
    override fun emptyUserInfo(): UserInfo2 {
        AppExecutors.runOnBackground(CookieClearTask("", *arrayOf<Any>()))
        CommonLog.d(TAG, "UniformLoginPersistence， emptyUserInfo!")
        return UserInfo2()
    }

    /**
     * Each default matches what clear writes, such as userType -1 and buuid 0, so a cleared store
     * and a never-saved store read the same. A missing key returns the non-null default, which the
     * !! relies on.
     */
    override fun getUserInfo(): UserInfo2 {
        val userInfo = UserInfo2()
        userInfo.token = sharedPreferences.getString(KEY_TOKEN, "")!!
        userInfo.nickname = sharedPreferences.getString(KEY_NICKNAME, "")!!
        userInfo.fakeUid = sharedPreferences.getString(KEY_FAKEUID, "")!!
        userInfo.avatar =  sharedPreferences.getString(KEY_HEAD_PATH, "")!!
        userInfo.uid =  sharedPreferences.getString(KEY_UID, "")!!
        userInfo.username =  sharedPreferences.getString(KEY_USERNAME, "")!!
        userInfo.session =  sharedPreferences.getString(KEY_SESSION, "")!!
        userInfo.domainList = sharedPreferences.getString(KEY_DOMAIN, "")!!
        userInfo.userSource = sharedPreferences.getString(KEY_SOURCE, "")!!
        userInfo.buuid = sharedPreferences.getLong(KEY_BUUID, 0L)
        userInfo.userType = sharedPreferences.getInt(KEY_USER_TYPE, -1)
        userInfo.serverState = sharedPreferences.getInt(KEY_SERVER_STATE, 0)
        userInfo.userCenterState =  sharedPreferences.getInt(KEY_USER_CENTER_STATE, 0)
        userInfo.feedSession =  sharedPreferences.getString(KEY_FEED_SESSION, "")!!

        CommonLog.d(TAG, "YoliLoginPersistence info.nickname=" + userInfo.nickname)
        return userInfo
    }

    override fun save(info: UserInfo2) {
        // The daily stamp is updated before the fields are written, and only when serverState is
        // 2.
        if (info.serverState == 2) {
            loginStat(info.userType)
            CommonLog.d(TAG, "UniformLoginPersistence loginState times")
        }
        val editor = sharedPreferences.edit()
        editor.putString(KEY_TOKEN, info.token)
        editor.putString(KEY_NICKNAME, info.nickname)
        editor.putString(KEY_HEAD_PATH, info.avatar)
        editor.putString(KEY_UID, info.uid)
        editor.putString(KEY_USERNAME, info.username)
        editor.putString(KEY_SESSION, info.session)
        editor.putString(KEY_DOMAIN, info.domainList)
        editor.putString(KEY_SOURCE, info.userSource)
        editor.putString(KEY_FEED_SESSION, info.feedSession)
        editor.putString(KEY_FAKEUID, info.fakeUid)
        editor.putLong(KEY_BUUID, info.buuid)
        editor.putInt(KEY_USER_TYPE, info.userType)
        editor.putInt(KEY_SERVER_STATE, info.serverState)
        editor.putInt(KEY_USER_CENTER_STATE, info.userCenterState)
        // apply commits the whole batch at once: later reads see the new values in memory, while
        // the disk write may finish afterwards.
        editor.apply()
        CommonLog.d(TAG, "UniformLoginPersistence， info.nickname=" + info.nickname)
    }

    /**
     * Writes defaults instead of removing keys. KEY_TIMESTAMP is left untouched, so the once-a-day
     * stamp survives clearing.
     */
    override fun clear() {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_TOKEN, "")
        editor.putString(KEY_NICKNAME, "")
        editor.putString(KEY_HEAD_PATH, "")
        editor.putString(KEY_UID, "")
        editor.putString(KEY_USERNAME, "")
        editor.putString(KEY_SESSION, "")
        editor.putString(KEY_FEED_SESSION, "")
        editor.putString(KEY_FAKEUID, "")
        editor.putString(KEY_DOMAIN, "")
        editor.putString(KEY_SOURCE, "")
        editor.putLong(KEY_BUUID, 0)
        editor.putInt(KEY_USER_TYPE, -1)
        editor.putInt(KEY_SERVER_STATE, 0)
        editor.putInt(KEY_USER_CENTER_STATE, 0)
        editor.apply()
        CommonLog.d(TAG, "UniformLoginPersistence， spClear()")
    }

    /**
     * Stores the current time only when it falls on a different local calendar day from the stored
     * stamp. With no stamp the default 0 is the epoch, which is a different day, so the first call
     * always writes.
     */
    private fun loginStat(loginType: Int) {
        CommonLog.d(TAG, "UniformLoginPersistence loginStat type ")
        val timestamp = sharedPreferences.getLong(KEY_TIMESTAMP, 0)
        val currentTime = System.currentTimeMillis()
        if (!isSameDay(currentTime, timestamp)) {
            CommonLog.d(TAG, "UniformLoginPersistence，loginState upload)")
            sharedPreferences.edit().putLong(KEY_TIMESTAMP, currentTime).apply()
        }
    }

    /**
     * Runs off the caller's thread via AppExecutors.runOnBackground and expires cookies for two
     * fixed wildcard domains in turn.
     */
    internal class CookieClearTask(s: String, vararg args: Any) : NamedTask(s, *args) {
        override fun execute() {
            CookieHelper.deleteCookiesForDomain("*.toutiao.com")
            CookieHelper.deleteCookiesForDomain("*.365yg.com")
        }
    }

    /**
     * Keys that look alike are distinct strings: KEY_UID holds the fake_uid key and KEY_FAKEUID
     * the fakeuid key. Changing either string would leave values saved under the old key unread.
     */
    companion object {
        private var KEY_TOKEN: String = "uniform.video.login.token"
        private var KEY_NICKNAME: String = "uniform.video.login.nickname"
        private var KEY_USERNAME: String = "uniform.video.login.username"
        private var KEY_HEAD_PATH: String = "uniform.video.login.head_path"
        @JvmStatic
        var KEY_UID: String = "uniform.video.login.fake_uid"
            private set
        private var KEY_SESSION: String = "uniform.video.login.session"
        private var KEY_DOMAIN: String = "uniform.video.login.domain"
        @JvmStatic
        var KEY_SOURCE: String = "uniform.video.login.source"
            private set
        private var KEY_FEED_SESSION: String = "uniform.video.login.feedsession"
        @JvmStatic
        var KEY_FAKEUID: String = "uniform.video.login.fakeuid"
            private set
        private var KEY_USER_TYPE: String = "uniform.video.login.usertype"
        private var KEY_BUUID: String = "uniform.video.login.buuid"
        private var KEY_TIMESTAMP: String = "uniform.video.login.timestamp"
        @JvmStatic
        var PREF_FILENAME: String = "uniform.video.login.config"
            private set
        private var KEY_SERVER_STATE = "uniform.video.login.serverstate"
        private var KEY_USER_CENTER_STATE = "uniform.video.login.usercenerstate"
    }

    /**
     * Splits both millisecond times into year, month and day in the default time zone using one
     * Calendar. The first date's fields must be read before timeInMillis is reset to right.
     */
    fun isSameDay(left: Long, right: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = left
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.timeInMillis = right
        CommonLog.d(TAG, "UniformLoginPersistence isSameDay?");
        return year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH)
    }
}
