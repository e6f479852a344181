/*
 * Builds and sends one statistics event. A factory method creates an instance, setters and put
 * methods fill its fields and parameter map, and fire assembles the final map and hands it to
 * NearMeStatistics as a MapEvent. Static state shared by every event is set through static methods
 * and read on each fire: the app session id, pause time, visit source, push id, launch type and
 * session provider. onPause only records the pause time, and onResume may start a new session when
 * the pause outlasted the valid time. When the statistics switch is off, fire gives the event to
 * StatBuffer.stage instead of sending it.
 */
package com.heytap.live.statistic_api.stat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.stat.ModelStat;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.live.app_instance.debug.DebugFlag;
import com.heytap.live.statistic_api.stat.util.BuuidStore;
import com.heytap.live.statistic_api.stat.support.DeviceCompat;
import com.heytap.live.statistic_api.stat.support.FeatureConfig;
import com.heytap.live.statistic_api.stat.support.StringUtils;
import com.heytap.live.statistic_api.stat.support.TimeUtils;
import com.heytap.live.statistic_api.stat.support.UuidHelper;
import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.event.MapEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public final class StatEvent {

    private static final String TAG = "ModelStat";

    public static final String APP_SESSION_VALID_TIME = "AppSessionValidTime";
    /**
     * Thirty minutes in milliseconds. It is used when there is no provider or the provider returns
     * zero or less.
     */
    public static final long DEFAULT_SESSION_VALID_MILLIS = 30 * 60 * 1000;
    /**
     * Bounds of five minutes and three hours, to which a valid time supplied by the provider is
     * clamped.
     */
    private static final long MIN_SESSION_VALID_MILLIS = 5 * 60 * 1000;
    private static final long MAX_SESSION_VALID_MILLIS = 3 * 60 * 60 * 1000;
    /**
     * Query parameter whose value lists, separated by '|', the names of other query parameters to
     * copy into the event (see putParamsFromUri).
     */
    private static final String PARAMS_QUERY_KEY = "__statParams__";

    private static SessionProvider sSessionProvider;
    private static final Object sLock = new Object();
    /**
     * Sent as enter_id on every fire. No method in this class assigns it.
     */
    private static String sEnterId = "0";

    private static String sAppSession = null;
    /**
     * Milliseconds of the last onPause. 0 means there is no pause to check, and it is reset
     * whenever a new session starts.
     */
    private static long sPauseTime = 0;
    private static boolean sPaused = false;
    private final Context mAppContext;
    private String mStatId;
    private String mCategory;

    private static String sLaunchType = null;

    private static String sVisitFrom = "";
    public static long sVisitFromTime = 0;

    @Nullable
    private static String sPushId = null;

    /**
     * Per-event parameters, created on the first put. Every value is sanitized.
     */
    private HashMap<String, String> mMap;

    private Context mContext = null;

    /**
     * Defaults to "0". If it is set to null, fire leaves the module key out.
     */
    private String mModule = "0";
    private boolean mFired = false;

    private String mPageId;
    private int mModulePos;
    private String mModuleId;
    private int mPosition;
    private int mSlot;

    public static void onResume(Context context) {
        // Passes restore=true so the length of the pause is checked before sPaused is cleared.
        refreshAppSession(context, true);
        sPaused = false;
    }

    public static void onPause(Context context) {
        sPauseTime = System.currentTimeMillis();
        sPaused = true;
    }

    public static void setSessionProvider(SessionProvider sessionProvider) {
        sSessionProvider = sessionProvider;
    }

    public static void trackEvent(Context context, int id, String category, String module) {
        StatEvent.create(context)
                .setStatIdRes(id)
                .setCategory(category)
                .setModule(module)
                .fire();
    }

    public static void trackEventWithOpt(Context context, int id, String category, String module, String optObject) {
        StatEvent.create(context)
                .setStatIdRes(id)
                .setCategory(category)
                .setModule(module)
                .setOptObj(optObject)
                .fire();
    }

    /**
     * Calls getApplicationContext on the argument, so context must not be null.
     */
    private StatEvent(Context context) {
        mAppContext = context.getApplicationContext();
        mContext = context;
    }

    private StatEvent(Context context, String pageId, int modulePos, String moduleId, int position) {
        mAppContext = context.getApplicationContext();
        mPageId = pageId;
        mModulePos = modulePos;
        mModuleId = moduleId;
        mPosition = position;
        mContext = context;
    }

    private StatEvent(Context context, String pageId, int modulePos, String moduleId, int position, int slot) {
        mAppContext = context.getApplicationContext();
        mPageId = pageId;
        mModulePos = modulePos;
        mModuleId = moduleId;
        mPosition = position;
        mSlot = slot;
        mContext = context;
    }

    private StatEvent(Context context, String category, String module) {
        mAppContext = context.getApplicationContext();
        mCategory = category;
        mModule = module;
        mContext = context;
    }

    @Deprecated
    public static StatEvent create(Context context) {
        return new StatEvent(context);
    }

    public static StatEvent createWithCategory(Context context, String category, String module) {
        return new StatEvent(context, category, module);
    }

    public static StatEvent createWithPage(Context context, String pageId, int pageModulepos, String pageModuleid, int pagePosition) {
        return new StatEvent(context, pageId, pageModulepos, pageModuleid, pagePosition);
    }

    public static StatEvent createWithPageSlot(Context context, String pageId, int pageModulepos, String pageModuleid, int pagePosition, int pageSlot) {
        return new StatEvent(context, pageId, pageModulepos, pageModuleid, pagePosition, pageSlot);
    }

    public StatEvent setCategory(String category) {
        mCategory = category;
        return this;
    }

    public StatEvent setModule(String module) {
        mModule = module;
        return this;
    }

    public StatEvent setStatIdRes(int id) {
        // Resolves a string resource through the application context. An id that is not a string
        // resource throws Resources.NotFoundException.
        mStatId = mAppContext.getString(id);
        return this;
    }

    public StatEvent setStatId(String id) {
        this.mStatId = id;
        return this;
    }

    public StatEvent setPageId(String pageId) {
        this.mPageId = pageId;
        return this;
    }

    public StatEvent setModulePos(int modulePos) {
        this.mModulePos = modulePos;
        return this;
    }

    public StatEvent setModuleId(String moduleId) {
        this.mModuleId = moduleId;
        return this;
    }

    public StatEvent setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    public StatEvent setOptObj(String optObj) {
        // Stored as an ordinary parameter under "opt_obj", so a later putParam with the same key
        // replaces it.
        putParam("opt_obj", optObj);
        return this;
    }

    public StatEvent putParam(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        // A later put with the same key overwrites the earlier value.
        mMap.put(key, sanitizeValue(value));
        return this;
    }

    public StatEvent putBoolean(String key, boolean value) {
        return putParam(key, String.valueOf(value));
    }

    public StatEvent putBooleanAsInt(String key, boolean value) {
        return putInt(key, value ? 1 : 0);
    }

    public StatEvent putInt(String key, int value) {
        return putParam(key, String.valueOf(value));
    }

    public StatEvent putLong(String key, long value) {
        return putParam(key, String.valueOf(value));
    }

    public StatEvent putAll(Map<String, String> params) {
        if (params != null) {
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                mMap.put(e.getKey(), sanitizeValue(e.getValue()));
            }
        }
        return this;
    }

    public StatEvent putParams(ParamsBuilder paramsBuilder) {
        if (paramsBuilder != null) {
            // A builder with no puts yields null here, which putAll ignores.
            putAll(paramsBuilder.getParams());
        }
        return this;
    }

    public static String getVisitFrom() {
        return sVisitFrom;
    }

    public void fire() {
        // Throws instead of sending an event without an id. An empty string is treated like null.
        if (TextUtils.isEmpty(mStatId)) {
            throw new IllegalStateException("statId is null");
        }

        // A null application context skips this switch check, and it also skips the send at the
        // end.
        if (mAppContext != null && !NearMeStatistics.isSwitchOn(mAppContext)) {
            CommonLog.i(TAG, "stage data.id:%s for switch turn off", mStatId);
            // statistics are switched off: keep the event aside instead of sending it
            StatBuffer.stage(this);
            return;
        }

        // The order sets precedence: provider values first, then this event's params, then the
        // fixed keys below. A fixed key therefore overwrites a same-named value from the earlier
        // sources; for example, putParam("position", "9") with mPosition 2 sends "2".
        HashMap<String, String> params = new HashMap<>();

        if (sSessionProvider != null) {
            sSessionProvider.fillParams(params);
        }

        if (mMap != null) {
            params.putAll(mMap);
        }

        if (mModule != null) {
            params.put(StatConstants.ParamKeys.KEY_MODULE, mModule);
        }
        params.put(StatConstants.ParamKeys.KEY_ENTER_ID, sEnterId);
        // Passing sPaused means a fire between onPause and onResume can roll the session over if
        // the pause has already exceeded the valid time. Otherwise a session is only created when
        // none exists.
        refreshAppSession(mAppContext, sPaused);
        params.put(StatConstants.ParamKeys.KEY_APP_SESSION, sAppSession);
        params.put(StatConstants.ParamKeys.KEY_VISIT_FROM, sVisitFrom);
        if (StringUtils.isNotEmpty(sPushId)) {
            params.put(StatConstants.ParamKeys.KEY_PUSH_ID, sPushId);
        }
        if (StringUtils.isNotEmpty(sLaunchType)) {
            params.put(StatConstants.ParamKeys.KEY_LAUNCH_TYPE, sLaunchType);
        }
        params.put(StatConstants.ParamKeys.KEY_ROM_VERSION, FeatureConfig.getRomFullDisplay(mAppContext));
        params.put(StatConstants.ParamKeys.KEY_PAGE_ID, StringUtils.nullToEmpty(mPageId));
        // Int fields that were never set are sent as "0", and a null pageId or moduleId is sent as
        // "".
        params.put(StatConstants.ParamKeys.KEY_MODULE_POS, "" + mModulePos);
        params.put(StatConstants.ParamKeys.KEY_MODULE_ID, StringUtils.nullToEmpty(mModuleId));
        params.put(StatConstants.ParamKeys.KEY_POSITION, "" + mPosition);
        params.put(StatConstants.ParamKeys.KEY_SLOT, "" + mSlot);
        params.put(StatConstants.ParamKeys.KEY_PCBA_ID, DeviceCompat.getSerial());

        params.put(StatConstants.ParamKeys.KEY_BUUID, String.valueOf(BuuidStore.INSTANCE.getAsyncBuuid(mAppContext)));

        if (DebugFlag.INSTANCE.isDebug()) {
            // Debug builds also print the event through ModelStat before it is sent.
            ModelStat.printStatLog(mAppContext, mStatId, mCategory, mModule, params);
        }

        if (mAppContext != null) {
            MapEvent mapEvent = new MapEvent(mCategory, mStatId, params);
            NearMeStatistics.onBaseEvent(mAppContext, mapEvent);
        }

        mFired = true;
    }

    public static void setPushId(@Nullable String pushId) {
        sPushId = pushId;
    }

    public static void setVisitFrom(String visitFrom) {
        sVisitFrom = visitFrom;
        // Records when the visit source last changed.
        sVisitFromTime = System.currentTimeMillis();
    }

    private String buildLog(HashMap<String, String> params) {
        // Builds a JSON object with the event fields and a nested "map" of the given params. On a
        // JSONException it returns an error text instead of throwing.
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            stringer.key("eventID").value(mStatId);
            if (mCategory != null) {
                stringer.key("eventTag").value(mCategory);
            }
            if (mModule != null) {
                stringer.key("module").value(mModule);
            }
            stringer.key("fullVer").value(AppUtils.getFullVersionName(mAppContext));
            stringer.key("eventTime").value(TimeUtils.formatDateTimeMillis(System.currentTimeMillis()));
            stringer.key("pageID").value(StringUtils.nullToEmpty(mPageId));
            stringer.key("modulePos").value(mModulePos);
            stringer.key("moduleID").value(StringUtils.nullToEmpty(mModuleId));
            stringer.key("position").value(mPosition);
            stringer.key("slot").value(mSlot);
            stringer.key("map").object();
            for (Map.Entry<String, String> param : params.entrySet()) {
                stringer.key(param.getKey()).value(param.getValue());
            }
            stringer.endObject();
            stringer.endObject();
        } catch (JSONException e) {
            return "log build error: " + e.getMessage();
        }

        return stringer.toString();
    }

    public Map<String, String> getParams() {
        // Returns a copy, so changes made by the caller do not reach this event. It returns an
        // empty map when nothing was put.
        return mMap == null ? new HashMap<String, String>() : new HashMap<String, String>(mMap);
    }

    public String getStatId() {
        return mStatId;
    }

    public interface SessionProvider {

        long getSessionValidTime();

        void fillParams(Map<String, String> target);
    }

    /**
     * Null becomes "". Newlines and tabs become spaces, and each comma becomes "%2C"; for example,
     * "a,b\nc" becomes "a%2Cb c". The method is package-private so ParamsBuilder can use it.
     */
    static String sanitizeValue(String value) {
        if (value == null) {
            return "";
        } else {
            return value
                    .replace('\n', ' ')
                    .replace('\t', ' ')
                    .replace(",", "%2C");
        }
    }

    public static long clamp(long value, long min, long max) {
        // For example, clamp(60000, 300000, 10800000) gives 300000. The result is only meaningful
        // when min <= max.
        return Math.max(min, Math.min(max, value));
    }

    // Starts a new session when there is none yet, or when the app stayed paused longer than the valid time.
    private static void refreshAppSession(Context context, boolean restore) {
        long now = System.currentTimeMillis();
        String currentSession = sAppSession;
        boolean createNew = false;
        // Expiry is only checked when restoring, a session already exists and a pause time was
        // recorded.
        if (restore && StringUtils.isNotEmpty(currentSession) && sPauseTime > 0) {
            long elapse = now - sPauseTime;
            long validTime = DEFAULT_SESSION_VALID_MILLIS;
            if (sSessionProvider != null) {
                // The provider reports seconds. For example, 600 becomes 600000 ms and stays
                // within bounds, while 60 becomes 60000 and is raised to 300000.
                validTime = sSessionProvider.getSessionValidTime() * 1000L;
            }
            if (validTime > 0) {
                validTime = clamp(validTime, MIN_SESSION_VALID_MILLIS, MAX_SESSION_VALID_MILLIS);
            } else {
                validTime = DEFAULT_SESSION_VALID_MILLIS;
            }
            // A negative elapse, from the clock moving backwards, also forces a new session.
            if (elapse < 0 || elapse > validTime) {
                createNew = true;
            }
        }

        if (createNew || StringUtils.isEmpty(currentSession)) {
            // Clearing the pause time stops a later check from measuring against this old pause.
            sPauseTime = 0;
            synchronized (sLock) {
                // Re-checks under the lock and only replaces the session if no other thread
                // changed it since it was read, or it is still empty. This keeps concurrent
                // callers from overwriting each other's new session.
                if (StringUtils.equals(currentSession, sAppSession) || StringUtils.isEmpty(sAppSession)) {
                    if (createNew || StringUtils.isEmpty(sAppSession)) {
                        // The session id has the form "<uuid>-<current millis>".
                        sAppSession = String.format(Locale.US, "%s-%d", UuidHelper.getUuid(context), now);
                    }
                }
            }
        }
    }

    public static String getAppSession() {
        return sAppSession;
    }

    public StatEvent putParamsFromUri(String uri) {
        // The contains check avoids parsing URIs that cannot carry the listed parameters.
        if (!TextUtils.isEmpty(uri) && uri.contains(PARAMS_QUERY_KEY)) {
            Uri link = Uri.parse(uri);
            if (link == null) {
                return this;
            }
            String key = link.getQueryParameter(PARAMS_QUERY_KEY);
            if (!TextUtils.isEmpty(key)) {
                // split takes a regex, so '|' must be escaped. For "__statParams__=a|b&a=1&b=", a
                // is added with "1", and b is skipped because its value is empty.
                String[] queryKey = key.split("\\|");
                int queryKeyLength = (queryKey == null ? 0 : queryKey.length);
                for (int i = 0; i < queryKeyLength; i++) {
                    if (!TextUtils.isEmpty(queryKey[i])) {
                        String avalue = link.getQueryParameter(queryKey[i]);
                        if (!TextUtils.isEmpty(avalue)) {
                            this.putParam(queryKey[i], avalue);
                        }
                    }
                }
            }
        }
        return this;
    }
}
