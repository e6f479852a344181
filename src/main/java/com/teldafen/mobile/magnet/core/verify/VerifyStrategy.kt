/*
 * Lists the verification strategies with the integer codes used to match incoming events.
 */
package com.teldafen.mobile.magnet.core.verify

/**
 * The codes are distinct powers of two, 1 through 32.
 */
enum class VerifyStrategy(val strategyType: Int) {
    /**
     * 图片验证码
     */
    PICCODE(1),

    /**
     * moblie_token
     */
    MOBTOKEN(2),

    /**
     * hw_token
     */
    HWTOKEN(4),

    /**
     * 短信码
     */
    SMSCODE(8),

    /**
     * 业务移动端滑动认证
     */
    SLIDE(1 shl 4),

    /**
     * 短信上行认证
     */
    SMS_UP(1 shl 5);

}
