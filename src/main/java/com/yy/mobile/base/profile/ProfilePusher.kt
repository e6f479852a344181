/*
 * Pushes a user's profile to the user core only when it differs from the last pushed copy, which
 * is kept in memory and mirrored to private shared preferences. pushUserInfo skips non-positive
 * uids and values equal to the cache. It sends the non-blank nick, non-null gender and non-blank
 * sign through requestEditUser. It then resolves the avatar through SpdtProfileCache and uploads
 * image bytes only when the resolved avatar differs from the cached one.
 */
package com.yy.mobile.base.profile

import android.content.Context
import android.content.SharedPreferences
import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.pref2.PrefHelper
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.user.Gender
import com.garvato.core.user.UserInfo
import java.io.ByteArrayOutputStream
import java.net.URL

class ProfilePusher : UserInfoPusher<WebDbUserInfo> {

    companion object {
        private const val TAG = "YYProfilePusher"
        /**
         * Opened when the companion is first initialized, so BasicConfig's appContext must already
         * be set by then.
         */
        private val preferences: SharedPreferences = PrefHelper.getSharedPreferences(BasicConfig.getInstance().appContext, "WebDbProfileInfo", Context.MODE_PRIVATE)

        private var cacheUserInfo: WebDbUserInfo? = null
            get() {
                // The getter never returns null: when nothing is stored it yields uid 0, null
                // strings and Unknown gender, which never equals a pushed value because pushes
                // need uid > 0.
                return field ?: getLocalUserInfo().also { field = it }
            }
            set(value) {
                // Assigning null clears only the memory copy, so the next read reloads from
                // preferences.
                field = value
                if (value != null) {
                    setLocalUserInfo(value)
                }
            }

        fun setLocalUserInfo(value: WebDbUserInfo) {
            // apply writes asynchronously, and null strings read back as null.
            preferences.edit()
                    .putLong("uid", value.uid)
                    .putString("avatar", value.avatar)
                    .putString("nick", value.nick)
                    .putString("gender", serializeGender(value.gender))
                    .putString("sign", value.sign)
                    .apply()
        }

        fun getLocalUserInfo(): WebDbUserInfo {
            val uid = preferences.getLong("uid", 0)
            val avatar = preferences.getString("avatar", null)
            val nick = preferences.getString("nick", null)
            // A null gender is stored as "2" and read back as Unknown, so a cache reloaded from
            // disk can differ from the in-memory copy.
            val gender = deserialzeGender(preferences.getString("gender", null))
            val sign = preferences.getString("sign", null)
            return WebDbUserInfo(uid, nick, gender, sign, avatar)
        }

        /**
         * 序列化性别
         * */
        private fun serializeGender(gender: Gender?): String? {
            return when (gender) {
                Gender.Male -> "1"
                Gender.Female -> "0"
                else -> "2"
            }
        }

        /**
         * 反序列化性别
         * */
        private fun deserialzeGender(gender: String?): Gender {
            return when (gender) {
                "1" -> Gender.Male
                "0" -> Gender.Female
                else -> Gender.Unknown
            }
        }

        /**
         * 获取URl的byte数据
         * */
        fun getImage(path: String): ByteArray? {
            // Any failure returns null. Connect and read timeouts are set.
            return try {
                val url = URL(path)
                val con = url.openConnection()
                con.connectTimeout = 5000
                con.readTimeout = 5000
                // Reads in 8 KB chunks until read returns -1; use closes both streams.
                con.getInputStream().use { inStream ->
                    val bts = ByteArrayOutputStream().use {
                        val buf = ByteArray(1024 * 8)
                        var len: Int
                        while (true) {
                            len = inStream.read(buf)
                            if (len == -1) break;
                            it.write(buf, 0, len)
                        }
                        it.toByteArray()
                    }
                    bts
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun pushUserInfo(userInfo: WebDbUserInfo) {
        // Nothing is sent and the cache is left unchanged.
        if (userInfo.uid <= 0) {
            return
        }
        val cache = cacheUserInfo
        // Data class equality compares all five fields, and the cached avatar is the resolved
        // value rather than the raw URL.
        if (cache == userInfo) {
            return
        }
        // The map is sent even when it is empty, and absent fields are simply left out.
        val editMsg = mutableMapOf<Int, ByteArray>()
        val nick = userInfo.nick
        if (nick != null && nick.isNotBlank()) {
            editMsg[2] = nick.toByteArray()
        }
        val gender = userInfo.gender
        if (gender != null) {
            val genderStr = serializeGender(gender) ?: ""
            editMsg[5] = genderStr.toByteArray()
        }
        val sign = userInfo.sign
        if (sign != null && sign.isNotBlank()) {
            editMsg[54] = sign.toByteArray()
        }
        CoreManagerBase.getUserCore().requestEditUser(editMsg)

        val imageUrl = userInfo.avatar
        if (imageUrl != null && imageUrl.isNotBlank()) {
            val profileCache = ServiceLocator.of(SpdtProfileCache::class.java)

            // The bytes may be null, in which case uploadAvatar downloads the image itself.
            val imgByte = profileCache.getImageByte(imageUrl)//下载的byte数据
            val avatarToCompare = profileCache.getAvatarToCompare(userInfo.avatar, imgByte) //缓存的头像Url
            MLog.info(TAG, "avatarToCompare = $avatarToCompare")
            // For example, cached avatar "a" and resolved "a" means no upload, while "b" triggers
            // one.
            if (avatarToCompare != cache?.avatar) {
                uploadAvatar(userInfo.uid, imageUrl, imgByte)
            }
            // This mutates the caller's object, which is then stored as the cache.
            userInfo.avatar = avatarToCompare
        }
        // The cache is updated even when no avatar bytes could be obtained.
        cacheUserInfo = userInfo
    }

    /**
     * 上传头像
     * @param avatar 网络url
     * @param imgBytes 头像字节数据
     * */
    private fun uploadAvatar(uid: Long, avatar: String, imgBytes: ByteArray? = null) {
        // This falls back to a download with 5-second timeouts, and if that also yields null
        // nothing is uploaded.
        val byte = imgBytes ?: getImage(avatar)

        with(byte) {
            if (byte != null) {
                val userInfo = UserInfo()
                userInfo.userId = uid
                CoreManagerBase.getUserCore().reqUploadPortrait(byte, userInfo)
            }
        }
    }
}
