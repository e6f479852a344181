/*
 * Adapts the cursor-based ResponseListener to a simpler callback. It reads the response's first
 * row into a map, copies its code and data into a Response2, and passes that object to the
 * subclass.
 */
package com.fenrenia.oaps.api.callback;

import android.database.Cursor;

import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.params.ResponseInfo;

import java.util.Map;

public abstract class BaseCallback implements ResponseListener {
    /**
     * Plain holder for a result code and a byte payload.
     */
    public static class Response2 {
        int code;
        byte[] data;

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    public abstract void onResponse(Response2 response);

    @Override
    public void onResponse(Map<String, Object> request, Cursor response) {
        Response2 res = new Response2();
        Map<String, Object> params = OapsUtils.readFirstRow(response);
        res.code = ResponseInfo.wrapper(params).getCode();
        res.data = ResponseInfo.wrapper(params).getData();
        onResponse(res);
    }
}
