/*
 * Android service whose live instance is held in a static reference between onCreate and
 * onDestroy, letting YService.start tell whether it must start it. START_STICKY asks the system to
 * recreate it after it is killed, and binding is not supported.
 */
package com.duowan.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.duowan.mobile.utils.AppLogger;

import java.util.concurrent.atomic.AtomicReference;

public class ProxyService extends Service {
	private static AtomicReference<ProxyService> gInstance = new AtomicReference<ProxyService>();

	public static ProxyService getService() {
		return gInstance.get();
	}

	@Override
	public void onCreate() {
		gInstance.set(this);
		super.onCreate();

		AppLogger.info(this, "ProxyService.onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		gInstance.set(null);
		super.onDestroy();

		AppLogger.info(this, "ProxyService.onDestroy");
	}

}
