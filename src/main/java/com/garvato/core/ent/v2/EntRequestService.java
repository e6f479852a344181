/*
 * Declares the contract for sending typed protocol requests and receiving typed replies or
 * broadcasts as RxJava Flowables, with string keys that identify requests for cancellation. It
 * also covers packet checks, dispatch of raw bytes per sid, per-sid headers, protocol range
 * updates and the event bus.
 */
package com.garvato.core.ent.v2;

import androidx.annotation.WorkerThread;

import com.yy.mobile.EventBus;
import com.yy.mobile.yyprotocol.core.Uint16;

import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 请求服务接口
 */
public interface EntRequestService {
	public String toKey(TypeRangeProvider request);

	public <T extends TypeRangeProvider> Flowable<T> request(Class<T> response, TypeRangeProvider request, RetryPolicy retryPolicy);

	/**
	 * Same as the three-argument request, plus a map of Uint16-keyed strings sent with the
	 * request.
	 */
	public <T extends TypeRangeProvider> Flowable<T> request(Class<T> response, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> requestContext);

	/**
	 * Takes several candidate response classes and emits the common TypeRangeProvider type, so
	 * callers must check each item's concrete class.
	 */
	public Flowable<TypeRangeProvider> requestAny(List<Class<? extends TypeRangeProvider>> responses, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> requestContext);

	public String buildKey(TypeRangeProvider request, RetryPolicy retryPolicy);

	public String buildKey(TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> requestContext);

	public <T extends TypeRangeProvider> Flowable<T> sendRequest(Class<T> response, TypeRangeProvider request);

	public void cancel(String key);

	public boolean isValidPacket(byte[] bytes);

	public EventBus getEntBus();

	public void onProtocolUpdate(long sid, int maxType, int minType);

	@WorkerThread
	public void dispatchBytes(int sid, byte[] bytes);

	public Map<Uint16, String> getHeaders(long sid);

	public <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> response);

	/**
	 * 释放资源.
	 */
	public void release();
}
