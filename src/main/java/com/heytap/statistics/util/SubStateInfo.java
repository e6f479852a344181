package com.heytap.statistics.util;

/**
 * Debug switch of the statistics SDK. The live module turns it on by reflection in debug builds;
 * Logger2 then writes its debug lines too.
 */
public class SubStateInfo {
    public static boolean isDebug = false;
}
