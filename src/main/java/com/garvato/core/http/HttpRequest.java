/*
 * Builds a GET query from accumulated parameters, submits it through HttpManager, and hands the
 * raw string response to a pluggable serializer that decodes it into the handler's type; transport
 * errors go straight to the handler. Posting is not supported and throws.
 */
package com.garvato.core.http;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.http.serializer.HttpResponseSerializer;
import com.garvato.core.http.serializer.YYServiceResponseSerializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {
    private static final String TAG = "[HttpRequest]";

    private Map<String ,Object> params = new HashMap<>();
    private String mUrl;
    private HttpResponseSerializer serializer = new YYServiceResponseSerializer();

    public HttpRequest(String url) {
        mUrl = url;
    }

    public void setHttpResponseSerializer(HttpResponseSerializer serializer) {
        this.serializer = serializer;
    }

    /**
     * Returns the live parameter map, so changes a caller makes to it also affect the next get.
     */
    public Map<String ,Object> addParams(String key, Object value){
        params.put(key, value);
        return params;
    }

    public void post(){
        throw new RuntimeException("not implement yet");
    }

    public <T> void get(final HttpResponseHandler<T> responseHandler){
        MLog.info(TAG, "get, url: %s, params: %s", mUrl, params);

        RequestParamsImpl requestParams = new RequestParamsImpl();

        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

        while(iterator.hasNext()){
            Map.Entry<String, Object> entry = iterator.next();
            // Each value is turned into a string by concatenation, so a null value is sent as the
            // text null.
            requestParams.put(entry.getKey(), "" + entry.getValue());
        }

        HttpManager.instance().submitStringQueryRequest(mUrl, requestParams, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                serializer.serialize(responseHandler, mUrl, response);
            }
        }, new ErrorListener(){

            @Override
            public void onErrorResponse(RequestError error) {
                // The error bypasses the serializer and is not reposted to another thread here.
                responseHandler.onError(error);
            }
        });
    }
}
