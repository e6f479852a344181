/*
 * Each constant holds the digits of its own name as a String, so values with leading zeros, such
 * as 0004, keep those zeros when passed on.
 */
package com.yy.mobile.ui.basicfunction;

/**
 * 基础功能上报使用的代码
 */
public class BasicFunctionCodes {

    public static final String CODE_51032 = "51032";

    public static final String CODE_0004 = "0004";

    public static final String CODE_0005 = "0005";

    public static final String CODE_0010 = "0010";

    public static final String CODE_0011 = "0011";

    public static final String CODE_51042 = "51042";

    public static final String CODE_0001 = "0001";

    public static final String CODE_0002 = "0002";

    public static final String CODE_0003 = "0003";
}
