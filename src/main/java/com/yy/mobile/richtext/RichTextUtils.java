package com.yy.mobile.richtext;

/**
 * Rich text helpers for medals.
 */
public class RichTextUtils {

    private static final String CBA = "CBA";

    /**
     * A true-love group medal is a CBA one when its name carries "CBA" (any case); used when the
     * message names no medal type.
     */
    public static boolean isCBATreasure(String medalName) {
        return medalName != null && medalName.toUpperCase().contains(CBA);
    }
}
