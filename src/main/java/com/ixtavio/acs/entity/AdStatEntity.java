/*
 * Immutable record of one ad exposure, holding the ad and plan ids, the exposure start time and
 * duration, and both expiry times. It is filled only through AdStatEntity.Builder: the builder's
 * setters chain, and build() passes the builder to the constructor, which copies each field.
 */
package com.ixtavio.acs.entity;

/**
 * 广告曝光数据实体
 *
 */
public final class AdStatEntity {
    // 广告id
    public final long adId;
    // 计划id
    public final long planId;
    // 刚开始曝光的时间
    public final long exposeBeginTime;
    // 曝光的时间
    public final int exposeDuration;
    // ad过期时间
    public final long adExpirationTime;
    // plan过期时间
    public final long planExpirationTime;

    /**
     * Fields left unset stay 0. build() can be called again, and each call makes a new entity from
     * the current values.
     */
    public static class Builder {
        private long adId;
        private long planId;
        private long exposeBeginTime;
        private int exposeDuration;
        private long adExpirationTime;
        private long planExpirationTime;

        public Builder() {
        }

        public Builder setAdId(long adId) {
            this.adId = adId;
            return this;
        }

        public Builder setPlanId(long planId) {
            this.planId = planId;
            return this;
        }

        public Builder setExposeBeginTime(long exposeBeginTime) {
            this.exposeBeginTime = exposeBeginTime;
            return this;
        }

        /**
         * exposeDuration is an int, while the time fields beside it are longs.
         */
        public Builder setExposeDuration(int exposeDuration) {
            this.exposeDuration = exposeDuration;
            return this;
        }

        public Builder setAdExpirationTime(long adExpirationTime) {
            this.adExpirationTime = adExpirationTime;
            return this;
        }

        public Builder setPlanExpirationTime(long planExpirationTime) {
            this.planExpirationTime = planExpirationTime;
            return this;
        }

        public AdStatEntity build() {
            return new AdStatEntity(this);
        }
    }

    /**
     * Reads the builder directly, so a null builder throws NullPointerException.
     */
    public AdStatEntity(Builder builder) {
        adId = builder.adId;
        planId = builder.planId;
        exposeBeginTime = builder.exposeBeginTime;
        exposeDuration = builder.exposeDuration;
        adExpirationTime = builder.adExpirationTime;
        planExpirationTime = builder.planExpirationTime;
    }
}
