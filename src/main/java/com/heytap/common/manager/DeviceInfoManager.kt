/*
 * Collects device, identity and network facts behind the DeviceInfo interface, reading them from
 * Android system services, Build fields, NetworkInterface and an ID SDK. getAdg derives a short
 * numeric id from the lazily fetched heyTapId, or from ClientIdUtils when that is empty, and
 * caches the source string on the instance. Network methods query the active NetworkInfo, and
 * getNetworkType2 passes raw type codes through mapNetworkType to reach a label.
 * updateCarrierStatus combines isWifiConnecting and getCarrierName to roll a current and previous
 * status code held in the companion object, which every instance shares. getCurrentCarrierStatus
 * and getPreviousCarrierStatus only return the values from the most recent update.
 */
package com.heytap.common.manager

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import com.heytap.baselib.utils.ClientIdUtils
import com.heytap.common.Logger2
import com.heytap.common.api.DeviceInfo
import com.heytap.openid.sdk.HeytapIDSDK
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.UUID
import kotlin.math.abs

/**
 * 说明: 获取手机的各种属性、运营商
 */
class DeviceInfoManager(
  private val context: Context,
  private val logger : Logger2
) : DeviceInfo{
  /**
   * Guards the slow path of getAdg, so concurrent first calls fetch the id source one at a time.
   */
  private val lock = Any()
  /**
   * An empty value means no id source has been found yet; it is written only inside the lock.
   */
  private var cachedAdgSource: String = ""

  /**
   * Returns abs(hash) % 100000 as text, in the range 0 to 99999; for example, a hashCode of
   * -1234567 gives 1234567 % 100000, which is "34567". The cached fast path runs without the lock.
   * When neither source yields an id, it returns "0" and caches nothing, so the next call tries
   * again.
   */
  override fun getAdg(): String {
    if (cachedAdgSource.isNotEmpty()) {
      return (abs(cachedAdgSource.hashCode()) % 100000).toString()
    }
    synchronized(lock) {
      var adgSource = heyTapId
      if (!adgSource.isNullOrEmpty()) {
        logger.i(TAG, "get adg from  openid duid $adgSource")
      } else {
        adgSource = ClientIdUtils.getClientId(context)
        logger.i(TAG, "get adg from clientIdUtils $adgSource")
      }
      if (adgSource.isNullOrEmpty()) {
        return 0.toString()
      }
      cachedAdgSource = adgSource
      return (abs(cachedAdgSource.hashCode()) % 100000).toString()
    }
  }


  /**
   * The lazy block runs once, and its result is kept even when it is null. An unsupported SDK or a
   * thrown error therefore leaves this null for the instance's lifetime, and getAdg falls back to
   * ClientIdUtils.
   */
  val heyTapId: String? by lazy {
    var duid: String? = null
    try {
      HeytapIDSDK.init(context)
      val isSupported = HeytapIDSDK.isSupported()
      if (isSupported) {
        duid = HeytapIDSDK.getDUID(context)
      }
    } catch (e: Throwable) {
      logger.i(TAG, "heytap openid error", e)
    }
    return@lazy duid
  }

  override fun isExternalStorageMounted(): Boolean =
    Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

  /**
   * The absolute hash has at most 10 digits; shorter values are right-padded with zeros and the
   * result is cut to 9 digits. For example, 12345 becomes "123450000", and 1234567890 becomes
   * "123456789".
   */
  override fun generateRandomId(): String {
    var uuid = abs(UUID.randomUUID().toString().hashCode()).toString()
    if (uuid.length < 9) {
      while (uuid.length < 9) {
        uuid += "0"
      }
    }
    return uuid.substring(0, 9)
  }
  @SuppressLint("MissingPermission")
  override fun isNetworkConnected(): Boolean {
    try {
      val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val info: NetworkInfo? = cm.activeNetworkInfo
      return info != null && (info.isAvailable || info.isConnected)
    } catch (e: Exception) {
      logger.e(TAG, "isConnectNet", e)
    }
    return false
  }

  @SuppressLint("MissingPermission")
  fun isWifiConnecting(): Boolean {
    val connectFlag = false
    val cManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    try {
      val wifiInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
      val state = wifiInfo.state
      if (null != state) {
        if (NetworkInfo.State.CONNECTED == state) {
          return true
        }
      }
    } catch (e: Throwable) {
      logger.e(TAG, "isWifiConnecting--Exception", e)
    }
    return connectFlag
  }

  fun getCurrentCarrierStatus(): String {
    return currentCarrierStatus
  }

  fun getPreviousCarrierStatus(): String {
    return previousCarrierStatus
  }

  override fun getBrand(): String = Build.BRAND

  override fun getModel(): String = Build.MODEL

  private fun intToIp(i: Int): String {
    return (i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF)
  }

  /**
   * Returns the first non-loopback IPv6 address in interface enumeration order, or null if there
   * is none. Only SocketException is caught here.
   */
  fun getIpv6Address(): String? {
    try {
      val enNetI = NetworkInterface
        .getNetworkInterfaces()
      while (enNetI.hasMoreElements()) {
        val netI = enNetI
          .nextElement()
        val enumIpAddress = netI
          .getInetAddresses()
        while (enumIpAddress.hasMoreElements()) {
          val inetAddress = enumIpAddress.nextElement()
          if (!inetAddress.isLoopbackAddress
            && inetAddress is Inet6Address
          ) {
            return inetAddress.getHostAddress()
          }
        }
      }
    } catch (ex: SocketException) {
      logger.e(TAG, "WifiPreference IpAddress", ex)
    }

    return null
  }

  /**
   * Like getIpv6Address but for IPv4, returning an empty string instead of null when nothing is
   * found or anything throws.
   */
  private fun getIpv4Address(): String {
    try {
      val en = NetworkInterface
        .getNetworkInterfaces()
      while (en.hasMoreElements()) {
        val intf = en.nextElement()
        val enumIpAddr = intf.getInetAddresses()
        while (enumIpAddr.hasMoreElements()) {
          val inetAddress = enumIpAddr.nextElement()
          if (!inetAddress.isLoopbackAddress
            && inetAddress is Inet4Address
          ) {
            return inetAddress.getHostAddress()
          }
        }
      }
    } catch (ex: Throwable) {
      logger.e(TAG, ex.message ?: "")
    }
    return ""
  }

  @SuppressLint("MissingPermission")
  fun getNetworkType2(): String {
    var networkType: Int = NETWORK_TYPE_UNKNOWN
    try {
      val cmanager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val info = cmanager.activeNetworkInfo
      if (info == null || !info.isAvailable || !info.isConnected) {
        networkType = noNetworkType
      } else {
        val type = info.type
        if (type == ConnectivityManager.TYPE_WIFI) {
          networkType = NETWORK_TYPE_WIFI
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
          val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
          networkType = telManager.networkType
        }
      }
    } catch (ex: Throwable) {
      logger.e(TAG, "getNetworkType", ex)
    }

    // If an exception occurs, this uses whatever code was set before the throw.
    var normalizedType = mapNetworkType(networkType)

    return if (normalizedType == wifiNetworkType) {
      "WIFI"
    } else if (normalizedType == network2G) {
      "2G"
    } else if (normalizedType == network3G) {
      "3G"
    } else if (normalizedType == network4G) {
      "4G"
    } else {
      "UNKNOWN"
    }
  }

  /**
   * Turns a raw code into the category values the caller compares against. Any code not listed
   * here, such as 0, becomes networkCategoryUnknown.
   */
  private fun mapNetworkType(networkType: Int): Int {
    var category = networkType

    if (networkType == noNetworkType) {
      category = unknownNetworkType
    } else if (networkType == NETWORK_TYPE_WIFI) {
      category = wifiNetworkType
    } else if (networkType == NETWORK_TYPE_GPRS || networkType == NETWORK_TYPE_EDGE
      || networkType == NETWORK_TYPE_CDMA || networkType == NETWORK_TYPE_1xRTT || networkType == NETWORK_TYPE_IDEN) {
      category = network2G
    } else if (networkType == NETWORK_TYPE_UMTS
      || networkType == NETWORK_TYPE_EVDO_0 || networkType == NETWORK_TYPE_EVDO_A
      || networkType == NETWORK_TYPE_HSDPA || networkType == NETWORK_TYPE_HSUPA
      || networkType == NETWORK_TYPE_HSPA || networkType == NETWORK_TYPE_EVDO_B
      || networkType == NETWORK_TYPE_EHRPD
      || networkType == NETWORK_TYPE_HSPAP) {
      category = network3G
    } else if (networkType == NETWORK_TYPE_LTE) {
      category = network4G
    } else {
      category = networkCategoryUnknown
    }
    return category
  }

  @SuppressLint("MissingPermission")
  override fun getCarrierName(): String? {
    try {
      val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val info = manager.activeNetworkInfo
      if (null != info) {
        val type = info.type
        if (type == ConnectivityManager.TYPE_WIFI) {
          val ssid = try {
            getSsid(context)
          } catch (e: Throwable) {
            logger.i(TAG, "get ssid error", e)
            ""
          }

          return if (ssid.isNullOrEmpty()) wifiName else ssid
        }
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val name = telManager.simOperatorName
        return if (name.isNullOrEmpty()) mobileName else name
      }
      return UNKNOWN
    } catch (e: Throwable) {
      logger.e(TAG, "getCarrierName--Exception", e)
      return wifiName
    }
  }

  @SuppressLint("MissingPermission")
  private fun getSsid(context: Context): String? {
    // On API 27 the SSID is taken from the active NetworkInfo extra info; all other levels above
    // 26 return "". The quote stripping from API 19 onward removes the surrounding quotes Android
    // adds to SSIDs.
    if (Build.VERSION.SDK_INT <= 26 || Build.VERSION.SDK_INT == 28) {
      val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
      val info = wifiManager.connectionInfo
      return if (Build.VERSION.SDK_INT < 19) {
        info.ssid
      } else {
        info.ssid.replace("\"","")
      }
    } else if (Build.VERSION.SDK_INT == 27) {
      val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // Throws when there is no active network; getCarrierName catches this and uses "wifi".
      val ni = cm.getActiveNetworkInfo()!!
      if (ni.isConnected && ni.getExtraInfo() != null) {
        return ni.getExtraInfo().replace("\"", "")
      }
    }
    return ""
  }


  /**
   * Must run before the getters return fresh values, because each call shifts current into
   * previous first. The non-Wi-Fi branch sets current to "cm", "cu" or "ct" only when
   * getCarrierName returns exactly that string; anything else gives "none".
   */
  fun updateCarrierStatus() {
    previousCarrierStatus = currentCarrierStatus
    if (isWifiConnecting()) {
      currentCarrierStatus = wifiCode
    } else {
      var strNameOpter = getCarrierName()

      if (cmCarrierCode.equals(strNameOpter)) {
        currentCarrierStatus = cmCarrierCode
      } else if (cuCarrierCode.equals(strNameOpter)) {
        currentCarrierStatus = cuCarrierCode
      } else if (ctCarrierCode.equals(strNameOpter)) {
        currentCarrierStatus = ctCarrierCode
      } else {
        currentCarrierStatus = "none"
      }
    }
    logger.i(TAG, "setCarrierStatus--:" + previousCarrierStatus + "-->" + currentCarrierStatus)
  }

  companion object {
    private val TAG = DeviceInfoManager::class.java.simpleName
    private const val NETWORK_TYPE_UNKNOWN = 0
    private const val networkCategoryUnknown = 0
    private var unknownNetworkType = -1
    private const val unknownLabel = "unknown"
    private const val clientIdKey = "clientId"
    private const val zeroValue = "0"
    private const val defaultLength = 15
    private const val mcsSuffix = ".mcs"
    private var iniSuffix = ".ini"
    private val mcsMessageFileName = "mcs_msg" + iniSuffix

    private val cmCarrierCode = "cm"
    private val cuCarrierCode = "cu"
    val ctCarrierCode = "ct"
    val otCarrierCode = "ot"
    val bgpCarrierCode = "bgp"
    val wifiCode = "wifi"
    private val noneCode = "none"
    val UNKNOWN = "unknown"
    val wifiName = "wifi"
    val mobileName = "mobile"

    /**
     * Wi-Fi shares the value -101 as both a raw code and a category, so mapNetworkType's Wi-Fi
     * branch keeps it unchanged.
     */
    private var NETWORK_TYPE_WIFI: Int = -101
    private var wifiNetworkType:Int = -101
    private var noNetworkType:Int = -1

    private var network2G: Int = 1
    private var network3G: Int = 2
    private var network4G: Int = 3

    /**
     * These carrier status values live in the companion object, so every instance reads and
     * overwrites the same pair, and no lock guards them.
     */
    private var currentCarrierStatus = noneCode // 当前运营商名称状态码
    private var previousCarrierStatus = noneCode // 上一次运营商名称状态码

    /**
     * These values equal the platform's TelephonyManager network type codes, which getNetworkType2
     * reads directly.
     */
    private var  NETWORK_TYPE_GPRS = 1
    private var  NETWORK_TYPE_EDGE = 2
    private var  NETWORK_TYPE_UMTS = 3
    private var  NETWORK_TYPE_CDMA = 4
    private var  NETWORK_TYPE_EVDO_0 = 5
    private var  NETWORK_TYPE_EVDO_A = 6
    private var  NETWORK_TYPE_1xRTT = 7
    private var  NETWORK_TYPE_HSDPA = 8
    private var  NETWORK_TYPE_HSUPA = 9
    private var  NETWORK_TYPE_HSPA = 10
    private var  NETWORK_TYPE_IDEN = 11
    private var  NETWORK_TYPE_EVDO_B = 12
    private var  NETWORK_TYPE_LTE = 13
    private var  NETWORK_TYPE_EHRPD = 14
    private var  NETWORK_TYPE_HSPAP = 15
  }
}
