package com.garvato.core;

/**
 * Each value is one bit, so the flags can be OR-ed without overlap.
 */
public class ModeFlags {
    /**
     * 0x00000001 flag 1
     */
    public static final int FLAG_ONE = 0x00000001;
    /**
     * 0x00000002 flag 2
     */
    public static final int FLAG_TWO = 0x00000002;
    /**
     * 0x00000008 flag 3
     */
    public static final int FLAG_EIGHT = 0x00000008;
}
