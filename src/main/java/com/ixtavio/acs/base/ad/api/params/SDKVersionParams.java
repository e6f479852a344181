/*
 * An immutable version code and name, made only through Builder; a value that is never set stays 0
 * or null.
 */
package com.ixtavio.acs.base.ad.api.params;

/**
 * Version of the ad SDK, sent with events and requests.
 */
public class SDKVersionParams {

    public final int versionCode;
    public final String versionName;

    private SDKVersionParams(Builder builder) {
        this.versionCode = builder.versionCode;
        this.versionName = builder.versionName;
    }

    public static class Builder {
        private int versionCode;
        private String versionName;

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * Each call makes a new object from the current values, so one builder can make several.
         */
        public SDKVersionParams build() {
            return new SDKVersionParams(this);
        }
    }
}
