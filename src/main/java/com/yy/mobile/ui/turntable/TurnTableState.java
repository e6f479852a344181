package com.yy.mobile.ui.turntable;

/**
 * Whether a TurnTableAttachedActivity is up; the activity sets it after attaching the turntable
 * and clears it after teardown.
 */
public class TurnTableState {
    public static boolean attached;
}
