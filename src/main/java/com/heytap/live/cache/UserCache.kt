/*
 * Persists live-module user state in several MMKV stores, each looked up by ID on every call. It
 * keeps nickname-edit markers, the new-device recommend popup and home-screen visit markers,
 * per-user grade-task dates and flags, a login code and an IM signature with expiry, and task
 * progress counters. Almost everything sits in the Storage companion and is called statically; the
 * UserCache instance, reached through the lazy singleton, only wraps the task counters as
 * properties. Per-user keys are built by appending the uid to a fixed prefix, and those setters
 * drop null or empty uids. Keys never written read back as defaults: 0 for numbers, and true for
 * every flag except isFirstOpen.
 */
package com.heytap.live.cache

import com.google.gson.Gson
import com.heytap.live.cache.model.CachedUserCode
import com.heytap.login.LoginManager
import com.tencent.mmkv.MMKV

/**
 * @Description 用户存储
 */
class UserCache {

    /**
     * The user-task progress, kept in the task store: the followed-anchor count, the watched
     * seconds and the server timestamp of the last task response.
     */
    var cachedTaskCurrent: Int
        get() = getTaskFollowNum()
        set(value) {
            setTaskFollowNum(value)
        }

    /**
     * Like cachedTaskCurrent, this property has no backing field, so every UserCache object reads
     * and writes the same stored value.
     */
    var cachedLiveTime: Int
        get() = getTaskLivingTime()
        set(value) {
            setTaskLivingTime(value)
        }

    /**
     * Returns 0 until setLastTimestamp or setTaskOnlineTime has stored a value.
     */
    fun getLastTimestamp(): Long = getTaskOnlineTime()

    fun setLastTimestamp(timestamp: Long) {
        setTaskOnlineTime(timestamp)
    }

    /**
     * Named companion holding the key names and store accessors; callers can reach its members as
     * UserCache.x or UserCache.Storage.x.
     */
    companion object Storage {
        /**
         * The store IDs passed to MMKV.mmkvWithID are user, task, nickname, recommend_popup and
         * user_grade_popup; every other constant is a key inside one of them.
         */
        private const val user = "user" // 用户
        private const val task = "task" // 任务消息
        private const val isDailyFirstNickname =
            "key_is_daily_first_nickname" // 是否当天第一次修改昵称

        private const val dateNickname = "key_date_nickname" // 修改昵称日期记录
        private const val nickname = "nickname" // 昵称
        private const val isNewDevicePopup = "key_is_new_device_popup" // 是否展示新设备推荐直播间弹窗
        private const val dateNewDevicePopup = "key_date_new_device_popup" // 是否当天第一次进直播间
        private const val recommendPopup = "recommend_popup" // 新设备推荐直播间
        /**
         * The six user-grade keys are prefixes with the uid appended, e.g.
         * key_user_grade_watch_task plus uid 42 gives key_user_grade_watch_task42.
         */
        private const val dateUserGradeFollowTask = "key_date_user_grade_follow_task"
        private const val dateUserGradeSpeakTask = "key_date_user_grade_speak_task"
        private const val dateUserGradeWatchTask = "key_date_user_grade_watch_task"
        private const val userGradeFollowTaskNext = "key_user_grade_follow_task_next"
        private const val userGradeSpeakTaskNext = "key_user_grade_speak_task_next"
        private const val userGradeWatchTaskNext = "key_user_grade_watch_task_next"
        /**
         * Unlike the prefixes above, this key is used as is, so the first-enter flag is shared by
         * every user on the device.
         */
        private const val userGradeIsFirstEnter = "key_user_grade_is_first_enter"
        private const val userGradePopup = "user_grade_popup" // 用户等级弹窗
        /**
         * A single key, so a code saved for one uid replaces one saved for any other uid.
         */
        private const val userCode = "key_user_code" // 用户code
        /**
         * A prefix: the uid is appended, so each user keeps a separate signature entry.
         */
        private const val imUserSig = "key_im_user_sig" // IM SIG
        private const val taskFollowNum = "key_task_follow_num" // 当前用户累计关注数量
        private const val taskLivingTime = "key_task_living_time" // 当前累计观看直播时长
        private const val taskOnlineTime = "key_task_online_time" // 当前上次打开app的时间
        /**
         * These three keys live in the recommend_popup store, beside the new-device popup flag.
         */
        private const val lastDay = "key_last_day" // 上次打开首页的日期(一年中的第几天)
        private const val isFirstOpen = "key_is_first_open" // 是否当天第一次打开首页
        private const val lastPauseTimeKey = "key_last_pause_time" // 上次退出首页的时间

        /**
         * Created on first access.
         */
        val instance: UserCache by lazy { UserCache() }

        /**
         * MMKV must be initialized by the app before any method here runs, since each accessor
         * opens its store through mmkvWithID.
         */
        private fun getNicknameKv(): MMKV {
            return MMKV.mmkvWithID(nickname)
        }

        private fun getRecommendPopupKv(): MMKV {
            return MMKV.mmkvWithID(recommendPopup)
        }

        private fun getUserGradeKv(): MMKV {
            return MMKV.mmkvWithID(userGradePopup)
        }

        private fun getUserKv(): MMKV {
            return MMKV.mmkvWithID(user)
        }

        private fun getTaskKv(): MMKV {
            return MMKV.mmkvWithID(task)
        }

        /**
         * 是否当天第一次修改昵称
         * @param dailyFirstNickname
         */
        fun setDailyFirstNickname(dailyFirstNickname: Boolean) {
            getNicknameKv().encode(isDailyFirstNickname, dailyFirstNickname)
        }

        fun isDailyFirstNickname(): Boolean {
            // Defaults to true until setDailyFirstNickname stores a value.
            return getNicknameKv().decodeBool(isDailyFirstNickname, true)
        }

        /**
         * 修改昵称日期记录
         * @param dateNickname
         */
        fun setDateNickname(dateNickname: Int) {
            // The parameter shadows the constant of the same name, so the key is qualified with
            // UserCache.Storage; unqualified, the name would mean the Int argument.
            getNicknameKv().encode(UserCache.Storage.dateNickname, dateNickname)
        }

        fun getDateNickname(): Int {
            // 0 means no date has been stored yet.
            return getNicknameKv().decodeInt(UserCache.Storage.dateNickname, 0)
        }

        /**
         * 是否展示新设备推荐直播间弹窗
         * @param newDevicePopup
         */
        fun setNewDevicePopup(newDevicePopup: Boolean) {
            getRecommendPopupKv().encode(isNewDevicePopup, newDevicePopup)
        }

        fun isNewDevicePopup(): Boolean {
            // True until setNewDevicePopup(false) is called; isNewUser reads this same flag.
            return getRecommendPopupKv().decodeBool(isNewDevicePopup, true)
        }

        /**
         * 是否当天第一次进直播间
         * @param dateNewDevicePopup
         */
        fun setDateNewDevicePopup(dateNewDevicePopup: Long) {
            getRecommendPopupKv().encode(UserCache.Storage.dateNewDevicePopup, dateNewDevicePopup)
        }

        fun getDateNewDevicePopup(): Long {
            // Kept as a Long, unlike the Int nickname date; 0 when unset.
            return getRecommendPopupKv().decodeLong(UserCache.Storage.dateNewDevicePopup, 0)
        }

        /**
         * 用户等级任务-关注页面完成日期
         * @param dateUserGradeFollowTask
         */
        fun setDateUserGradeFollowTask(uid: String?, dateUserGradeFollowTask: Int) {
            // A null or empty uid writes nothing, so no entry is ever stored under the bare prefix
            // or a key ending in null.
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.dateUserGradeFollowTask}${uid}",
                dateUserGradeFollowTask
            )
        }

        /**
         * 用户等级任务-关注页面完成日期
         * @return
         */
        fun getDateUserGradeFollowTask(uid: String?): Int {
            // No uid check here: a null uid builds the prefix plus the text null and an empty uid
            // the bare prefix; the setter writes neither, so 0 comes back.
            return getUserGradeKv().decodeInt(
                "${UserCache.Storage.dateUserGradeFollowTask}${uid}",
                0
            )
        }

        /**
         * 用户等级任务-公屏发送评论内容完成日期
         * @param dateUserGradeSpeakTask
         */
        fun setDateUserGradeSpeakTask(uid: String?, dateUserGradeSpeakTask: Int) {
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.dateUserGradeSpeakTask}${uid}",
                dateUserGradeSpeakTask
            )
        }

        /**
         * 用户等级任务-公屏发送评论内容完成日期
         * @return
         */
        fun getDateUserGradeSpeakTask(uid: String?): Int {
            return getUserGradeKv().decodeInt(
                "${UserCache.Storage.dateUserGradeSpeakTask}${uid}",
                0
            )
        }

        /**
         * 用户等级任务-观看直播任务完成日期
         * @param dateUserGradeWatchTask
         */
        fun setDateUserGradeWatchTask(uid: String?, dateUserGradeWatchTask: Int) {
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.dateUserGradeWatchTask}${uid}",
                dateUserGradeWatchTask
            )
        }

        /**
         * 用户等级任务-观看直播任务完成日期
         * @return
         */
        fun getDateUserGradeWatchTask(uid: String?): Int {
            return getUserGradeKv().decodeInt(
                "${UserCache.Storage.dateUserGradeWatchTask}${uid}",
                0
            )
        }

        /**
         * 用户等级任务-关注页面下一步
         * @param userGradeFollowTaskNext
         */
        fun setUserGradeFollowTaskNext(uid: String?, userGradeFollowTaskNext: Boolean) {
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.userGradeFollowTaskNext}${uid}",
                userGradeFollowTaskNext
            )
        }

        /**
         * 用户等级任务-关注页面下一步
         * @return
         */
        fun isUserGradeFollowTaskNext(uid: String?): Boolean {
            // Defaults to true for any uid with nothing stored, including a null or empty uid.
            return getUserGradeKv().decodeBool(
                "${UserCache.Storage.userGradeFollowTaskNext}${uid}",
                true
            )
        }

        /**
         * 用户等级任务-公屏发送评论内容下一步
         * @param userGradeSpeakTaskNext
         */
        fun setUserGradeSpeakTaskNext(uid: String?, userGradeSpeakTaskNext: Boolean) {
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.userGradeSpeakTaskNext}${uid}",
                userGradeSpeakTaskNext
            )
        }

        /**
         * 用户等级任务-公屏发送评论内容下一步
         * @return
         */
        fun isUserGradeSpeakTaskNext(uid: String?): Boolean {
            return getUserGradeKv().decodeBool(
                "${UserCache.Storage.userGradeSpeakTaskNext}${uid}",
                true
            )
        }

        /**
         * 用户等级任务-观看直播页面下一步
         * @param userGradeWatchTaskNext
         */
        fun setUserGradeWatchTaskNext(uid: String?, userGradeWatchTaskNext: Boolean) {
            if (uid.isNullOrEmpty()) {
                return
            }
            getUserGradeKv().encode(
                "${UserCache.Storage.userGradeWatchTaskNext}${uid}",
                userGradeWatchTaskNext
            )
        }

        /**
         * 用户等级任务-观看直播页面下一步
         * @return
         */
        fun isUserGradeWatchTaskNext(uid: String?): Boolean {
            return getUserGradeKv().decodeBool(
                "${UserCache.Storage.userGradeWatchTaskNext}${uid}",
                true
            )
        }

        /**
         * 是否是等级1进入页面
         * @param userGradeIsFirstEnter
         */
        fun setUserGradeFirstEnter(userGradeIsFirstEnter: Boolean) {
            getUserGradeKv().encode(UserCache.Storage.userGradeIsFirstEnter, userGradeIsFirstEnter)
        }

        /**
         * 是否是等级1进入页面
         */
        fun isUserGradeFirstEnter(): Boolean {
            // Defaults to true until setUserGradeFirstEnter(false) is stored.
            return getUserGradeKv().decodeBool(UserCache.Storage.userGradeIsFirstEnter, true)
        }

        /**
         * 保存用户code码(两周)
         * @param code
         */
        fun saveUserCode(uid: String?, code: String) {
            val cachedUserCode = CachedUserCode()
            val gson = Gson()
            // 1,209,600,000 ms = 14 × 86,400,000 ms, so the code lapses two weeks after saving.
            cachedUserCode.expireTime = System.currentTimeMillis() + 1209600000
            cachedUserCode.uid = uid
            cachedUserCode.code = code
            val userCodeJson = gson.toJson(cachedUserCode)
            val userKv = getUserKv()
            // Written as JSON under one key in the user store.
            userKv.encode(userCode, userCodeJson)
        }

        /**
         * 获取用户code码
         */
        fun getUserCode(): String? {
            val gson = Gson()
            val userKv = getUserKv()
            // A missing key yields an empty string, for which Gson.fromJson returns null, so the
            // method then returns null.
            val userCodeJson = userKv.decodeString(userCode, "")
            val cachedUserCode = gson.fromJson<CachedUserCode?>(
                userCodeJson,
                CachedUserCode::class.java
            )
            // Three checks: an entry exists, the current time is before expireTime, and the stored
            // uid equals the uid LoginManager.getInstance() reports now; e.g. a code saved for uid
            // A reads as null once uid B is logged in, even within two weeks.
            return if (cachedUserCode != null && System.currentTimeMillis() < cachedUserCode.expireTime && cachedUserCode.uid == LoginManager.getInstance().uid) {
                cachedUserCode.code
            } else {
                null
            }
        }

        /**
         * 保存IM所需的User Sig(一周)
         * @param userSig
         */
        fun saveImUserSig(uid: String?, userSig: String) {
            val cachedUserCode = CachedUserCode()
            val gson = Gson()
            // 604,800,000 ms = 7 × 86,400,000 ms, so the signature lapses after one week.
            cachedUserCode.expireTime = System.currentTimeMillis() + 604800000
            cachedUserCode.uid = uid
            cachedUserCode.code = userSig
            val userCodeJson = gson.toJson(cachedUserCode)
            val userKv = getUserKv()
            userKv.encode("${imUserSig}$uid", userCodeJson)
        }

        /**
         * 获取IM所需的User Sig
         * @return
         */
        fun getImUserSig(uid: String?): String? {
            val gson = Gson()
            val userKv = getUserKv()
            val userCodeJson = userKv.decodeString("${imUserSig}$uid", "")
            val cachedUserSig = gson.fromJson<CachedUserCode?>(
                userCodeJson,
                CachedUserCode::class.java
            )
            // The stored uid is compared with the uid argument, not with the logged-in user as
            // getUserCode does.
            return if (cachedUserSig != null && System.currentTimeMillis() < cachedUserSig.expireTime && cachedUserSig.uid == uid) {
                cachedUserSig.code
            } else {
                null
            }
        }

        /**
         * 当前用户累计关注数量
         */
        fun setTaskFollowNum(num: Int): Boolean {
            // Returns the result of MMKV's encode, true when the write succeeded; the property
            // setter discards it.
            return getTaskKv().encode(taskFollowNum, num)
        }

        fun getTaskFollowNum(): Int {
            return getTaskKv().decodeInt(taskFollowNum, 0)
        }

        /**
         * 当前累计观看直播时长
         */
        fun setTaskLivingTime(num: Int): Boolean {
            return getTaskKv().encode(taskLivingTime, num)
        }

        fun getTaskLivingTime(): Int {
            return getTaskKv().decodeInt(taskLivingTime, 0)
        }

        /**
         * 当前上次打开app的时间
         */
        fun setTaskOnlineTime(num: Long): Boolean {
            return getTaskKv().encode(taskOnlineTime, num)
        }

        fun getTaskOnlineTime(): Long {
            // 0 until a timestamp has been written.
            return getTaskKv().decodeLong(taskOnlineTime, 0L)
        }

        /**
         * 上次打开首页的日期, 0 until one is stored
         */
        fun getLastDay(): Int {
            return getRecommendPopupKv().decodeInt(lastDay, 0)
        }

        fun setLastDay(day: Int) {
            getRecommendPopupKv().encode(lastDay, day)
        }

        fun isFirstOpen(): Boolean {
            // Defaults to false, unlike every other flag in this class, so nothing counts as a
            // first open until setFirstOpen(true) is called.
            return getRecommendPopupKv().decodeBool(isFirstOpen, false)
        }

        fun setFirstOpen(firstOpen: Boolean) {
            getRecommendPopupKv().encode(isFirstOpen, firstOpen)
        }

        /**
         * A device that has not yet been shown the recommend popup counts as a new user.
         */
        val isNewUser: Boolean
            get() = isNewDevicePopup()

        /**
         * 上次退出首页的时间 in milliseconds, 0 until the list screen was first left
         */
        var lastPauseTime: Long
            get() = getRecommendPopupKv().decodeLong(lastPauseTimeKey, 0L)
            set(value) {
                getRecommendPopupKv().encode(lastPauseTimeKey, value)
            }

        /**
         * Whether the live list screen is in front; it says false when it pauses.
         */
        private var listInForeground = false

        fun setInForeground(foreground: Boolean) {
            listInForeground = foreground
        }
    }
}
