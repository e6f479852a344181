/*
 * Holds an anchor's club details, fan count, price, gift id and a list of top fan avatars; the
 * class is marked java.io.Serializable.
 */
package com.yy.mobile.fansclub.bean

import java.io.Serializable

class FansClubInfo : Serializable {

    var anchorUid: String = ""
    var nickName: String = ""
    var avatar: String = ""
    var clubRank: String = ""
    var fansCount: Int = 0
    var mClubName: String = ""
    var price: Int = 0
    var fansName: String = ""
    var giftId: Long = 0L
    var topFans: MutableList<FanAvatar> = mutableListOf()

}
