/*
 * Builds one analytics event per instance and sends it through StatisticsSdk. Static fields carry
 * app-wide values such as the session id, boot source and push id. Callers create an instance with
 * a newStat factory, then chain setters and with(...) calls that escape values into a map, and
 * finish with fire(), which requires a statId. fire() merges data from the registered
 * ExtraDataCallback, the instance map and the global fields into one parameter map. When the SDK
 * switch is off, fire() hands the instance to StatBuffer instead of sending it. onPause records
 * when the app went to the background, and onResume and fire call checkSessionValid, which
 * replaces appSession when it is missing or the background gap exceeded the allowed time.
 */
package com.heytap.live.statistic_api.stat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.app_instance.debug.DebugConfig;
import com.heytap.live.statistic_api.stat.util.BuuidStore;
import com.heytap.yoli.statistic_api.stat.support.DeviceCompat;
import com.heytap.yoli.statistic_api.stat.support.FeatureConfig;
import com.heytap.yoli.statistic_api.stat.cache.StringUtils;
import com.heytap.yoli.statistic_api.stat.cache.DateUtils2;
import com.heytap.yoli.statistic_api.stat.cache.UuidUtil;

import java.util.Locale;
import java.util.Map;

public final class ModelStat {
    public static final java.lang.String SESSION_VALID_TIME_KEY = "AppSessionValidTime";
    private static final java.lang.String TAG = "ModelStat";
    /**
     * 30 minutes, or 1,800,000 ms. It applies when no callback is set or the callback returns 0 or
     * less.
     */
    public static final long DEFAULT_SESSION_VALID_TIME = (long)(30 * 60000);
    /**
     * Lower bound for a callback-supplied session time: 300,000 ms.
     */
    private static final long MIN_SESSION_VALID_TIME = (long)(5 * 60000);
    /**
     * Upper bound for a callback-supplied session time: 10,800,000 ms.
     */
    private static final long MAX_SESSION_VALID_TIME = (long)(3 * 3600000);
    /**
     * Query parameter whose value lists, separated by '|', the names of other query parameters to
     * copy into the event.
     */
    private static final java.lang.String STAT_PARAMS_KEY = "__statParams__";
    /**
     * Consulted on every fire() call for extra data and on every session check for the session
     * timeout.
     */
    private static com.heytap.live.statistic_api.stat.ModelStat.ExtraDataCallback extraDataCallback;
    /**
     * appSession相关的锁
     */
    private static final java.lang.Object sessionLock = new java.lang.Object();
    /// 入口
    private static java.lang.String enterId = "0";
    /// appSession: 启动时生成, 切后台超过有效时长后回到前台时更新
    private static java.lang.String appSession = null;
    /**
     * Time the app went to the background. A value of 0 means no pause is pending, and the field
     * is reset whenever the session check reaches the regeneration path.
     */
    private static long pauseTime = 0;
    /**
     * True between onPause and onResume. fire() passes it on, so a fire() while backgrounded can
     * also expire the session.
     */
    private static boolean paused = false;
    private static java.lang.String launchType = null;
    private static java.lang.String bootFrom = "";
    /**
     * Set by setBootFrom to the time the boot source was recorded.
     */
    public static long bootTime = 0 ;
    /// 推送ID
    @Nullable
    private static String pushId = null;
    /// 上下文
    private android.content.Context context = null;
    /// 统计事件ID
    private java.lang.String statId;
    /// 事件tag
    private java.lang.String mCategory;
    private java.lang.String module = "0";
    private int modulePos;
    private java.lang.String moduleId;
    private int mPosition;
    private int slot;
    private java.util.HashMap<java.lang.String,java.lang.String> mMap;
    /// 当前所在页面
    private java.lang.String mPageId;
    /**
     * Taken from context.getApplicationContext() in every constructor, so a null context throws
     * NullPointerException. Used for resource lookup, the switch check and sending.
     */
    private final android.content.Context mAppContext;
    /**
     * Becomes true only at the end of a sent fire(). It stays false when the event is buffered.
     */
    private boolean fired;
    
    /**
     * Always checks with paused=true, so a pause time left by onPause is compared against the
     * valid time before the flag is cleared.
     */
    public static void onResume(Context context) {
        com.heytap.live.statistic_api.stat.ModelStat.checkSessionValid(context,true);
        com.heytap.live.statistic_api.stat.ModelStat.paused = false;
    }
    
    public static void onPause(Context context) {
        com.heytap.live.statistic_api.stat.ModelStat.pauseTime = System.currentTimeMillis();
        com.heytap.live.statistic_api.stat.ModelStat.paused = true;
    }

    public static void setExtraDataCallback(ModelStat.ExtraDataCallback callback) {
        com.heytap.live.statistic_api.stat.ModelStat.extraDataCallback = callback;
    }
    
    /**
     * statId is resolved from a string resource id through statId(int).
     */
    public static void fire(android.content.Context context , int id , java.lang.String category , java.lang.String module) {
        ModelStat.newStat(context).statId(id).category(category).module(module).fire();
    }
    
    public static void fire(android.content.Context context , int id , java.lang.String category , java.lang.String module , java.lang.String object) {
        ModelStat.newStat(context).statId(id).category(category).module(module).obj(object).fire();
    }
    
    /**
     * Every constructor defaults module to "0".
     */
    private ModelStat(android.content.Context context) {
        super();
        this.context = null;
        this.module="0";
        this.fired = false;
        this.mAppContext = context.getApplicationContext();
        this.context = context;
    }
    
    private ModelStat(android.content.Context context , java.lang.String pageId , int modulePos , java.lang.String moduleId , int position) {
        super();
        this.context = null;
        this.module="0";
        this.fired = false;
        this.mAppContext = context.getApplicationContext();
        this.mPageId = pageId;
        this.modulePos = modulePos;
        this.moduleId = moduleId;
        this.mPosition = position;
        this.context = context;
    }
    
    private ModelStat(android.content.Context context , java.lang.String pageId , int modulePos , java.lang.String moduleId , int position , int slotPosition) {
        super();
        this.context = null;
        this.module="0";
        this.fired = false;
        this.mAppContext = context.getApplicationContext();
        this.mPageId = pageId;
        this.modulePos = modulePos;
        this.moduleId = moduleId;
        this.mPosition = position;
        this.slot = slotPosition;
        this.context = context;
    }
    
    private ModelStat(android.content.Context context , java.lang.String category , java.lang.String module) {
        super();
        this.context = null;
        this.module="0";
        this.fired = false;
        this.mAppContext = context.getApplicationContext();
        this.mCategory = category;
        this.module = module;
        this.context = context;
    }
    
    @Deprecated
    public static com.heytap.live.statistic_api.stat.ModelStat newStat(android.content.Context context) {
        return new ModelStat(context);
    }
    
    public static com.heytap.live.statistic_api.stat.ModelStat newStat(android.content.Context context , java.lang.String category , java.lang.String module) {
        return new ModelStat(context,category,module);
    }
    
    public static com.heytap.live.statistic_api.stat.ModelStat newStat(android.content.Context context , java.lang.String pageId , int modulePos , java.lang.String moduleId , int position) {
        return new ModelStat(context,pageId,modulePos,moduleId,position);
    }
    
    public static com.heytap.live.statistic_api.stat.ModelStat newStat(android.content.Context context , java.lang.String pageId , int modulePos , java.lang.String moduleId , int position ,
                                                            int slotPosition) {
        return new ModelStat(context,pageId,modulePos,moduleId,position,slotPosition);
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat category(java.lang.String category) {
        this.mCategory = category;
        return this;
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat module(java.lang.String mod) {
        this.module = mod;
        return this;
    }
    
    /**
     * Reads the string resource through the application context. An unknown id throws
     * Resources.NotFoundException.
     */
    public com.heytap.live.statistic_api.stat.ModelStat statId(int stat_id) {
        this.statId = this.mAppContext.getString(stat_id);
        return this;
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat statId(java.lang.String stat_id) {
        this.statId = stat_id;
        return this;
    }

    public com.heytap.live.statistic_api.stat.ModelStat pageId(java.lang.String pageId) {
        this.mPageId = pageId;
        return this;
    }

    public com.heytap.live.statistic_api.stat.ModelStat modulePos(int modulePos) {
        this.modulePos = modulePos;
        return this;
    }

    public com.heytap.live.statistic_api.stat.ModelStat moduleId(java.lang.String moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public com.heytap.live.statistic_api.stat.ModelStat position(int position) {
        this.mPosition = position;
        return this;
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat obj(java.lang.String obj) {
        this.with("opt_obj",obj);
        return this;
    }
    
    /**
     * A null value is stored as "", and a repeated key overwrites the earlier value.
     */
    public com.heytap.live.statistic_api.stat.ModelStat with(java.lang.String key , java.lang.String value) {
        if(this.mMap==null) {
            this.mMap = new java.util.HashMap();
        }
        this.mMap.put(key,com.heytap.live.statistic_api.stat.ModelStat.escapeValue(value));
        return this;
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat with(java.lang.String key , boolean value) {
        return this.with(key,String.valueOf(value));
    }
    
    /**
     * true is stored as "1" and false as "0".
     */
    public com.heytap.live.statistic_api.stat.ModelStat withNBoolean(java.lang.String key , boolean value) {
        return this.with(key,value ? 1 : 0);
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat with(java.lang.String key , int value) {
        return this.with(key,String.valueOf(value));
    }
    
    public com.heytap.live.statistic_api.stat.ModelStat with(java.lang.String key , long value) {
        return this.with(key,String.valueOf(value));
    }
    
    /**
     * A null map is ignored. Each value is escaped, and incoming keys overwrite existing ones.
     */
    public com.heytap.live.statistic_api.stat.ModelStat with(java.util.Map<java.lang.String,java.lang.String> data) {
        if(data!=null) {
            if(this.mMap==null) {
                this.mMap = new java.util.HashMap();
            }
            for( java.util.Map.Entry<java.lang.String,java.lang.String> e:data.entrySet() ) {
                this.mMap.put(e.getKey(),com.heytap.live.statistic_api.stat.ModelStat.escapeValue(e.getValue()));
            }
        }
        return this;
    }
    
    /**
     * StatMap values were escaped already. Escaping them again changes nothing, since the output
     * holds no newline, tab or comma. A StatMap whose map is still null adds nothing.
     */
    public com.heytap.live.statistic_api.stat.ModelStat with(StatMap sm) {
        if(sm!=null) {
            this.with(sm.getMap());
        }
        return this;
    }
    
    /**
     * 获取启动来源
     */
    public static java.lang.String getBootFrom() {
        return com.heytap.live.statistic_api.stat.ModelStat.bootFrom;
    }
    
    /**
     * 发射统计事件
     */
    public void fire() {
        // A missing statId fails here, before anything is buffered or sent.
        if(TextUtils.isEmpty(this.statId)) {
            throw new IllegalStateException("statId is null");
        }
        // With the switch off, the whole instance is buffered and nothing is sent.
        if(this.mAppContext!=null&&!com.heytap.statistics.StatisticsSdk.isSwitchOn(this.mAppContext)) {
            LogFacade.i("ModelStat","stage data.id:%s for switch turn off",this.statId);
            com.heytap.live.statistic_api.stat.StatBuffer.stateItem(this);
            return;
        }
        // Put order decides precedence. Callback extras go in first, the instance map overrides
        // them, and the fixed keys below override both. For example, a with("module", x) entry is
        // replaced by the module field whenever that field is non-null.
        java.util.HashMap<java.lang.String,java.lang.String> param = new java.util.HashMap();
        // 获取扩展
        if(com.heytap.live.statistic_api.stat.ModelStat.extraDataCallback!=null) {
            com.heytap.live.statistic_api.stat.ModelStat.extraDataCallback.onAddExtraData(param);
        }
        if(this.mMap!=null) {
          param.putAll(this.mMap);
        }
        if(this.module!=null) {
            param.put("module",this.module);
        }
        // 入口
        param.put("enter_id",com.heytap.live.statistic_api.stat.ModelStat.enterId);
        // 每次会话指纹
        com.heytap.live.statistic_api.stat.ModelStat.checkSessionValid(this.mAppContext,com.heytap.live.statistic_api.stat.ModelStat.paused);
        param.put("app_session",com.heytap.live.statistic_api.stat.ModelStat.appSession);
        // 进入来源
        param.put("visitFrom",com.heytap.live.statistic_api.stat.ModelStat.bootFrom);
        // 添加推送ID
        if(StringUtils.isNonEmpty(com.heytap.live.statistic_api.stat.ModelStat.pushId)) {
            param.put("pushID",com.heytap.live.statistic_api.stat.ModelStat.pushId);
        }
        java.lang.String launchType = com.heytap.live.statistic_api.stat.ModelStat.launchType;
        if(StringUtils.isNonEmpty(launchType)) {
            param.put("launchType",launchType);
        }
        param.put("rom_version", FeatureConfig.getRomFullDisplay(mAppContext));
        // ID体系
        param.put("pageID",StringUtils.nullToEmpty(this.mPageId));
        param.put("modulePos",""+this.modulePos);
        param.put("moduleID",StringUtils.nullToEmpty(this.moduleId));
        param.put("position",""+this.mPosition);
        param.put("slot",""+this.slot);
        param.put("pcbaId", DeviceCompat.getSerial());

        param.put("buuid", String.valueOf(BuuidStore.INSTANCE.getAsyncBuuid(mAppContext)));
        // Debug builds also print the event through the browser tools logger.
        if(DebugConfig.INSTANCE.getMIsDebug()) {
            com.heytap.browser.tools.stat.ModelStat.printStatLog(this.mAppContext,this.statId,this.mCategory,this.module,param);
        }

        if(this.mAppContext!=null) {
            new com.heytap.statistics.event.ExtraEvent(this.mCategory,this.statId,param).fire(this.mAppContext);
        }
        this.fired = true;
    }
    
    public static void setPushId(@Nullable java.lang.String id) {
        com.heytap.live.statistic_api.stat.ModelStat.pushId = id;
    }

    public static void setBootFrom(java.lang.String source) {
        com.heytap.live.statistic_api.stat.ModelStat.bootFrom = source;
        bootTime = System.currentTimeMillis();
    }
    
    /**
     * Produces a JSON string holding eventID, eventTag and module when set, version, formatted
     * time, the ID fields and a nested "map" of the params. It returns an error message string
     * instead of throwing.
     */
    private java.lang.String buildStatLog(java.util.HashMap<java.lang.String,java.lang.String> param) {
        org.json.JSONStringer json = new org.json.JSONStringer();
        try {
            json.object();
            json.key("eventID").value(this.statId);
            if(this.mCategory!=null) {
                json.key("eventTag").value(this.mCategory);
            }
            if(this.module!=null) {
                json.key("module").value(this.module);
            }
            json.key("fullVer").value(AppInfoUtils.getFullVersionName(this.mAppContext));
            json.key("eventTime").value(DateUtils2.formatDateFull(System.currentTimeMillis()));
            json.key("pageID").value(StringUtils.nullToEmpty(this.mPageId));
            json.key("modulePos").value(this.modulePos);
            json.key("moduleID").value(StringUtils.nullToEmpty(this.moduleId));
            json.key("position").value(this.mPosition);
            json.key("slot").value(this.slot);
            json.key("map").object();
            for( java.util.Map.Entry<java.lang.String,java.lang.String> e:param.entrySet() ) {
                json.key(e.getKey()).value(e.getValue());
            }
            json.endObject();
            json.endObject();
        } catch (org.json.JSONException e2) {
            return "log build error: "+e2.getMessage();
        }
        return json.toString();
    }
    
    /**
     * Returns a copy, so caller edits never reach the instance. When nothing was added, it returns
     * an empty new map.
     */
    public java.util.Map<java.lang.String,java.lang.String> getParams() {
        if(this.mMap==null) {
            return new java.util.HashMap();
        }
        return new java.util.HashMap(this.mMap);
    }
    
    public java.lang.String getStatId() {
        return this.statId;
    }
    
    /**
     * Example: "a,b\nc" becomes "a%2Cb c".
     */
    static java.lang.String escapeValue(java.lang.String value) {
        if(value==null) {
            return "";
        }
        // 换行、制表符替换为空格, ',' 转义为 %2C
        return value.replace('\n',' ').replace('\t',' ').replace(",","%2C");
    }
    
    /**
     * Example: clamp(60000, 300000, 10800000) gives 300000, and clamp(7200000, 300000, 10800000)
     * gives 7200000.
     */
    public static long clamp(long num , long min , long max) {
        return Math.max(min,Math.min(max,num));
    }
    
    /**
     * Example: paused at T and checked at T+40 min against the default 30 minutes gives an expired
     * session and a new id. A callback returning 120 seconds becomes 120000 ms, which is raised to
     * the 300000 minimum. A negative gap from a clock change also counts as expired.
     */
    private static void checkSessionValid(Context context,boolean paused) {
        long ms = System.currentTimeMillis();
        java.lang.String last = com.heytap.live.statistic_api.stat.ModelStat.appSession;
        boolean invalid = false;
        // 距离上一次切到后台超过有效时长(默认30分钟)则为无效的会话，需要变更ID
        if(paused&&StringUtils.isNonEmpty(last)) {
            long pauseTime = com.heytap.live.statistic_api.stat.ModelStat.pauseTime;
            if(pauseTime>0) {
                long dur = ms-pauseTime;
                long sessionValidTime = DEFAULT_SESSION_VALID_TIME;
                if(com.heytap.live.statistic_api.stat.ModelStat.extraDataCallback!=null) {
                    long remoteTime = com.heytap.live.statistic_api.stat.ModelStat.extraDataCallback.getSessionValidTime();
                    if(remoteTime>0) {
                        sessionValidTime = com.heytap.live.statistic_api.stat.ModelStat.clamp(remoteTime*1000,MIN_SESSION_VALID_TIME,MAX_SESSION_VALID_TIME);
                    }
                }
                if(dur<0||dur>sessionValidTime) {
                    invalid = true;
                }
            }
        }


        // A valid existing session returns without touching pauseTime, so later checks while
        // paused still measure from the original pause.
        if(!invalid&&StringUtils.isNonEmpty(last))
            return;

        //计时清零
        com.heytap.live.statistic_api.stat.ModelStat.pauseTime = 0;
        // 1. 失效
        // 2. 未生成
        synchronized(com.heytap.live.statistic_api.stat.ModelStat.sessionLock) {
            // 两个线程同时生成appSession
            if(!StringUtils.equals(last,com.heytap.live.statistic_api.stat.ModelStat.appSession)&&StringUtils.isNonEmpty(com.heytap.live.statistic_api.stat.ModelStat.appSession)) {
                return;
            }
            if(invalid||StringUtils.isEmpty(com.heytap.live.statistic_api.stat.ModelStat.appSession)) {
                // Format is "<uuid>-<ms>", for example "U-12345".
                com.heytap.live.statistic_api.stat.ModelStat.appSession = java.lang.String.format(Locale.US,"%s-%d",UuidUtil.getUUID(context),ms);
            }
        }
    }
    
    public static java.lang.String getAppSession() {
        return appSession;
    }

    /**
     * Example: a url with ?__statParams__=a|b&a=1&b= adds a="1" and skips b because its value is
     * empty. Empty names are skipped as well. The substring test avoids parsing URLs that lack the
     * key.
     */
    public ModelStat withStatExtraParams(String url) {
        if(TextUtils.isEmpty(url)||!url.contains(STAT_PARAMS_KEY)) {
            return this;
        }
        Uri uri = Uri.parse(url);
        if(uri==null) {
            return this;
        }
        java.lang.String name = uri.getQueryParameter(STAT_PARAMS_KEY);
        if(!TextUtils.isEmpty(name)) {
            java.lang.String[] names = name.split("\\|");
            int N = (names!=null) ? names.length : 0;
            for(int i = 0;i<N;i += 1) {
                if(TextUtils.isEmpty(names[i])) {
                    continue;
                }
                java.lang.String value = uri.getQueryParameter(names[i]);
                if(!TextUtils.isEmpty(value)) {
                    this.with(names[i],value);
                }
            }
        }
        return this;
    }
    
    /**
     * onAddExtraData fills the map first in fire(), so any of its keys can be overridden.
     * getSessionValidTime is in seconds, and 0 or less selects the default.
     */
    public interface ExtraDataCallback {


        void onAddExtraData(Map<String, String> params);

        /**
         * appSession超时时间
         *
         * @return 超时时间(秒)
         */
        long getSessionValidTime();
    }
}
