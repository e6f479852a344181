/*
 * Listens for Android connectivity broadcasts and passes a network state code to the media SDK.
 * The code is 0 for Wi-Fi, 4 for fast mobile, 3 for slow mobile and 2 when no usable network
 * exists. init registers the receiver on the context given to the constructor, and deInit
 * unregisters it. Each broadcast calls the static updateNetInfo, which can also be called
 * directly. That method stores the connectivity manager and the active network info in static
 * fields shared by all instances.
 */
package com.norletix.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.duowan.mobile.utils.AppLogger;
import com.yy.MediaVideoSdkManager;

public class NetworkStateMonitor {
  private static ConnectivityManager connectivityManager;
  private static NetworkInfo activeNetworkInfo;
  private Context mContext = null;
  private static int lastNetType;
  private static int lastNetState;

  /**
   * Treats 3G-class and LTE radio types as fast. GPRS, EDGE, CDMA, 1xRTT, iDEN, unknown and any
   * unlisted type count as slow.
   */
  private static boolean isFastMobileNetwork(Context context) {
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    switch (telephonyManager.getNetworkType()) {
      case TelephonyManager.NETWORK_TYPE_1xRTT:
        return false;
      case TelephonyManager.NETWORK_TYPE_CDMA:
        return false;
      case TelephonyManager.NETWORK_TYPE_EDGE:
        return false;
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
        return true;
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
        return true;
      case TelephonyManager.NETWORK_TYPE_GPRS:
        return false;
      case TelephonyManager.NETWORK_TYPE_HSDPA:
        return true;
      case TelephonyManager.NETWORK_TYPE_HSPA:
        return true;
      case TelephonyManager.NETWORK_TYPE_HSUPA:
        return true;
      case TelephonyManager.NETWORK_TYPE_UMTS:
        return true;
      case TelephonyManager.NETWORK_TYPE_EHRPD:
        return true;
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
        return true;
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return true;
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return false;
      case TelephonyManager.NETWORK_TYPE_LTE:
        return true;
      case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        return false;
      default:
        return false;
    }
  }

  /**
   * Returns after logging if context is null. An available network of a type other than mobile or
   * Wi-Fi logs its name but sends no state code.
   */
  public static void updateNetInfo(Context context) {
    AppLogger.info("MediaSDK", "[MediaService] updateNetInfo");
    if (context == null) return;
    connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
      int currentType = activeNetworkInfo.getType();
      if (currentType == ConnectivityManager.TYPE_MOBILE) {
        // For example, an HSPA link gives 4 and an EDGE link gives 3.
        int netState = isFastMobileNetwork(context) ? 4 : 3;
        AppLogger.info("MediaSDK", "[MediaService] current network TYPE_MOBILE, netState: " + netState);
        MediaVideoSdkManager.instance().getMedia().onNetworkStateChange(netState);
      } else if (currentType == ConnectivityManager.TYPE_WIFI) {
        MediaVideoSdkManager.instance().getMedia().onNetworkStateChange(0);
        AppLogger.info("MediaSDK", "[MediaService] current network wifi");
      }
      AppLogger.info(
          "MediaSDK",
          "[MediaService] current network: " + activeNetworkInfo.getTypeName());
    } else {
      AppLogger.info("MediaSDK", "[MediaService] current network No usable network!!");
      // Covers both a missing active network and one that exists but is not available.
      MediaVideoSdkManager.instance().getMedia().onNetworkStateChange(2);
    }
  }
  
  private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
  	  AppLogger.info("MediaSDK","[MediaService] NetworkStateService onReceive pid " + Thread.currentThread().getId());
      String action = intent.getAction();
      // Only connectivity changes trigger a refresh; other actions are ignored.
      if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        AppLogger.info("MediaSDK","[MediaService] current network connectivity action");
        updateNetInfo(context);
      }
    }
  };
  
  /**
   * Must be called before deInit. On Android, unregistering a receiver that was never registered
   * throws IllegalArgumentException.
   */
  public void init() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mContext.registerReceiver(networkReceiver, filter);
  }
  
  public void deInit() {
    mContext.unregisterReceiver(networkReceiver);
  }
  
  public NetworkStateMonitor(Context context) {
    mContext = context;
  }
}
