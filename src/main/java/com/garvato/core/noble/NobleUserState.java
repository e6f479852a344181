package com.garvato.core.noble;

/**
 * Every field is static, so one copy is shared across the whole process. Any write is seen by
 * every reader.
 */
public class NobleUserState {

    public static String nick = "";
    public static long uid = 0;
    public static int level = 0;
    public static int actNobleStatus = 0;
    public static String actNobleTypeText = "0";
    public static int actNobleType = 0;
    public static int actNobleLevel = 0;
    public static String actNobleLevelText = "0";
    public static int actNobleSum = 0;

    public static long topCid = 0l;
    public static long subCid = 0l;

    /** Noble expiry notice: 0 not due, 1 due soon, 2 expired; the due and notice times in seconds. */
    public static int dueState = 0;
    public static String dueTime = "";
    public static String noticeTime = "";
    public static int voucherNum = 0;
    public static int actNobleWarnExp = 0;
}
