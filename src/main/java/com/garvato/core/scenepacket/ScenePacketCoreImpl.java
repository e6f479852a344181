/*
 * Keeps per-type scene packet state and persists per-user display flags and first-recharge
 * counters. Protocol messages reach onReceive through its binder. A successful query response
 * replaces the raw icon JSON, and updateScenePacketInfo parses it into string maps keyed by type.
 * Query, open and close messages are each reposted as bus events. Getters such as
 * getScenePacketInfoByType and getPloyInfo read those maps, and the flag methods build preference
 * keys from a prefix, the type and that type's ploy string.
 */
package com.garvato.core.scenepacket;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.necklace.scene.SceneState;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.noble.NobleStateManager;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = IScenePacketCore.class)
public class ScenePacketCoreImpl extends AbstractBaseCore implements EventCompat, IScenePacketCore {

    private static final String TAG                     = "ScenePacketCoreImpl";
    public static final int    INVALID_TYPE             = -1;

    /**
     * Flag key prefixes. buildFlagKey appends the type and the ploy string with no separator, so
     * type 3 with ploy "a1" gives HAS_SHOWN_TIPS_FLAG_TYPE_3a1.
     */
    protected static final String TIPS_SHOWN_FLAG_PREFIX    = "HAS_SHOWN_TIPS_FLAG_TYPE_";
    private static final String AUTOWEB_SHOWN_FLAG_PREFIX = "HAS_SHOWN_AUTOWEB_FLAG_TYPE_";
    private static final String SVGA_SHOWN_FLAG_PREFIX    = "HAS_SHOWN_SVGA_FLAG_TYPE_";
    //提示页面显示次数
    private static final String FIRST_RECHARGE_PAGE_SHOWN_COUNT_KEY = "FIRST_RECHARGE_PACKET_PAGE_SHOWN_COUNT";
    //访问日期记录（每天一次）
    private static final String FIRST_RECHARGE_ACCESS_SHOWN_COUNT_KEY = "FIRST_RECHARGE_PACKET_ACCESS_SHOWN_COUNT";


    /**
     * Returned when a flag was never written. The ensure methods store 0, so 1 reads as not yet
     * shown and 0 as shown.
     */
    public static final int    DEFAULT_FLAG_VALUE       = 1;

    // 提示页面显示次数满3次时发送事件
    private static final int FIRST_RECHARGE_PAGE_LIMIT = 3;

    // 访问天数满7天时发送事件
    private static final int FIRST_RECHARGE_ACCESS_DAY_LIMIT = 7;


    /**
     * Raw JSON string per packet type, cleared and refilled as a whole by each successful query
     * response.
     */
    private HashMap<Uint32, String> rawPacketInfos;

    /**
     * Parsed string fields per packet type; updateScenePacketInfo adds or overwrites one entry per
     * raw type.
     */
    private ConcurrentHashMap<Uint32, HashMap<String, String>> packetInfoByType;

    private String packetBanner;
    /**
     * Scene type chosen for display, or INVALID_TYPE when none is chosen. Each set or clear also
     * pushes the value to SceneState's first-charge observable.
     */
    private int curShownSceneType;
    private RectF sceneIconRect;

    /**
     * True when the latest query response carried type 0, whatever its result code.
     */
    private boolean sceneGiftFinish;
    /**
     * While true, onReceive drops every scene packet service message and queryScenePacketInfo
     * sends no request.
     */
    private boolean scenePacketClosed;

    private boolean scenePacketIconVisible;

    /**
     * Starts with no scene type and an all-zero icon rect, so the first non-zero rect passed to
     * setSceneIconRect posts a change event.
     */
    public ScenePacketCoreImpl() {
        curShownSceneType = INVALID_TYPE;
        rawPacketInfos = new HashMap<>();
        packetInfoByType = new ConcurrentHashMap<>();
        sceneIconRect = new RectF(0, 0, 0, 0);
        sceneGiftFinish = false;
        scenePacketClosed = false;
        CoreManagerBase.addClient(this);
        ScenePacketProtocols.registerProtocols();
        ScenePacketProtocolRegistry.registerProtocols();
    }

    /**
     * Handles only messages whose max type is the scene packet service id. The min type then
     * selects the query response, the close notify or the open notify, and other commands fall
     * through untouched.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider md = protocolWrapper.getProtocol();
        if (md.getMaxType().equals(ScenePacketProtocols.ScenePacketServiceConstants.serviceId)) {
            // Once closed through closeScenePacket, every service message is dropped here,
            // including the open and close notifies.
            if (scenePacketClosed){
                return;
            }
            if (md.getMinType().equals(ScenePacketProtocols.ScenePacketCommandConstants.queryRspCmd)) {

                ScenePacketProtocols.ScenePacketQueryRsp res = (ScenePacketProtocols.ScenePacketQueryRsp) md;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.info(TAG, "post ScenePacketQueryNotifyEventArgs :" + res);
                }
                if (!res.isUnionApp) {// 非联盟环境不处理
                    return;
                }
                // Result 0 marks success. The raw info is replaced and reparsed, and the banner is
                // reset, so a response without a usable packetBanner leaves it null.
                if (res.result.intValue() == 0) {
                    rawPacketInfos.clear();
                    rawPacketInfos.putAll(res.iconInfo);
                    updateScenePacketInfo();
                    packetBanner = null;
                    if (res.extendInfo.containsKey("packetBanner")) {
                        // The banner value is itself JSON, and its url field becomes the banner. A
                        // parse failure is logged and leaves the banner null.
                        String banner = res.extendInfo.get("packetBanner");
                        if (!StringUtils2.empty(banner)) {
                            try {
                                JSONObject jsonObject = new JSONObject(banner);
                                packetBanner = jsonObject.getString("url");
                            } catch (JSONException e) {
                                MLog.error(TAG, "e" + e);
                            }
                        }
                    }
                }
                // This runs for any result code, so even a failed response updates sceneGiftFinish
                // and posts the query event with its type.
                if (res.type.intValue() == 0) {
                    sceneGiftFinish = true;
                } else {
                    sceneGiftFinish = false;
                }
                //把数据转换为event args发送给订阅者
                ScenePacketQueryNotifyEventArgs scenePacketQueryInfo = new ScenePacketQueryNotifyEventArgs(res.type.intValue());
                EventBus.getDefault().post(scenePacketQueryInfo);
                MLog.info(TAG, "post ScenePacketQueryNotifyEventArgs :" + scenePacketQueryInfo.toString());
            } else if (md.getMinType().equals(ScenePacketProtocols.ScenePacketCommandConstants.closeNotifyCmd)) {
                ScenePacketProtocols.ScenePacketCloseNotify notify = (ScenePacketProtocols.ScenePacketCloseNotify) md;
                ScenePacketOpenNotifyEventArgs scenePacketCloseInfo = new ScenePacketOpenNotifyEventArgs(notify.type.intValue());
                EventBus.getDefault().post(scenePacketCloseInfo);
                MLog.info(TAG, "post ScenePacketOpenNotifyEventArgs :" + scenePacketCloseInfo.toString());
            } else if (md.getMinType().equals(ScenePacketProtocols.ScenePacketCommandConstants.openNotifyCmd)) {
                ScenePacketProtocols.ScenePacketOpenNotify notify = (ScenePacketProtocols.ScenePacketOpenNotify) md;
                //type 为 2 时刷新贵族状态
                if( notify.type.intValue() == 2 ) {
                    // The noble info request uses the currently logged-in uid.
                    CoreManagerBase.getCore(NobleStateManager.class).reqNobleV2Info(LoginUtil.getUid());
                }
                ScenePacketCloseNotifyEventArgs scenePacketOpenInfo = new ScenePacketCloseNotifyEventArgs(notify.type.intValue(), notify.webUrl);
                EventBus.getDefault().post(scenePacketOpenInfo);
                MLog.info(TAG, "post ScenePacketCloseNotifyEventArgs :" + scenePacketOpenInfo.toString());

            }
        }
    }

    @Override
    public void queryScenePacketInfo() {
        //如果该场景的场景红包被关闭，就不再查询协议
        if (CoreManagerBase.getCore(IScenePacketCore.class).scenePacketIsClose()) {
            return;
        }
        /*
         * Check if user is logged in.
         */
        if (LoginUtil.isLogined()) {
            MLog.debug(TAG, "queryScenePacketInfo");
            sendEntRequest(new ScenePacketProtocols.ScenePacketQueryReq());
        }
    }

    /**
     * 查询每个类型的场景红包的tips是否已展示
     */
    @Override
    public int queryIconTipsShownFlagByType(int type) {
        // Logged-in users read a per-uid preference and guests read a shared one, so the two
        // states are stored apart. Unwritten keys give DEFAULT_FLAG_VALUE.
        if (LoginUtil.isLogined()) {
            return UidPreference.instance(LoginUtil.getUid()).getInt(buildFlagKey(TIPS_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), DEFAULT_FLAG_VALUE);
        } else {
            return CommonPref.getInstance().getInt(buildFlagKey(TIPS_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), DEFAULT_FLAG_VALUE);
        }
    }

    /**
     * 查询每个类型的场景红包的自动弹窗是否已经自动弹出过
     *
     * @return 0: 已弹出
     */
    @Override
    public int queryAutoWebShowFlagByType(int type) {
        // Tracked only for logged-in users. A guest always gets DEFAULT_FLAG_VALUE, meaning not
        // yet popped.
        if (LoginUtil.isLogined()) {
            return UidPreference.instance(LoginUtil.getUid()).getInt(buildFlagKey(AUTOWEB_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), DEFAULT_FLAG_VALUE);
        }
        return DEFAULT_FLAG_VALUE;
    }

    /**
     * 查询每个类型的场景红包的svga是否已播放
     */
    @Override
    public int queryIconSvgaIsPlayedByType(int type) {
        // Same per-user scheme as the auto-web flag; guests always read DEFAULT_FLAG_VALUE.
        if (LoginUtil.isLogined()) {
            return UidPreference.instance(LoginUtil.getUid()).getInt(buildFlagKey(SVGA_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), DEFAULT_FLAG_VALUE);
        }
        return DEFAULT_FLAG_VALUE;
    }

    /**
     * 设置每个类型的场景红包tips已展示
     */
    @Override
    public void ensureIconTipsShown(int type) {
        // Writes 0 under the same key the query builds, so the key includes the type's current
        // ploy string. When the ploy changes, the new key is unwritten and reads 1 again.
        if (LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putInt(buildFlagKey(TIPS_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), 0); // 简单起见，每次0表示都已经展示过
        } else {
            CommonPref.getInstance().putInt(buildFlagKey(TIPS_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), 0); // 简单起见，每次0表示都已经展示过
        }
    }

    /**
     * 设置每个类型的场景礼物已自动弹出
     */
    @Override
    public void ensureAutoWebShown(int type) {
        // Guests record nothing, which matches queryAutoWebShowFlagByType returning the default
        // for them.
        if (LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putInt(buildFlagKey(AUTOWEB_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), 0);
        }
    }

    /**
     * 设置每个类型的场景礼物svga播放完毕
     */
    @Override
    public void ensureSvgaShown(int type) {
        if (LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putInt(buildFlagKey(SVGA_SHOWN_FLAG_PREFIX, type, getPloyInfo(type)), 0);
        }
    }

    @Override
    public String getPloyInfo(int type) {
        // Falls back to an empty string when the type has no map, the ploy key is absent or its
        // value is empty. The flag keys then end right after the type.
        Map<String, String> scenePacketInfo = getScenePacketInfoByType(type);
        String ployInfo = "";
        if (scenePacketInfo.containsKey(ScenePacketConstants.magicPacketPloyKey)) {
            ployInfo = scenePacketInfo.get(ScenePacketConstants.magicPacketPloyKey);
            if (StringUtils.isEmpty(ployInfo)) {
                ployInfo = "";
            }
        }
        return ployInfo;
    }

    protected String buildFlagKey(String prefix, int type, String ployInfo) {
        return prefix + type + ployInfo;
    }

    /**
     * Parses each raw entry into a map of the recognised fields, all kept as strings, and stores
     * it under its type. Empty raw strings are skipped and keep any earlier map for that type.
     * Malformed JSON fails in the constructor and stores an empty map.
     */
    private void updateScenePacketInfo() {
        if (rawPacketInfos.isEmpty()) {
            return;
        }

        for (Uint32 scenePacketType : rawPacketInfos.keySet()) {
            if (rawPacketInfos.containsKey(scenePacketType)) {
                HashMap<String, String> aData = new HashMap<>();
                String rawInfo = rawPacketInfos.get(scenePacketType);
                if (TextUtils.isEmpty(rawInfo)) {
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject(rawInfo);
                    if (jsonObject.has("iconURL")) {
                        aData.put("iconURL", jsonObject.optString("iconURL"));
                    }
                    if (jsonObject.has("webURL")) {
                        aData.put("webURL", jsonObject.optString("webURL"));
                    }
                    if (jsonObject.has("tips")) {
                        aData.put("tips", jsonObject.optString("tips"));
                    }
                    if (jsonObject.has("showTime")) {
                        aData.put("showTime", jsonObject.optString("showTime"));
                    }
                    if (jsonObject.has("waitTime")) {
                        aData.put("waitTime", jsonObject.optString("waitTime"));
                    }
                    if (jsonObject.has("bannerURL")) {
                        aData.put("bannerURL", jsonObject.optString("bannerURL"));
                    }

                    if (jsonObject.has("closeURL")) {
                        aData.put("closeURL", jsonObject.optString("closeURL"));
                    }
                    if (jsonObject.has("packetUrl")) {
                        aData.put("packetUrl", jsonObject.optString("packetUrl"));
                    }
                    if (jsonObject.has("packetIcon")) {
                        aData.put("packetIcon", jsonObject.optString("packetIcon"));
                    }
                    if (jsonObject.has("packetTips")) {
                        aData.put("packetTips", jsonObject.optString("packetTips"));
                    }
                    if (jsonObject.has(ScenePacketConstants.animeUrlKey)) {
                        aData.put(ScenePacketConstants.animeUrlKey, jsonObject.optString(ScenePacketConstants.animeUrlKey));
                    }

                    if (jsonObject.has(ScenePacketConstants.animeShowTimeKey)) {
                        aData.put(ScenePacketConstants.animeShowTimeKey, jsonObject.optString(ScenePacketConstants.animeShowTimeKey));
                    }
                    // Auto popup applies only when the value parses to 1 and a wait time is
                    // present; then the auto-show key is set to "true" together with the wait
                    // time. An autoPopup of "1" without a wait time adds neither.
                    int d = jsonObject.has(ScenePacketConstants.autoPopupKey) ? StringUtils.safeParseInt(jsonObject.optString(ScenePacketConstants.autoPopupKey)) : 0;
                    if (d == 1 && jsonObject.has(ScenePacketConstants.packetWaitTimeKey)) {
                        aData.put(ScenePacketConstants.sceneGiftWebDialogAutoShowKey, "true");
                        aData.put(ScenePacketConstants.packetWaitTimeKey, jsonObject.optString(ScenePacketConstants.packetWaitTimeKey));
                    }
                    if (jsonObject.has(ScenePacketConstants.animaDelayTimeKey)) {
                        aData.put(ScenePacketConstants.animaDelayTimeKey, jsonObject.optString(ScenePacketConstants.animaDelayTimeKey));
                    }

                    if (jsonObject.has(ScenePacketConstants.magicPacketPloyKey)){
                        aData.put(ScenePacketConstants.magicPacketPloyKey, jsonObject.optString(ScenePacketConstants.magicPacketPloyKey));
                    }
                } catch (
                        JSONException e
                        ) {
                    MLog.warn(TAG, "parse packet info error", e);
                }
                packetInfoByType.put(scenePacketType, aData);
            }
        }
    }


    @NonNull
    @Override
    public Map<String, String> getScenePacketInfoByType(int type) {
        // Unknown types return a fresh empty map, never null. For a known type the stored map
        // itself is returned, so a caller's changes persist in later lookups.
        HashMap<String, String> packetInfo = packetInfoByType.get(new Uint32(type));
        return packetInfo == null ? new HashMap<>() : packetInfo;
    }

    @Override
    public String getpacketBanner() {
        return packetBanner;
    }

    @Override
    public void setpacketBanner(String url) {
        packetBanner = url;
    }

    @Override
    public boolean getScenePacketIconVisibleState() {
        return scenePacketIconVisible;
    }

    @Override
    public void setScenePacketIconVisibleState(boolean aBoolean) {
        scenePacketIconVisible = aBoolean;
    }

    @Override
    public void reportMeetDogPacketTargetUid() {
        if (LoginUtil.isLogined()) {
            MLog.debug(TAG, "reportMeetDogPacketTargetUid");
            sendEntRequest(new ScenePacketProtocolRegistry.ScenePacketExtendInfoReq());
        }
    }


    /**
     * 获取场景红包的banner图Url
     */
    @Nullable
    @Override
    public String getRechargeBannerUrl(int type) {
        // Null when the type is unknown or its JSON had no bannerURL.
        String url = getScenePacketInfoByType(type).get("bannerURL");
        return url;
    }

    /**
     * 记录提示页面显示次数
     * 达到上限时发送事件
     */
    @Override
    public void recordFirstRechargePacketPageShownCount(int count) {

        // Stores the caller's count as given rather than incrementing it. Any count of 3 or more
        // posts MeetDogPacketEvent on the plugin bus, and it does so on every such call.
        if (LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putInt(FIRST_RECHARGE_PAGE_SHOWN_COUNT_KEY, count);
            if (count >= FIRST_RECHARGE_PAGE_LIMIT) {
                PluginBus.INSTANCE.get().post(new MeetDogPacketEvent());
            }
        }


    }

    /**
     * 查询 提示页面 显示的次数
     */
    @Override
    public int queryFirstRechargePacketPageShownCount() {
        // Guests always get 0; logged-in users get 0 until a count is recorded.
        if (LoginUtil.isLogined()) {
            return UidPreference.instance(LoginUtil.getUid()).getInt(FIRST_RECHARGE_PAGE_SHOWN_COUNT_KEY, 0);
        }
        return 0;

    }

    /**
     * 记录 访问天数
     */
    @Override
    public void recordFirstRechargePacketAccessShownCount1DayOnce() {


        // Keeps a JSON set of distinct yyyy-MM-dd dates, so adding today again leaves the size
        // unchanged and each day counts once. Dates are added only while fewer than 7 are stored.
        // With 6 stored, a new day saves 7 and posts MeetDogPacketEvent; every later call also
        // posts it but adds nothing.
        if (LoginUtil.isLogined()) {
            Date date = new Date();
            String dateStr = DateUtil.dateToString(date, "yyyy-MM-dd");
            if (TextUtils.isEmpty(dateStr)) {
                return;
            }
            String key = FIRST_RECHARGE_ACCESS_SHOWN_COUNT_KEY;
            UidPreference pref = UidPreference.instance(LoginUtil.getUid());
            String jsonStr = pref.getString(key, "");

            Set<String> set = new HashSet<>();
            if (!jsonStr.isEmpty()) {
                Set<String> otherSet = this.parseJsonSet(jsonStr);
                if (!StringUtils2.empty(otherSet)) {
                    set.addAll(otherSet);
                }
            }

            if (set.size() < FIRST_RECHARGE_ACCESS_DAY_LIMIT) {
                set.add(dateStr);
                pref.putString(key, JsonParser.toJson(set));
            }
            if (set.size() >= FIRST_RECHARGE_ACCESS_DAY_LIMIT) {
                PluginBus.INSTANCE.get().post(new MeetDogPacketEvent());
            }
        }
    }

    /**
     * Deserialises the stored JSON array through the shared Gson instance. The stored values are
     * the date strings written by JsonParser.toJson.
     */
    private <V> Set<V> parseJsonSet(String jsonSet) {
        return JsonParser.gson.fromJson(jsonSet,new TypeToken<Set<V>>(){}.getType());
    }

    /**
     * 查询 访问直播间 天数
     */
    @Override
    public int queryFirstRechargePacketAccessShownCount() {
        if (LoginUtil.isLogined()) {
            // Returns the stored date count, which the record method never grows past 7. It
            // returns 0 for guests or when nothing is stored.
            String jsonStr = UidPreference.instance(LoginUtil.getUid()).getString(FIRST_RECHARGE_ACCESS_SHOWN_COUNT_KEY, "");
            if (!jsonStr.isEmpty()) {
                Set<String> set = parseJsonSet(jsonStr);
                if (!StringUtils2.empty(set)) {
                    return set.size();
                }
            }
            return 0;
        }
        return 0;

    }

    @Override
    public boolean isMeetDogPacketScene() {
        // True once either counter reaches its limit, 3 page shows or 7 distinct visit days. For
        // example, 2 shows with 7 days gives true.
        return queryFirstRechargePacketPageShownCount() >= FIRST_RECHARGE_PAGE_LIMIT || queryFirstRechargePacketAccessShownCount() >= FIRST_RECHARGE_ACCESS_DAY_LIMIT;
    }

    @Override
    public int getWillShownSceneType() {
        return curShownSceneType;
    }

    @Override
    public void setCurShownSceneType(int sceneType) {
        // Pushes to the observable on every call, even when the type is unchanged.
        curShownSceneType = sceneType;
        SceneState.instance.getObservableIsFirstCharge().onNext(curShownSceneType);
    }

    @Override
    public void clearSceneInfo() {
        // Resets the shown type, notifying observers, plus the raw info and the banner. The parsed
        // per-type maps and the closed flag keep their values.
        curShownSceneType = INVALID_TYPE;
        SceneState.instance.getObservableIsFirstCharge().onNext(curShownSceneType);
        rawPacketInfos.clear();
        packetBanner = null;
    }

    @Override
    public void setSceneIconRect(@NonNull RectF sceneIconRectF) {
        // Compares the stored edges with the new rect and posts ScenePacketRectChangeEvent only
        // when one differs. The passed RectF is then kept by reference, not copied.
        float l = sceneIconRect.left;
        float t = sceneIconRect.top;
        float r = sceneIconRect.right;
        float b = sceneIconRect.bottom;
        if (l != sceneIconRectF.left ||
                t != sceneIconRectF.top ||
                r != sceneIconRectF.right ||
                b != sceneIconRectF.bottom) {
            EventBus.getDefault().post(new ScenePacketRectChangeEvent());
        }
        sceneIconRect = sceneIconRectF;
        MLog.info(TAG, "iconRectF left:" + sceneIconRect.left + " top:" + sceneIconRect.top + " right:" + sceneIconRect.right + " bottom:" + sceneIconRect.bottom);
    }

    @Override
    public RectF getSceneIconRect() {
        // Returns the stored RectF object itself.
        return sceneIconRect;
    }

    @Override
    public boolean isSceneGiftFinish() {
        return sceneGiftFinish;
    }


    @Override
    public void closeScenePacket(boolean isClose) {
        // Only sets the flag; it takes effect on the next onReceive or queryScenePacketInfo.
        scenePacketClosed = isClose;
    }

    @Override
    public boolean scenePacketIsClose() {
        return scenePacketClosed;
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // Runs the base binding first, then creates the binder lazily and binds it. The binder's
        // compare-and-set makes repeated bind calls subscribe only once.
        super.onEventBind();
        if (eventBinder == null)
            eventBinder = new ScenePacketCoreImpl$$EventBinder();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null)
            eventBinder.unBindEvent();
    }
}
