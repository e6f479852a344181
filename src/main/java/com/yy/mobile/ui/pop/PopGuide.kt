/*
 * Declares showGuide, which takes a pop type code, a uid and a nickname; the companion holds four
 * mutable type codes.
 */
package com.yy.mobile.ui.pop

interface PopGuide {

    fun showGuide(popType: Int, subcribeUid: Long, nickName: String)

    // 弹窗类型
    companion object PopType {
        var firstType = 1
        var secondType = 2
        var thirdType = 3
        var fourthType = 4
    }

}
