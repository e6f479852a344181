/*
 * Holds one signed-in account's details as mutable properties that can be filled from a protocol
 * buffer message, copied, and compared. applyPb overwrites the server-provided fields and returns
 * the same object, so calls can be chained. equals and hashCode use the same thirteen fields,
 * which leaves out accountDeviceId, region and feedSession. compareTo checks a different set of
 * fields against a UserCenterInfo, and it reports only whether they match.
 */
package com.heytap.login

import com.heytap.login.pb.PbUserinfo
import com.heytap.login.usercenter.UserCenterInfo
import java.util.Objects

open class UserInfo2 : Cloneable, Comparable<UserCenterInfo> {
    /**
     * user token for identification
     */
    var token: String = ""
    /**
     * Not used by equals, hashCode, toString or applyPb, so two objects that differ only here
     * still count as equal.
     */
    var accountDeviceId: String = ""
    /**
     * Used by compareTo but not by equals, so the two checks can disagree about whether two
     * accounts match.
     */
    var region: String = ""
    /**
     * Open so a subclass can override it. It is left out of equals, hashCode, toString and
     * applyPb.
     */
    open var feedSession: String = ""

    /**
     * user's nickname
     */
    var nickname: String = ""

    /**
     * uid used in sdk
     */
    var fakeUid: String = ""

    /**
     * user's usercenter account state
     */
    var userCenterState: Int = 0

    /**
     * user's avatar url
     */
    var avatar: String = ""

    /**
     * user's server uid
     */
    var uid: String = ""

    /**
     * username
     */
    var username: String = ""

    /**
     * user's type
     */
    var userType: Int = -1

    /**
     * user's session
     */
    var session: String = ""

    /**
     * user's domain config
     */
    var domainList: String = ""

    var userSource: String = ""

    var buuid: Long = 0

    /**
     * server login status
     */
    var serverState: Int = 0

    companion object {
        private const val TAG = "UserInfo"

        /**
         * usercenter account status: unknown
         */
        const val STATE_UNKNOWN: Int = -1

        /**
         * usercenter account status: none
         */
        const val STATE_NONE: Int = 0

        /**
         * usercenter account status: active
         */
        const val STATE_ACTIVE: Int = 1

        const val TYPE_NORMAL: Int = 0

        const val TYPE_GUEST: Int = 1

        const val TYPE_BOUND: Int = 2

        const val TYPE_LOCKED: Int = 3

        /**
         * there is error with server
         */
        const val SERVER_ERROR: Int = 3

        const val SOURCE_LOCAL: Int = 0

        const val SOURCE_REMOTE: Int = 1

        const val SOURCE_THIRD: Int = 2
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): UserInfo2 {
        return super.clone() as UserInfo2
    }

    @Throws(CloneNotSupportedException::class)
    fun deepClone(): UserInfo2 {
        // Starts from a field-for-field copy that keeps the runtime type and every field, then
        // assigns the fields below.
        val clone = super.clone() as UserInfo2
        // accountDeviceId, region and feedSession are not assigned below and keep the values from
        // the field copy.
        clone.token = token
        clone.nickname = nickname
        clone.fakeUid = fakeUid
        clone.userCenterState = userCenterState
        clone.avatar = avatar
        clone.uid = uid
        clone.username = username
        clone.userType = userType
        clone.session = session
        clone.domainList = domainList
        clone.userSource = userSource
        clone.buuid = buuid
        clone.serverState = serverState
        return clone
    }

    override fun equals(o: Any?): Boolean {
        // Instances of any subclass pass this check, and an overridden feedSession is never
        // compared.
        if (o !is UserInfo2) {
            return false
        }
        return token == o.token
                && nickname == o.nickname
                && fakeUid == o.fakeUid
                && userCenterState == o.userCenterState
                && avatar == o.avatar
                && uid == o.uid
                && username == o.username
                && userType == o.userType
                && session == o.session
                && domainList == o.domainList
                && userSource == o.userSource
                && buuid == o.buuid
                && serverState == o.serverState
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, so equal objects always get equal
        // hashes. The Int and Long values are boxed into the varargs array.
        return Objects.hash(token, nickname, fakeUid, userCenterState, avatar, uid, username,
                userType, session, domainList, userSource, buuid, serverState)
    }

    /**
     * parse from protocol buffer
     *
     * @param pb the UserInfo
     * @return UserInfo
     */
    fun applyPb(pb: PbUserinfo.UserInfo): UserInfo2 {
        // Only these nine fields are overwritten. token, fakeUid, region, accountDeviceId,
        // feedSession, userCenterState and serverState keep their current values.
        this.avatar = pb.avatar
        this.uid = pb.uid
        this.username = pb.username
        this.nickname = pb.nickname
        this.userType = pb.userType
        this.session = pb.session
        this.domainList = pb.domainList
        // The message's source field maps to userSource.
        this.userSource = pb.source
        this.buuid = pb.buuid
        return this
    }

    /**
     * compare account information
     *
     * @param userInfo info to compare
     * @return 0 same account , -1 different account
     */
    override fun compareTo(userInfo: UserCenterInfo): Int {
        // The first mismatching field returns -1 and no positive value is ever returned. Example:
        // the tokens match but the nicknames differ, so the result is -1 before fakeUid is
        // checked.
        if (token.compareTo(userInfo.token) != 0) {
            return -1
        }
        if (nickname.compareTo(userInfo.nickName) != 0) {
            return -1
        }
        if (fakeUid.compareTo(userInfo.fakeUid) != 0) {
            return -1
        }
        if (region.compareTo(userInfo.region) != 0) {
            return -1
        }
        // A missing basicUserInfo or avatarUrl becomes an empty string, so it matches an empty
        // avatar.
        val s: String = userInfo.basicUserInfo?.avatarUrl ?: ""
        if (avatar.compareTo(s) != 0) {
            return -1
        }
        return 0
    }

    /**
     * progress user info to string for debug
     *
     * @return string to debug
     */
    override fun toString(): String {
        // Lists twelve fields, one per line. username, accountDeviceId, region and feedSession are
        // not printed, and token and session appear in full.
        return "token: " + token + "\n" +
                "nickname: " + nickname + "\n" +
                "fakeuid: " + fakeUid + "\n" +
                "userCenterState: " + userCenterState + "\n" +
                "avatar: " + avatar + "\n" +
                "userType: " + userType + "\n" +
                "session: " + session + "\n" +
                "domainList: " + domainList + "\n" +
                "userSource: " + userSource + "\n" +
                "buuid: " + buuid + "\n" +
                "serverState: " + serverState + "\n" +
                "uid: " + uid + "\n"
    }
}
