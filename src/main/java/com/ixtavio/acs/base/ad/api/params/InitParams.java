/*
 * Carries the start-up settings (channel, system id, category, origin, secret, SSO id, enter id)
 * as public final fields filled from a fluent Builder. Callers set builder fields in any order and
 * then call build(). build() refuses to create an instance unless channel and systemId are
 * non-empty. The public constructor copies every builder field without that check.
 */
package com.ixtavio.acs.base.ad.api.params;

import android.text.TextUtils;

public class InitParams {
    public final String category;
    public final String channel;
    public final String enterId;
    public final String origin;
    public final String secret;
    public final String ssoId;
    public final String systemId;

    public static class Builder {
        private String category;
        private String channel;
        private String enterId;
        private String origin;
        private String secret;
        private String ssoId;
        private String systemId;

        /**
         * Throws NullPointerException, not IllegalArgumentException, when channel or systemId is
         * null or "" (TextUtils.isEmpty treats both alike). Every other field may stay null.
         */
        public InitParams build() throws NullPointerException {
            if (TextUtils.isEmpty(this.channel) || TextUtils.isEmpty(this.systemId)) {
                throw new NullPointerException("channel or systemId is empty.");
            }
            return new InitParams(this);
        }

        /**
         * Each setter stores the value as given, with no validation, and returns the same builder
         * so calls can chain.
         */
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setEnterId(String enterId) {
            this.enterId = enterId;
            return this;
        }

        public Builder setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setSsoId(String ssoId) {
            this.ssoId = ssoId;
            return this;
        }

        public Builder setSystemId(String systemId) {
            this.systemId = systemId;
            return this;
        }
    }

    /**
     * Because this constructor is public, a caller can skip the channel/systemId check in build().
     * A null builder throws NullPointerException on the first field read.
     */
    public InitParams(Builder builder) {
        this.ssoId = builder.ssoId;
        this.systemId = builder.systemId;
        this.category = builder.category;
        this.channel = builder.channel;
        this.enterId = builder.enterId;
        this.origin = builder.origin;
        this.secret = builder.secret;
    }
}
