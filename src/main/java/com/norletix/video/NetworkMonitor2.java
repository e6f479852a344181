/*
 * Listens for connectivity broadcasts and turns the active network into an int state sent to
 * AppCore's media object: 0 for Wi-Fi, 4 for fast mobile, 3 for slow mobile and 2 for no usable
 * network. init registers the receiver on the stored context and deInit unregisters it, so deInit
 * needs a prior init. updateNetInfo is static and stores its results in static fields, so it also
 * works without an instance. An available network of any other type only gets logged and sends no
 * state.
 */
package com.norletix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.duowan.mobile.utils.LogUtil;
import com.yy.AppCore;

public class NetworkMonitor2 {

	private Context mContext;

	/**
	 * Shared by all instances and overwritten on every update.
	 */
	private static ConnectivityManager connectivityManager;
	private static NetworkInfo networkInfo;

	private static int lastNetType;
	private static int lastNetState;

	public NetworkMonitor2(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Maps the TelephonyManager network type to a speed class. CDMA, 1xRTT, iDEN, EDGE, GPRS and
	 * unknown count as slow, and the 3G/4G types count as fast. Unlisted values fall to default
	 * and count as slow. For example, type 13 (LTE) returns true, and updateNetInfo then sends
	 * state 4.
	 */
	private static boolean isFastNetwork(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int type = tm.getNetworkType();
		switch (type) {
			case 4: // TelephonyManager.NETWORK_TYPE_CDMA
				return false;
			case 7: // TelephonyManager.NETWORK_TYPE_1xRTT:
				return false;
			case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
				return false;
			case 2: // TelephonyManager.NETWORK_TYPE_EDGE:
				return false;
			case 1: // TelephonyManager.NETWORK_TYPE_GPRS:
				return false;
			case 0: // TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return false;
			case 9: // TelephonyManager.NETWORK_TYPE_HSUPA:
				return true;
			case 10: // TelephonyManager.NETWORK_TYPE_HSPA:
				return true;
			case 8: // TelephonyManager.NETWORK_TYPE_HSDPA:
				return true;
			case 3: // TelephonyManager.NETWORK_TYPE_UMTS:
				return true;
			case 5: // TelephonyManager.NETWORK_TYPE_EVDO_0:
				return true;
			case 6: // TelephonyManager.NETWORK_TYPE_EVDO_A:
				return true;
			case 12: // TelephonyManager.NETWORK_TYPE_EVDO_B
				return true;
			case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
				return true;
			case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
				return true;
			case 13: // TelephonyManager.NETWORK_TYPE_LTE
				return true;
			default:
				return false;
		}
	}

	/**
	 * Only CONNECTIVITY_ACTION is acted on; any other action delivered here is ignored apart from
	 * the log line.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.info("YYSDK", "[YYMediaService] NetworkStateService onReceive pid " + Thread.currentThread().getId());
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				LogUtil.info("YYSDK", "[YYMediaService] current network connectivity action");
				NetworkMonitor2.updateNetInfo(context);
			}
		}
	};

	public static void updateNetInfo(Context ctx) {
		LogUtil.info("YYSDK", "[YYMediaService] updateNetInfo");
		// A null context sends no state at all, unlike the no-network case, which sends 2.
		if (null == ctx) {
			return;
		}

		connectivityManager = (ConnectivityManager) ctx.getSystemService(ctx.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		// A missing active network and one reporting unavailable are handled the same way, by the
		// else branch.
		if (null != networkInfo && networkInfo.isAvailable()) {
			int netType = networkInfo.getType();
			if (netType == ConnectivityManager.TYPE_MOBILE) {
				int netState = 0;
				if (isFastNetwork(ctx)) {
					netState = 4; // fast mobile network
				} else {
					netState = 3; // slow mobile network
				}

				LogUtil.info("YYSDK", "[YYMediaService] current network TYPE_MOBILE, netState: " + netState);
				AppCore.getInstance().getMedia().onNetworkStateChange(netState);
			} else if (netType == ConnectivityManager.TYPE_WIFI) {
				AppCore.getInstance().getMedia().onNetworkStateChange(0); // WIFI: 0
				LogUtil.info("YYSDK", "[YYMediaService] current network wifi");
			}

			LogUtil.info("YYSDK", "[YYMediaService] current network: " + networkInfo.getTypeName());
		} else {
			LogUtil.info("YYSDK", "[YYMediaService] current network No usable network!!");
			AppCore.getInstance().getMedia().onNetworkStateChange(2); // no usable network
		}
	}

	/**
	 * The receiver is registered for CONNECTIVITY_ACTION only, matching the check in onReceive.
	 */
	public void init() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(networkReceiver, mFilter);
	}

	/**
	 * Android throws IllegalArgumentException here if the receiver was never registered.
	 */
	public void deInit() {
		mContext.unregisterReceiver(networkReceiver);
	}
}
