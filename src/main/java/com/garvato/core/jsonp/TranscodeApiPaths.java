package com.garvato.core.jsonp;

/**
 * 转码相关接口路径
 */
public interface TranscodeApiPaths {
    /**
     * 拉取转码接口
     */
    String TRANSCODE_RESULT_PATH = "/mobtranscode/getTranscodeResultMob";

    /**
     * 转码结果开关接口
     */
    String SWITCH_TRANSCODE_RESULT_PATH = "/mobtranscode/switchTranscodeResultMob";

    /**
     * 是否允许连麦
     */
    String IS_ALLOW_MIC_PATH = "/mobtranscode/isAllowMicMob";
}
