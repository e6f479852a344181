// Stand-in for OkGo's GetRequest (com.lzy.net:okgo, not served): a GET of one url, built into an
// OkHttp call.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request generateRequest(long fromByte) {
        // Only the headers set on this request are sent; OkGo also adds its common headers and
        // params, which are not kept here.
        Request.Builder builder = new Request.Builder().url(url).get().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (fromByte > 0) {
            builder.header("Range", "bytes=" + fromByte + "-");
        }
        return builder.build();
    }

    public Call getRawCall(long fromByte) {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(fromByte));
    }
}
