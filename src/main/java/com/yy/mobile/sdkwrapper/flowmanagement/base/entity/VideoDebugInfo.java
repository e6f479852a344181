/*
 * Mutable holder of video diagnostics stored as ready-to-show strings: resolutions, bit rates,
 * frame rate, codec types, round-trip time, multi-video and play status, plus a set of stream
 * entries. toString prints every field.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import java.util.LinkedHashSet;
import java.util.Set;

public class VideoDebugInfo {
    /**
     * String fields start empty so they can be shown or concatenated without null checks.
     */
    public String decodeVideoResolution = "";
    public String encodeVideoResolution = "";
    /**
     * LinkedHashSet keeps stream entries in insertion order and drops duplicates.
     */
    public Set<String> videoStreamList = new LinkedHashSet<>();
    public String rttInMs = "";
    public String encodeBitRate = "";
    public String selectedBitRate = "";
    public String decodeBitRate = "";
    public String decodeFrameRate = "";
    public String decodeType = "";
    public String encodeType = "";
    public String bitRateList = "";
    public String multiVideoInfo = "";
    public String playStatusInfo = "";
    /**
     * Unlike the other strings this one starts as null, which toString prints as 'null'.
     */
    public String audienceCodeRateRange;

    @Override
    public String toString() {
        return "VideoDebugInfo{" +
                "decodeVideoResolution='" + decodeVideoResolution + '\'' +
                ", encodeVideoResolution='" + encodeVideoResolution + '\'' +
                ", videoStreamList=" + videoStreamList +
                ", rttInMs='" + rttInMs + '\'' +
                ", encodeBitRate='" + encodeBitRate + '\'' +
                ", selectedBitRate='" + selectedBitRate + '\'' +
                ", decodeBitRate='" + decodeBitRate + '\'' +
                ", decodeFrameRate='" + decodeFrameRate + '\'' +
                ", decodeType='" + decodeType + '\'' +
                ", encodeType='" + encodeType + '\'' +
                ", bitRateList='" + bitRateList + '\'' +
                ", multiVideoInfo='" + multiVideoInfo + '\'' +
                ", playStatusInfo='" + playStatusInfo + '\'' +
                ", audienceCodeRateRange='" + audienceCodeRateRange + '\'' +
                '}';
    }
}
