package com.garvato.core.http.response;

import com.garvato.core.http.ResponseCallback;

/**
 *
 * 响应体解析类
 */

public interface ResponseParser {
	<T> void parse(ResponseCallback<T> callback, final String mUrl, final String data);
}
