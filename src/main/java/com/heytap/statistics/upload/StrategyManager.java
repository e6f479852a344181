package com.heytap.statistics.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;

import com.heytap.libso.ias.StatTokens;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.helper.BalanceOfCountHelper;
import com.heytap.statistics.helper.JsonWrapper;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.CommonUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Encryptor;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@StatKeep
public class StrategyManager {
    private static final String TAG = "StrategyManager";

    private static final String countryBlockedIndicator = "country_blocked_indicator";

    private static final String uploadHostKey = "uploadHost";
    // 兜底域名key
    private static final String defaultHostKey = "cDefault";
    private static final String europeDefaultHostKey = "eDefault";
    private static final String wxDefaultHostKey = "wDefault";

    private static final String intervalKey = "interval";

    private static final long ONE_HOUR_MILLIS = 1 * 60 * 60 * 1000L;

    // 网络封禁后随机重试时间的下限
    private static final long netBlockRetryBaseMillis = 720000L;

    private static final Object lock = new Object();

    private Context mContext;

    private Set<String> dataFilterSet = new HashSet<>();
    private Set<String> realTimeDataSet = new HashSet<>();
    private Set<String> specialLogTagSet = new HashSet<>();
    private Set<String> regionFilterSet = new HashSet<>();
    private RegionJudge regionStrategy;
    private OidModel oidModel;

    private int limit = 100;
    private int keepDataDuration = 128;
    private int uploadPeriod = 5;
    private SparseIntArray configUpdatePeriods = new SparseIntArray();
    private long lastNetBlockTime;
    private long netBlockRetryTime;
    private String secretKey;
    private int secretKeyId;
    private int appPauseTimeout;
    private String hostName;
    private boolean hasMultiUploadHostConfig;

    private static volatile StrategyManager instance;

    private StrategyManager(Context context) {
        mContext = context.getApplicationContext();
        dataFilterSet = PrefsStore.getStringSet(mContext, "data_filter", dataFilterSet);
        realTimeDataSet = PrefsStore.getStringSet(mContext, "realtime_data", realTimeDataSet);
        specialLogTagSet = PrefsStore.getStringSet(mContext, "special_logtag", specialLogTagSet);
        regionFilterSet = PrefsStore.getStringSet(mContext, "regionFilter_new", regionFilterSet);
        limit = PrefsStore.getInt(mContext, "limit", limit);
        uploadPeriod = PrefsStore.getInt(mContext, "uploadPeriod", uploadPeriod);
        configUpdatePeriods.put(13, PrefsStore.getInt(mContext, "dataConfigUpdatePeriod",
                12));
        configUpdatePeriods.put(14, PrefsStore.getInt(mContext, "globalConfigUpdatePeriod",
                12));
        configUpdatePeriods.put(12, PrefsStore.getInt(mContext, "keyConfigUpdatePeriod",
                12));
        keepDataDuration = PrefsStore.getInt(mContext, "keepDataDuration", keepDataDuration);

        lastNetBlockTime = PrefsStore.getLong(mContext, "last_net_block_time", 0L);
        if (lastNetBlockTime > 0) {
            netBlockRetryTime = (long) (Math.random() * netBlockRetryBaseMillis * 4) + netBlockRetryBaseMillis;
        }
        String encryptedSecrectKey = PrefsStore.getString(mContext, "sk", "");
        if (!TextUtils.isEmpty(encryptedSecrectKey)) {
            Encryptor encryptor = new Encryptor(StatTokens.getStatCnToken());
            secretKey = encryptor.decrypt(encryptedSecrectKey);
        }

        secretKeyId = PrefsStore.getInt(mContext, "sk_id", 0);
        appPauseTimeout = PrefsStore.getInt(mContext, "appPauseTimeout",
                appPauseTimeout);

        hostName = PrefsStore.getString(mContext, "hostName", "");
        hasMultiUploadHostConfig = PrefsStore.getBoolean(mContext, "has_multi_upload_host_config", false);

        if (DeviceInfo.isBrandO() || DeviceInfo.isBrandR()) {
            regionStrategy = new OrRegionJudge(mContext);
        } else {
            regionStrategy = new OneRegionJudge(mContext);
        }

        if (!CommonUtils.isAboveAndroidQ()) {
            oidModel = new OidModel(mContext);
        }
    }

    public static StrategyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager(context);
                }
            }
        }
        return instance;
    }

    public int isDataNeeded(int appCode, int dataType, String logTag, String eventID) {
        if (appCode == Integer.MAX_VALUE) {
            appCode = AppUtils.getAppCode(mContext);
        }

        if (regionStrategy.isWxVersion() && !isForeignDataNeeded(dataType)) {
            Logger2.d(TAG, "isDataNeeded: false, appId: %s, type: %s, logTag: %s, eventID: %s, Region Forbid", appCode, dataType, logTag, eventID);
            return 0;
        }
        int result = 1;
        if (dataType == 2 || dataType == 8) {
            result = 0;
        } else if (dataType == 10 || dataType == 11) {
            result = isCommonDataNeeded(appCode, logTag, eventID);
        }
        Logger2.d(TAG, "isDataNeeded: %s, appId: %s, type: %s, logTag: %s, eventID: %s", result, appCode, dataType, logTag, eventID);
        return result;
    }

    private boolean isForeignDataNeeded(int dataType) {
        synchronized (lock) {
            if (regionFilterSet.isEmpty()) {
                Logger2.d(TAG, "region config is empty, isForeignDataNeeded true");
                return true;
            }

            String region = DeviceInfo.getRegion(mContext);
            return !regionFilterSet.contains(region);
        }
    }

    public void updateDataConfigs(JSONObject configs) throws JSONException {
        synchronized (lock) {
            Set<String> tmpSpecialLogTagSet = new HashSet<>();
            Set<String> tmpRealTimeTagSet = new HashSet<>();
            Set<String> tmpDataFilterSet = new HashSet<>();

            JsonWrapper configsWrapper = JsonWrapper.create(configs);

            String checkSum = configsWrapper.getString("checksum");
            JSONArray events = configsWrapper.getJSONArray("events");
            JSONObject blacklists = configsWrapper.getJSONObject("rules");

            JsonWrapper blacklistsWrapper = null;
            if (blacklists != null) {
                blacklistsWrapper = JsonWrapper.create(blacklists);
            }

            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                JsonWrapper eventWrapper;

                eventWrapper = JsonWrapper.create(event);

                String appId = eventWrapper.getString("appID");
                boolean blocked = false;

                JSONObject value = null;
                if (blacklistsWrapper != null) {
                    value = blacklistsWrapper.getJSONObject(appId);
                }
                JsonWrapper valueWrapper = null;
                if (value != null) {
                    valueWrapper = JsonWrapper.create(value);
                }
                JSONArray wholeRemovals = null;
                if (valueWrapper != null) {
                    wholeRemovals = valueWrapper.getJSONArray("APP");
                }
                if (wholeRemovals != null) {
                    for (int j = 0; j < wholeRemovals.length(); j++) {
                        JSONObject wholeRemoval = wholeRemovals.getJSONObject(j);
                        JsonWrapper wholeRemovalWrapper;

                        wholeRemovalWrapper = JsonWrapper.create(wholeRemoval);
                        if (appId.equals(wholeRemovalWrapper.getString("appid")) || "-1".equals(wholeRemovalWrapper.getString("appid"))) {
                            Logger2.d(TAG, "blocked by appid blacklist: %s", wholeRemovalWrapper.toString());
                            blocked = true;
                            break;
                        }
                    }
                }
                if (blocked) {
                    continue;
                }

                JSONArray consts = eventWrapper.getJSONArray("businesses");
                JSONArray legacyRemovals = null;
                if (valueWrapper != null) {
                    legacyRemovals = valueWrapper.getJSONArray("EVCate");
                }

                for (int j = 0; j < consts.length(); j++) {
                    JSONObject constObj = consts.getJSONObject(j);

                    JsonWrapper constWrapper;
                    constWrapper = JsonWrapper.create(constObj);
                    String eventCat = constWrapper.getString("evcate");

                    boolean isRemoved = false;
                    if (legacyRemovals != null) {
                        for (int k = 0; k < legacyRemovals.length(); k++) {
                            JSONObject jsonObject = legacyRemovals.getJSONObject(k);
                            JsonWrapper jsonObjectWrapper;

                            jsonObjectWrapper = JsonWrapper.create(jsonObject);

                            if (eventCat.equals(jsonObjectWrapper.getString("evcate"))
                                    && appId.equals(jsonObjectWrapper.getString("appid"))) {
                                isRemoved = true;
                                Logger2.d(TAG, "blocked by evcate blacklist: %s", jsonObjectWrapper.toString());
                                break;
                            }
                        }
                    }
                    if (isRemoved) {
                        continue;
                    }

                    if (constWrapper.getInt("store_type") == 1) {
                        tmpSpecialLogTagSet.add(eventCat);
                    }

                    JSONArray eventTrackings = constWrapper.getJSONArray("eventTrackings");
                    JSONArray eventRemovals = null;
                    if (valueWrapper != null) {
                        eventRemovals = valueWrapper.getJSONArray("EVID");
                    }
                    for (int l = 0; l < eventTrackings.length(); l++) {
                        JsonWrapper tracking = JsonWrapper.create(eventTrackings.getJSONObject(l));
                        int trigger = tracking.getInt("trigger");
                        String evid = tracking.getString("evid");
                        boolean isEvidRemoved = false;
                        if (eventRemovals != null) {
                            for (int k = 0; k < eventRemovals.length(); k++) {
                                JsonWrapper jsonObjectWrapper;
                                JSONObject jsonObject = eventRemovals.getJSONObject(k);
                                jsonObjectWrapper = JsonWrapper.create(jsonObject);

                                if (evid.equals(jsonObjectWrapper.getString("evid"))
                                        && eventCat.equals(jsonObjectWrapper.getString("evcate"))
                                        && appId.equals(jsonObjectWrapper.getString("appid"))) {
                                    isEvidRemoved = true;
                                    Logger2.d(TAG, "blocked by EVID blacklist: %s", jsonObjectWrapper.toString());
                                    break;
                                }
                            }
                        }

                        if (isEvidRemoved) {
                            continue;
                        }
                        String realType = appId + "\u0001" + eventCat + "\u0001" + evid;
                        tmpDataFilterSet.add(realType);

                        if (trigger == 0) {
                            tmpRealTimeTagSet.add(realType);
                        }
                    }
                }
            }
            if (tmpDataFilterSet.isEmpty()) {
                Logger2.d(TAG, "insert a fake data to indicate dcs has received config successfully");
                tmpDataFilterSet.add(countryBlockedIndicator);
            }
            Logger2.d(TAG, "updateDataConfigs end dataFilterSet: %s, realTimeDataSet: %s, specialLogTagSet: %s", tmpDataFilterSet, tmpRealTimeTagSet, tmpSpecialLogTagSet);
            PrefsStore.setStringSet(mContext, "data_filter", tmpDataFilterSet);
            PrefsStore.setStringSet(mContext, "realtime_data", tmpRealTimeTagSet);
            PrefsStore.setStringSet(mContext, "special_logtag", tmpSpecialLogTagSet);
            PrefsStore.setString(mContext, "config_checksum13", checkSum);

            specialLogTagSet = tmpSpecialLogTagSet;
            realTimeDataSet = tmpRealTimeTagSet;
            dataFilterSet = tmpDataFilterSet;
        }
    }

    public void updateKeyConfig(JSONObject config) throws JSONException {
        JsonWrapper wrapper = JsonWrapper.create(config);
        String checkSum = wrapper.getString("checksum");
        secretKeyId = wrapper.getInt("secretKeyID");
        secretKey = wrapper.getString("secretKey");

        PrefsStore.setString(mContext, "config_checksum12", checkSum);
        PrefsStore.setInt(mContext, "sk_id", secretKeyId);

        if (!TextUtils.isEmpty(secretKey)) {
            Encryptor encryptor = new Encryptor(StatTokens.getStatCnToken());
            String encryptedStr = new String(Base64.encode(encryptor.encrypt(secretKey.getBytes()), Base64.DEFAULT));
            if (!TextUtils.isEmpty(encryptedStr)) {
                PrefsStore.setString(mContext, "sk", encryptedStr);
            }
        }
    }

    public void updateGlobalConfig(JSONObject config) throws JSONException {
        JsonWrapper wrapper = JsonWrapper.create(config);
        String checkSum = wrapper.getString("checksum");
        JsonWrapper confWrapper = JsonWrapper.create(wrapper.getJSONObject("conf"));
        Logger2.d(TAG, "updateGlobalConfig config: %s", confWrapper);
        uploadPeriod = confWrapper.getInt("uploadPeriod");
        appPauseTimeout = confWrapper.getInt("appPauseTimeout");
        keepDataDuration = confWrapper.getInt("keepDataDuration");
        limit = confWrapper.getInt("limit");

        int dataConfigUpdatePeriod = confWrapper.getInt("dataConfigUpdatePeriod");
        int globalConfigUpdatePeriod = confWrapper.getInt("globalConfigUpdatePeriod");
        int keyConfigUpdatePeriod = confWrapper.getInt("keyConfigUpdatePeriod");

        dealUploadHostName(confWrapper);

        long spaceInterval = confWrapper.getLong(intervalKey);
        updateBalSpace(spaceInterval);

        synchronized (lock) {
            configUpdatePeriods.put(13, dataConfigUpdatePeriod);
            configUpdatePeriods.put(14, globalConfigUpdatePeriod);
            configUpdatePeriods.put(12, keyConfigUpdatePeriod);

            Set<String> tmpRegionFilterSet = new HashSet<>();
            String regionFilter = confWrapper.getString("regionFilter");
            if (!TextUtils.isEmpty(regionFilter)) {
                String[] arr = regionFilter.split("&");
                if (arr.length > 0) {
                    tmpRegionFilterSet.addAll(Arrays.asList(arr));
                }
            }
            PrefsStore.setStringSet(mContext, "regionFilter_new", tmpRegionFilterSet);
            regionFilterSet = tmpRegionFilterSet;
        }
        PrefsStore.setInt(mContext, "uploadPeriod", uploadPeriod);
        PrefsStore.setInt(mContext, "appPauseTimeout", appPauseTimeout);
        PrefsStore.setInt(mContext, "dataConfigUpdatePeriod", dataConfigUpdatePeriod);
        PrefsStore.setInt(mContext, "globalConfigUpdatePeriod", globalConfigUpdatePeriod);
        PrefsStore.setInt(mContext, "keyConfigUpdatePeriod", keyConfigUpdatePeriod);
        PrefsStore.setString(mContext, "hostName", hostName);
        PrefsStore.setInt(mContext, "keepDataDuration", keepDataDuration);
        PrefsStore.setInt(mContext, "limit", limit);
        PrefsStore.setString(mContext, "config_checksum14", checkSum);
    }

    public boolean hasUploadHostConfig() {
        return hasMultiUploadHostConfig;
    }

    private void updateBalSpace(long space) {
        if (space <= 0) {
            return;
        }
        BalanceOfCountHelper balanceCountHelper = BalanceOfCountHelper.
                getInstance(mContext);

        balanceCountHelper.setBanSpaceIfNeed(space);
    }

    private int isCommonDataNeeded(int appId, String logTag, String eventID) {

        if (dataFilterSet.isEmpty()) {
            Logger2.d(TAG, "data config is empty, isCommonDataNeeded false");
            return -1;
        }

        String realType = createOldFilter(logTag, eventID);
        String newType = createNewFilter(appId, logTag, eventID);
        synchronized (lock) {
            if (dataFilterSet.contains(realType) || dataFilterSet.contains(newType)) {
                Logger2.d(TAG, "isCommonDataNeeded return true");
                return 1;
            }
        }

        return 0;
    }

    public boolean isRealTimeDataInternal(int appId, String logTag, String eventID) {
        String realType = createOldFilter(logTag, eventID);
        String newType = createNewFilter(appId, logTag, eventID);
        synchronized (lock) {
            return realTimeDataSet.contains(realType) || realTimeDataSet.contains(newType);
        }
    }

    public boolean isRealTimeData(int appId, String logTag, String eventID) {
        String realType = createOldFilter(logTag, eventID);
        String newType = createNewFilter(appId, logTag, eventID);

        return realTimeDataSet.contains(realType) || realTimeDataSet.contains(newType);
    }

    private String createOldFilter(String logTag, String eventID) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(logTag);
        stringBuilder.append("\u0001");
        stringBuilder.append(eventID);
        return stringBuilder.toString();
    }

    private String createNewFilter(int appId, String logTag, String eventID) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appId);
        stringBuilder.append("\u0001");
        stringBuilder.append(logTag);
        stringBuilder.append("\u0001");
        stringBuilder.append(eventID);
        return stringBuilder.toString();
    }

    public String getCommonType(String logTag) {
        Logger2.d(TAG, "getType logTag: %s", logTag);
        StringBuilder typeBuilder = new StringBuilder();

        typeBuilder.append("common");
        synchronized (lock) {
            if (specialLogTagSet.contains(logTag)) {
                typeBuilder.append(logTag);
            } else {
                typeBuilder.append("0");
            }
        }
        Logger2.d(TAG, "getType result: %s", typeBuilder.toString());
        return typeBuilder.toString();
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getSecretKeyID() {
        return secretKeyId;
    }

    int getLimit() {
        return limit;
    }

    public int getAppPauseTimeout() {
        return appPauseTimeout;
    }

    public int getUploadPeriod() {
        return uploadPeriod;
    }

    public int getConfigUpdatePeriod(int dataType) {
        if (configUpdatePeriods.indexOfKey(dataType) >= 0) {
            return configUpdatePeriods.get(dataType);
        }
        return 12;
    }

    public long getDataKeepDuration() {
        return keepDataDuration * ONE_HOUR_MILLIS;
    }

    public String getHostName() {
        return hostName;
    }

    public OidModel getOidModel() {
        return oidModel;
    }

    public boolean isEurope() {
        return regionStrategy.isEurope();
    }

    public boolean isWxVersion() {
        return regionStrategy.isWxVersion();
    }

    public boolean isInVersion() {
        return regionStrategy.isInVersion();
    }

    void recordNetBlockTime(long blockTime) {
        lastNetBlockTime = blockTime;
        PrefsStore.setLong(mContext, "last_net_block_time", lastNetBlockTime);

        if (lastNetBlockTime > 0 && netBlockRetryTime == 0) {
            netBlockRetryTime = (long) (Math.random() * netBlockRetryBaseMillis * 4) + netBlockRetryBaseMillis;
            Logger2.d(TAG, "重试时间mNetBlockRetryTime = %s", netBlockRetryTime);
        }
    }

    public boolean isEnableUploadIfNetBlock() {

        if (TimeUtil.getCurrentTime() - lastNetBlockTime >= netBlockRetryTime) {
            recordNetBlockTime(0);
            return true;
        }
        return false;
    }

    private void dealUploadHostName(JsonWrapper wrapper) throws JSONException {
        String multiUploadHost = null;
        if (!wrapper.isEmpty(uploadHostKey)) {
            hasMultiUploadHostConfig = true;
            String multiUploadHostConfig = wrapper.getString(uploadHostKey);
            JsonWrapper multiUploadHostConfigWrapper = JsonWrapper.create(new JSONObject(multiUploadHostConfig));
            String tmpRegion;
            if (DeviceInfo.isBrandOne(mContext) && regionStrategy.isInVersion()) {
                tmpRegion = "IN";
            } else {
                tmpRegion = DeviceInfo.getRegion(mContext);
            }
            if (!TextUtils.isEmpty(tmpRegion)) {
                JSONArray multiUploadHostJsonArray = multiUploadHostConfigWrapper.getJSONArray(tmpRegion.toUpperCase());
                if (multiUploadHostJsonArray != null && multiUploadHostJsonArray.length() > 0) {
                    multiUploadHost = multiUploadHostJsonArray.getString(0);
                }
                if (TextUtils.isEmpty(multiUploadHost)) {
                    String defaultDns = regionStrategy.isEurope() ? europeDefaultHostKey : (regionStrategy.isWxVersion() ? wxDefaultHostKey : defaultHostKey);
                    multiUploadHost = multiUploadHostConfigWrapper.getString(defaultDns);
                }
            }
        } else {
            hasMultiUploadHostConfig = false;
        }
        hostName = TextUtils.isEmpty(multiUploadHost) && regionStrategy.isChinaVersion() ? wrapper.getString("hostName") : multiUploadHost;
        PrefsStore.setBoolean(mContext, "has_multi_upload_host_config", hasMultiUploadHostConfig);
    }
}
