/*
 * Expires every cookie the WebView cookie store holds for a URL by re-setting each cookie name
 * with an empty value and a past expiry on several domain forms of the URL's host, then flushing
 * the store.
 */
package com.heytap.yoli.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;

import java.util.HashSet;

public class CookieUtils {
  @SuppressLint("ObsoleteSdkInt")
  public static void deleteCookiesForDomain(String url) {
    CookieManager cookieManager = CookieManager.getInstance();
    if (cookieManager == null) {
      return;
    }

    String regex = ".";
    // On old SDKs the leading '.' of the domain is stripped
    if (Build.VERSION.SDK_INT < 11) {
      if (url.startsWith(regex)) {
        url = url.substring(1);
      }
    }
    String cookies = cookieManager.getCookie(url);
    if (cookies != null) {
      String[] splits = cookies.split(";");
      for (String cookie : splits) {
        String[] cookieParts = cookie.split("=");
        HashSet<String> domainSet = getDomainSet(url);
        for (String domain : domainSet) {
          cookieManager.setCookie(domain,
              cookieParts[0] + "=; Expires=" + "Wed, 31 Dec 2015 23:59:59 GMT");
        }
      }
      cookieManager.flush();
    }
  }

  /**
   * For host m.example.com this yields m.example.com, .m.example.com and .example.com; a host with
   * a single dot, such as example.com, gets only the first two.
   */
  private static HashSet<String> getDomainSet(String Url) {
    HashSet<String> domainSet = new HashSet<>();
    String host = Uri.parse(Url).getHost();

    domainSet.add(host);
    domainSet.add("." + host);

    if (host.indexOf(".") != host.lastIndexOf(".")) {
      domainSet.add(host.substring(host.indexOf('.')));
    }
    return domainSet;
  }
}
