/*
 * Keeps one shared record of an anchor's current pick session, reached through instance. Callers
 * store the two pick infos, texts, status and type, then ask matchesAnchor; reset returns every
 * field to its starting value.
 */
package com.garvato.core.anchorpick

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity

/**
 * 开黑/pk -- 主播开黑状态
 *
 */
class AnchorPickState private constructor() {

    companion object Factory {
        val instance: AnchorPickState
            get() = Holder.state
    }

    /**
     * Built on first read of instance, so one object is shared.
     */
    private object Holder {
        val state = AnchorPickState()
    }

    val STATUS_NONE = 0
    val STATUS_READY = 1
    val statusPlaying = 2

    /** 一对一pk */
    val ONE_TO_ONE_PK = 3

    /** 预组队pk */
    val DRAFT_PK = 4

    var firstPickInfo: Activity.AnchorPickInfo? = null
    var secondPickInfo: Activity.AnchorPickInfo? = null

    /** 当次开黑的title */
    var title: String? = null

    /** 当次开黑的subtitle */
    var subtitle: String? = null

    /** 当次开黑的tag */
    var tag: String? = null

    var mStatus = STATUS_NONE

    /**
     * 开黑类型，如 [ONE_TO_ONE_PK]、[DRAFT_PK]
     */
    var type: Int = 0

    fun setPickInfos(firstPickInfo: Activity.AnchorPickInfo?, secondPickInfo: Activity.AnchorPickInfo?) {
        this.firstPickInfo = firstPickInfo
        this.secondPickInfo = secondPickInfo
    }

    fun reset() {
        firstPickInfo = null
        secondPickInfo = null
        mStatus = STATUS_NONE
        title = null
        subtitle = null
        tag = null
        // Zero matches neither pk type, so matchesAnchor gives false after reset.
        type = 0
    }

    fun matchesAnchor(anchorId: Long): Boolean {
        return if (mStatus == statusPlaying) {
            if (ONE_TO_ONE_PK == type) {
                true
            } else if (DRAFT_PK == type) {
                // For a draft pk the anchor matches unless it is the second pick's aid: with aid
                // 42, anchorId 42 gives false and 7 gives true.
                secondPickInfo == null || secondPickInfo != null && secondPickInfo?.aid != anchorId
            } else false
        } else false
    }
}
