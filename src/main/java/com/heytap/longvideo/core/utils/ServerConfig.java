package com.heytap.longvideo.core.utils;

/**
 * Where long video's servers are. Every base URL ends in "/", as Retrofit needs, and comes from
 * a setting: the system property longvideo.server (else the app's server setting yoli.server,
 * else this machine, http://localhost:8080/) and, for history and search,
 * longvideo.server.history and longvideo.server.search, which default to the same server.
 */
public class ServerConfig {
    static final String KEY_SERVER = "longvideo.server";
    static final String KEY_HISTORY = "longvideo.server.history";
    static final String KEY_SEARCH = "longvideo.server.search";
    static final String KEY_GROUP_CODE = "longvideo.group_code";
    /** The app's server setting, which long video follows when longvideo.server is not set. */
    static final String KEY_APP_SERVER = "yoli.server";
    private static final String DEFAULT_SERVER = "http://localhost:8080/";
    /** The page group that the mobile home shows. */
    private static final String DEFAULT_GROUP_CODE = "mobile";
    /** Told to the server as the terminal that asks. */
    private static final String TERMINAL_NAME = "mobile";

    private ServerConfig() {
    }

    /** Base of the page, tag and category APIs (paths such as "oppomobile-vod/page/..."). */
    public static String getLongVideoBaseUrl() {
        return withSlash(System.getProperty(KEY_SERVER, System.getProperty(KEY_APP_SERVER, DEFAULT_SERVER)));
    }

    /** Base of the play history APIs, which ask with the "baseurl:history" header. */
    public static String getBaseUrlForHistory() {
        return withSlash(System.getProperty(KEY_HISTORY, getLongVideoBaseUrl()));
    }

    /** Base of the search API; "vod?ctype=mobile_album" is appended to it. */
    public static String getBaseUrlForSearch() {
        return withSlash(System.getProperty(KEY_SEARCH, getLongVideoBaseUrl() + "search/"));
    }

    public static String getMobileGroupCode() {
        return System.getProperty(KEY_GROUP_CODE, DEFAULT_GROUP_CODE);
    }

    public static String getAppTerminalName() {
        return TERMINAL_NAME;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
