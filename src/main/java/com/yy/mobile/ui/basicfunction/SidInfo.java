/*
 * Plain holder for a channel sid and sub-sid, plus an enabled flag and an int value.
 */
package com.yy.mobile.ui.basicfunction;

public class SidInfo {
    /**
     * 频道sid
     */
    public long sid;
    /**
     * 频道子sid
     */
    public long subSid;
    public boolean enabled;
    public int value;
}
