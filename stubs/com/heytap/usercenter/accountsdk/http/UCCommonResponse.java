// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): the common
// response envelope {"success": .., "data": {..}, "error": {"code": .., "message": ..}}; the
// subclass turns "data" into its result.
package com.heytap.usercenter.accountsdk.http;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class UCCommonResponse<T> {
    public boolean success;
    public T data;
    public ErrorResp error;

    public static class ErrorResp {
        public String code;
        public String message;
    }

    public abstract T parserData(JSONObject jsonData);

    public boolean isSuccess() {
        return success;
    }

    /** Fills this envelope from the body; a body that is not JSON leaves it unsuccessful. */
    public UCCommonResponse<T> parseNetworkResponse(byte[] bytes) {
        if (bytes == null) {
            return this;
        }
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            success = json.optBoolean("success");
            JSONObject dataJson = json.optJSONObject("data");
            if (dataJson != null) {
                data = parserData(dataJson);
            }
            JSONObject errorJson = json.optJSONObject("error");
            if (errorJson != null) {
                error = new ErrorResp();
                error.code = errorJson.optString("code");
                error.message = errorJson.optString("message");
            }
        } catch (Exception e) {
            success = false;
        }
        return this;
    }
}
