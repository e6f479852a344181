package com.yy.yylivekit;

import android.content.Context;

import com.yy.yylivekit.model.AppIdSet;
import com.yy.yylivekit.model.AppNames;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.HeartbeatIntervalSec;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.utils.CodecConverter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The kit's global settings: the app context, names and ids given to YLKLive.init, the client's
 * role, and the configs that ConfigRepo fetches (media configs, system params, encode metas).
 */
public class LiveConfig {

    private static final LiveConfig INSTANCE = new LiveConfig();

    private volatile Context context;
    private volatile AppNames names;
    private volatile AppIdSet appIds;
    private volatile ClientRole role = ClientRole.Audience;
    private volatile YLKMediaConfigs mediaConfigs;
    private volatile HeartbeatIntervalSec heartbeatIntervalSec = new HeartbeatIntervalSec(5, 30);
    private volatile int modifyInterval;
    /** Config keys (302 H.264, 316 H.265 hardware decode) that the client set itself. */
    private final Set<Integer> customerSetKeys = Collections.synchronizedSet(new HashSet<Integer>());
    /** The line the server suggests playing (-1 for none) and when it was suggested. */
    public volatile int suggestedLineSeq = -1;
    public volatile long suggestedLineStamp = 0L;
    /** The line players start on; 0 leaves the choice to the media SDK. */
    public volatile int defaultLineNum = 0;
    /** Version of the channel's stream info last taken in; 0 for none. */
    public volatile long streamInfoVersion = 0L;

    public static LiveConfig instance() {
        return INSTANCE;
    }

    /** True once init has run with a context. */
    public static boolean isReady() {
        return INSTANCE.context != null;
    }

    public void init(Context context, AppNames names, String business, AppIdSet appIds) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.names = names;
        this.appIds = appIds;
    }

    public Context context() {
        return context;
    }

    public AppNames names() {
        return names;
    }

    public AppIdSet appIDs() {
        return appIds;
    }

    public void setAppIds(AppIdSet appIds) {
        this.appIds = appIds;
    }

    public ClientRole getRole() {
        return role;
    }

    public void setRole(ClientRole role) {
        this.role = role;
    }

    /** Marks a hardware decode key (302 or 316) as set by the client, so server configs keep off it. */
    public void setHwEnableCustomerValue(int key) {
        customerSetKeys.add(key);
    }

    public boolean isCustomerSetH264HwEnable() {
        return customerSetKeys.contains(302);
    }

    public boolean isCustomerSetH265HwEnable() {
        return customerSetKeys.contains(316);
    }

    public YLKMediaConfigs getYlkMediaConfigs() {
        return mediaConfigs;
    }

    public void onUpdateMediaConfig(YLKMediaConfigs configs) {
        this.mediaConfigs = configs;
    }

    public void onInitSysParams(NewSystemSupports supports, HeartbeatIntervalSec heartbeat) {
        if (heartbeat != null) {
            this.heartbeatIntervalSec = heartbeat;
        }
    }

    public HeartbeatIntervalSec heartbeatIntervalSec() {
        return heartbeatIntervalSec;
    }

    public void onUpdateEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMetas,
                                   HardwareEncodeBlacklist blacklist) {
        this.modifyInterval = modifyInterval != null ? modifyInterval : 0;
    }

    /**
     * Seconds between resolution changes of the anchor's encoder, from the encode meta config; the
     * metas and blacklist themselves go to the publisher.
     */
    public int modifyInterval() {
        return modifyInterval;
    }

    /** The kit's version, sent with config requests. */
    public String configsVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /** Whether a push-stream codec id (200, 201, 220, 221) is a hardware encoder. */
    public boolean isHardwareEncoderType(int encodeId) {
        return CodecConverter.isHardwareEncoderType(CodecConverter.toPreviewCodec(encodeId));
    }
}
