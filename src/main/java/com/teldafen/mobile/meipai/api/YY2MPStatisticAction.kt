/*
 * Live-room statistics hooks; each reports the viewer and anchor uids, a source code and the act
 * id, plus the event's own value.
 */
package com.teldafen.mobile.meipai.api

/**
 *<pre>
 *    desc    :   直播间内统计
 *</pre>
 */
interface YY2MPStatisticAction {
    fun commentLiveRoom(myMPUid:Long, anchorMPUid:Long, from:Int,actId:String)

    fun exitLiveRoom(myMPUid:Long, anchorMPUid:Long, duration:Long, from:Int,actId:String)

    fun sendGiftLiveRoom(myMPUid:Long, anchorMPUid:Long, giftMoney:Int, from:Int,actId:String)

}
