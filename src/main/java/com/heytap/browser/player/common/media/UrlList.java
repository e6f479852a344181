/*
 * Wraps a string array used as a header or param list in MediaUrl, and formats it for logging.
 */
package com.heytap.browser.player.common.media;

/**
 * 多招链接数组,用于封装header和param
 */
public class UrlList {

    public String[] urls;

    /**
     * Leaves urls null; toString still prints "[]".
     */
    public UrlList() {}

    public UrlList(String... specifiedUrls) {
        // Stores the given array itself and does not copy it.
        urls = specifiedUrls;
    }

    @Override
    public String toString() {
        StringBuilder toStringBuilder = new StringBuilder().append("[");
        if (null != urls && urls.length > 0) {
            for(String url : urls) {
                // Each entry gets a trailing comma, so "a" and "b" print as "[a,b,]".
                toStringBuilder.append(url).append(",");
            }
        }
        toStringBuilder.append("]");
        return toStringBuilder.toString();
    }
}
