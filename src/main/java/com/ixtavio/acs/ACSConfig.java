/*
 * Holds the immutable settings for the ad retrieval service: identity and channel strings, three
 * ad measurement types, landing-page display flags, origin, secret, an HTTP switch and an ad
 * action listener. Instances are made only through the nested Builder, whose build step rejects
 * missing required strings and fills defaults before the private constructor copies each builder
 * field. As a Parcelable, writeToParcel emits thirteen values in a fixed order and CREATOR reads
 * them back in that order through Builder.build again, so the listener, splash logo and carousel
 * size take builder defaults on the receiving side.
 */
package com.ixtavio.acs;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.acs.listener.IAdActionListener;
import com.ixtavio.cmn.strings.StringUtils;

/**
 * ACSConfig检索服务相关配置参数类
 */
public final class ACSConfig implements Parcelable {

    /**
     * Rebuilding through Builder.build means a parcel whose channel, systemId or any of the three
     * data-type strings comes back null or empty throws NullPointerException, just as direct
     * construction would.
     */
    public static final Creator<ACSConfig> CREATOR = new Creator<ACSConfig>() {
        @Override
        public ACSConfig createFromParcel(Parcel in) {
            // Reads back in writeToParcel's order; the listener and logo are not parcelled.
            return new Builder().setSsoId(in.readString()).setChannel(in.readString())
                    .setSystemId(in.readString()).setCategory(in.readString())
                    .setEnterId(in.readString()).setExposeDataType(in.readString())
                    .setExposeEndDataType(in.readString()).setClickDataType(in.readString())
                    .setShowWebSelf(in.readInt() == 1).setShowAnimation(in.readInt() == 1)
                    .setOrigin(in.readString()).setSecret(in.readString())
                    .setUseHttp(in.readInt() == 1).build();
        }

        @Override
        public ACSConfig[] newArray(int size) {
            return new ACSConfig[size];
        }
    };

    /**
     * 广告行为监听回调接口,详见{@link IAdActionListener}
     */
    public final IAdActionListener iAdActionListener;

    /**
     * 开机图标
     */
    public final int splashLogo;
    /**
     * 推荐视图中卡卷图标的数量
     */
    public final int carouselAdSize;

    /**
     * 用户身份认证token
     */
    public final String ssoId;

    /**
     * 渠道号
     */
    public final String channel;

    /**
     * 系统ID
     */
    public final String systemId;

    /**
     * 分类
     */
    public final String category;

    /**
     * 入口ID
     */
    public final String enterId;

    /**
     * 广告曝光尺度
     */
    public final String exposeDataType;

    /**
     * 广告点击尺度
     */
    public final String clickDataType;

    /**
     * 广告有效曝光尺度
     */
    public final String exposeEndDataType;

    /**
     * 广告落地页是否使用系统自带的webview，默认不使用
     */
    public final boolean showWebSelf;

    /**
     * 广告落地页是否使用系统自带的动画
     */
    public final boolean showAnimation;

    /**
     * 来源
     */
    public final String origin;

    /**
     * 密钥
     */
    public final String secret;

    /**
     * 是否使用http协议
     */
    public final boolean useHttp;

    /**
     * Copies every builder field into final fields, so later setter calls on the same Builder do
     * not change a config that was already built; defaults such as an empty ssoId were applied in
     * build before this runs.
     */
    private ACSConfig(final Builder builder) {
        iAdActionListener = builder.actionListener;
        splashLogo = builder.splashLogo;
        carouselAdSize = builder.carouselAdSize;
        ssoId = builder.ssoId;
        channel = builder.channel;
        systemId = builder.systemId;
        category = builder.category;
        enterId = builder.enterId;
        exposeDataType = builder.exposeDataType;
        clickDataType = builder.clickDataType;
        exposeEndDataType = builder.exposeEndDataType;
        showWebSelf = builder.showWebSelf;
        showAnimation = builder.showAnimation;
        origin = builder.origin;
        secret = builder.secret;
        useHttp = builder.useHttp;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists every field for logging, including the listener, splash logo and carousel size that do
     * not travel through the parcel.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ACSConfig{");
        sb.append("iAdActionListener=").append(iAdActionListener);
        sb.append(", splashLogo=").append(splashLogo);
        sb.append(", carouselAdSize=").append(carouselAdSize);
        sb.append(", ssoId='").append(ssoId).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", systemId='").append(systemId).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", enterId='").append(enterId).append('\'');
        sb.append(", exposeDataType='").append(exposeDataType).append('\'');
        sb.append(", clickDataType='").append(clickDataType).append('\'');
        sb.append(", exposeEndDataType='").append(exposeEndDataType)
                .append('\'');
        sb.append(", showWebSelf=").append(showWebSelf);
        sb.append(", showAnimation=").append(showAnimation);
        sb.append(", origin='").append(origin).append('\'');
        sb.append(", secret='").append(secret).append('\'');
        sb.append(", useHttp=").append(useHttp);
        sb.append('}');
        return sb.toString();
    }

    /**
     * See {@link Parcelable#writeToParcel(Parcel, int)}.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null destination writes nothing. The order below is the wire format: createFromParcel
        // reads by position, so exposeEndDataType must stay before clickDataType, and any new
        // value must be added at the same position in both methods.
        if (dest != null) {
            dest.writeString(ssoId);
            dest.writeString(channel);
            dest.writeString(systemId);
            dest.writeString(category);
            dest.writeString(enterId);
            dest.writeString(exposeDataType);
            dest.writeString(exposeEndDataType);
            dest.writeString(clickDataType);
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats only 1 as
            // true.
            dest.writeInt(showWebSelf ? 1 : 0);
            dest.writeInt(showAnimation ? 1 : 0);
            dest.writeString(origin);
            dest.writeString(secret);
            dest.writeInt(useHttp ? 1 : 0);
        }
    }

    /**
     * ACSConfig的builder类
     */
    public static final class Builder {
        /**
         * Mutable staging copies of every config field, read directly by the private ACSConfig
         * constructor; references that are never set stay null until build substitutes defaults.
         */
        private IAdActionListener actionListener;
        private int splashLogo;
        private int carouselAdSize = 0;
        private String ssoId;
        private String channel;
        private String systemId;
        private String category;
        private String enterId;
        private String exposeDataType;
        private String clickDataType;
        private String exposeEndDataType;
        private boolean showWebSelf = false;
        private boolean showAnimation = false;
        private String origin;
        private String secret;
        private boolean useHttp = false;

        public Builder() {
        }

        public ACSConfig build() {
            // Five strings are required; if any one is null or empty, build throws
            // NullPointerException instead of returning, so callers must set channel, systemId and
            // all three data types first.
            if (StringUtils.isNullOrEmpty(channel) || StringUtils.isNullOrEmpty(systemId)
                    || StringUtils.isNullOrEmpty(exposeDataType)
                    || StringUtils.isNullOrEmpty(clickDataType)
                    || StringUtils.isNullOrEmpty(exposeEndDataType)) {
                throw new NullPointerException(
                        "channel or systemId or exposeDataType or clickDataType or exposeEndDataType is null.");
            }

            // Optional identity strings are turned from null into empty strings, so config readers
            // never see null for ssoId, category or enterId; origin and secret get no such default
            // and may stay null.
            if (null == ssoId) {
                ssoId = "";
            }

            if (null == category) {
                category = "";
            }

            if (null == enterId) {
                enterId = "";
            }

            // Falls back to the shared default listener so iAdActionListener is non-null in every
            // built config, including ones recreated from a parcel.
            if (null == actionListener) {
                actionListener = IAdActionListener.DEFAULT_LISTENER;
            }

            return new ACSConfig(this);
        }

        /**
         * Like every setter here, stores the value unchecked and returns this for chaining;
         * validation happens only in build.
         */
        public Builder setActionListener(final IAdActionListener iListener) {
            this.actionListener = iListener;
            return this;
        }

        public Builder setShowWebSelf(final boolean showWebSelf) {
            this.showWebSelf = showWebSelf;
            return this;
        }

        public Builder setShowAnimation(final boolean showAnimation) {
            this.showAnimation = showAnimation;
            return this;
        }

        public Builder setSsoId(final String ssoId) {
            this.ssoId = ssoId;
            return this;
        }

        public Builder setChannel(final String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSystemId(final String systemId) {
            this.systemId = systemId;
            return this;
        }

        public Builder setCategory(final String category) {
            this.category = category;
            return this;
        }

        public Builder setEnterId(final String enterId) {
            this.enterId = enterId;
            return this;
        }

        public Builder setExposeDataType(final String exposeDataType) {
            this.exposeDataType = exposeDataType;
            return this;
        }

        public Builder setClickDataType(final String clickDataType) {
            this.clickDataType = clickDataType;
            return this;
        }

        public Builder setExposeEndDataType(final String exposeEndDataType) {
            this.exposeEndDataType = exposeEndDataType;
            return this;
        }

        public Builder setOrigin(final String origin) {
            this.origin = origin;
            return this;
        }

        public Builder setSecret(final String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setUseHttp(final boolean useHttp) {
            this.useHttp = useHttp;
            return this;
        }

        /**
         * Stored as given; splashLogo is not parcelled, so a copy read back from a parcel has the
         * builder default of 0.
         */
        public Builder setSplashLogo(final int splashLogo) {
            this.splashLogo = splashLogo;
            return this;
        }

    }
}
