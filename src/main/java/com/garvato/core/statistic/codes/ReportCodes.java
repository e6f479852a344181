/*
 * Groups the string constants used as event codes and values for statistics reporting, which
 * callers refer to by field name. Several fields hold the same string, so the value alone cannot
 * show which constant was used.
 */
package com.garvato.core.statistic.codes;

/**
 * 统计上报用的事件编码
 */
public class ReportCodes {
    public static final String CODE_50407 = "50407";
    public static final String CODE_53401 = "53401";
    /**
     * CODE_0004_A, CODE_0004_B and CODE_0004_C all hold "0004", so equals treats them as the same
     * code.
     */
    public static final String CODE_0004_A = "0004";
    public static final String CODE_0020 = "0020";
    public static final String CODE_51410 = "51410";
    /**
     * The seven fields CODE_0001_A through CODE_0001_G all hold "0001"; their suffix letters
     * differ only in the field names.
     */
    public static final String CODE_0001_A = "0001";
    public static final String CODE_0002_A = "0002";
    public static final String CODE_0004_B = "0004";
    /**
     * VALUE_0 to VALUE_2 are plain digit strings, kept apart from the event codes.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";

    public static final String CODE_0001_B = "0001";
    public static final String CODE_52510 = "52510";

    public static final String CODE_0001_C = "0001";
    public static final String CODE_50018 = "50018";

    public static final String CODE_0001_D = "0001";
    public static final String CODE_0002_B = "0002";
    public static final String CODE_0003_A = "0003";
    public static final String CODE_0005_A = "0005";
    public static final String CODE_0006_A = "0006";

    public static final String CODE_0001_E = "0001";
    public static final String CODE_0002_C = "0002";
    public static final String CODE_55015 = "55015";
    public static final String CODE_0003_B = "0003";
    public static final String CODE_0004_C = "0004";
    public static final String CODE_55701 = "55701";
    public static final String CODE_50022 = "50022";

    public static final String CODE_0001_F = "0001";

    public static final String CODE_0001_G = "0001";

    public static final String CODE_50009 = "50009";

    public static final String CODE_0003_C = "0003";

    public static final String CODE_0005_B = "0005";
}
