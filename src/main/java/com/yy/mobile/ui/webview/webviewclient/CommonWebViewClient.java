/*
 * Each client may hold a wrapped client, and the base shouldOverrideUrlLoading returns that
 * client's TRUE or FALSE answer, or NOT_CATCH when it has none. Subclasses test their own rule
 * first and call super otherwise, so a chain is asked from the outermost client inward.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * webviewClient的装饰模式
 * webview有个拦截地址加载事件shouldOverrideUrlLoading，这个类的作用主要是通过对加载的url进行分析，判断是否拦截当前地址，做出告诉不同业务之间跳转的能力。
 */
public class CommonWebViewClient {
    private CommonWebViewClient mClient;

    public enum ClientType {

        APP(1),//按app处理

        BROWSER(2),//从浏览器打开

        HOSTNOTHING(3),//网络地址变动但不跳转

        SCHEMENOTHING(4);//scheme 匹配但不跳转
        private int value = 0;

        private ClientType(int value) {
            this.value = value;
        }

        /**
         * Any number other than 1 to 3, including 0, maps to SCHEMENOTHING.
         */
        public static ClientType valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
                case 1:
                    return APP;
                case 2:
                    return BROWSER;
                case 3:
                    return HOSTNOTHING;
                default:
                    return SCHEMENOTHING;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Set through setParams; the subclasses treat null as having no rule and defer to the chain.
     */
    protected ClientParams clientParams;

    public CommonWebViewClient() {
    }

    public CommonWebViewClient(CommonWebViewClient client) {
        mClient = client;
    }

    public void setDecorate(CommonWebViewClient client) {
        mClient = client;
    }

    public void setParams(ClientParams params) {
        clientParams = params;
    }

    /**
     * NOT_CATCH means no client in the chain claimed the URL.
     */
    public enum LoadValue {
        TRUE, FALSE, NOT_CATCH
    }

    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        if (mClient != null) {
            LoadValue rel = mClient.shouldOverrideUrlLoading(view, url);
            if (LoadValue.TRUE.equals(rel) || LoadValue.FALSE.equals(rel)) {
                return rel;
            }
        }

        return LoadValue.NOT_CATCH;
    }
}
