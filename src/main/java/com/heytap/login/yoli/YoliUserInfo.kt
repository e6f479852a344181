/*
 * User info with an added feedSession, shown in toString, that can be filled in place from a
 * protobuf profile.
 */
package com.heytap.login.yoli

import com.heytap.login.UserInfo2
import com.heytap.login.pb.PbUserinfo

class YoliUserInfo : UserInfo2() {

    override var feedSession: String = ""

    override fun toString(): String {
        return (super.toString()
                + "feedSession: " + feedSession + "\n")

    }

    /**
     * Overwrites the listed fields and returns this same object; feedSession is left untouched.
     */
    fun fromProto(pb: PbUserinfo.UserInfo): YoliUserInfo {
        avatar = pb.getAvatar()
        uid = pb.getUID()
        username = pb.getUsername()
        nickname = pb.getNickname()
        userType = pb.getUserType()
        session = pb.getSession()
        domainList = pb.getDomainList()
        userSource = pb.getSource()
        buuid = pb.getBuuid()
        return this
    }

}
