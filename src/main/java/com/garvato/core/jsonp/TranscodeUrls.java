/*
 * Groups three request path constants under /mobtranscode; interface fields are implicitly public,
 * static and final.
 */
package com.garvato.core.jsonp;

public interface TranscodeUrls {

    String TRANSCODE_RESULT_PATH = "/mobtranscode/getTranscodeResultMob";

    String SWITCH_TRANSCODE_RESULT_PATH = "/mobtranscode/switchTranscodeResultMob";

    String MIC_ALLOWED_PATH = "/mobtranscode/isAllowMicMob";
}
