/*
 * One fan entry in a ranked list.
 */
package com.yy.mobile.fansclub.bean

class FansItemBean {

    var uid: Long = 0

    var rank: Int = 0

    var name: String = ""

    var level: Int = 0

    var avatar: String = ""

    var intimacy: Int = 0

    var clubName: String = ""

    var noMore: Boolean = false

    /**
     * Beans count as equal when uid matches, whatever their other fields hold; hashCode also uses
     * only uid, so hashing agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is FansItemBean && uid == other.uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

}
