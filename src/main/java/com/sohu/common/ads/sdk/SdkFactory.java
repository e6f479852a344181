/*
 * Runs the SDK's one-time background setup and hands out the tracking object and the ad loaders
 * once that setup is done. prepare copies its settings into Const and starts at most one worker
 * thread. That thread initializes the helper modules, trims the caches, starts uploads, sets the
 * static prepared flag and calls notifyAll on the singleton. Each getter first checks prepared; if
 * it is false, it waits on the same singleton monitor for up to one second and then returns its
 * object whether or not setup finished. Because the singleton's monitor is the shared lock,
 * getInstance must have created instance before prepare or any getter runs.
 */
package com.sohu.common.ads.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;

import com.sohu.common.ads.display.DisplayLoader;
import com.sohu.common.ads.display.INobleCore;
import com.sohu.common.ads.display.JsonAdsLoader;
import com.sohu.common.ads.display.iterface.IDisplayLoader;
import com.sohu.common.ads.display.iterface.IJsonAdsLoader;
import com.sohu.common.ads.display.iterface.ITracking;
import com.sohu.common.ads.sdk.core.AdsLoader;
import com.sohu.common.ads.sdk.core.OpenLoader;
import com.sohu.common.ads.sdk.exception.SdkException;
import com.sohu.common.ads.sdk.iterface.ILoader;
import com.sohu.common.ads.sdk.iterface.IOpenLoader;
import com.sohu.common.ads.sdk.log.ImEventListener;
import com.sohu.common.ads.sdk.manager.AdManager;
import com.sohu.common.ads.sdk.res.Const;
import com.sohu.common.ads.sdk.util.MvpRankFirstItemView;
import com.sohu.common.ads.sdk.util.MvpRankItemDataIsEndView;
import com.sohu.common.ads.sdk.util.PrepareCallback;
import com.sohu.commonadsdk.base.CommonAdSdk;
import com.sohu.commonadsdk.tracking.ImCallback;
import com.sohu.commonadsdk.webview.client.WebViewConfig;

import java.io.File;

public class SdkFactory {

	/**
	 * Chooses the debug endpoints, both in setTrackingDebug and in applyTrackingUrls, which
	 * prepare calls.
	 */
	private boolean trackingDebug = false;
	/**
	 * Set by applyTrackingUrls, so a later setTrackingDebug(true) can replace the AV URL with the
	 * HTTPS debug value.
	 */
	private boolean prepareCalled = false;
	private String soPath;
	private BroadcastReceiver connectivityReceiver;

	/**
	 * Apart from being the singleton, this object's monitor is the lock shared by prepare, the
	 * worker thread and the waiting getters.
	 */
	static SdkFactory instance;

	/**
	 * Becomes true only after every setup step succeeds; getters read it outside the lock as a
	 * fast path and read it again inside.
	 */
	static boolean prepared;

	/**
	 * Keeps a second prepare call from starting another worker while one is running; it is reset
	 * when the worker throws.
	 */
	static boolean preparing;

	private boolean receiverRegistered = false;

	/**
	 * The receiver is created here but registered only in prepare.
	 */
	private SdkFactory() {
		connectivityReceiver = new ConnectivityReceiver(this);

	}

	/**
	 * Creates the singleton on first use. If a file named debug9.txt exists at the external
	 * storage root, debug output is switched on for both ImEventListener and ImCallback.
	 */
	public static SdkFactory getInstance() {
		if (instance == null) {
			instance = new SdkFactory();
			File file = new File(Environment.getExternalStorageDirectory(),
					"debug9.txt");
			if (file.exists()) {
				ImEventListener.setDebug(true);
				ImCallback.getInstance().setDebug(true);
			}
		}
		return instance;
	}

	public void setSoPath(String path) {
		soPath = path;
	}

	public String getSoPath() {
		return soPath;
	}

	/**
	 * Picks the HTTPS AV tracking URL, debug or release, from trackingDebug, and records that
	 * prepare has run.
	 */
	private void applyTrackingUrls() {
		prepareCalled = true;
		if (trackingDebug)
			Const.NEWS_TRACKING_AV_URL = Const.NEWS_TRACKING_AV_DEBUG_URL_HTTPS;
		else
			Const.NEWS_TRACKING_AV_URL = Const.NEWS_TRACKING_AV_URL_HTTPS;
	}

	public static String getVersion() {
		return Const.SDK_VERSION;
	}

	public void setAppVersion(String version) {
		Const.APPV = version;

		ImEventListener.log("sdk setAppVersion done========appv==" + version);
	}

	/**
	 * If setup is unfinished, waits up to 1000 ms on the singleton. wait releases the monitor, so
	 * the worker's notifyAll or the timeout ends the wait. Null is returned only when the wait
	 * itself throws. The logged time is the milliseconds spent here, for example about 1000 after
	 * a full timeout.
	 */
	public ITracking getTracking() {
		long time = System.currentTimeMillis();

		// wait at most one second for the background preparation
		if (!prepared) {

			synchronized (instance) {
				if (!prepared) {
					ImEventListener.log("sdk getTracking wait=========curr thread=="
							+ Thread.currentThread().getName());

					try {
						instance.wait(1000);
					} catch (Exception e) {
						ImEventListener.log("sdk getTracking Exception======"
								+ e.getMessage());
						return null;
					}
				} else {
					ImEventListener
							.log("sdk getTracking isPrepared true=========curr thread=="
									+ Thread.currentThread().getName());
				}
			}
		}

		time = System.currentTimeMillis() - time;

		ImEventListener.log("sdk getTracking done=========curr thread=="
				+ Thread.currentThread().getName() + "====time==" + time);

		return INobleCore.getInstance();
	}

	/**
	 * Same wait pattern as getTracking; returns the shared DisplayLoader instance.
	 */
	public IDisplayLoader createDisplayLoader() throws SdkException {
		long t = System.currentTimeMillis();

		if (!prepared) {

			synchronized (instance) {
				if (!prepared) {
					ImEventListener
							.log("sdk createDisplayLoader wait=========curr thread=="
									+ Thread.currentThread().getName());

					try {
						instance.wait(1000);
					} catch (Exception e) {
						ImEventListener
								.log("sdk createDisplayLoader Exception======"
										+ e.getMessage());
						return null;
					}
				} else {
					ImEventListener
							.log("sdk createDisplayLoader isPrepared true=========curr thread=="
									+ Thread.currentThread().getName());
				}
			}
		}

		t = System.currentTimeMillis() - t;

		ImEventListener.log("sdk createDisplayLoader done=========curr thread=="
				+ Thread.currentThread().getName() + "====time==" + t);

		return DisplayLoader.getInstance();
	}

	/**
	 * Same wait pattern; returns the shared JsonAdsLoader instance.
	 */
	public IJsonAdsLoader createJsonAdsLoader() throws SdkException {
		long t = System.currentTimeMillis();

		if (!prepared) {

			synchronized (instance) {
				if (!prepared) {
					ImEventListener
							.log("sdk createJsonAdsLoader wait=========curr thread=="
									+ Thread.currentThread().getName());

					try {
						instance.wait(1000);
					} catch (Exception e) {
						ImEventListener
								.log("sdk createJsonAdsLoader Exception======"
										+ e.getMessage());
						return null;
					}
				} else {
					ImEventListener
							.log("sdk createJsonAdsLoader isPrepared true=========curr thread=="
									+ Thread.currentThread().getName());
				}
			}
		}

		t = System.currentTimeMillis() - t;

		ImEventListener.log("sdk createJsonAdsLoader done=========curr thread=="
				+ Thread.currentThread().getName() + "====time==" + t);

		return JsonAdsLoader.getInstance();
	}

	/**
	 * Same wait pattern, but a new AdsLoader is built for each call.
	 */
	public ILoader createAdsLoader(Context context) throws SdkException {
		long t = System.currentTimeMillis();

		if (!prepared) {

			synchronized (instance) {
				if (!prepared) {
					ImEventListener
							.log("sdk createAdsLoader wait=========curr thread=="
									+ Thread.currentThread().getName());

					try {
						instance.wait(1000);
					} catch (Exception e) {
						ImEventListener
								.log("sdk createAdsLoader Exception======"
										+ e.getMessage());
						return null;
					}
				} else {
					ImEventListener
							.log("sdk createAdsLoader isPrepared true=========curr thread=="
									+ Thread.currentThread().getName());
				}
			}
		}

		t = System.currentTimeMillis() - t;

		ImEventListener.log("sdk createAdsLoader done=========curr thread=="
				+ Thread.currentThread().getName() + "====time==" + t);

		return new AdsLoader(context);
	}

	/**
	 * Same wait pattern; a new OpenLoader is built for each call.
	 */
	public IOpenLoader createOpenLoader(Context context) throws SdkException {
		long t = System.currentTimeMillis();

		if (!prepared) {

			synchronized (instance) {
				if (!prepared) {
					ImEventListener
							.log("sdk createAdsLoader wait=========curr thread=="
									+ Thread.currentThread().getName());

					try {
						instance.wait(1000);
					} catch (Exception e) {
						ImEventListener
								.log("sdk createAdsLoader Exception======"
										+ e.getMessage());
						return null;
					}
				} else {
					ImEventListener
							.log("sdk createAdsLoader isPrepared true=========curr thread=="
									+ Thread.currentThread().getName());
				}
			}
		}

		t = System.currentTimeMillis() - t;

		ImEventListener.log("sdk createAdsLoader done=========curr thread=="
				+ Thread.currentThread().getName() + "====time==" + t);

		return new OpenLoader(context);
	}

	/**
	 * A null or empty preDownloadOpen or appId leaves the earlier Const value in place. The
	 * receiver is registered outside the lock, and on every call its flag is checked.
	 */
	public void prepare(final Context context, final String appId,
			String preDownloadOpen) {
		if (!TextUtils.isEmpty(preDownloadOpen))
			Const.preDownloadOpen = preDownloadOpen;
		applyTrackingUrls();
		synchronized (this.instance) {

			ImEventListener.log("sdk prepare开始======Adverst SDK For " + appId
					+ " Version:" + Const.SDK_VERSION);

			if (!TextUtils.isEmpty(appId))
				Const.APPID = appId;

			final long t = System.currentTimeMillis();
			// Only a call made while nothing is prepared or preparing starts a worker; any other
			// call just logs and returns.
			if (!prepared && !preparing) {
				preparing = true;
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The worker holds the monitor for the whole setup. A getter arriving
						// meanwhile blocks at its synchronized block until the worker is done. It
						// then finds prepared true, or waits its second.
						synchronized (instance) {
							try {
								// The helpers get the application context, not the caller's
								// context.
								Context c = context.getApplicationContext();

								MvpRankItemDataIsEndView.init(c);
								MvpRankFirstItemView.init(c);
								CommonAdSdk.init(c);

								AdManager.getInstance().init(c);

								AdManager.getInstance().start();

								// drop files older than 30 in each cache directory
								MvpRankItemDataIsEndView
										.clearOldFiles(MvpRankItemDataIsEndView.getCacheDir(), 30);

								MvpRankItemDataIsEndView
										.clearOldFiles(MvpRankItemDataIsEndView.getVideoDir(), 30);
								MvpRankItemDataIsEndView
										.clearOldFiles(MvpRankItemDataIsEndView.getImageDir(), 30);
								ImCallback.getInstance().init(c);
								ImCallback.getInstance().setUserAgent(Const.UserAgent);

								ImCallback.getInstance().upload();

								WebViewConfig.userAgent = Const.UserAgent;

								// The flag is set before onPrepared, so callback code already sees
								// the SDK as prepared.
								prepared = true;
								PrepareCallback.onPrepared();
								ImEventListener.log("sdk prepare结束 curr thread===="
										+ Thread.currentThread().getName()
										+ "======Adverst SDK For News Version:"
										+ Const.SDK_VERSION
										+ "   time="
										+ (System.currentTimeMillis() - t));
							} catch (Exception e) {
								// On failure only preparing is cleared and prepared stays false,
								// so the next prepare call starts a fresh worker.
								preparing = false;

								ImEventListener
										.log("sdk prepare Exception in thread======"
												+ e.getMessage());
							}

							// Runs after both success and failure, so waiting getters wake at
							// once; after a failure they go on with prepared still false.
							instance.notifyAll();
						}
					}
				}).start();
			} else {
				ImEventListener.log("sdk prepare结束======Adverst SDK For News Version:"
						+ Const.SDK_VERSION
						+ "   time="
						+ (System.currentTimeMillis() - t));
			}
		}
		// Listens only for connectivity change broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registers the receiver once, on the application context.
		if (!receiverRegistered) {
			receiverRegistered = true;
			// The flag lets only the first prepare call register the receiver, on the application
			// context.
			context.getApplicationContext().registerReceiver(connectivityReceiver, filter);
		}
	}

	@Deprecated
	public void destory() {

	}

	public void onWifiStateChanged() {
	}

	/**
	 * A null context is ignored. Otherwise this initializes just enough to retry the tracking
	 * upload, and any exception is logged rather than thrown.
	 */
	public void uploadFailed(Context c) {
		if (c == null)
			return;
		try {
			ImEventListener.log("sdk uploadFailed done=========");
			MvpRankItemDataIsEndView.init(c.getApplicationContext());
			ImCallback.getInstance().init(c);
			ImCallback.getInstance().setUserAgent(Const.UserAgent);
			ImCallback.getInstance().upload();
		} catch (Exception e) {
			ImEventListener.printException(e);
		}
	}

	public void setSDKPerformClick(boolean flag) {
		Const.isPerformClick = flag;
	}

	/**
	 * true switches both tracking URLs to the debug address; false leaves the current values as
	 * they are. Example: after prepare has run, true ends with the AV URL set to
	 * NEWS_DEBUG_TRACKING_URL_HTTPS. Before prepare, it stays NEWS_DEBUG_TRACKING_URL until
	 * prepare sets NEWS_TRACKING_AV_DEBUG_URL_HTTPS.
	 */
	public void setTrackingDebug(boolean isDebug) {
		trackingDebug = isDebug;
		if (trackingDebug) {
			Const.NEWS_TRACKING_URL = Const.NEWS_DEBUG_TRACKING_URL;
			Const.NEWS_TRACKING_AV_URL = Const.NEWS_DEBUG_TRACKING_URL;
		}
		if (prepareCalled && trackingDebug) {
			Const.NEWS_TRACKING_AV_URL = Const.NEWS_DEBUG_TRACKING_URL_HTTPS;
		}
	}

	/**
	 * If the debug9.txt file exists, it overrides the argument and enables both loggers. Otherwise
	 * only ImEventListener follows debugStatus and ImCallback keeps its setting.
	 */
	public void setDebugLogStatus(boolean debugStatus) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"debug9.txt");
		if (file.exists()) {
			ImEventListener.setDebug(true);
			ImCallback.getInstance().setDebug(true);
		} else {
			ImEventListener.setDebug(debugStatus);
		}
	}

}
