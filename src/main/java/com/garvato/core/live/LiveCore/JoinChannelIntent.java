/*
 * Describes a request to enter a live channel and launches it through ARouter. Callers get a
 * builder from instance(sid, ssid) and chain setters that fill a string map of extended info and a
 * Bundle of extras. They then call build, which checks the ids, ensures a join token exists and
 * copies both containers into an unchangeable JoinChannelIntent. toBundle flattens everything into
 * one Bundle, toPostcard wraps it for the "/Live/Template" route, and joinChannel navigates with
 * that postcard.
 */
package com.garvato.core.live.LiveCore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class JoinChannelIntent {
    private static final String TAG = "JoinChannelIntent";

    private final long sid;
    private final long ssid;
    /**
     * Written into the bundle only when templateId is empty; otherwise the template id is sent in
     * its place.
     */
    private final int queryType;
    @Nullable
    private final String templateId;
    @Nullable
    private final String channelFrom;
    @Nullable
    private final Bundle extras;
    @Nullable
    private final HashMap<String, String> extendInfo;

    private JoinChannelIntent(long sid, long ssid, int queryType, @Nullable String templateId,
                              @Nullable String channelFrom,
                              @Nullable HashMap<String, String> extendInfo,
                              @Nullable Bundle extras) {
        this.sid = sid;
        this.ssid = ssid;
        this.queryType = queryType;
        this.templateId = templateId;
        this.channelFrom = channelFrom;
        this.extendInfo = extendInfo;
        this.extras = extras;
    }

    private long sid() {
        return sid;
    }

    private long ssid() {
        return ssid;
    }

    @Nullable
    private String templateId() {
        return this.templateId;
    }

    private String src() {
        return channelFrom;
    }

    /**
     * Returns a fresh Bundle so that callers of this getter cannot alter the stored extras.
     */
    @Nullable
    private Bundle extras() {
        if (this.extras == null) {
            return null;
        }
        return new Bundle(this.extras);
    }

    /**
     * A LinkedHashMap copy fits the HashMap return type and keeps the insertion order of the
     * entries.
     */
    @Nullable
    private HashMap<String, String> extendInfo() {
        if (this.extendInfo == null) {
            return null;
        }
        return new LinkedHashMap<>(this.extendInfo);
    }

    @NonNull
    public Bundle toBundle() {
        // Starts from a copy of the extras, so the channel keys put below are layered on top of
        // them and overwrite any extras with the same names.
        final Bundle bundleIntent = this.extras() != null ? new Bundle(this.extras()) : new Bundle();
        // Exactly one of the two keys is written. For example, a null or "" templateId with the
        // builder default puts channel_mobile_query=1, while templateId "42" puts only
        // channel_templateId="42".
        if (TextUtils.isEmpty(this.templateId())) {
            bundleIntent.putInt("channel_mobile_query", this.queryType);
        } else {
            bundleIntent.putString("channel_templateId", this.templateId());
        }
        bundleIntent.putString("channel_from", this.src());
        bundleIntent.putLong("channel_sid", this.sid());
        bundleIntent.putLong("channel_ssid", this.ssid());
        // The whole map goes under one key as a Serializable.
        bundleIntent.putSerializable("channel_mobile_extend_info", this.extendInfo());
        return bundleIntent;
    }

    /**
     * The new-task flag lets the route start an activity even when navigation is given a
     * non-activity context.
     */
    public Postcard toPostcard() {
        return ARouter.getInstance().build("/Live/Template")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .with(this.toBundle());
    }

    public void joinChannel(@Nullable final Context context) {
        joinChannel(context, -1);
    }

    /**
     * Does nothing when context is null. Otherwise it builds the postcard, navigates and logs
     * before and after.
     */
    public void joinChannel(@Nullable final Context context, int requestCode) {
        if (context != null) {
            MLog.info(TAG, "ARouter# start joinChannel");
            //需要传入android.content.Context，不然无法启动Activity
            ARouter.getInstance().navigation(context, toPostcard(), requestCode, null);
            MLog.info(TAG, "ARouter# end joinChannel");
        }
    }

    /**
     * Source-only marker annotations with no members. They document what a parameter is meant to
     * hold and add no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    public @interface JoinChannelQueryType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    public @interface JoinChannelLiveType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    public @interface JoinChannelSrc {
    }

    /**
     * Collects intent fields. sid and ssid are fixed at creation, and every other field keeps its
     * default until a setter changes it.
     */
    public static class JoinChannelIntentBuilder {
        private final long sid;
        private final long ssid;
        @Nullable
        private String templateId;
        private int queryType;
        @Nullable
        private String source;
        @Nullable
        private Bundle extras;
        @Nullable
        private HashMap<String, String> extendInfo;
        private long anchorUid;

        /**
         * Defaults are queryType 1, source "0" and anchorUid -1. No map or bundle exists until a
         * setter or build needs one.
         */
        private JoinChannelIntentBuilder(long sid, long ssid) {
            this.anchorUid = -1;
            this.queryType = 1;
            this.source = "0";
            this.extendInfo = null;
            this.extras = null;
            this.sid = sid;
            this.ssid = ssid;
        }

        /**
         * Creates the insertion-ordered map on first use, so setters can put into it without null
         * checks.
         */
        @NonNull
        private HashMap<String, String> extendInfo() {
            if (this.extendInfo == null) {
                this.extendInfo = new LinkedHashMap<>();
            }
            return this.extendInfo;
        }

        /**
         * Creates the bundle on first use, so the extras stay null in the built intent when no
         * extras setter was called.
         */
        @NonNull
        private Bundle extras() {
            if (this.extras == null) {
                this.extras = new Bundle();
            }
            return this.extras;
        }

        /**
         * Stores the decimal string, so 1024 becomes "1024". toBundle then sends
         * channel_templateId instead of the query type.
         */
        public JoinChannelIntentBuilder templateId(long templateId) {
            this.templateId = String.valueOf(templateId);
            return this;
        }

        public JoinChannelIntentBuilder templateId(@Nullable String templateId) {
            this.templateId = templateId;
            return this;
        }

        /**
         * Stores the number as a string, for example 3 becomes "3", under the key exactly as
         * written here.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder recommend(int recommend) {
            this.extendInfo().put("recommed", String.valueOf(recommend));
            return this;
        }

        /**
         * Stores whatever token the utility returns. If no non-empty token is set by the time
         * build runs, build creates one.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder token(@Nullable String token) {
            String joinChannelToken = JoinChannelTokenUtil.createOrSetJoinChannelToken(token);
            this.extendInfo().put("token", joinChannelToken);
            return this;
        }

        /**
         * Skips empty values, so a non-empty biz set earlier stays in place.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder biz(String biz) {
            if (!StringUtils.isEmpty(biz)) {
                this.extendInfo().put("channel_biz", biz);
            }
            return this;
        }

        public JoinChannelIntent.JoinChannelIntentBuilder category(String category) {
            if (!StringUtils.isEmpty(category)) {
                this.extendInfo().put("channel_category", category);
            }
            return this;
        }

        /**
         * Unlike biz and category, this stores the value even when it is null or empty.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder desc(@Nullable String desc) {
            this.extendInfo().put("home_click_desc", desc);
            return this;
        }

        /**
         * Records the source twice: in the field that toBundle writes as channel_from, and in the
         * extended info map.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder src(@JoinChannelSrc @NonNull String src) {
            this.source = src;
            this.extendInfo().put("channel_from", src);
            return this;
        }

        public JoinChannelIntent.JoinChannelIntentBuilder thumb(@Nullable String liveScreenUrl) {
            this.extras().putString("channel_screenshot_url", liveScreenUrl);
            return this;
        }

        /**
         * toString reads this back as liveType and shows 0 when extras exist but this setter was
         * never called.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder type(@JoinChannelLiveType int type) {
            this.extras().putInt("channel_type", type);
            return this;
        }

        public JoinChannelIntent.JoinChannelIntentBuilder queryType(@JoinChannelQueryType int queryType) {
            this.queryType = queryType;
            return this;
        }

        /**
         * toString reads channel_anchor_uid from the extras. When extras exist but this setter was
         * never called, it prints 0, not -1.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder anchorUid(long anchorUid) {
            this.anchorUid = anchorUid;
            this.extras().putLong("channel_anchor_uid", anchorUid);
            return this;
        }

        /**
         * Copies every entry into the builder's map, so matching keys such as token or
         * channel_from are overwritten by the incoming values.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder extendInfo(@Nullable Map<String, String> extendInfoMap) {
            if (extendInfoMap != null) {
                Iterator extendInfoSet = extendInfoMap.entrySet().iterator();

                while (extendInfoSet.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry) extendInfoSet.next();
                    this.extendInfo().put(entry.getKey(), entry.getValue());
                }
            }

            return this;
        }

        /**
         * Merges the given bundle into the builder's extras. Values set earlier by thumb, type or
         * anchorUid are replaced when the given bundle has the same keys.
         */
        public JoinChannelIntent.JoinChannelIntentBuilder extras(@Nullable Bundle extras) {
            if (extras != null) {
                this.extras().putAll(extras);
            }

            return this;
        }

        /**
         * Validation runs first. In a debuggable build a bad sid and query type pair throws;
         * otherwise it is only logged and building continues.
         */
        public JoinChannelIntent build() {
            this.checkParameters();
            // Guarantees a non-empty token entry: a missing key, or one mapped to null or "", gets
            // a token created from null.
            if (!this.extendInfo().containsKey("token") || TextUtils.isEmpty(this.extendInfo().get("token"))) {
                this.extendInfo().put("token", JoinChannelTokenUtil.createOrSetJoinChannelToken(null));
            }

            // The intent keeps its own copies of the builder's map and bundle; its getters return copies.
            JoinChannelIntent intent = new JoinChannelIntent(this.sid, this.ssid, this.queryType, this.templateId, this.source,
                    new LinkedHashMap<>(this.extendInfo()), this.extras == null ? null : new Bundle(this.extras));
            MLog.info(TAG, "joinChannel: " + intent);
            return intent;
        }

        private void checkParameters() {
            // Rejects only a non-positive sid combined with query type 1. For example, sid 0 with
            // queryType 2 passes, but sid 0 with queryType 1 fails even when a templateId is set.
            if (this.sid <= 0L && this.queryType == 1) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(" no illegalArgumentException use sid = " + this.sid + " queryType = " + this.queryType + ", queryType must LiveTemplateConstant.QUERY_TYPE_SEARCH OR sid must > 0 ");
                if (BasicConfig.getInstance().isDebuggable()) {
                    throw illegalArgumentException;
                } else {
                    MLog.error(TAG, illegalArgumentException);
                }
            }
        }
    }

    /**
     * The only way to obtain a builder, since the builder's constructor is private.
     */
    public static JoinChannelIntentBuilder instance(long sid, long ssid) {
        return new JoinChannelIntentBuilder(sid, ssid);
    }

    @Override
    public String toString() {
        String value = "JoinChannelIntent{" +
                "sid=" + sid +
                ", ssid=" + ssid +
                ", queryType=" + queryType +
                ", templateId='" + templateId + '\'' +
                ", channelFrom='" + channelFrom + '\'';
        // The anchor uid and live type are printed only when extras exist; keys that are missing
        // read as 0.
        if (this.extras != null) {
            final long anchorUid = this.extras.getLong("channel_anchor_uid");
            value += ", anchorUid=" + anchorUid;
            final int liveType = this.extras.getInt("channel_type");
            value += ", liveType=" + liveType;
        }
        value += ", extras=" + extras +
                ", extendInfo=" + extendInfo + '}';
        return value;
    }
}
