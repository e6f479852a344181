/*
 * Extends the base profile with age, grade, sex, nick, logo and sign, and toString prints the base
 * fields and these together. The companion holds the key strings of the returned user info fields.
 */
package com.teldafen.mobile.heytap.profile

import com.garvato.core.profile.EntUserInfo

class OPEntUserInfo : EntUserInfo() {

    var age: Int = 0
    var grade = 0
    var sex = 0
    var nick: String = ""
    var logo: String = ""
    var sign: String = ""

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
                '}'.toString()
    }

    companion object {
        //个人信息(返回的用户信息字段)
        const val USERINFO_BIRTHDAY = "age"
        const val USERINFO_SIGN = "sign"
        const val USERINFO_LOGO = "logo"
        const val USERINFO_NICK = "nick"
        const val USERINFO_SEX = "sex"
        /**
         * Each key equals its property name except the grade key, "userGrade".
         */
        const val USERINFO_GRADE = "userGrade"
    }
}
