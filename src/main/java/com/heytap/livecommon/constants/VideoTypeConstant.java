package com.heytap.livecommon.constants;

/**
 * Each constant carries the lowercase text returned by getType. 3GP and 3GPP are separate
 * constants, so matching on one text does not match the other.
 */
public enum VideoTypeConstant {
    /**
     * unknow type
     */
    VIDEO_TYPE_CONSTANT_UNKNOW("unknow"),
    /**
     * 直播流 实际也是 .m3u8的url
     */
    VIDEO_TYPE_CONSTANT_M3U8("m3u8"),

    /**
     * 流分片
     */
    VIDEO_TYPE_CONSTANT_TS("ts"),

    /**
     * flv
     */
    VIDEO_TYPE_CONSTANT_FLV("flv"),

    /**
     * 手机视频录像格式(Quick Time)
     */
    VIDEO_TYPE_CONSTANT_MOV("mov"),

    /**
     * f4v 流媒体格式
     */
    VIDEO_TYPE_CONSTANT_F4V("f4v"),

    /**
     * 新一代手机视频文件格式 存储体积小，在3G移动网络下也可以流畅播放
     */
    VIDEO_TYPE_CONSTANT_3GP("3gp"),

    /**
     * 新一代手机视频文件格式 存储体积小，在3G移动网络下也可以流畅播放
     */
    VIDEO_TYPE_CONSTANT_3GPP("3gpp"),

    /**
     * webm 视频格式
     */
    VIDEO_TYPE_CONSTANT_WEBM("webm"),

    /**
     * matroska 为开放标准的免费多媒体文件格式
     */
    VIDEO_TYPE_CONSTANT_MKV("mkv"),

    /**
     * Audio Video Interleave(audio+video 音频视频交错格式)
     */
    VIDEO_TYPE_CONSTANT_AVI("avi"),

    /**
     * Windows 媒体视频格式
     */
    VIDEO_TYPE_CONSTANT_WMV("wmv"),

    /**
     * MPEG MP1音频解码 压缩方法 包括VCD DVD等
     */
    VIDEO_TYPE_CONSTANT_MPG("mpg"),

    /**
     * MPEG-4 Part 14 动态图像专家组
     */
    VIDEO_TYPE_CONSTANT_MP4("mp4")
    ;
    private String type;
    /**
     * The type text is set only here and has no setter, so it never changes.
     */
    VideoTypeConstant(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
