// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): playback statistics. No decoder or network runs, so these stay at their
// "none" values.
package com.sohu.sofa.sofaplayer_java;

public class SofaMediaPlayerMonitor {
    public int getVdecType() {
        return 0;
    }

    public String getVideoCodecInfo() {
        return "";
    }

    public String getVideoCodecInfoAsTea() {
        return "";
    }

    public long getByteCount() {
        return 0;
    }

    public String getNetworkInfo() {
        return "";
    }

    public boolean getIsHitDiskCache() {
        return false;
    }
}
