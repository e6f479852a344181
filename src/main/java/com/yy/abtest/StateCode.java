package com.yy.abtest;

/**
 * Result states of a config request; callers receive the ordinal, so NORMAL is 0 like
 * StatusCodes.STATUS_NORMAL and STATEn is n.
 */
public enum StateCode {
    NORMAL,
    STATE1_OVERTIME,
    STATE2_INIT,
    STATE3_HTTP_FAIL,
    STATE4_SDK_ERROR,
    STATE5_SDK_ERROR2,
    STATE6_UNINIT
}
