/*
 * Routes JavaScript calls for the "ui" module to bridge objects by method name. inject must run
 * first, because it creates the name list that contains reads and the cache that invoke uses
 * without a null check. invoke builds each bridge the first time it is needed, keyed by its class
 * name, and passes it the callback and, for some methods, the JSON or a Context. release lets each
 * cached bridge that supports it clean up.
 */
package com.yy.mobile;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches the JS methods of the "ui" module to their bridge objects, creating each bridge lazily.
 */
public class ui$$Binder implements JsBinder{
	/**
	 * Bridge instances keyed by their fully qualified class name, so each bridge class is built at
	 * most once between calls to inject.
	 */
	private Map<String, Object> objects;
	/**
	 * Method names the binder accepts; only contains reads this list, while invoke matches names
	 * with its own string checks.
	 */
	private List<String>  methods;
	/**
	 * Creates both collections on the first call and clears them on later calls, so bridges cached
	 * earlier are dropped and rebuilt on demand; it then adds the five accepted names.
	 */
	@Override
	public void inject() {
		if (objects == null) {
			objects = new HashMap<>();
		}
		objects.clear();

		if (methods == null) {
			methods = new ArrayList<>();
		}
		methods.clear();
		methods.add("recharge");
		methods.add("openFansclub");
		methods.add("closeGiftComponent");
		methods.add("recordWindowShowLimit");
		methods.add("cancelIntervalTime");
	}

	/**
	 * Returns null when the method is handled, because results go back through cb; also returns
	 * null for a null name.
	 */
	@Override
	public String invoke(final String method, final String json, final IApiModule.ApiCallback cb, final JsApiParam jsApiParam) {
		if (method == null) {
			return null;
		}
		if ("recharge".equals(method)) {
			com.yy.mobile.js.RechargeJsBridge recharge;
			// Stores a new bridge and then reads it back from the map, so the local variable and
			// the cache hold the same instance for later calls.
			if ((recharge = (com.yy.mobile.js.RechargeJsBridge)objects.get("com.yy.mobile.js.RechargeJsBridge")) == null) {
				objects.put("com.yy.mobile.js.RechargeJsBridge", new com.yy.mobile.js.RechargeJsBridge());
				recharge = (com.yy.mobile.js.RechargeJsBridge)objects.get("com.yy.mobile.js.RechargeJsBridge");
			}
			// Context is null when jsApiParam or its holder is missing; otherwise the holder's
			// value is cast to Context.
			final Context context = (jsApiParam == null || jsApiParam.getContextHolder() == null)? null :(Context)jsApiParam.getContextHolder().get();
			recharge.recharge(context, cb);
			return null;
		}
		if ("openFansclub".equals(method)) {
			com.yy.mobile.js.FansclubJsBridge fansclub;
			if ((fansclub = (com.yy.mobile.js.FansclubJsBridge)objects.get("com.yy.mobile.js.FansclubJsBridge")) == null) {
				objects.put("com.yy.mobile.js.FansclubJsBridge", new com.yy.mobile.js.FansclubJsBridge());
				fansclub = (com.yy.mobile.js.FansclubJsBridge)objects.get("com.yy.mobile.js.FansclubJsBridge");
			}
			final Context context = (jsApiParam == null || jsApiParam.getContextHolder() == null)? null :(Context)jsApiParam.getContextHolder().get();
			fansclub.openFansclub(json, context, cb);
			return null;
		}
		if ("closeGiftComponent".equals(method)) {
			com.yy.mobile.js.CloseGiftComponentJsBridge closeGiftComponent;
			if ((closeGiftComponent = (com.yy.mobile.js.CloseGiftComponentJsBridge)objects.get("com.yy.mobile.js.CloseGiftComponentJsBridge")) == null) {
				objects.put("com.yy.mobile.js.CloseGiftComponentJsBridge", new com.yy.mobile.js.CloseGiftComponentJsBridge());
				closeGiftComponent = (com.yy.mobile.js.CloseGiftComponentJsBridge)objects.get("com.yy.mobile.js.CloseGiftComponentJsBridge");
			}
			final Context context = (jsApiParam == null || jsApiParam.getContextHolder() == null)? null :(Context)jsApiParam.getContextHolder().get();
			closeGiftComponent.closeGiftComponent(cb);
			return null;
		}
		if ("recordWindowShowLimit".equals(method)) {
			com.yy.mobile.js.UnionScenePacketJsBridge unionScenePacket;
			if ((unionScenePacket = (com.yy.mobile.js.UnionScenePacketJsBridge)objects.get("com.yy.mobile.js.UnionScenePacketJsBridge")) == null) {
				objects.put("com.yy.mobile.js.UnionScenePacketJsBridge", new com.yy.mobile.js.UnionScenePacketJsBridge());
				unionScenePacket = (com.yy.mobile.js.UnionScenePacketJsBridge)objects.get("com.yy.mobile.js.UnionScenePacketJsBridge");
			}
			final Context context = (jsApiParam == null || jsApiParam.getContextHolder() == null)? null :(Context)jsApiParam.getContextHolder().get();
			unionScenePacket.onRecordWindowShowLimit(cb);
			return null;
		}
		else if ("cancelIntervalTime".equals(method)) {
			// Uses the same cache key as recordWindowShowLimit, so both methods act on one shared
			// UnionScenePacketJsBridge instance.
			com.yy.mobile.js.UnionScenePacketJsBridge unionScenePacket;
			if ((unionScenePacket = (com.yy.mobile.js.UnionScenePacketJsBridge)objects.get("com.yy.mobile.js.UnionScenePacketJsBridge")) == null) {
				objects.put("com.yy.mobile.js.UnionScenePacketJsBridge", new com.yy.mobile.js.UnionScenePacketJsBridge());
				unionScenePacket = (com.yy.mobile.js.UnionScenePacketJsBridge)objects.get("com.yy.mobile.js.UnionScenePacketJsBridge");
			}
			final Context context = (jsApiParam == null || jsApiParam.getContextHolder() == null)? null :(Context)jsApiParam.getContextHolder().get();
			unionScenePacket.onCancelIntervalTime(cb);
			return null;
		}
		// Reached for any non-null name other than the five handled above.
		return "error:not match the method";
	}

	/**
	 * Calls release only on cached bridges that implement JsLifecycleProvider; null entries and
	 * other types are skipped, and nothing runs before inject.
	 */
	@Override
	public void release() {
		if (objects != null && objects.values() != null) {
			for (Object jsBridge : objects.values()) {
				if (jsBridge == null) {
					continue;
				}
				if (jsBridge instanceof JsLifecycleProvider) {
					((JsLifecycleProvider)jsBridge).release();
				}
			}
		}
	}

	/**
	 * Returns false for every name until inject has filled the list.
	 */
	@Override
	public boolean contains(String method) {
		if (methods != null) {
			return methods.contains(method);
		}
		return false;
	}

	@Override
	public String getModuleName() {
		return "ui";
	}

}
