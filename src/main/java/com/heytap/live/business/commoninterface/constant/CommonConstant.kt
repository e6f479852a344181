/*
 * Holds integer type codes in the companion object that other code compares against to choose a
 * navigation or chip action.
 */
package com.heytap.live.business.commoninterface.constant

class CommonConstant {
    companion object {
        /**
         * 跳转到任意页面时的type
         */
        const val TYPE_0 = 0
        /**
         * 去订阅chip
         */
        const val TYPE_1 = 1
        /**
         * 限制访问chip
         */
        const val TYPE_1001 = 1001
        /**
         * 回到单feed播放页面
         */
        const val TYPE_3 = 3
    }
}
