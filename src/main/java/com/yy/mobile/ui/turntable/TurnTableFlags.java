/*
 * Holds one global mutable on/off switch that starts out false.
 */
package com.yy.mobile.ui.turntable;

public class TurnTableFlags {
    public static boolean enabled = false;
}
