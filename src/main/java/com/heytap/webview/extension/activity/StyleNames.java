/*
 * Style names; WebExtActivity falls back to DEFAULT for an unregistered style.
 */
package com.heytap.webview.extension.activity;

/**
 * 扩展自带的风格的名称
 */
public interface StyleNames {

    /**
     * 默认风格
     */
    String DEFAULT = "default";

    String DEBUG = "debug";

    String BROWSER = "browser";
}
