/*
 * Callback for router responses. The cursor overload turns the provider's first result into a
 * Response through CursorUtil and hands it to the abstract onResponse(Response) that subclasses
 * implement. Response carries an int code and a message. Its constants name the success, failure
 * and platform-update outcomes, and the update constants come with fixed messages.
 */
package com.nearme.instant.router.response;

import android.database.Cursor;

import com.nearme.instant.router.util.CursorUtil;

import java.util.Map;

/**
 * router的请求response，执行请求之后，会调用此类。 用于返回请求是否执行成功等，失败的话有失败信息
 */
public abstract class ResponseCallback {

    /**
     * Turns the provider's cursor row into a Response. A null map or a missing "code" gives code -1
     * with "fail to get response". "code" must be boxed as a Long, or the cast throws.
     */
    public void onResponse(Map<String, Object> params, Cursor cursor) {
        Map<String, Object> cursorResponseMap = CursorUtil.cursorToMap(cursor);
        Response response = new Response();
        if (cursorResponseMap != null && cursorResponseMap.get("code") != null) {
            // The stored Long is unboxed to long and then narrowed to int, so a value outside int
            // range wraps; for example 1L becomes 1 (SUCCESS).
            response.setCode((int) Long.valueOf((long) cursorResponseMap.get("code")).intValue());
            response.setMsg((String) cursorResponseMap.get("msg"));
        } else {
            response.setCode(-1);
            response.setMsg("fail to get response");
        }
        // Runs in every case, so subclasses always receive a Response, even when the cursor gave
        // nothing.
        onResponse(response);
    }

    public abstract void onResponse(Response response);

    /**
     * Plain holder whose fields are package-private and mutable; toString joins the code and
     * message with "#", for example "-4#failed".
     */
    public static class Response {

        public static final int SUCCESS = 1;
        public static final int FAIL = -4;

        public static final int UPDATE_SUCCESS = 10;
        public static final String UPDATE_SUCCESS_MSG = "platform update success, please call request again";

        public static final int UPDATE_NEEDED = -8;
        public static final int UPDATE_ERROR = -10;
        public static final String UPDATE_ERROR_MSG = "platform need update but error occurred";

        public static final int UPDATE_CANCELED = -11;
        public static final String UPDATE_CANCELED_MSG = "platform need update but user canceled";

        int code;

        String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return code + "#" + msg;
        }
    }

}
