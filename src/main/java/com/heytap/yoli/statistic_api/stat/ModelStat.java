/*
 * Builds and sends one statistics event per ModelStat instance. A static factory creates the
 * builder, chained setters fill the ids and a sanitized parameter map, and fire() merges these
 * with process-wide fields (enter id, app session, boot source, push id, launch type, ROM, device
 * serial, buuid, plugin info) before handing an ExtraEvent to StatisticsSdk. All instances share
 * static state: the app session string is created lazily and renewed by checkSessionValid after a
 * pause longer than the configured validity, with onPause and onResume supplying the pause time.
 * When the SDK switch is off, the builder goes to StatStateDispatcher instead of being sent.
 */
package com.heytap.yoli.statistic_api.stat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.event.BaseEvent;
import com.heytap.statistics.event.ExtraEvent;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PluginPkgInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.statistic_api.stat.cache.BuuidCache;
import com.heytap.yoli.statistic_api.stat.cache.DateUtils2;
import com.heytap.yoli.statistic_api.stat.support.DeviceCompat;
import com.heytap.yoli.statistic_api.stat.support.FeatureConfig;
import com.heytap.yoli.statistic_api.stat.cache.StringUtils;
import com.heytap.yoli.statistic_api.stat.cache.UuidUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public final class ModelStat {
    private static final String TAG = "ModelStat";

    /***app session有效期上报开关有效期的key,值>0时代表有效期,单位：秒***/
    public static final String KEY_APP_SESSION_VALID_TIME = "AppSessionValidTime";
    //默认有效期为30min
    public static final long DEFAULT_SESSION_VALID_TIME = 30 * 60 * 1000;
    //允许的最小有效期，如果配置值小于该值，则使用该值
    private static final long MIN_SESSION_VALID_TIME = 5 * 60 * 1000;
    //允许的最大有效期，如果配置值大于该值，则使用该值
    private static final long MAX_SESSION_VALID_TIME = 3 * 60 * 60 * 1000;

    /**
     * Query parameter naming, as a pipe-separated list, which other query parameters
     * withStatExtraParams copies into the event.
     */
    private static final String STAT_PARAMS_KEY = "__statParams__";

    /**
     * Optional hook that supplies base parameters to every fire() and the session validity in
     * seconds; when null, only the defaults apply.
     */
    private static ExtraDataCallback sExtraDataCallback;


    public interface ExtraDataCallback {
        void onAddExtraData(Map<String, String> params);

        long getSessionValidTime();
    }

    public static void setExtraDataCallback(ExtraDataCallback callback) {
        sExtraDataCallback = callback;
    }

    /**
     * stat报送，使用在不方便调用其他fire函数的情况下
     *
     * @param context appContext
     * @param statId  统计id，对应string
     * @param pageid  页面id，对应string
     * @param opt_obj 可选参数
     */
    public static void fire(Context context, int statId, String pageid, String opt_obj) {
        // Here opt_obj becomes the module field, not the "opt_obj" parameter set by the
        // five-argument form.
        newStat(context).statId(statId).category(pageid).module(opt_obj).fire();
    }

    /**
     * stat报送，使用在不方便调用其他fire函数的情况下
     *
     * @param context appContext
     * @param statId  统计id，对应string
     * @param pageid  页面id，对应string
     * @param module  模块
     * @param opt_obj 可选参数
     */
    public static void fire(Context context, int statId, String pageid, String module, String opt_obj) {
        newStat(context).statId(statId).category(pageid).module(module).obj(opt_obj).fire();
    }

    private final Context mAppContext;
    private HashMap<String, String> mMap;
    private String mCategory;
    /**
     * Defaults to "0"; a null module (possible through the three-argument constructor or module())
     * omits the "module" key.
     */
    private String mModule = "0";
    /**
     * Must be set before fire(), which throws IllegalStateException when it is null or empty.
     */
    private String mStatId;
    private String mPageId;
    private int mModulePos;
    private String mModuleId;
    private int mPosition;
    private int mSlot;

    private boolean mFired = false;

    /**
     * 页面跳转ID
     */
    private static String sEnterId = "0";

    private static final Object sSessionLock = new Object();
    /**
     * Shared across threads; built as "<uuid>-<creation millis>" and replaced only inside
     * sSessionLock.
     */
    private static String sAppSession = null;
    /**
     * 0 means no pause is pending; cleared whenever a session is renewed so the same pause is not
     * measured twice.
     */
    private static long sPauseTime = 0L;
    private static boolean sPaused = false;

    /**
     * 启动类型
     */
    private static String sLaunchType = null;

    /**
     * 启动来源
     */
    private static String sBootFrom = "";

    /**
     * 启动来源的启动的时间
     */
    public static long sBootTime = 0L;

    /**
     * push的ID
     */
    @Nullable
    private static String sPushId = null;

    /**
     * 检查session是否有效，必要时生成新的session。
     */
    public static void onResume(Context context) {
        // Always checks as if returning from a pause; whether the session expires still depends on
        // a recorded pause time.
        checkSessionValid(context, true);
        sPaused = false;
    }

    /**
     * 进入后台，记录暂停时间
     */
    public static void onPause(Context context) {
        // Only records the time; the session is judged at the next onResume or fire().
        sPauseTime = System.currentTimeMillis();
        sPaused = true;
    }

    @Deprecated
    public static ModelStat newStat(Context context) {
        return new ModelStat(context);
    }

    public static ModelStat newStat(Context mAppContext, String mCategory, String mModule) {
        return new ModelStat(mAppContext, mCategory, mModule);
    }

    public static ModelStat newStat(Context context, String pageId, int modulePos, String moduleId, int position) {
        return new ModelStat(context, pageId, modulePos, moduleId, position);
    }

    public static ModelStat newStat(Context context, String pageId, int modulePos, String moduleId, int position, int slot) {
        return new ModelStat(context, pageId, modulePos, moduleId, position, slot);
    }

    /** The same as newStat(context), under the name most callers use. */
    public static ModelStat create(Context context) {
        return new ModelStat(context);
    }

    /** The same as newStat with a page, module and position, under the name most callers use. */
    public static ModelStat createWithPage(Context context, String pageId, int modulePos, String moduleId, int position) {
        return new ModelStat(context, pageId, modulePos, moduleId, position);
    }

    public static ModelStat createWithPage(Context context, String pageId, int modulePos, String moduleId, int position, int slot) {
        return new ModelStat(context, pageId, modulePos, moduleId, position, slot);
    }

    public static ModelStat createWithPageSlot(Context context, String pageId, int modulePos, String moduleId, int position, int slot) {
        return new ModelStat(context, pageId, modulePos, moduleId, position, slot);
    }

    /** The same as newStat(context, category, module). */
    public static ModelStat createWithCategory(Context context, String category, String module) {
        return new ModelStat(context, category, module);
    }

    /**
     * Every constructor keeps the application context, so a retained builder does not hold the
     * calling Activity.
     */
    private ModelStat(Context context) {
        mAppContext = context.getApplicationContext();
    }

    private ModelStat(Context context, String pageId, int modulePos, String moduleId, int position){
        mAppContext = context.getApplicationContext();
        this.mPageId = pageId;
        this.mModulePos = modulePos;
        this.mModuleId = moduleId;
        this.mPosition = position;
    }

    private ModelStat(Context context, String pageId, int modulePos, String moduleId, int position, int slot){
        mAppContext = context.getApplicationContext();
        this.mPageId = pageId;
        this.mModulePos = modulePos;
        this.mModuleId = moduleId;
        this.mPosition = position;
        this.mSlot = slot;
    }

    private ModelStat(Context context, String category, String module) {
        mAppContext = context.getApplicationContext();
        this.mCategory = category;
        this.mModule = module;
    }

    public ModelStat category(String category) {
        this.mCategory = category;
        return this;
    }

    public ModelStat module(String module) {
        this.mModule = module;
        return this;
    }

    public ModelStat statId(int stateId) {
        // Resolves the string resource immediately; an unknown resource id throws from getString.
        mStatId = mAppContext.getString(stateId);
        return this;
    }

    public ModelStat statId(String stateId) {
        mStatId = stateId;
        return this;
    }

    public ModelStat pageId(String pageId) {
        mPageId = pageId;
        return this;
    }

    public ModelStat modulePos(int modulePos) {
        mModulePos = modulePos;
        return this;
    }

    public ModelStat moduleId(String moduleId) {
        mModuleId = moduleId;
        return this;
    }

    public ModelStat position(int position) {
        mPosition = position;
        return this;
    }

    /**
     * 新增参数key = opt_obj
     */
    public ModelStat obj(String obj) {
        return with("opt_obj", obj);
    }

    public ModelStat with(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        // Values are sanitized before storage; putting the same key again replaces the earlier
        // value.
        mMap.put(key, sanitizeValue(value));
        return this;
    }

    public ModelStat with(String key, boolean value) {
        return with(key, String.valueOf(value));
    }

    /**
     * 使用值1代表true，0代表false
     */
    public ModelStat withNBoolean(String key, boolean value) {
        // Routes through the int overload, storing "1" or "0".
        return with(key, value ? 1 : 0);
    }

    public ModelStat with(String key, int value) {
        return with(key, String.valueOf(value));
    }

    public ModelStat with(String key, long value) {
        return with(key, String.valueOf(value));
    }

    /**
     * A null map is ignored; entries replace existing keys of the same name.
     */
    public ModelStat with(Map<String, String> paramsMap) {
        if (paramsMap != null) {
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                mMap.put(entry.getKey(), sanitizeValue(entry.getValue()));
            }
        }
        return this;
    }

    public ModelStat with(StatMap statMap) {
        if (statMap != null) {
            with(statMap.getMap());
        }
        return this;
    }

    /*
     * The names that the create/createWithPage callers use for the same builder steps.
     */
    public ModelStat setCategory(String category) {
        return category(category);
    }

    public ModelStat setStatId(String statId) {
        return statId(statId);
    }

    public ModelStat putParam(String key, String value) {
        return with(key, value);
    }

    public ModelStat putInt(String key, int value) {
        return with(key, value);
    }

    public ModelStat putLong(String key, long value) {
        return with(key, value);
    }

    public ModelStat putBool(String key, boolean value) {
        return with(key, value);
    }

    public ModelStat putAll(Map<String, String> paramsMap) {
        return with(paramsMap);
    }

    public static String getBootFrom() {
        return sBootFrom;
    }

    public void fire() {
        fire(0);
    }

    public void fire(int priority) {
        if (TextUtils.isEmpty(mStatId)) {
            throw new IllegalStateException("statId is null");
        }

        // With the SDK switch off, the event is passed to StatStateDispatcher and not sent.
        if (mAppContext != null && !StatisticsSdk.isSwitchOn(mAppContext)) {
            CommonLog.i(TAG, "stage data.id:%s for switch turn off", mStatId);
            StatStateDispatcher.stateItem(this);
            return;
        }

        // Precedence runs from weakest to strongest: callback base parameters, then the builder's
        // own map, then the fixed keys below, so e.g. a "module" parameter is overwritten by a
        // non-null mModule.
        HashMap<String, String> map = new HashMap<>();
        if (sExtraDataCallback != null) {
            sExtraDataCallback.onAddExtraData(map);
        }
        if (mMap != null) {
            map.putAll(mMap);
        }

        if (mModule != null) {
            map.put("module", mModule);
        }
        // 页面跳转ID
        map.put("enter_id", sEnterId);
        // While in the background (sPaused true), an event may renew an expired session; in the
        // foreground it only creates one when none exists yet.
        checkSessionValid(mAppContext, sPaused);
        // 应用会话ID
        map.put("app_session", sAppSession);
        // 启动来源
        map.put("visitFrom", sBootFrom);
        // PUSHID
        if (StringUtils.isNonEmpty(sPushId)) {
            map.put("pushID", sPushId);
        }
        if (StringUtils.isNonEmpty(sLaunchType)) {
            // 启动类型
            map.put("launchType", sLaunchType);
        }
        if (StringUtils.isNonEmpty((CharSequence) null)) {
            // 暂不开放
            map.put("abtCookies", null);
        }

        // rom version
        map.put("rom_version", FeatureConfig.getRomFullDisplay(mAppContext));
        map.put("pageID", StringUtils.nullToEmpty(mPageId));
        // Numeric fields are sent as strings, so fields never set appear as "0".
        map.put("modulePos", mModulePos + "");
        map.put("moduleID", StringUtils.nullToEmpty(mModuleId));
        map.put("position", mPosition + "");
        map.put("slot", mSlot + "");
        // pcbaId
        map.put("pcbaId", DeviceCompat.getSerial());
        map.put("buuid", String.valueOf(BuuidCache.INSTANCE.getAsyncBuuid(mAppContext)));
        if (CommonBuildConfig.isRePluginEnable && mAppContext != null) {
            PluginPkgInfo pluginCategory = PluginStatHelper.INSTANCE.getPluginCategory(mAppContext);
            if (pluginCategory != null) {
                map.put("category_id", pluginCategory.getPluginCategory());
                map.put("pluginVersionCode", pluginCategory.getPluginVersionCode());
                map.put("pluginVersionName", pluginCategory.getPluginVersionName());
            }
        }

        if (CommonBuildConfig.DEBUG) {
            // 打印日志
            com.heytap.browser.tools.stat.ModelStat.printStatLog(mAppContext, mStatId, mCategory, mModule, map);
        }
        if (mAppContext != null) {
            BaseEvent baseEvent = new ExtraEvent(mCategory, mStatId, map);
            // Priority 0 lets the event fire itself; any other priority goes through
            // StatisticsSdk.onBaseEvent with that priority.
            if (0 == priority) {
                baseEvent.fire(mAppContext);
            } else {
                StatisticsSdk.onBaseEvent(mAppContext, priority, baseEvent);
            }
        } else {
            // Without a context, only debug builds throw; release builds drop the event.
            if (CommonBuildConfig.DEBUG) {
                throw new IllegalArgumentException("ModelState. mAppContext == null");
            }
        }
        mFired = true;
    }

    public static void setPushId(@Nullable String pushId) {
        sPushId = pushId;
    }

    /**
     * Also stamps sBootTime with the current time, so the boot source and its time always change
     * together.
     */
    public static void setBootFrom(String bootFrom) {
        sBootFrom = bootFrom;
        sBootTime = System.currentTimeMillis();
    }

    /**
     * Serializes the event fields into one JSON object, with the merged parameters nested under
     * "map"; a JSONException yields an error text instead of JSON.
     */
    private String buildStatLog(HashMap<String, String> map) {
        JSONStringer jsonStringify = new JSONStringer();
        try {
            jsonStringify.object();
            jsonStringify.key("eventID").value(mStatId);
            if (mCategory != null) {
                jsonStringify.key("eventTag").value(mCategory);
            }
            if (mModule != null) {
                jsonStringify.key("module").value(mModule);
            }
            jsonStringify.key("fullVer").value(AppInfoUtils.getFullVersionName(mAppContext));
            jsonStringify.key("eventTime").value(DateUtils2.formatDateFull(System.currentTimeMillis()));

            jsonStringify.key("pageID").value(StringUtils.nullToEmpty(mPageId));
            jsonStringify.key("modulePos").value(mModulePos);
            jsonStringify.key("moduleID").value(StringUtils.nullToEmpty(mModuleId));
            jsonStringify.key("position").value(mPosition);
            jsonStringify.key("slot").value(mSlot);

            jsonStringify.key("map").object();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonStringify.key(entry.getKey()).value(entry.getValue());
            }
            jsonStringify.endObject();
            jsonStringify.endObject();
        } catch (JSONException e) {
            return "log build error: " + e.getMessage();
        }

        return jsonStringify.toString();
    }

    /**
     * Always returns a new copy, empty when no parameters were set, so callers cannot change the
     * builder's map.
     */
    public Map<String, String> getParams() {
        if (mMap == null) {
            return new HashMap<>();
        }

        return new HashMap<>(mMap);
    }

    public String getStatId() {
        return mStatId;
    }

    /**
     * Example: "a,b\nc" becomes "a%2Cb c"; null becomes "". Commas are percent-encoded and
     * newlines and tabs flattened to spaces.
     */
    static String sanitizeValue(String s) {
        if (s == null) {
            return "";
        }
        return s.replace('\n', ' ').replace('\t', ' ').replace(",", "%2C");
    }

    /**
     * Example: clamp(60000, 300000, 10800000) returns 300000.
     */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Renews the session when it is empty, or when paused is true and the time since sPauseTime is
     * negative or longer than the validity period; otherwise leaves it unchanged.
     */
    private static void checkSessionValid(Context context, boolean paused) {
        long now = System.currentTimeMillis();
        boolean invalid = false;
        String originalSession = sAppSession;
        if (paused && StringUtils.isNonEmpty(originalSession) && sPauseTime > 0) {
            //如果是暂停之后调用这里的，则只有满足以下条件才认为当前 session 无效：1. 本地存有值 2. 离第一次暂停大于预设的时间
            long delta = now - sPauseTime;
            // Example: a configured 600 s becomes 600000 ms and is kept; 60 s is raised to the
            // 5-minute minimum; 0 or a negative value falls back to 30 minutes.
            long config = sExtraDataCallback != null ? sExtraDataCallback.getSessionValidTime() * 1000 : DEFAULT_SESSION_VALID_TIME;
            config = config > 0 ? clamp(config, MIN_SESSION_VALID_TIME,
                    MAX_SESSION_VALID_TIME) : DEFAULT_SESSION_VALID_TIME;
            invalid = delta < 0 || delta > config;
        }
        if (invalid || StringUtils.isEmpty(originalSession)) {
            sPauseTime = 0L;

            //多线程锁
            synchronized (sSessionLock) {
                //如果等待锁期间其他线程已经创建了新的 session，则直接使用，不再重复创建
                if (!StringUtils.equals(originalSession, sAppSession)
                        && StringUtils.isNonEmpty(sAppSession)) {
                    return;
                }
                if (invalid || StringUtils.isEmpty(sAppSession)) {
                    // 创建一个新的session
                    String uuid = UuidUtil.getUUID(context);
                    // The creation time in the string makes successive sessions of the same device
                    // differ.
                    sAppSession = String.format(Locale.US, "%s-%d", uuid, now);
                    if (CommonBuildConfig.DEBUG) {
                        CommonLog.d(TAG, "checkSessionValid create: %s", sAppSession);
                    }
                }
            }

        }
    }

    public static String getAppSession() {
        return sAppSession;
    }

    public ModelStat withStatExtraParams(String extraData) {
        if (TextUtils.isEmpty(extraData) || !extraData.contains(STAT_PARAMS_KEY)) {
            return this;
        }
        Uri uri = Uri.parse(extraData);
        if (uri == null) {
            return this;
        }
        String paramsStr = uri.getQueryParameter(STAT_PARAMS_KEY);
        if (TextUtils.isEmpty(paramsStr)) {
            return this;
        }
        // The pipe is escaped because split takes a regular expression.
        String[] params = paramsStr.split("\\|");
        String value;
        int len = params != null ? params.length : 0;
        for (int i = 0; i < len; i++) {
            if (TextUtils.isEmpty(params[i])) {
                continue;
            }
            value = uri.getQueryParameter(params[i]);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            with(params[i], value);
        }

        return this;
    }

}
