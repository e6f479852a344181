/*
 * Describes one medal or task item: icon, texts, intimacy amount, status, gift id and button text.
 */
package com.yy.mobile.fansclub.bean

class FansMedalInfo {

    var icon: String = ""

    var name: String = ""

    var description: String = ""

    var intimacy: Int = 0

    var behaviourMark: String = ""

    var status: Int = 0

    var leastLevel: String = ""

    var giftId: Int = 0

    var btntxt: String = ""
}
