/*
 * Holds the process-wide pay app id, which LivePluginPayCoreImpl reads when it builds the
 * check-sign URL.
 */
package com.garvato.core.pay;

import java.util.concurrent.atomic.AtomicReference;

public class PayAppConfig {
	private static PayAppConfig instance;
	public static final String DEFAULT_APP_ID = "PAY_APP_ID_PLACEHOLDER";
	public static final String ALT_APP_ID = "ALT_PAY_APP_ID_PLACEHOLDER";
	/**
	 * Starts at DEFAULT_APP_ID; the AtomicReference lets setAppId and getAppId be called from
	 * different threads without locking.
	 */
	private AtomicReference<String> appId = new AtomicReference<String>(DEFAULT_APP_ID);
	public static final String ALIPAY_WAP_PACKAGE = "com.yy.iap.universal.wap-zhifubao";
	public static final String SDK_VERSION = "1.0.0";
	/**
	 * Lazily created under the class lock, so concurrent first calls get one instance.
	 */
	public static synchronized PayAppConfig getInstance() {
		if (instance == null) {
			instance = new PayAppConfig();
		}
		return instance;
	}
	public String getAppId() {
		return appId.get();
	}
	public void setAppId(String appId) {
		this.appId.set(appId);
	}
}
