/*
 * Holds video statistics as text: two resolution and rate pairs and a seconds count, with reset
 * restoring the defaults and toString for display.
 */
package com.garvato.core.pcu;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class VideoStatisticsData {
    public static final String RES = "res";
    public static final String RES2 = "rs2";
    public static final String FS = "fs";
    public static final String RA = "ra";
    public static final String RA2 = "ra2";
    public static final String SC = "sc";
    /**
     * Defaults are the literal text "null" rather than null references; reset writes the same
     * values back.
     */
    public String resolution = "null";
    public String rate = "null";
    public String resolution2 = "null";
    public String rate2 = "null";
    /**
     * Seconds is also kept as text, defaulting to "0".
     */
    public String second = "0";

    public VideoStatisticsData() {
    }

    public void reset() {
        resolution = "null";
        resolution2 = "null";
        rate = "null";
        rate2 = "null";
        second = "0";
    }

    @Override
    public String toString() {
        return "resolution='" + resolution + '\'' +
                ", rate='" + rate + '\'' +
                ", resolution2='" + resolution2 + '\'' +
                ", rate2='" + rate2 + '\'' +
                ", second='" + second + '\'' +
                '}';
    }
}
