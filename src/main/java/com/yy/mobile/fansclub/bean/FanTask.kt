/*
 * Holds intimacy progress toward the next level and a list of FansMedalInfo entries; every value
 * starts at zero or empty.
 */
package com.yy.mobile.fansclub.bean

class FanTask {

    // 当前亲密度
    var mCurrentIntimacy: Float = 0f

    // 当前等级
    var mCurrentIntimacyLevel: Int = 0

    //下一等级
    var mNextIntimacyLevel: Int = 0

    // 下一等级需求
    var mNextLevelIntimacy: Float = 0f

    var mPercent: Float = 0f

    var mCopy: String = ""

    var mMedalValidity: Int = 0

    var mProgress: MutableList<FansMedalInfo> = mutableListOf()

}
