/*
 * Holds one media source: its path or URL, its type and optional header and param lists. The
 * constructor stores all four values as given, and the getters hand them back. The header and
 * param getters return the arrays inside the UrlList objects, and return null when no list was
 * given. toString shows each part for logging.
 */
package com.heytap.browser.player.common.media;

/**
 * 可播放资源封装, 可设置header和param来标示媒体资源
 */
public class MediaUrl {

    /**
     * 单个媒体资源链接信息
     * @param url 媒体资源链接或路径
     * @param type 媒体类型
     * @param header http链接初始化header参数
     * @param param 链接参数
     */
    public MediaUrl(String url, String type, UrlList header, UrlList param) {
        this.url = url;
        this.type = type;
        this.header = header;
        this.param = param;
    }
    /* 媒体资源链接或路径 */
    private String url;
    /* 媒体类型 */
    private String type;
    /* http链接初始化header参数 */
    private UrlList header;
    /* 链接参数 */
    private UrlList param;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the UrlList's own array, so a caller that changes its elements also changes this
     * MediaUrl's header.
     */
    public String[] getHeader() {
        return header == null ? null : header.urls;
    }

    public String[] getParam() {
        return param == null ? null : param.urls;
    }

    @Override
    public String toString() {
        // A missing header or param prints as "[]", the same as a UrlList with no entries.
        return new StringBuilder()
                .append("{")
                .append("url:").append(url)
                .append(", type:").append(type)
                .append(", header:").append(header != null ? header.toString() : "[]")
                .append(", param:").append(param != null ? param.toString() : "[]")
                .append("}").toString();
    }
}
