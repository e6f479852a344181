/*
 * Groups integer message codes as constants in nested classes that act only as namespaces. The
 * values match the integer codes that YYHandlerDispatcher sends to handlers. Every constant's name
 * simply restates its value, so each name identifies a number and nothing more.
 */
package com.yy.mobile;

/**
 * Only holds nested constant groups, so nothing here needs an instance.
 */
public class MessageCodes {

    /**
     * The small values from 1 to 10 kept here do not overlap any other group's range, and 4 is not
     * among them.
     */
    public static class SessionCodes {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
    }

    /**
     * YYHandlerDispatcher sends the value 40001 for module type 7 events whose event type is 1,
     * using the literal number rather than this constant.
     */
    public static class MediaCodes {
        public static final int VALUE_40001 = 40001;
    }

    /**
     * The dispatcher's module type 3 branch sends 30001 and 30003 with a literal code and an int
     * payload; other ids from that mapper are sent with the whole event as the payload.
     */
    public static class ReportCodes {

        public static final int VALUE_30001 = 30001;
        public static final int VALUE_30003 = 30003;
        public static final int VALUE_30004 = 30004;
        public static final int VALUE_30006 = 30006;
        public static final int VALUE_30007 = 30007;
    }

    /**
     * Declaration order is not numeric, which does not matter for int constants, and all values
     * here fall between 20001 and 20068.
     */
    public static class ChannelCodes {

        public static final int VALUE_20035 = 20035;
        public static final int VALUE_20039 = 20039;
        public static final int VALUE_20040 = 20040;
        public static final int VALUE_20041 = 20041;
        public static final int VALUE_20042 = 20042;
        public static final int VALUE_20043 = 20043;
        public static final int VALUE_20044 = 20044;

        public static final int VALUE_20045 = 20045;
        public static final int VALUE_20046 = 20046;

        public static final int VALUE_20047 = 20047;
        public static final int VALUE_20048 = 20048;
        public static final int VALUE_20049 = 20049;
        public static final int VALUE_20050 = 20050;
        public static final int VALUE_20051 = 20051;
        public static final int VALUE_20052 = 20052;
        public static final int VALUE_20053 = 20053;
        public static final int VALUE_20054 = 20054;
        public static final int VALUE_20055 = 20055;
        public static final int VALUE_20056 = 20056;
        public static final int VALUE_20057 = 20057;
        public static final int VALUE_20058 = 20058;
        public static final int VALUE_20059 = 20059;
        public static final int VALUE_20060 = 20060;
        public static final int VALUE_20061 = 20061;

        public static final int VALUE_20062 = 20062;
        public static final int VALUE_20063 = 20063;

        public static final int VALUE_20001 = 20001;
        public static final int VALUE_20002 = 20002;
        public static final int VALUE_20003 = 20003;
        public static final int VALUE_20006 = 20006;
        public static final int VALUE_20011 = 20011;
        public static final int VALUE_20012 = 20012;
        public static final int VALUE_20013 = 20013;
        public static final int VALUE_20014 = 20014;
        public static final int VALUE_20015 = 20015;

        public static final int VALUE_20016 = 20016;
        public static final int VALUE_20017 = 20017;
        public static final int VALUE_20018 = 20018;

        public static final int VALUE_20030 = 20030;
        public static final int VALUE_20032 = 20032;

        public static final int VALUE_20064 = 20064;
        public static final int VALUE_20065 = 20065;

        public static final int VALUE_20066 = 20066;
        public static final int VALUE_20067 = 20067;
        public static final int VALUE_20068 = 20068;
    }

    /**
     * Two ranges live here, 10002 to 11000 and 110004 to 110018. The dispatcher sends 10007 and
     * 11000 from its module type 0 branch as literals. Handlers see only the int code, so any
     * value reused across groups would reach the handlers of both. These are compile-time
     * constants that Java inlines into callers, so changing a value means recompiling every class
     * that uses it.
     */
    public static class ErrorCodes {

        public static final int VALUE_10010 = 10010;
        public static final int VALUE_10019 = 10019;
        public static final int VALUE_110006 = 110006;
        public static final int VALUE_110011 = 110011;
        public static final int VALUE_110012 = 110012;
        public static final int VALUE_110013 = 110013;
        public static final int VALUE_110014 = 110014;
        public static final int VALUE_110015 = 110015;
        public static final int VALUE_110016 = 110016;
        public static final int VALUE_110017 = 110017;
        public static final int VALUE_110018 = 110018;
        public static final int VALUE_10002 = 10002;
        public static final int VALUE_10007 = 10007;
        public static final int VALUE_10008 = 10008;
        public static final int VALUE_10009 = 10009;
        public static final int VALUE_10011 = 10011;
        public static final int VALUE_10012 = 10012;
        public static final int VALUE_10013 = 10013;
        public static final int VALUE_10015 = 10015;
        public static final int VALUE_10016 = 10016;
        public static final int VALUE_10017 = 10017;
        public static final int VALUE_10018 = 10018;
        public static final int VALUE_10020 = 10020;
        public static final int VALUE_10021 = 10021;
        public static final int VALUE_10022 = 10022;
        public static final int VALUE_10023 = 10023;
        public static final int VALUE_10029 = 10029;
        public static final int VALUE_10030 = 10030;
        public static final int VALUE_10031 = 10031;
        public static final int VALUE_11000 = 11000;
        public static final int VALUE_110004 = 110004;
        public static final int VALUE_110005 = 110005;
    }
}
