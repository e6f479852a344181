/*
 * Adds feedSession to UserInfo2 and copies profile fields from a protobuf UserInfo into the same
 * instance, which mergeFromPb returns.
 */
package com.heytap.login.live

import com.heytap.login.UserInfo2
import com.heytap.login.pb.PbUserinfo

class LiveUserInfo:UserInfo2() {
    override var feedSession: String = ""

    override fun toString(): String = super.toString() + "feedSession: ${feedSession}\n"

    /**
     * feedSession and the two state fields are left alone; LiveLoginService sets them after
     * merging.
     */
    fun mergeFromPb(pb: PbUserinfo.UserInfo): LiveUserInfo {
        avatar = pb.avatar
        uid = pb.getUID()
        username = pb.username
        nickname = pb.nickname
        userType = pb.userType
        session = pb.session
        domainList=pb.domainList
        userSource = pb.source
        buuid = pb.buuid
        return this
    }
}
