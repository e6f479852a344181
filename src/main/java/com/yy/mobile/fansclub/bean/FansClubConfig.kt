/*
 * Groups club info, task progress, three URLs, button text and an expired flag; clubInfo and
 * fanTask stay null until set.
 */
package com.yy.mobile.fansclub.bean

class FansClubConfig {


    var clubInfo: FansClubInfo? = null

    var fanTask: FanTask? = null

    var detailUrl: String = ""

    var intimatelistUrl: String = ""

    var weekRankUrl: String = ""
    
    var notOpenBtnTxt: String = ""

    var expired: Boolean = false

}
