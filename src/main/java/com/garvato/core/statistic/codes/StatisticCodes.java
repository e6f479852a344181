/*
 * String constants that pair five-digit event codes with short field values (type, step, action,
 * result, source, mode and flag) for statistics reporting. Every member is a public static final
 * String, so the class keeps no state and is used only through its fields.
 */
package com.garvato.core.statistic.codes;

/**
 * 统计用的事件码及取值
 */
public class StatisticCodes {
    public static final String eventCode50407   = "50407";
    public static final String eventCode53401   = "53401";

    /**
     * typeValue2 and the two flag values are one character long, while most other values are
     * four-digit zero-padded strings, so "2" and "0002" are different values.
     */
    public static final String typeValue2       = "2";
    public static final String typeValue0001    = "0001";

    public static final String eventCode52510   = "52510";

    /**
     * The string "0001" is held by seven constants in different groups, so the value alone cannot
     * show which group's constant was sent.
     */
    public static final String subTypeValue0001 = "0001";

    public static final String eventCode50018   = "50018";

    public static final String stepValue0001    = "0001";
    public static final String stepValue0002    = "0002";
    public static final String stepValue0003    = "0003";
    public static final String stepValue0005    = "0005";
    public static final String stepValue0006    = "0006";

    public static final String eventCode50022   = "50022";

    public static final String actionValue0001  = "0001";
    public static final String actionValue0002  = "0002";
    public static final String eventCode55015   = "55015";
    public static final String actionValue0003  = "0003";
    public static final String actionValue0004  = "0004";

    public static final String eventCode55701   = "55701";

    public static final String resultValue0001  = "0001";

    public static final String sourceValue0001  = "0001";
    public static final String sourceValue0004  = "0004";
    public static final String sourceValue0020  = "0020";

    public static final String eventCode51410   = "51410";

    public static final String modeValue0001    = "0001";
    public static final String modeValue0002    = "0002";
    public static final String modeValue0004    = "0004";

    public static final String flagValue0       = "0";
    public static final String flagValue1       = "1";

    public static final String eventCode50009   = "50009";
    public static final String typeValue0003    = "0003";

    public static final String typeValue0005    = "0005";

}
