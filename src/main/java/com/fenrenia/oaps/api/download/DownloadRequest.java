/*
 * Describes a download as a parameter map. DownloadRequestBuilder collects typed fields plus
 * free-form string params, and build() passes itself to the private constructor. The constructor
 * keeps the builder's own params map, without copying it, and wraps it in RequestWrapper. It then
 * sets only the non-empty strings and non-zero numbers through that wrapper. The getters read back
 * through the same wrapper, so they report what the wrapper holds rather than the builder's
 * fields.
 */
package com.fenrenia.oaps.api.download;

import android.text.TextUtils;

import com.fenrenia.oaps.params.refer.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class DownloadRequest {
    private Map<String, Object> params;
    RequestWrapper wrapper;

    /**
     * Empty strings and zero numbers count as unset and are not written. Because of this, a type
     * of 0 or an adId of 0 can never be set through the builder.
     */
    private DownloadRequest(DownloadRequestBuilder builder) {
        this.params = builder.params;
        this.wrapper = RequestWrapper.wrapper(params);
        if (!TextUtils.isEmpty(builder.pkgName)) {
            wrapper.setPkgName(builder.pkgName);
        }
        if (!TextUtils.isEmpty(builder.module)) {
            wrapper.setEnterModule(builder.module);
        }
        if (!TextUtils.isEmpty(builder.extModule)) {
            wrapper.setExtModule(builder.extModule);
        }
        if (!TextUtils.isEmpty(builder.channel)) {
            wrapper.setChannelPkg(builder.channel);
        }
        if (!TextUtils.isEmpty(builder.saveDir)) {
            wrapper.setSaveDir(builder.saveDir);
        }
        if (!TextUtils.isEmpty(builder.traceId)) {
            wrapper.setTraceId(builder.traceId);
        }
        // type starts at 1 in the builder, so a request built without setType still carries
        // download type 1. For example, newBuilder().setPkgName("a").build() sets pkgName and type
        // 1.
        if (builder.type != 0) {
            wrapper.setDownloadType(builder.type);
        }

        if (builder.adId != 0) {
            wrapper.setAdId(builder.adId);
        }

        if (!TextUtils.isEmpty(builder.adPos)) {
            wrapper.setAdPos(builder.adPos);
        }

        if (!TextUtils.isEmpty(builder.adContent)) {
            wrapper.setAdContent(builder.adContent);
        }
    }


    public String getPkgName() {
        return wrapper.getPkgName();
    }

    public String getModule() {
        return wrapper.getEnterModule();
    }

    public String getCpd() {
        return wrapper.getExtModule();
    }

    /**
     * Reserve means download type 7; the builder's setReserve switches the type between 7 and 1.
     */
    public boolean isReserve() {
        return 7 == wrapper.getDownloadType();
    }

    public String getChannel() {
        return wrapper.getChannelPkg();
    }

    public String getTraceId() {
        return wrapper.getTraceId();
    }

    public String getSaveDir() {
        return wrapper.getSaveDir();
    }

    public int getType() {
        return wrapper.getDownloadType();
    }

    /**
     * Returns the very map the builder filled, so changes made through it also reach any other
     * request built from the same builder.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public static DownloadRequestBuilder newBuilder() {
        return new DownloadRequestBuilder();
    }

    public static class DownloadRequestBuilder {
        private String pkgName;
        private String module;
        private String extModule;
        private String channel;
        private String traceId;
        private String saveDir;

        /**
         * Starts at 1, so a plain download needs no setType call; setReserve only toggles between
         * 1 and 7.
         */
        private int type = 1;
        private int adId;
        private String adPos;
        private String adContent;

        private Map<String, Object> params = new HashMap<>();


        /**
         * setPkgName
         *
         * @param pkgName pkgName
         * @return builder
         */
        public DownloadRequestBuilder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        /**
         * setModule
         *
         * @param module module
         * @return builder
         */
        public DownloadRequestBuilder setModule(String module) {
            this.module = module;
            return this;
        }

        /**
         * setCpd
         *
         * @param extModule cpd
         * @return builder
         */
        public DownloadRequestBuilder setCpd(String extModule) {
            this.extModule = extModule;
            return this;
        }

        /**
         * setReserve
         *
         * @param isReserve reserve
         * @return builder
         */
        public DownloadRequestBuilder setReserve(boolean isReserve) {
            // Any other type is left alone, so call order matters. setType(2).setReserve(true)
            // keeps 2, while setReserve(true).setType(2) overwrites 7 with 2.
            if (7 == type || 1 == type) {
                this.type = isReserve ? 7 : 1;
            }
            return this;
        }

        /**
         * setChannel
         *
         * @param channel channel
         * @return builder
         */
        public DownloadRequestBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * setTraceId
         *
         * @param traceId traceId
         * @return builder
         */
        public DownloadRequestBuilder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * setSaveDir
         *
         * @param saveDir saveDir
         * @return builder
         */
        public DownloadRequestBuilder setSaveDir(String saveDir) {
            this.saveDir = saveDir;
            return this;
        }

        /**
         * setType
         *
         * @param type type
         * @return builder
         */
        public DownloadRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * setAdId
         *
         * @param adId adId
         * @return builder
         */
        public DownloadRequestBuilder setAdId(int adId) {
            this.adId = adId;
            return this;
        }

        /**
         * setAdPos
         *
         * @param adPos adPos
         * @return builder
         */
        public DownloadRequestBuilder setAdPos(String adPos) {
            this.adPos = adPos;
            return this;
        }

        /**
         * setAdContent
         *
         * @param content adContent
         * @return builder
         */
        public DownloadRequestBuilder setAdContent(String content) {
            this.adContent = content;
            return this;
        }

        /**
         * add other custom params
         *
         * @param key   key
         * @param value value.
         * @return builder
         */
        public DownloadRequestBuilder addParam(String key, String value) {
            // Entries with a null or empty key or value are skipped rather than stored; an
            // existing key is overwritten by a later call.
            if (!TextUtils.isEmpty(key) && null != value && !TextUtils.isEmpty(value.toString())) {
                params.put(key, value);
            }
            return this;
        }

        /**
         * Each call creates a new request around the same params map. Two requests built from one
         * builder therefore share their custom params.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }

    }

}
