/*
 * Holds the web listener and the JavaScript interface map that the web controller receives, in
 * final fields set once through the nested builder. The builder refuses to build without a
 * listener.
 */
package com.ixtavio.cmn.biz.webview;

import com.ixtavio.cmn.biz.webview.callback.WebViewListener;

import java.util.Map;

/**
 * 引擎初始化参数对象
 */

@SuppressWarnings("unused")
public class WebViewInitParams {
    public final WebViewListener webActionListener;
    /**
     * Null when the builder's setter was never called. The caller's map is kept by reference, so
     * later changes to it show through.
     */
    public final Map<String, Object> jsInterfaceMap;

    private WebViewInitParams(WebViewInitParamsBuilder builder) {
        this.webActionListener = builder.webActionListener;
        this.jsInterfaceMap = builder.jsInterfaceMap;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WebViewInitParams{");
        sb.append("iWebActionListener=").append(webActionListener);
        sb.append(", jsInterfaceMap=").append(jsInterfaceMap);
        sb.append('}');
        return sb.toString();
    }

    public static class WebViewInitParamsBuilder {
        private WebViewListener webActionListener;
        private Map<String, Object> jsInterfaceMap;

        public WebViewInitParamsBuilder setWebActionListener(WebViewListener webActionListener) {
            this.webActionListener = webActionListener;
            return this;
        }

        public WebViewInitParamsBuilder setJsInterfaceMap(Map<String, Object> jsInterfaceMap) {
            this.jsInterfaceMap = jsInterfaceMap;
            return this;
        }

        public WebViewInitParams build() {
            // The listener is the only required value; the map may stay null.
            if (null == webActionListener) {
                throw new NullPointerException("iWebActionListener is null.");
            }
            return new WebViewInitParams(this);
        }
    }
}
