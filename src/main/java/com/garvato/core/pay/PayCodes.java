/*
 * Integer constants for payment states, running from STATE_ERROR at -1 to STATE_OTHER at 11, each
 * value distinct.
 */
package com.garvato.core.pay;

public class PayCodes {
    public static final int STATE_ERROR = -1;
    /**
     * Zero is idle, so an int field left at its Java default reads as STATE_IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_WAIT = 2;
    public static final int STATE_PAYING = 3;
    public static final int STATE_NETWORK = 4;
    public static final int STATE_CANCEL = 5;
    public static final int STATE_TIMEOUT = 6;
    public static final int STATE_REFUND = 7;
    public static final int STATE_UNKNOWN = 8;
    public static final int STATE_CLOSED = 9;
    public static final int STATE_PARTIAL = 10;
    public static final int STATE_OTHER = 11;
}
