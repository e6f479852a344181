/*
 * Keeps one shared, mutable snapshot of an anchor pick session: left and right pick info, status,
 * type and three tip strings. Callers fill it through setAnchorPickInfo and the setters, clear it
 * with resetCore, and query isDotShow per uid.
 */
package com.garvato.core.anchorpk

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo

class AnchorPickState private constructor() {
    /**
     * The nested object is initialized on first access, so instance is created lazily and then
     * shared by all callers.
     */
    private object Holder { val holder = AnchorPickState() }
    companion object { val instance = Holder.holder }

    val STATUS_NONE = 0
    val STATUS_READY = 1
    val STATUS_PK = 2

    // 一对一
    val ONE_TO_ONE_PK = 3
    // 抽签
    val DRAFT_PK = 4

    var mLeftInfo: AnchorPickInfo? = null
    var mRightInfo: AnchorPickInfo? = null
    var mStatus = STATUS_NONE
    var type = 0

    fun resetCore() {
        mLeftInfo = null
        mRightInfo = null
        mStatus = STATUS_NONE
        mAnchorTips = null
        mAnchorBtnTips = null
        mAnchorDsc = null
        type = 0
    }


    fun setAnchorPickInfo(mLeftInfo: AnchorPickInfo?, mRightInfo: AnchorPickInfo?) {
        this.mLeftInfo = mLeftInfo
        this.mRightInfo = mRightInfo
    }

    var mAnchorTips: String? = null

    var mAnchorBtnTips: String? = null

    var mAnchorDsc: String? = null

    fun isDotShow(mUid: Long): Boolean {
        if (STATUS_PK == mStatus && ONE_TO_ONE_PK == type) {
            return true
        }
        // With DRAFT_PK, the dot shows unless the right side's aid equals mUid.
        if (STATUS_PK == mStatus && type == DRAFT_PK) {
            if (mRightInfo == null) {
                return true
            }
            if (mRightInfo != null && mRightInfo!!.aid != mUid) {
                return true
            }
            return false
        }
        return false
    }
}
