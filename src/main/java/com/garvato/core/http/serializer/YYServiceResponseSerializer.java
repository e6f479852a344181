/*
 * Decodes a JSON envelope with code, message and data fields: code 0 means success and data is
 * parsed with Gson into the handler's responseType, while any other code reports the message as an
 * error. Every outcome, including a parse failure, is delivered to the handler on the main thread.
 */
package com.garvato.core.http.serializer;

import com.google.gson.Gson;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.http.HttpResponseHandler;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class YYServiceResponseSerializer implements HttpResponseSerializer {
    private static final String TAG = "YYServiceResponseSerial";

    @Override
    public <T> void serialize(final HttpResponseHandler<T> handler, final String url, String response) {

        try {
            final JSONObject json = new JSONObject(response);
            final String msg = json.optString("message");
            // optInt yields 0 when code is absent, so an envelope without a code is treated as
            // success.
            final int code = json.optInt("code");
            if (code == 0) {
                Gson gson = new Gson();
                final JSONObject data = json.optJSONObject("data");
                T typeResponse;
                // A Class is used directly; anything else is cast to a reflect Type, so generic
                // types such as lists can be decoded.
                if (handler.responseType instanceof Class) {
                    typeResponse = gson.fromJson(data.toString(), (Class<T>) handler.responseType);
                } else {
                    typeResponse = gson.fromJson(data.toString(), (Type) handler.responseType);
                }

                T finalTypeResponse = typeResponse;

                MLog.info(TAG, "onResponse success, url: %s, response: %s", url, response);

                onSuccess(handler, finalTypeResponse);
            } else {
                MLog.error(TAG, "onResponse failed, code is not 0, url: %s, json: %s", url, response);

                onError(handler, new RequestError(msg));
            }
        } catch (Exception e) {
            // Malformed JSON, a missing data object and a Gson failure all land here, and the raw
            // response text becomes the error message.
            MLog.error(TAG, "PostRequest response success, parse json failed, json: %s", response);
            onError(handler, new RequestError(response));
        }
    }


    private <T> void onSuccess(final HttpResponseHandler<T> handler, final T response) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(response);
            }
        });
    }

    private <T> void onError(final HttpResponseHandler<T> handler, RequestError error) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onError(new RequestError(error));
            }
        });
    }
}
