/*
 * Holds companion constants for statistics reporting: a cap of five gift entries and the parameter
 * key strings for oid, room and gift fields.
 */
package com.garvato.core.statistic

/**
 * 数据统计参数key
 */

class StatisticKeys {
    companion object {
        /*** 最大礼物参与上报数量  */
        const val MAX_GIFT_ITEMS = 5

        /** oid key  */
        const val KEY_OID = "oid"

        /** 用于统计的房间Id Key  */
        const val KEY_ROOM_ID = "room_id"

        /** 礼物id  */
        const val KEY_GIFT_ID = "gift_id"

        /** 礼物id对应的礼物个数  */
        const val KEY_GIFT_COUNT = "gift_count"

        /** 礼物id对应的礼物价格  */
        const val KEY_GIFT_VALUE = "gift_value"

    }
}
