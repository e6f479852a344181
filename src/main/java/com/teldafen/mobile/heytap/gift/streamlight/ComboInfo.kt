/*
 * Carries one gift combo update; isGrade decides whether the grade or the plain combo display is
 * used.
 */
package com.teldafen.mobile.heytap.gift.streamlight

data class ComboInfo(
    var nowCombo: Int,
    var type: Int,
    var num: Int,
    var group: Int,
    var groupTotal: Int,
    var nextCombo:Int,
    var bcType:Int,
    var bcBar:Int,
    var isGrade:Boolean // 是不是等级礼物，true：是，false：不是
)
