/*
 * Mutable holder for a web view entry's url, enabled flag, title, content and timestamp.
 * updateInfo overwrites all five fields in place, as the full constructor does, while the empty
 * constructor leaves strings null, enabled false and timestamp 0.
 */
package com.yy.live.module.LeftTopWebView;

public class WebViewInfo {

    public String url;
    public boolean enabled;
    public String title;
    public String content;
    public long timestamp;

    public WebViewInfo(String url, boolean enabled, String title, String content, long timestamp) {
        this.url = url;
        this.enabled = enabled;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
    }

    public WebViewInfo() {
    }

    // 更新数据
    public void updateInfo(String url1, boolean enabled1, String title1, String content1, long timestamp1) {
        this.url = url1;
        this.enabled = enabled1;
        this.title = title1;
        this.content = content1;
        this.timestamp = timestamp1;
    }
}
