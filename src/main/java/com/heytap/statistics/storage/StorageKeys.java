/*
 * Groups the key text and fallback values used with the key-value stores behind PrefsStore.
 * DefaultValues holds defaults. PrefKeys holds key names: some are used whole as keys, and some,
 * such as eventStartKey and kvStartKey, are prefixes for keys built at run time. The key text is
 * what gets persisted, so changing a value makes data stored under the old text unreachable.
 */
package com.heytap.statistics.storage;

public class StorageKeys {
    /**
     * Fields of an interface are implicitly public static final, so these act as plain constants.
     */
    public interface DefaultValues {
        String emptyString = "";
        /**
         * PrefsStore.getUploadTime treats this value as "not yet set".
         */
        long zeroLong = 0L;
        String defaultChannel = "_channel_default";
        int defaultCount = 12;
        /**
         * 1000 * 60 * 60 = 3,600,000 milliseconds, computed in int and widened to long, well
         * within int range.
         */
        long oneHourMillis = 1000 * 60 * 60;
    }

    /**
     * Keys mix underscore, camel-case and dotted styles; each must be used exactly as written,
     * since stored entries are found only by exact text.
     */
    public interface PrefKeys {
        /**
         * Read by PrefsStore.getAppCode with Integer.MAX_VALUE as the default.
         */
        String KEY_APP_CODE = "app_code";

        /**
         * 渠道
         */
        String KEY_CHANNEL = "channel";

        String skId ="sk_id";

        String secretKey ="sk";

        /**
         * 数据过滤配置
         */
        String dataFilter = "data_filter";


        /**
         * 是否实时上报数据
         */
        String realtimeData = "realtime_data";

        String specialLogTag = "special_logtag";

        String limit = "limit";

        String dataConfigUpdatePeriodKey = "dataConfigUpdatePeriod";

        String globalConfigUpdatePeriodKey = "globalConfigUpdatePeriod";

        String keyConfigUpdatePeriodKey = "keyConfigUpdatePeriod";

        /**
         * 上传间隔
         */
        String uploadPeriod = "uploadPeriod";

        /**
         * 单点登录id
         */
        String ssoidKey = "ssoid";

        /**
         * Read by PrefsStore.getRegID with "0" as the default, like the ssoid key.
         */
        String regidKey = "regid";

        /**
         * regid 是否改变
         */
        String isRegidChangeKey = "is_regid_change";

        String openIdKey = "open_id";


        /**
         * 内部会话ID
         */
        String innerSessionIdKey = "inner_session_id";

        /**
         * 内部设备ID
         */
        String deviceUidKey = "device_uid";

        /**
         * 保留日志的持续时长
         */
        String keepDataDuration = "keepDataDuration";

        /**
         * regionFilter_new and regionFilter are separate keys, so a value stored under one is not
         * seen under the other.
         */
        String regionFilterNew = "regionFilter_new";

        String regionFilter = "regionFilter";

        String appPauseTimeout = "appPauseTimeout";

        /**
         * 上传host
         */
        String hostName = "hostName";

        /**
         * 是否已下发多地址配置
         */
        String hasMultiUploadHostConfig = "has_multi_upload_host_config";

        String oidKey = "oid_key";
        String tsKey = "ts_key";

        String lastCheckTimeKey = "last_check_time_key";
        String lastCheckTimeLocalKey = "last_check_time_local_key";
        String lastRegTimeKey = "last_reg_time_key";

        String digestKey1 = "digest_key_1";
        String digestKey2 = "digest_key_2";


        String lastCheckBanTime = "last_check_ban_time";

        String banlanceSpace = "banlance_space";

        /**
         * 最新一次拉取配置的时间
         */
        String configUpdateTime ="config_update_time";

        /**
         * 最新一次更新 网络黑名单的时间
         */
        String lastNetBlockTime = "last_net_block_time";

        /**
         * 数据上传的时间
         */
        String dataUploadTimeKey = "data.upload.time";

        /**
         * 事件开始时间前缀
         */
        String eventStartKey = "event.start";

        /**
         * kv上报的开始
         */
        String kvStartKey = "kv.start";

        /**
         * 页面跳转路径
         */
        String pageVisitRoutesKey = "pagevisit.routes";

        /**
         * 页面结束时间
         */
        String activityEndTimeKey = "activity.end.time";

        /**
         * 页面启动时间
         */
        String activityStartTimeKey = "activity.start.time";

        /**
         * 当前的页面标签
         */
        String currentActivityKey = "current.activity";

        /**
         * 页面跳转停留时长
         */
        String pageVisitDurationKey = "pagevisit.duration";

        /**
         * 页面跳转开始时间
         */
        String pageVisitStartTimeKey = "pagevisit.start.time";

        /**
         * 配置的校验和
         */
        String configChecksum = "config_checksum";

    }
}
