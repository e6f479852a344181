/*
 * Holds one winner's user id, avatar URL, score, nickname and gift pairs; BigWinnerCoreImpl uses
 * logoUrl as the seat avatar.
 */
package com.yy.mobile.ui.turntable.bigwinner

import android.util.Pair

class BigWinnerResult(
        /**中奖人员的userId*/
        val uid: Long,
        /**中奖人员的头像logo*/
        val logoUrl: String,

        /**中奖人员的总礼物分数*/
        val score: Int,

        //中奖人昵称
        val nick: String,

        //礼物列表信息
        val giftVector: List<Pair<String, String>>
) {
    override fun toString(): String {
        return "BigWinnerResult(uid=$uid, logoUrl='$logoUrl', score=$score, nick='$nick', giftVector=$giftVector)"
    }
}
