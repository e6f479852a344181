/*
 * Tracks the device's network type as one cached NetworkState and tells registered listeners when
 * it changes. init stores a first reading and registers a receiver for connectivity and Wi-Fi
 * state broadcasts; each broadcast recomputes the state from ConnectivityManager and
 * TelephonyManager, then notifies a copy of the listener list. The query methods read the cache
 * and fill it on demand while it is null, as after destory, which also clears listeners and
 * unregisters the receiver.
 */
package com.nearme.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

	/**
	 * Each constant also carries a mutable operator name and extra text; because constants are
	 * shared, every call to getNetworkState overwrites these for all holders of the same constant.
	 */
	public enum NetworkState {
		UNAVAILABLE("unavailable"), NET_2G("2g"), NET_3G("3g"), NET_4G("4g"), WIFI("wifi");

		private String operator;
		private String extra;
		private String name;

		private NetworkState(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getOperator() {
			return operator;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public String getExtra() {
			return extra;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}
	}

	/**
	 * Guarded by synchronizing on the list itself in add, remove, clear and the receiver's
	 * snapshot copy.
	 */
	private static List<NetWorkStateListener> listeners = new ArrayList<NetworkUtil.NetWorkStateListener>();

	public interface NetWorkStateListener {
		void onNetWorkStateChanged(NetworkState networkState);
	}

	public static void addNetWorkStateChangedListener(NetWorkStateListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public static void removeNetWorkStateChangedListener(NetWorkStateListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	public static void init(Context context) {

		currentNetworkState = getNetworkState(context);

		IntentFilter filter = new IntentFilter();
		filter.addAction(CONNECTIVITY_CHANGE_ACTION); // 增加监听事件
		filter.addAction("android.net.wifi.STATE_CHANGE");
		try {
			// Registration errors are swallowed, so without the receiver the cache keeps the first
			// reading until destory clears it.
			context.registerReceiver(
					networkChangeReceiver.getInstance(null), filter);
		} catch ( Throwable e ) {
			// 注册失败时忽略
		}
	}


	public static void destory(Context context) {

		// Nulling the cache makes the next query read the network again instead of returning the
		// old state.
		currentNetworkState = null;
		
		synchronized (listeners) {
			listeners.clear();
		}
		
		try {
			context.unregisterReceiver(networkChangeReceiver
					.getInstance(null));
		} catch ( Throwable e ) {
		}
	}

	/**
	 * 判断是否有网络
	 */
	public static boolean isNetworkAvailable(Context context) {

		// The cached value is reused while non-null; it changes only when the receiver fires or
		// after destory, so without init this reflects the first reading only.
		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState != NetworkState.UNAVAILABLE;
	}

	/**
	 * 判断是否是手机网络
	 */
	public static boolean isMobileNetWork(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState != NetworkState.UNAVAILABLE
				&& currentNetworkState != NetworkState.WIFI;
	}

	public static boolean is2GNetwork(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState == NetworkState.NET_2G;
	}

	public static boolean is3GNetwork(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState == NetworkState.NET_3G;
	}

	public static boolean is4GNetwork(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState == NetworkState.NET_4G;
	}
	
	public static NetworkState getCurrentNetworkState(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState;
	}

	/**
	 * 判断是否是WIFI网络
	 */
	public static boolean isWifiNetwork(Context context) {

		if ( currentNetworkState == null ) {
			currentNetworkState = getNetworkState(context);
		}
		return currentNetworkState == NetworkState.WIFI;
	}

	/**
	 * 当前网络是wifi且是非计费的网络
	 */
	public static boolean isWifiNoMeteredNetwork(Context context) {

		// Wi-Fi comes from the cache, but meteredness is asked of the system on each call, so the
		// two can disagree briefly after a change.
		return isWifiNetwork(context) && !isMeteredNetwork(context);
	}


	/**
	 * 当前网络是wifi且是计费的网络
	 */
	public static boolean isWifiAndMeteredNetwork(Context context) {

		return isWifiNetwork(context) && isMeteredNetwork(context);
	}

	/**
	 * 判断当前网络是否是计费的网络
	 */
	public static boolean isMeteredNetwork(Context context) {

		// isActiveNetworkMetered exists from API level 16; below that, or on any error, the
		// network is reported as not metered.
		if ( Build.VERSION.SDK_INT >= 16 ) {
			try {
				return ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.isActiveNetworkMetered();
			} catch ( Throwable e ) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	private static NetworkState currentNetworkState;

	// 判断网络类型
	private static NetworkState getNetworkState(Context context) {
		// netType starts null so any path that matches nothing, including an absent or
		// disconnected active network or an exception, ends as UNAVAILABLE below.
		NetworkInfo info = null;
		NetworkState netType = null;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			if ( info != null
					&& (info.isConnectedOrConnecting() || info.isRoaming()) ) {
				// 判断当前为WIFI状态
				if ( info.getType() == ConnectivityManager.TYPE_WIFI ) {
					netType = NetworkState.WIFI;
				}

				if ( info.getType() == ConnectivityManager.TYPE_MOBILE ) { // 判断当前为手机网络状态
					String subName = info.getSubtypeName();
					// Known telephony subtypes map straight to a generation, for example LTE to
					// NET_4G and EDGE to NET_2G; any other mobile subtype falls to the name checks
					// in default.
					switch ( info.getSubtype() ) {
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_HSPA:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_UMTS:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_EHRPD:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						netType = NetworkState.NET_3G;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						netType = NetworkState.NET_4G;
						break;
					case TelephonyManager.NETWORK_TYPE_IDEN:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_CDMA:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_GPRS:
						//$FALL-THROUGH$
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netType = NetworkState.NET_2G;
						break;
					default:
						// Unrecognised subtype codes are judged by subtype name: TD-SCDMA, WCDMA
						// or CDMA2000 in any letter case give NET_3G, anything else NET_2G.
						if ( subName.equalsIgnoreCase("TD-SCDMA")
								|| subName.equalsIgnoreCase("WCDMA")
								|| subName.equalsIgnoreCase("CDMA2000") ) {
							netType = NetworkState.NET_3G;
						} else {
							netType = NetworkState.NET_2G;
							netType.setExtra(getExtra(info));
						}
						break;
					}
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		// A connected type that is neither Wi-Fi nor mobile, such as Ethernet, also leaves netType
		// null and is reported as UNAVAILABLE.
		if ( netType == null ) {
			netType = NetworkState.UNAVAILABLE;
		}
		// Wi-Fi always gets the fixed extra "wifi"; other states take the network's extra info or
		// its subtype name, so even UNAVAILABLE carries text when an inactive NetworkInfo was
		// returned.
		if ( netType == NetworkState.WIFI ) {
			netType.setExtra("wifi");
		} else if ( info != null ) {
			netType.setExtra(getExtra(info));
		}
		// The operator name is read outside the try block and set on whichever constant was
		// chosen, with "unknown" standing in for a null or empty name.
		String operator = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName();
		if ( operator == null || operator.length() == 0 ) {
			netType.setOperator("unknown");
		} else {
			netType.setOperator(operator);
		}
		return netType;
	}

	/**
	 * Prefers NetworkInfo extra info and falls back to the subtype name when that is null; both
	 * can be null, so the result may be too.
	 */
	private static String getExtra(NetworkInfo info) {
		String text = info.getExtraInfo();
		if ( text == null ) {
			text = info.getSubtypeName();
		}
		return text;
	}

	/**
	 * Supplies the receiver registered in init: on each connectivity or Wi-Fi broadcast it
	 * recomputes the cache, then notifies listeners.
	 */
	private static final Singleton<BroadcastReceiver, Void> networkChangeReceiver = new Singleton<BroadcastReceiver, Void>() {
		@Override
		protected BroadcastReceiver create(Void p) {
			return new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The cache is updated before listeners run. They are called from a copy of
					// the list, so a callback may add or remove listeners.
					currentNetworkState = getNetworkState(context);
					List<NetWorkStateListener> snapshot;
					synchronized (listeners) {
						snapshot = new ArrayList<NetWorkStateListener>(listeners);
					}
					for ( NetWorkStateListener listener : snapshot ) {
						// Listeners run after the lock is released, on the thread that delivers
						// the broadcast, and all receive the same updated constant.
						listener.onNetWorkStateChanged(currentNetworkState);
					}
				}
			};
		}
	};
	
	/**
	 * Matches only lowercase "wap" anywhere in the name; null gives false, and "WAP" in capitals
	 * does not match.
	 */
	public static boolean isWapConnection(String networkName) {
		return (networkName != null) && networkName.contains("wap");
	}
}
