/*
 * Turns JSON text into two results: a yes/no mic permission, and a MobileLiveTranscodingInfo
 * filled field by field from the message's data object. Both static methods keep no state. Each
 * catches its own exceptions and logs through MLog under one tag, so a malformed message yields
 * false or null instead of throwing.
 */
package com.garvato.core.mobilelive;

import android.text.TextUtils;

import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.media.MobileLiveTranscodeInfo;
import com.garvato.core.media.MobileLiveTranscodingInfo;

import java.util.Iterator;

import org.json.JSONObject;

public class MobileLiveTranscodingParser {

    private static final String TAG = "MobileLiveTranscodingRsp";

    /**
     * 解析是否允许上麦
     */
    public static boolean parseIsAllowMic(String msg) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseIsAllowMic");
        }

        // Null or empty text skips parsing and falls through to false.
        if (!TextUtils.isEmpty(msg)) {

            try {

                JSONObject jObj = new JSONObject(msg);
                // A message without a data object leaves retData null, so the next line throws;
                // the catch logs it and the method returns false.
                JSONObject retData = jObj.optJSONObject("data");
                int result = retData.optInt("result", 0);
                boolean isAllowMic = false;
                // Only the exact value 1 permits. A missing result defaults to 0, and 0 or any
                // other number gives false, so {"data":{"result":2}} returns false.
                if (result == 1) {
                    isAllowMic = true;
                }
                MLog.info(TAG, "isAllowMic " + isAllowMic);
                return isAllowMic;
            } catch (Throwable e) {
                MLog.error(TAG, "parse error! "  + e);
            }
        }

        return false;
    }

    /**
     * 解析转码信息，解析失败时返回null
     */
    public static MobileLiveTranscodingInfo parseMsg(String msg) {
        // The guard keeps the whole message from being concatenated into a log string when debug
        // logging is off.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseMsg msg = " + msg);
        }

        try {
            if (!Validator.isBlank(msg)) {
                JSONObject jObj = new JSONObject(msg);
                int code = jObj.optInt("code");
                String uri = jObj.optString("uri");
                // A missing data object leaves dataObj null, so optString throws and the catch
                // returns null; absent code and uri become 0 and an empty string.
                JSONObject dataObj = jObj.optJSONObject("data");
                String beautyParam = dataObj.optString("meiyan");

                MobileLiveTranscodingInfo info = new MobileLiveTranscodingInfo();
                JSONObject micObj = dataObj.optJSONObject("mic");
                JSONObject encodeObj = dataObj.optJSONObject("encode");
                JSONObject codeObj = dataObj.optJSONObject("code");
                JSONObject playcodeObj = dataObj.optJSONObject("playcode");

                // Each mic key whose value is an object becomes one MobileLiveTranscodeInfo,
                // tagged with that key as its index; non-object values are skipped. For mic
                // {"1":{...},"2":"x"} only one entry, with index "1", is added.
                if (!Validator.isBlank(micObj)) {
                    Iterator<String> it = micObj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        JSONObject innerObj = micObj.optJSONObject(key);
                        if (!Validator.isBlank(innerObj)) {
                            MobileLiveTranscodeInfo mlmi = JsonParser.parseJsonObject(innerObj.toString(), MobileLiveTranscodeInfo.class);
                            mlmi.index = key;
                            info.transMicInfos.add(mlmi);
                        }
                    }
                }

                // Same per-key mapping as for mic, but the entries go into transCodeInfos.
                if (!Validator.isBlank(codeObj)) {
                    Iterator<String> it = codeObj.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        JSONObject innerObj = codeObj.optJSONObject(key);
                        if (!Validator.isBlank(innerObj)) {
                            MobileLiveTranscodeInfo mlmi = JsonParser.parseJsonObject(innerObj.toString(), MobileLiveTranscodeInfo.class);
                            mlmi.index = key;
                            info.transCodeInfos.add(mlmi);
                        }
                    }
                }

                if (!Validator.isBlank(playcodeObj)) {
                    info.hCode = playcodeObj.optString("hcode");
                    info.vCode = playcodeObj.optString("vcode");
                }

                // Encode values are copied only when the new info already holds an encodeInfo and
                // the message has an encode object; otherwise the encode data is dropped.
                if (info.encodeInfo != null && encodeObj != null) {
                    info.encodeInfo.encodeId = encodeObj.optInt("encode_id");
                    info.encodeInfo.param = encodeObj.optString("param");
                }

                info.code = code;
                info.uri = uri;

                info.beautyParam = beautyParam;
                return info;
            } else {
                MLog.error(TAG, "parseMsg error msg = " + msg);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return null;

    }
}
