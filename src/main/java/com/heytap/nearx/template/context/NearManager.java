/*
 * Process-wide holder for the Config; the first non-null config passed to init is kept, and later
 * calls leave it unchanged.
 */
package com.heytap.nearx.template.context;

public class NearManager {

    private NearManager(){}

    /* ↓ 核心初始化相关配置 */
    private volatile Config mConfig = null;

    public void init(Config config) {
        if (mConfig == null)
            mConfig = config;
    }

    public Config getConfig() {
        return mConfig;
    }

    private static class Singleton{
        /**
         * Created on the first getInstance call through the holder class.
         */
        private static NearManager sInstance = new NearManager();
    }

    public static NearManager getInstance() {
        return Singleton.sInstance;
    }

    /* ↑ 核心初始化相关配置 */

}
