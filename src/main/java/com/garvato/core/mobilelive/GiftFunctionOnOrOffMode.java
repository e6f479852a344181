package com.garvato.core.mobilelive;

/**
 * Whether the gift function is on for the current live, UNKNOW until the server has answered.
 */
public enum GiftFunctionOnOrOffMode {
    GIFT_FUNCTION_MODE_UNKNOW,
    GIFT_FUNCTION_MODE_ON,
    GIFT_FUNCTION_MODE_OFF
}
