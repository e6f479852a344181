/*
 * Shared int constants used as operation codes, where each constant's value equals the number in
 * its name.
 */
package com.yy.mobile.ui.common;

/**
 * Numeric operation codes.
 */
public class StatusCodes {

    /**
     * Codes are grouped by their thousands digit from 1xxx to 8xxx, and some numbers in a group
     * are skipped, such as 2004.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;

    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;


    public static final int CODE_4002 = 4002;
    public static final int CODE_4003 = 4003;

    public static final int CODE_5005 = 5005;



    /**
     * The 6xxx group runs from 6100 to 6103 in sequence and then jumps to 6900.
     */
    public static final int CODE_6100 = 6100;
    public static final int CODE_6101 = 6101;
    public static final int CODE_6102 = 6102;
    public static final int CODE_6103 = 6103;
    public static final int CODE_6900 = 6900;


    public static final int CODE_7100 = 7100;
    public static final int CODE_7200 = 7200;

    public static final int CODE_8100 = 8100;



}
