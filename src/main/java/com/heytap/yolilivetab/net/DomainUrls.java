package com.heytap.yolilivetab.net;

/**
 * 接口请求的地址
 */
public class DomainUrls {

    /**
     * 生产环境
     *
     * Uzone
     */
    public static final String uzoneBaseUrl = "https://live-uzone.video.example";

    /**
     * Gzone
     */
    public static final String gzoneBaseUrl = "https://live-gzone.video.example";

    /**
     * 测试环境的地址
     */
    public static final String testBaseUrl = "http://live.test-browser.example";
}
