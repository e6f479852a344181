/*
 * Lists video container formats, each holding its lowercase extension text, plus an unknow entry.
 * getType returns that text; no method here maps a string back to a constant.
 */
package com.heytap.mid_kit.common.Constants;

public enum VideoTypeConstant {
    VIDEO_TYPE_CONSTANT_UNKNOW("unknow"),
    VIDEO_TYPE_CONSTANT_M3U8("m3u8"),
    VIDEO_TYPE_CONSTANT_TS("ts"),
    VIDEO_TYPE_CONSTANT_FLV("flv"),
    VIDEO_TYPE_CONSTANT_MOV("mov"),
    VIDEO_TYPE_CONSTANT_F4V("f4v"),
    VIDEO_TYPE_CONSTANT_3GP("3gp"),
    VIDEO_TYPE_CONSTANT_3GPP("3gpp"),
    VIDEO_TYPE_CONSTANT_WEBM("webm"),
    VIDEO_TYPE_CONSTANT_MKV("mkv"),
    VIDEO_TYPE_CONSTANT_AVI("avi"),
    VIDEO_TYPE_CONSTANT_WMV("wmv"),
    VIDEO_TYPE_CONSTANT_MPG("mpg"),
    VIDEO_TYPE_CONSTANT_MP4("mp4");

    private String type;
    VideoTypeConstant(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
