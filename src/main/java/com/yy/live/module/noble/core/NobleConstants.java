/*
 * Holds constant noble identifiers: one product id and seven level codes, all public static final
 * strings written as zero-padded four-character text.
 */
package com.yy.live.module.noble.core;

/**
 * 贵族相关常量
 */
public class NobleConstants {

    public static final String NOBLE_PRODUCT_ID = "51716";

    public final static String NOBLE_LEVEL_1 = "0001";
    public final static String NOBLE_LEVEL_2 = "0002";
    public final static String NOBLE_LEVEL_3 = "0003";
    public final static String NOBLE_LEVEL_4 = "0004";
    public final static String NOBLE_LEVEL_5 = "0005";
    public final static String NOBLE_LEVEL_6 = "0006";
    public final static String NOBLE_LEVEL_7 = "0007";
}
