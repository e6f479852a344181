/*
 * Holds three integer codes for the primary, secondary and tertiary live levels.
 */
package com.heytap.livecommon.constants

class LiveConstants {
    companion object Holder{
        // 一级直播 CP
        const val CODE_PRIMARY = 19000
        // 二级直播
        const val CODE_SECONDARY = 6208
        // 三级直播
        const val CODE_TERTIARY = 6014
    }

}
