/*
 * Extends the shared user record with profile fields such as nickname, logo, sex, age, signature
 * and grade, and the key strings that name them. The profile syncer in this package writes its
 * nick and logo when a record of this type is cached.
 */
package com.teldafen.mobile.heytap.profile

import com.garvato.core.profile.EntUserInfo

class OppoEntUserInfo : EntUserInfo() {

    var nick: String = ""
    var logo: String = ""
    var sex = 0
    var age = 0
    var sign: String = ""
    var grade = 0

    /**
     * Prints inherited and added fields on one line; the prefix reads EntUserInfo, not the
     * subclass name.
     */
    override fun toString(): String {
        return "EntUserInfo{" +
                "uid=" + uid +
                ", userType=" + userType +
                ", isLiving=" + isLiving +
                ", topId=" + topId +
                ", subId=" + subId +
                ", roomIdLong=" + roomIdLong +
                ", nick=" + nick +
                ", logo=" + logo +
                ", sex=" + sex +
                ", age=" + age +
                ", sign=" + sign +
                ", grade=" + grade +
                '}'
    }

    /**
     * Key strings for the profile fields; for birthday and grade the constant names differ from
     * their values (age, userGrade), so match on the value.
     */
    companion object {
        // 用户昵称
        const val USERINFO_NICK = "nick"
        // 头像
        const val USERINFO_LOGO = "logo"

        // 年龄
        const val USERINFO_BIRTHDAY = "age"

        // 性别
        const val USERINFO_SEX = "sex"

        // 个性签名
        const val USERINFO_SIGN = "sign"

        // 用户等级
        const val USERINFO_GRADE = "userGrade"
    }
}
