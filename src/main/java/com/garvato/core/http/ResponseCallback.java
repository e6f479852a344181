/*
 * Base HTTP callback that carries the parse target type and receives either the parsed result or a
 * RequestError.
 */
package com.garvato.core.http;

import com.yy.mobile.http.RequestError;

/**
 * 请求回调完成的接口
 */
public abstract class ResponseCallback<T> {
	/**
	 * JsonResponseParser uses it as a Class if it is one, and otherwise casts it to a Type.
	 */
	public Object responseType;

	public ResponseCallback(Object responseType) {
		this.responseType = responseType;
	}
	public abstract void onError(RequestError error);

	public abstract void onSuccess(T data);

}
