/*
 * Models a GET request whose parameters travel in the URL rather than in a body. Its Builder
 * collects parameters into a map, which keeps insertion order when the Builder creates it.
 * buildUrl then merges them into the URL's query string.
 */
package com.heytap.accountsdk.net.security.request;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {
  protected GetRequest(String url,
      Object tag,
      Map<String, String> params,
      Map<String, String> headers,
      int id) {
    super(url, tag, params, headers);
  }

  @Override protected RequestBody createRequestBody() {
    return null;
  }

  @Override protected Request buildRequest(RequestBody requestBody) {
    return null;
  }

  public static class Builder extends RequestBuilder<GetRequest.Builder>
      implements RequestParams {
    protected String buildUrl(String url, Map<String, String> params) {
      String realUrl = url;
      // A null URL, or a null or empty map, returns the URL unchanged.
      if (url != null && params != null && !params.isEmpty()) {
        Uri.Builder builder = Uri.parse(url).buildUpon();

        String key;
        // The update clause appends each pair after the body reads its key, so pairs go in map
        // iteration order and Uri.Builder encodes them. For example, "/p" with {a=1, b=2} becomes
        // "/p?a=1&b=2".
        for (Iterator iterator = params.keySet().iterator();
             iterator.hasNext();
             builder.appendQueryParameter(key, (String) params.get(key))) {
          key = (String) iterator.next();
        }

        realUrl = builder.build().toString();
      }

      return realUrl;
    }

    @Override public GetRequest.Builder params(Map<String, String> params) {
      // Stores the caller's map itself, so later addParams calls write into that same map.
      this.params = params;
      return this;
    }

    @Override public GetRequest.Builder addParams(String key, String val) {
      if (this.params == null) {
        this.params = new LinkedHashMap();
      }

      this.params.put(key, val);
      return this;
    }

    @Override public RequestCall build() {
      return null;
    }
  }
}
