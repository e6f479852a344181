/*
 * Switches a URL's scheme between http and https based on static, process-wide settings: a
 * host-to-mode map from setHostMap and a force flag from setForce. convertToHttps and
 * convertToHttp accept only URLs that start with the opposite scheme. They extract the host with
 * getHost, ask needsConvert, and replace only the first scheme prefix. Any other input comes back
 * unchanged.
 */
package com.yy.mobile.http.url;

import androidx.annotation.NonNull;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

/**
 * 可以把http/https格式的网址转换成对方的格式，依赖于两个属性：<host, int>，key是host,表示需要转换的域名，value为1时表示需要转换
 * host可以是全路径，也可以是域，规则也是字符串匹配
 * 还有一个属性force，如果设成1表示没有匹配到host时也进行转换
 */
public class UrlSchemes {

    private static Map<String, Integer> hostMap;
    private static int forceMode;
    private static final String HTTP = "http:";
    private static final String HTTPS = "https:";
    private static final String FORCE = "force";

    /**
     * get host from url
     *
     * @param url
     * @return may return null;
     */
    public static String getHost(String url) {
        // Returns null for null or for any string not starting with "http". A URL whose host
        // cannot be parsed, or that fails to parse at all, is returned whole.
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        try {
            URI uri = new URI(url);
            String tmp = uri.getHost();
            if (tmp != null) {
                return uri.getHost();
            }
            return url;
        } catch (Throwable t) {
        }

        return url;
    }

    /**
     * Keys are matched as substrings of the given text, and the first matching key in the map's
     * iteration order decides; only mode 1 converts. For the map {"example.com": 1}, the host
     * "img.example.com" matches and gives true. If no key matches, force 1 gives true, but only
     * when the map is non-empty.
     */
    public static boolean needsConvert(@NonNull String url) {
        if (hostMap != null && hostMap.size() > 0) {
            Iterator<String> it = hostMap.keySet().iterator();
            while (it.hasNext()) {
                String host = it.next();
                if (url.indexOf(host) != -1) {
                    int mode = hostMap.get(host);
                    return mode == 1;
                }
            }

            if (forceMode == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * convert http url to https url
     *
     * @param url
     * @return
     */
    public static String convertToHttps(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }

        if(url.startsWith("http:")){
            String host = getHost(url);
            if (host == null || host.isEmpty()) {
                return url;
            }
            if(!host.startsWith("https:")){
                if(needsConvert(host)){
                    return url.replaceFirst(HTTP, HTTPS);
                }
            }else{
                //do nothing
                return url;
            }
        }else{
            //do nothing
            return url;
        }
        return url;
    }

    /**
     * convert https url to http url
     *
     * @param url
     * @return
     */

    public static String convertToHttp(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }

        if(url.startsWith("https:")){
            String host = getHost(url);
            if (host == null || host.isEmpty()) {
                return url;
            }
            if(!host.startsWith("http:")){
                if(needsConvert(host)){
                    // Works like the step above in reverse: the leading "https:" becomes "http:".
                    return url.replaceFirst(HTTPS, HTTP);
                }
            }else{
                //do nothing
                return url;
            }
        }else{
            //do nothing
            return url;
        }
        return url;
    }

    /**
     * Sets the hosts to match; a value of 1 means the host needs converting.
     *
     * @param hosts host to mode map
     */
    public static void setHostMap(@NonNull Map<String, Integer> hosts) {
        hostMap = hosts;
    }

    /**
     * Only the value 1 has an effect, and only in needsConvert.
     */
    public static void setForce(int force) {
        forceMode = force;
    }
}
