/*
 * Request bean for transcoding: private fields with getters and setters for output size, scale,
 * bitrate, frame rate, user and channel ids, version string, ismac and terminal type. It also
 * holds an extend map of device details filled through the setExtendInfo overloads. Primitive
 * fields default to 0 or false until set.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

@DontProguardClass
public class MobileLiveTranscodingReq {

    private static final String TAG = "MobileLiveTranscodingReq";
    private int width;
    private int height;
    private String scale;
    private int bitrate;
    private long uid;
    private long cid;
    private long subcid;

    public String getYyversion() {
        return yyversion;
    }

    public void setYyversion(String yyversion) {
        this.yyversion = yyversion;
    }

    private String yyversion;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getSubcid() {
        return subcid;
    }

    public void setSubcid(long subcid) {
        this.subcid = subcid;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    private int framerate;

    public boolean ismac() {
        return ismac;
    }

    public void setIsmac(boolean ismac) {
        this.ismac = ismac;
    }

    private boolean ismac;

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    private int terminalType;

    /**
     * Written only by setExtendInfo and read by nothing here; it holds a String, two boxed
     * Integers and optionally a hevc string.
     */
    private Map<String, Object> extend = new HashMap<String, Object>();

    /**
     * Each call overwrites the three keys; the ints are autoboxed to Integer, and any exception is
     * logged through MLog instead of thrown.
     */
    public void setExtendInfo(String machineType, int powerSource, int electricQuantity) {
        try {
            extend.put("machine_type", machineType);
            extend.put("power_source", powerSource);
            extend.put("electric_quantity", electricQuantity);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * The base overload catches its own exceptions, so hevc is still put even if that step failed;
     * calling the three-argument overload later leaves an earlier hevc entry in place.
     */
    public void setExtendInfo(String machineType, int powerSource, int electricQuantity,String hevc) {
        setExtendInfo(machineType, powerSource, electricQuantity);
        try {
            extend.put("hevc", hevc);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }
}
