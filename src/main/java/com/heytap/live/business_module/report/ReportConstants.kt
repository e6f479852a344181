/*
 * Groups the string ids that the StatEvent reporters pass. Event ids go to setStatId, category ids
 * to createWithPage, and label ids to setCategory.
 */
package com.heytap.live.business_module.report

class ReportConstants {

    //event_id 事件的唯一标识码
    object EventIds {
        const val eventAnchorClick = "20185027"
        const val eventAnchorShow = "20185026"
        /**
         * eventButtonTwo has the same value as eventLiveTime, and eventButtonOne has the same
         * value as eventLiveEnter.
         */
        const val eventButtonTwo = "20185022"
        const val eventLiveError = "20185028"
        const val eventGift = "20185029"
        const val eventLiveTime = "20185022"
        const val eventScreenStatus = "20185031"
        const val eventButtonOne = "20185021"
        const val eventPlayRange = "20185154"
        const val eventEntranceShow = "20185008"
        const val eventEntranceClick = "20185009"
        const val eventPlayError = "20185033"
        const val eventLiveEventTime = "20185025"
        const val eventLiveEnter = "20185021"
        const val eventPartnerOne = "20185041"
        const val eventPartnerTwo = "20185042"
        const val eventPartnerThree = "20185043"
    }


    //category_id 主分类
    object CategoryIds {
        /**
         * The values are strings, not numbers, and are passed through exactly as written.
         */
        const val categoryAnchor = "10003"
        const val categoryList = "10001"
        const val categoryPartner = "10004"
        const val categoryLive = "10002"
    }


    //子分类标识
    object LabelIds {
        const val labelLive = "10052"
        const val labelPartner = "10054"
        /**
         * labelEntrance has the same value as labelCommon.
         */
        const val labelEntrance = "10051"
        const val labelCommon = "10051"
        const val labelPlayer = "10053"
    }
}
