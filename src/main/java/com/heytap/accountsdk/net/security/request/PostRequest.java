/*
 * Models a POST request that sends a content string as its body. The Builder gathers URL, tag,
 * params, headers, content and media type, constructs the request and returns the RequestCall from
 * its inherited build(). createRequestBody wraps the content with its media type, and buildRequest
 * attaches that body as a POST on the inherited request builder.
 */
package com.heytap.accountsdk.net.security.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
  /**
   * Used when no media type is given: plain text in UTF-8.
   */
  private static MediaType defaultMediaType =
      MediaType.parse("text/plain;charset=utf-8");
  private String content;
  private MediaType mediaType;

  public PostRequest(String url, Object tag, Map<String, String> params,
      Map<String, String> headers, String content, MediaType mediaType) {
    super(url, tag, params, headers);
    this.content = content;
    this.mediaType = mediaType;
    // Null content fails at construction, so Builder.build throws IllegalArgumentException if
    // content() was never called or was given null.
    if (this.content == null) {
      throw new IllegalArgumentException("the content can not be null !");
    } else {
      if (this.mediaType == null) {
        this.mediaType = defaultMediaType;
      }
    }
  }

  @Override protected RequestBody createRequestBody() {
    return RequestBody.create(this.mediaType, this.content);
  }

  @Override protected Request buildRequest(RequestBody requestBody) {
    return this.requestBuilder.post(requestBody).build();
  }

  public static class Builder extends RequestBuilder<Builder> {
    private MediaType mediaType;
    private String content;

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder mediaType(MediaType mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    @Override public RequestCall build() {
      return new PostRequest(this.url, this.tag, this.params, this.headers, this.content, this.mediaType)
          .build();
    }
  }
}
