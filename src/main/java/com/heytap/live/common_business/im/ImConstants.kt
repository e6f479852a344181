/*
 * Shared IM constants: login status codes, a custom error code and two app ids.
 */
package com.heytap.live.common_business.im

object ImConstants {
    const val V2TIM_STATUS_LOGINED = 1
    const val V2TIM_STATUS_LOGINING = 2
    const val V2TIM_STATUS_LOGOUT = 3
    const val imCustomErrorCode = 70014
    const val imAppIdPrimary = 0
    const val imAppIdSecondary = 0

}
