/*
 * Holds the fields of a fan club page response. Every field starts as zero or empty, so readers
 * need no null checks, and LinkedHashMap keeps keys in insertion order.
 */
package com.yy.mobile.fansclub.event

import com.yy.mobile.yyprotocol.core.Uint32

import java.util.ArrayList
import java.util.LinkedHashMap

class FanClubPageRspEvent {
    var result: Uint32 = Uint32(0)
    var status: Uint32 = Uint32(0)
    var detailPageUrls: MutableMap<String, String> = LinkedHashMap()
    var clubInfo: MutableMap<String, String> = LinkedHashMap()
    var leaders: MutableList<String> = ArrayList()
    var userInfo: MutableMap<String, String> = LinkedHashMap()
    /**
     * Each task is its own string-keyed map, kept in list order.
     */
    var taskInfo: MutableList<MutableMap<String, String>> = ArrayList()
    var tips: MutableList<String> = ArrayList()
    var moneybtn: MutableMap<String, String> = LinkedHashMap()
    var extend: MutableMap<String, String> = LinkedHashMap()
}
