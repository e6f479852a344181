package com.garvato.core.mobilelive;

/**
 * Whether gift animations are on for the current live, UNKNOW until the server has answered.
 */
public enum GiftAnimationFunctionOnOrOffMode {
    GIFT_ANIMATION_FUNCTION_MODE_UNKNOW,
    GIFT_ANIMATION_FUNCTION_MODE_ON,
    GIFT_ANIMATION_FUNCTION_MODE_OFF
}
