/*
 * Bundles four immutable values: type, target uid, amount and group.
 */
package com.duowan.mobile.entlive.events

class GiftSendArgs(
        val type :Int,
        val toUid: Long,
        val amount : Int,
        val group: Int
)
