/*
 * Mutable holder for one banner's data; numbers default to 0 except fullService, align, rankType
 * and actionType at -1, and strings default to empty.
 */
package com.yy.mobile.ui.banner

class BannerInfo2 {
    var sid: Long = 0
    var ssid: Long = 0
    var uid: Long = 0
    var anchorUid: Long = 0

    var anchorName: String = ""
    var userName: String = ""
    var fullService: Int = -1
    var content: String = ""
    var align: Int = -1
    var icon: String = ""
    var gainName: String = ""
    var gainNum: Int = 0
    var rankType: Int = -1
    var rankNum: Int = 0
    var streamerType: Int = 0
    var garvaToUrl: String = ""
    var fansClub: String = ""
    var actionType: Int = -1
    var url: String = ""
}
