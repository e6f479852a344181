/*
 * Groups the integer message ids that UIThreadDispatcher puts in Message.what, so handlers can
 * pick messages by number. Each nested class takes its own numeric range: 1–10, 10002–110018,
 * 20001–20068, 30001–30007 and 40001. Keeping the ranges apart stops one id from reaching handlers
 * meant for another group. Every constant's value equals its name's suffix. None is 0, which
 * matters because the dispatcher reads 0 as "no mapping" and drops the event.
 */
package com.yy.mobile;

public class MessageIds {

    /**
     * Small ids 1 to 10, with 4 absent. A new id here must stay below the other groups' ranges.
     */
    public static class GeneralIds {
        public static final int MSG_1 = 1;

        public static final int MSG_2 = 2;

        public static final int MSG_3 = 3;

        public static final int MSG_5 = 5;

        public static final int MSG_6 = 6;

        public static final int MSG_7 = 7;

        public static final int MSG_8 = 8;

        public static final int MSG_9 = 9;

        public static final int MSG_10 = 10;

    }

    /**
     * Single id in the 40000 range. The dispatcher sends it for module-7 events of event type 1.
     */
    public static class MiscIds {
        /**
         * Its payload is the server list response event itself, wrapped in the varargs array.
         */
        public static final int MSG_40001 = 40001;

    }

    /**
     * Ids in the 30000 range, reached through module-3 events. Two of them carry a single field
     * instead of the whole event.
     */
    public static class ReportIds {
        /**
         * Dispatched with the event's code field as payload, and logged as a crash signal.
         */
        public static final int MSG_30001 = 30001;

        /**
         * Dispatched with the event's status field as payload, and logged together with that
         * status.
         */
        public static final int MSG_30003 = 30003;

        public static final int MSG_30004 = 30004;

        public static final int MSG_30006 = 30006;

        public static final int MSG_30007 = 30007;

    }

    /**
     * Ids 20001 to 20068, not declared in numeric order and with gaps. Check for an existing value
     * before adding one.
     */
    public static class ChannelIds {
        public static final int MSG_20032 = 20032;

        public static final int MSG_20035 = 20035;

        public static final int MSG_20039 = 20039;

        public static final int MSG_20040 = 20040;

        public static final int MSG_20041 = 20041;

        public static final int MSG_20042 = 20042;

        public static final int MSG_20043 = 20043;

        public static final int MSG_20044 = 20044;

        public static final int MSG_20045 = 20045;

        public static final int MSG_20046 = 20046;

        public static final int MSG_20047 = 20047;

        public static final int MSG_20048 = 20048;

        public static final int MSG_20049 = 20049;

        public static final int MSG_20050 = 20050;

        public static final int MSG_20051 = 20051;

        public static final int MSG_20052 = 20052;

        public static final int MSG_20053 = 20053;

        public static final int MSG_20054 = 20054;

        public static final int MSG_20055 = 20055;

        public static final int MSG_20056 = 20056;

        public static final int MSG_20057 = 20057;

        public static final int MSG_20058 = 20058;

        public static final int MSG_20059 = 20059;

        public static final int MSG_20060 = 20060;

        public static final int MSG_20061 = 20061;

        public static final int MSG_20062 = 20062;

        public static final int MSG_20001 = 20001;


        public static final int MSG_20002 = 20002;

        public static final int MSG_20003 = 20003;

        public static final int MSG_20006 = 20006;

        public static final int MSG_20011 = 20011;

        public static final int MSG_20012 = 20012;

        public static final int MSG_20013 = 20013;

        public static final int MSG_20014 = 20014;

        public static final int MSG_20015 = 20015;

        public static final int MSG_20016 = 20016;

        public static final int MSG_20017 = 20017;

        public static final int MSG_20018 = 20018;

        public static final int MSG_20030 = 20030;
        
        public static final int MSG_20063 = 20063;
        
        
        public static final int MSG_20064 = 20064;

      	public static final int MSG_20065 = 20065;
      	
      	public static final int MSG_20066 = 20066;

      	public static final int MSG_20067 = 20067;
      	
      	public static final int MSG_20068 = 20068;
    }

    /**
     * Ids in the 10000 and 110000 ranges, which stay separate from the 20000-range channel ids.
     */
    public static class EventIds {
        public static final int MSG_10010 = 10010;

        public static final int MSG_10019 = 10019;

        public static final int MSG_110005 = 110005;

        public static final int MSG_110006 = 110006;

        public static final int MSG_110011 = 110011;

        public static final int MSG_110012 = 110012;

        public static final int MSG_110013 = 110013;

        public static final int MSG_110014 = 110014;

        public static final int MSG_110015 = 110015;

        public static final int MSG_110016 = 110016;

        public static final int MSG_110017 = 110017;

        public static final int MSG_110018 = 110018;


        public static final int MSG_10002 = 10002;

        /**
         * Payload is the connect-type message's type field rather than the event object.
         */
        public static final int MSG_10007 = 10007;

        public static final int MSG_10008 = 10008;

        public static final int MSG_10009 = 10009;

        public static final int MSG_10011 = 10011;

        public static final int MSG_10012 = 10012;

        public static final int MSG_10013 = 10013;

        public static final int MSG_10015 = 10015;

        public static final int MSG_10016 = 10016;

        public static final int MSG_10017 = 10017;

        public static final int MSG_10018 = 10018;

        public static final int MSG_10020 = 10020;

        public static final int MSG_10021 = 10021;

        public static final int MSG_10022 = 10022;

        public static final int MSG_10023 = 10023;

        public static final int MSG_10029 = 10029;

        public static final int MSG_10030 = 10030;

        public static final int MSG_10031 = 10031;


        /**
         * Payload is the status response's status field rather than the event object.
         */
        public static final int MSG_11000 = 11000;

        public static final int MSG_110004 = 110004;

    }
}
