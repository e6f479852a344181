/*
 * Sends signed GET requests for upgrade data and answers simple connectivity questions. request
 * appends the query and opens the connection through openConnection. It then signs the request
 * with a timestamped MD5 header, reads the whole body with readStream and wraps the status and
 * text in an UpgradeResponse. Before each open, openConnection installs a process-wide default
 * HTTPS socket factory chosen by UpgradeConfig.DEBUG; the non-debug trust manager is built once
 * and kept in a static field. The three network checks read the active NetworkInfo from
 * ConnectivityManager and return false for a null context or no active network.
 */
package com.heytap.upgrade.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.upgrade.util.net.UpgradeResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetUtil {
  private static final String CHINAUNICOMWAP = "uniwap";
  private static final String CHINAUNICOM3GNET = "3gwap";
  private static final String CMCC_WAP_APN = "cmwap";

  /**
   * Created lazily under the class lock by openConnection's non-debug branch and reused by every
   * later call; the debug branch never reads it.
   */
  private static TrustManager trustManager;

  /**
   * Drains the stream in 1024-byte chunks until read returns -1, and always closes it in finally.
   * An IOException mid-read is printed, and the caller gets only the bytes gathered before the
   * failure.
   */
  public static byte[] readStream(final InputStream inputStream) {
    final byte[] buffer = new byte[1024];
    int length = 0;
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try {
      while (length != -1) {
        length = inputStream.read(buffer);
        if (length != -1) {
          bos.write(buffer, 0, length);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return bos.toByteArray();
  }

  public static UpgradeResponse request(String url, String param, String userId, String openId) throws Exception {
    // Spaces are stripped before the query is both appended to the URL and fed into the signature,
    // so both use the same text; a null or empty param adds no query string.
    if (param != null && !param.equals("")) {
      param = param.replace(" ", "");
      url = url + "?" + param;
    }
    HttpURLConnection connection = openConnection(url);
    long timestamp = System.currentTimeMillis();
    String t = "" + timestamp;
    String key = "YOUR_APP_KEY_AND_SECRET";
    String urlPath = "/upgrade/v3/inner";
    // Key, timestamp, fixed path and param are joined, with a null param written as the text null
    // by string concatenation, then the length is appended before hashing. With a 13-digit
    // millisecond timestamp, the 17-character path and param a=1, that length is the key length
    // plus 33.
    String sign = key + t + urlPath + param;
    String finalSignText = AppUtils.getMD5((sign + sign.length()).getBytes());

    connection.setRequestProperty("oak", "YOUR_APP_KEY");
    connection.setRequestProperty("t", t);
    connection.setRequestProperty("ch", "2401");
    connection.setRequestProperty("sign", finalSignText);
    // Only one identity header is sent: a non-empty openId wins, and userId is used only when
    // openId is empty.
    if (!TextUtils.isEmpty(openId)) {
      connection.setRequestProperty("openId", openId);
    } else if (!TextUtils.isEmpty(userId)) {
      connection.setRequestProperty("id", userId);
    }
    connection.setRequestMethod("GET");
    connection.setDoInput(true);

    LogUtil.log("url:" + url);
    LogUtil.log("oak:" + "YOUR_APP_KEY");
    LogUtil.log("t:" + t);
    LogUtil.log("ch:" + "2401");
    LogUtil.log("sign:" + finalSignText);
    final UpgradeResponse info;
    try {
      // Per HttpURLConnection's usual behaviour, getInputStream throws IOException for error
      // status codes; it is printed and rethrown, so an UpgradeResponse is built only when a body
      // was read.
      connection.connect();
      LogUtil.log("getResponseCode:" + connection.getResponseCode());
      byte[] buffer = readStream(connection.getInputStream());
      final String response = new String(buffer, "utf-8");

      info = new UpgradeResponse();
      info.statusCode = connection.getResponseCode();
      info.content = response;
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      // The stream is fetched again only to close it; any failure is printed and ignored so that
      // disconnect still runs.
      try {
        if (connection != null) {
          connection.getInputStream().close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (connection != null) {
        connection.disconnect();
      }
    }

    LogUtil.log("get statusCode=" + info.statusCode);
    LogUtil.log("get response=" + info.content);

    return info;
  }

  /**
   * Each call replaces HttpsURLConnection's default SSL socket factory, which affects every HTTPS
   * connection opened afterwards in the process, not only this one. A failure while building the
   * SSL context is printed, and the URL is still opened with whatever default was already set.
   */
  public static HttpURLConnection openConnection(String httpUrl) throws IOException {
    URL url = new URL(httpUrl);
    if (UpgradeConfig.DEBUG) {
      try {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { new TrustAllCertificates() }, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Double-checked creation, so that concurrent first calls build a single CertTrustManager
        // wrapping the platform default trust manager.
        if (null == trustManager) {
          synchronized (NetUtil.class) {
            if (null == trustManager) {
              trustManager = new CertTrustManager(systemDefaultTrustManager());
            }
          }
        }
        sslContext.init(null, new TrustManager[] { trustManager }, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    // Connect and read each give up after 30000 ms.
    conn.setConnectTimeout(30000);
    conn.setReadTimeout(30000);
    return conn;
  }

  /**
   * Initialising the factory with a null KeyStore loads the platform's default trusted
   * certificates. Anything other than exactly one X509TrustManager throws IllegalStateException,
   * which openConnection catches. A GeneralSecurityException becomes an AssertionError, which
   * openConnection's catch of Exception does not catch.
   */
  private static X509TrustManager systemDefaultTrustManager() {
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      }
      return (X509TrustManager) trustManagers[0];
    } catch (GeneralSecurityException e) {
      throw new AssertionError();
    }
  }

  /**
   * Forwards every client and server check and the issuer list to a system-default
   * X509TrustManager fetched when the instance is constructed; debug mode builds a new instance,
   * and so a new delegate, on every openConnection call.
   */
  private static class TrustAllCertificates implements X509TrustManager {

    private final X509TrustManager delegate = systemDefaultTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return delegate.getAcceptedIssuers();
    }
  }

  /**
   * True only when the active network is available, is not Wi-Fi, and its extra info equals
   * CMCC_WAP_APN; any exception also gives false.
   */
  public static boolean isChinaMobileWap(Context context) {
    try {
      if (context != null) {
        ConnectivityManager connLiveManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connLiveManager.getActiveNetworkInfo();
        if (netWorkInfo != null && netWorkInfo.isAvailable()) {
          if (ConnectivityManager.TYPE_WIFI == netWorkInfo.getType()) {
            return false;
          }
          return CMCC_WAP_APN.equals(netWorkInfo.getExtraInfo());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * For an available non-Wi-Fi network, returns true unless its extra info equals CHINAUNICOMWAP
   * or CHINAUNICOM3GNET, so a null extra info gives true. A failed lookup leaves netWorkInfo null
   * and falls through to false.
   */
  public static boolean isMobileNotChinaUniocomWap(Context context) {
    if (context != null) {
      NetworkInfo netWorkInfo = null;
      try {
        ConnectivityManager connLiveManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        netWorkInfo = connLiveManager.getActiveNetworkInfo();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (netWorkInfo != null && netWorkInfo.isAvailable() && ConnectivityManager.TYPE_WIFI != netWorkInfo.getType()) {
        String name = netWorkInfo.getExtraInfo();
        return !CHINAUNICOMWAP.equals(name) && !CHINAUNICOM3GNET.equals(name);
      }

    }
    return false;
  }

  /**
   * Requires both isConnectedOrConnecting and isAvailable, so a network that is still connecting
   * counts; a null context is logged under the upgrade tag.
   */
  public static boolean isNetworkAvailable(Context context) {
    if (context == null) {
      Log.w("upgrade", "context is null");
      return false;
    }

    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      return netInfo != null && netInfo.isConnectedOrConnecting()
          && netInfo.isAvailable();
    } else {
      return false;
    }
  }
}
