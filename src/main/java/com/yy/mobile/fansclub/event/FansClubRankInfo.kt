/*
 * Mutable holder for rank data whose fields start as zero Uint32s, empty strings, zero or empty
 * collections, so unset fields read as empty and never null.
 */
package com.yy.mobile.fansclub.event

import com.yy.mobile.yyprotocol.core.Uint32

/**
 * 排行榜，粉丝数记录等数据
 */
class FansClubRankInfo {
    // 应用层返回码
    var result: Uint32 = Uint32(0)

    // 应用层错误提示
    var retmsg: String = ""

    // 排行榜粉丝数记录条数
    var members = 0

    var end: Uint32 = Uint32(0)

    /**
     * Each record is a string-to-string map, read by key.
     */
    var records: List<Map<String, String>> = arrayListOf()

    // 当前用户的昵称
    var nickName: String = ""

    // 当前用户的头像url
    var avatar: String = ""

    // 当前用户的排名
    var ranking: Uint32 = Uint32(0)

    var topusers: List<String> = arrayListOf()

    // 任务完成状态
    var finished: Uint32 = Uint32(0)

    // 粉丝勋章图
    var medal: String = ""

    var clubName: String = ""

    var urls: MutableMap<String, String> = mutableMapOf()

    var extend: MutableMap<String, String> = mutableMapOf()


}
