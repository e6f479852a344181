/*
 * Invocation handler behind every service proxy: it forwards each call to the Retrofit
 * implementation set by setObject, and first gets a session from the registered LoginService when
 * the call needs one. A call needs a session when a LoginService is registered, the method is not
 * named login, and its first argument is a Map; the session values are written into that map
 * before the call runs. A response whose header code is 1403 triggers a forced login and one retry
 * of the same call.
 */
package com.coloros.mid_kit.webservice;

import android.text.TextUtils;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.network.model.NetworkResult;
import com.coloros.mid_kit.common.service.LoginService;
import com.coloros.mid_kit.common.service.ServiceLocator;
import com.oppo.browser.common.log.Logger;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

public class WebServiceProxyHandler implements InvocationHandler {

	private static final String TAG = WebServiceProxyHandler.class.getSimpleName();
	/**
	 * The Retrofit implementation that calls are delegated to; it must be set before the proxy is
	 * used.
	 */
	private Object object;

	public void setObject(final Object object) {
		this.object = object;
	}

	@Override
	public Object invoke(Object proxy, final Method method,
	                     final Object[] args) {
		try {
			LoginService service = ServiceLocator.getInstance().get(LoginService.class);
			// requestLogin gets false on this path; relogin passes true after a 1403 reply.
			if (null != service && needLoginInfo(method.getName()) && isArgSupportLoginFormat(args)) {
				return service.requestLogin(false).flatMap(loginResult -> {
							if (loginResult.isLoginFailed()) {
								return Single.<Object>create(emitter -> {
									emitter.onError(new Exception("login fail"));
								});
							} else {
								String session = loginResult.getSession();
								String feedssession = loginResult.getFeedssession();
								// The caller's own map is modified, so the session keys stay in it
								// after the call and overwrite any values the caller had under
								// those keys.
								Map<String, String> params = (Map<String, String>) args[0];
								params.put("feedssession", feedssession);
								params.put("session", session);
								Logger.log(TAG, "add feedssession and session to request");
								// This only builds the Retrofit Single; the request runs when the
								// wrapping Single below subscribes to it.
								Single<Object> result = (Single<Object>) method.invoke(object, args);
								return Single.<Object>create(emitter -> {
									// Both the first subscription and any relogin subscription go
									// into this container, so disposing the returned Single
									// cancels whichever of them is running.
									CompositeDisposable disposables = new CompositeDisposable();
									emitter.setDisposable(disposables);
									disposables.add(result.subscribe(result1 -> {
										if (result1 != null && result1 instanceof NetworkResult) {
											NetworkResult r = ((NetworkResult) result1);
											NetworkResponseHeader h = (NetworkResponseHeader) r.first;
											// Example: the header reports 1403, so relogin forces
											// a new login, rewrites session and feedssession in
											// the same map and calls again; the second response is
											// passed on without its code being checked.
											if (h.code == 1403) {
												// log in again and repeat the request
												disposables.add(relogin(service, method, args).subscribe(result2 -> {
													emitter.onSuccess(result2);
												}, throwable -> {
													emitter.onError(throwable);
												}));
											} else if (h.code == 1401) {
												// skip this callback
											} else {
												emitter.onSuccess(result1);
											}
										}
									}, throwable -> {
										emitter.onError((Throwable) throwable);
									}));
								});
							}
						}
				);
			} else {
				return method.invoke(this.object, args);
			}
		} catch (Exception e) {
			// Exceptions thrown here are logged and returned through Single.error instead of being thrown
			// to the caller.
			Logger.error(TAG, e.getMessage());
            return Single.error(e);
		}

	}

	/**
	 * Returns the retried call's Single directly; a failed login instead gives a Single that fails
	 * with the message "login fail".
	 */
	private Single<Object> relogin(LoginService loginService, Method method, Object[] args) {
		return loginService.requestLogin(true).flatMap(loginResult1 -> {
					if (loginResult1.isLoginFailed()) {
						return Single.<Object>create(emitter -> {
							emitter.onError(new Exception("login fail"));
						});
					} else {
						String session = loginResult1.getSession();
						String feedssession = loginResult1.getFeedssession();
						Map<String, String> params = (Map<String, String>) args[0];
						params.put("feedssession", feedssession);
						params.put("session", session);
						Logger.log(TAG, "relogin: add feedssession and session to request");
						return (Single<Object>) method.invoke(object, args);
					}
				}
		);
	}

	/**
	 * True only when the first argument is a Map, since the session values are written into it.
	 */
	private boolean isArgSupportLoginFormat(Object[] args) {
		if (args == null || args.length < 1) {
			return false;
		}
		return args[0] instanceof Map;
	}

	/**
	 * Exact, case-sensitive name match, so only a method named exactly login skips the session
	 * step.
	 */
	private boolean needLoginInfo(final String methodName) {
		return !TextUtils.equals(methodName, "login");
	}

}
