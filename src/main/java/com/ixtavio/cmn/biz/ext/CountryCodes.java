/*
 * Holds uppercase two-letter country code strings as shared constants; String.equals is
 * case-sensitive, so a lowercase code such as "cn" will not match them.
 */
package com.ixtavio.cmn.biz.ext;

/**
 * 国家代码
 */
public final class CountryCodes {

    /**
     * 印度尼西亚
     */
    public static final String ID = "ID";
    /**
     * 中国国内
     */
    public static final String COUNTRY_CN = "CN";


    /**
     * 印度
     */
    public static final String COUNTRY_IN = "IN";


    /**
     * 越南
     */
    public static final String COUNTRY_VN = "VN";

    /**
     * 菲律宾
     */
    public static final String COUNTRY_PH = "PH";


    public static final String COUNTRY_TH = "TH";

    public static final String COUNTRY_MY = "MY";

    public static final String COUNTRY_TW = "TW";

}
