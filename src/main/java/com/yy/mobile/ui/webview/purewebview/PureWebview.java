/*
 * Collects options for a web view without visible UI through a fluent builder, then hands them to
 * the PureWebviewCore taken from CoreManager, which creates the instance. Each setter writes one
 * field of the builder's options object and returns the builder for chaining.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.garvato.core.CoreManager;

public class PureWebview {
    public static class PureWebviewBuilder {
        private Context context;
        PureWebviewOptions options = new PureWebviewOptions();

        public PureWebviewBuilder(Context context) {
            this.context = context;
        }

        public PureWebviewBuilder setUrl(String url) {
            options.url = url;
            return this;
        }

        public PureWebviewBuilder setBackgroudTrans(boolean trans) {
            options.backgroundTrans = trans;
            return this;
        }

        public PureWebviewBuilder setDisablePull(boolean disablePull) {
            options.disablePull = disablePull;
            return this;
        }


        public PureWebviewBuilder setInvisible(boolean invisible) {
            options.invisible = invisible;
            return this;
        }

        /**
         * This also marks the feature as set, so a feature value of 0 can be told apart from never
         * calling this method.
         */
        public PureWebviewBuilder setWebviewFeature(int feature) {
            options.webviewFeatureSet = true;
            options.webviewFeature = feature;
            return this;
        }

        public PureWebviewBuilder setOpenStatus(boolean openStatus) {
            options.openStatus = openStatus;
            return this;
        }
        public IPureWebview create() {
            return CoreManager.getCore(PureWebviewCore.class).createPureWebview(context, options);
        }
    }

    public static class PureWebviewOptions {
        // webview 的可见不可见
        public boolean invisible;
        // 地址
        public String url;
        // webview 的背景是否透明
        public boolean backgroundTrans;
        // 是否禁用下拉刷新
        public boolean disablePull;

        /**
         * No builder method sets this, so it stays false unless assigned directly.
         */
        public boolean fullscreen;

        // 绑定特性
        public int webviewFeature;

        public boolean openStatus;
        // 是否设置过特性，由 setWebviewFeature 置位
        public boolean webviewFeatureSet = false;
    }
}
