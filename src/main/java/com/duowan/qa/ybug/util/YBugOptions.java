/*
 * Extends the platform options with a log level and a map of extra numeric options, built through
 * a chained Builder. The Builder seeds two known keys with defaults and only lets callers change
 * those keys to positive values. build passes the Builder to the constructor, which copies the log
 * level and takes the same map object.
 */
package com.duowan.qa.ybug.util;

import android.util.Log;

import com.duowan.qa.ybug.config.PlatformOptions;
import com.duowan.qa.ybug.bugInterface.Task;
import com.duowan.qa.ybug.ui.CaptureSettings;

import java.util.HashMap;

/**
 * PlatformConfiguration 集合了平台配置的所有信息
 */
public class YBugOptions extends PlatformOptions {
    private int mLogLevel;
    private HashMap<String, Integer> extraOptionsMap;

    public int getLogLevel() {
        return mLogLevel;
    }
    public HashMap<String, Integer> getExtraOptions() { return extraOptionsMap; }

    public static class Builder extends PlatformOptionsBuilder {
        private HashMap<String, Integer> extraOptionsMap;
        private int mLogLevel;

        public Builder() {
            // Seeds the defaults, which also define the only keys extraOptions accepts.
            extraOptionsMap = new ExtraOptions();
            mLogLevel = Log.DEBUG;
        }

        /*
        * init the extra options
        * */
        class ExtraOptions extends HashMap<String, Integer> {
            ExtraOptions() {
                this.put("BTGUserStepLogCapacityKey", 1000);
                this.put("BTGNetworkLogCapacityKey", 20);
            }
        }

        public Builder logLevel(int level) {
            this.mLogLevel = level;
            return this;
        }


        @Override
        public YBugOptions build() {
            return new YBugOptions(this);
        }

        /**
         * Each override calls the parent and then returns this, so chained calls keep the Builder
         * type and can still reach logLevel and extraOptions.
         */
        @Override
        public Builder startAsync(boolean async) {
            super.startAsync(async);
            return this;
        }

        @Override
        public Builder startCallback(Task callback) {
            super.startCallback(callback);
            return this;
        }

        @Override
        public Builder versionName(String name) {
            super.versionName(name);
            return this;
        }

        @Override
        public Builder versionCode(int code) {
            super.versionCode(code);
            return this;
        }

        @Override
        public Builder uploadDataOnlyViaWiFi(boolean flag) {
            super.uploadDataOnlyViaWiFi(flag);
            return this;
        }

        public Builder extraOptions(String key, int value) {
            // Unknown keys and values of zero or less throw IllegalArgumentException; e.g.
            // ("BTGNetworkLogCapacityKey", 50) replaces the default 20.
            if (!extraOptionsMap.containsKey(key)) {
                throw new IllegalArgumentException("illegal key: " + key);
            }
            if (value <= 0) {
                throw new IllegalArgumentException("extraOptions's value should > 0 !");
            }
            this.extraOptionsMap.put(key, value);
            return this;
        }

        @Override
        public Builder foregroundInit(boolean flag) {
            // Sets the inherited field directly instead of calling the parent method.
            this.foregroundInit = flag;
            return this;
        }
    }

    public YBugOptions(Builder builder) {
        super(builder);
        this.mLogLevel = builder.mLogLevel;
        // The builder's map is assigned, not copied, so later extraOptions calls on the same
        // builder change these options too.
        this.extraOptionsMap = builder.extraOptionsMap;
    }

    /**
     * all ui configurations of ui module
     */
    public static CaptureSettings formUiConfiguration(YBugOptions platformOptions) {
        // Each call returns a new CaptureSettings made by its no-argument constructor.
        CaptureSettings uiConfiguration = new CaptureSettings();
        return uiConfiguration;
    }
}
