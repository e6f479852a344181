/*
 * Mutable ranking row data; fields default to zero, null or false.
 */
package com.yy.mobile.ui.pk.ranking

open class RankingItem {
    var uid: Long = 0L
    var rankNum = 0
    var portraitUrl: String? = null
    var nickName: String? = null
    var pickCount = 0
    var isHasPick = false
}
