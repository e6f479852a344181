/*
 * Keeps the client-side state of a live room's plugin bar. It fetches the channel's plugin list
 * over HTTP, merges it with locally added operation-slot plugins, and tracks which plugins the
 * user has already clicked. Requests to the plugin-center service share one shape: an app id and a
 * one-time sign, plus a data object holding the uid and channel ids. Their results come back
 * either as a Flowable or as events posted on the event bus. Pushed data arrives through the event
 * binder: protocol packets are checked against a blacklist before being forwarded, and service
 * notifications are dispatched by URI to update the running plugin or permission changes.
 * onEventBind must run before isNotSupportPlugin, because it supplies the mobile-live core that
 * method reads.
 */
package com.garvato.core.plugincenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.configcenter.Publess;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.datacenter.LiveRoomDataStore;
import com.yy.datacenter.action.CurrentRunningPluginIdAction;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ServiceData;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManager;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.config.model.AppBasicsData;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfoCore;
import com.garvato.liveapi.plugincenter.ExPluginInfo;
import com.garvato.liveapi.plugincenter.SinglePluginInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = PluginCore.class)
public class PluginCenterCoreImpl extends AbstractBaseCore implements com.yy.android.sniper.api.event.EventCompat, PluginCore {
    /**
     * Joins and splits the stored click history, so an identification containing a comma would
     * come back as two entries.
     */
    private static final String SEPARATOR = ",";
    private static final String CLICK_LIST_PREF_KEY = "PLUGINCENTER_CLICK_LIST_PREF";
    /**
     * Minimum gap between sync requests: 2 × 60 × 1000 = 120000 ms, two minutes.
     */
    private static final long SYNC_INTERVAL_MS = 2 * 60 * 1000L;
    private static String TAG = "PluginCenterCoreImpl";
    /**
     * 测试环境地址
     */
    private static String TEST_URL = "https://test-plugincenter.example/";
    /**
     * 线上环境地址
     */
    private static String URL = "https://plugincenter.example/";
    /**
     * Last visibility reported by PluginCenterViewShowEvent; false until the first such event
     * arrives.
     */
    private boolean pluginContainerShow;
    /**
     * Permission holders keyed by uid, filled by handlerOwUserList and emptied by clearData;
     * getUserInfos hands out this same map, not a copy.
     */
    private HashMap<Long, PluginInfo.AuthorityInfo> userInfoMap = new HashMap<>();
    private MobileLiveCore mobileLiveCore;
    /**
     * Uids from the latest owner-rights list whose role is below 230; rebuilt on each list and
     * cleared by clearData.
     */
    private List<Long> owUserIds = new ArrayList<>();
    // 插件栏单个插件单击缓存
    private List<String> newPluginClickList;

    /**
     * Merged plugin data, backend plugins plus operation-slot plugins; null until the first parse
     * or addExPlugin, and reset by clearPluginInfo.
     */
    private PluginInfo pluginInfo;

    /**
     * Operation-slot plugins added through addExPlugin; created lazily and kept across backend
     * refreshes so mergePlugin can apply them again.
     */
    private List<ExPluginInfo> exPluginList;

    /**
     * Every write through setCurrentActivatedPlugin also publishes this plugin's id to the
     * live-room store.
     */
    private SinglePluginInfo currentActivatedPlugin = null;

    /**
     * Time of the last successful sync; starting at 0 makes the first request pass the interval
     * check.
     */
    private long lastSyncTime = 0;

    /**
     * 黑名单规则，key 为 (sMaxType << 32) | sMinType
     **/
    private Set<Long> blackListKeys = Collections.synchronizedSet(new HashSet<>(
            Arrays.asList(
                    (7135L << 32) | 1006L
            )
    ));

    /**
     * 直播间UI使用插件id（Android id(int类型)）
     **/
    private Map<Long, Integer> androidIdMap = new HashMap<>();
    /**
     * Created once in onEventBind and reused, so every rebind goes through the same binder and its
     * invoke flag.
     */
    private EventBinder eventBinder;

    public PluginCenterCoreImpl() {
        onEventBind();
        // The app id is unsubscribed and then subscribed again during construction, before the
        // plugin protocols are registered.
        SvcUtils.cancelSubscribe(getAppId());
        SvcUtils.subscribe(getAppId());
        MLog.info(TAG, "PluginCenterCoreImpl onEntertaimentTemplateInit appid" + getAppId());
        PluginProtocols.registerProtocols();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new PluginCenterCoreImpl$$EventBinder();
        }
        // The binder registers subscriptions only on a bind made while its flag is false, so
        // calling onEventBind again does not duplicate event delivery.
        eventBinder.bindEvent(this);
        // isNotSupportPlugin reads this core, so it must not be called before this bind has run.
        mobileLiveCore = CoreManager.getCore(MobileLiveCore.class);
    }

    /**
     * 获取插件要展示到的用户信息
     *
     * @return hashmap
     */
    @Override
    public HashMap<Long, PluginInfo.AuthorityInfo> getUserInfos() {
        return userInfoMap;
    }

    @Override
    public List<Long> getOwUserIds() {
        return this.owUserIds;
    }

    /**
     * 获取合并后的插件数据（包括后台的插件及运营位经营的插件）
     *
     * @return PluginInfo
     */
    @Override
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    /**
     * 清除插件数据
     */
    @Override
    public void clearPluginInfo() {
        MLog.info(TAG, "clearPluginInfo");
        this.pluginInfo = null;
        // Dropping the click cache makes isNewPluginClick and setNewPluginClick reload it from
        // preferences on their next call.
        newPluginClickList = null;
        // The operation-slot list is emptied in place, so a later addExPlugin starts from nothing.
        if (exPluginList != null) {
            exPluginList.clear();
        }
    }

    /**
     * 获取topCid的所有插件的信息
     *
     * @return PluginInfo
     */
    @Override
    public Flowable<PluginInfo> getPlugins(long uid, long topCid, long subCid) {
        // Delegates with templateId 0, which leaves templateId out of the request.
        return getPlugins(uid, topCid, subCid, 0);
    }

    /**
     * 获取topCid的所有插件的信息
     *
     * @return PluginInfo
     */
    @Override
    public Flowable<PluginInfo> getPlugins(long uid, long topCid, long subCid, long templateId) {
        MLog.info(TAG, "getPlugins !!!, templateId :" + templateId);
        // Nothing is sent until the Flowable is subscribed. Each subscription builds and submits
        // its own request and emits the raw response once before completing, and the map step then
        // parses it into the merged PluginInfo.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                try {
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("appId", getAppId());
                    // A fresh one-time password is taken for each request as the sign.
                    jsonParams.put("sign", LoginProcessor.LoginProcessorFactory.get().getOTP("YOUR_OTP_APP_ID"));
                    JSONObject data = new JSONObject();
                    data.put("uid", uid);
                    data.put("topCid", topCid);
                    data.put("subCid", subCid);
                    data.put("roleType", getRole(topCid, subCid, uid));
                    data.put("platform", "android");
                    data.put("appVer", VersionUtils.getLocalName(BasicConfig.getInstance().getAppContext()));
                    data.put("systemVer", Build.VERSION.RELEASE);
                    data.put("device", CoreManager.getCore(StatisticReporter2.class).getDeviceId(BasicConfig.getInstance().getAppContext()));
                    data.put("appidentify", AppIdConfig.getAppIds().getPluginCenterAppid());
                    data.put("entliveVer", "");
                    // Only positive template ids are sent; 0 or a negative value leaves the field
                    // absent.
                    if (templateId > 0) {
                        data.put("templateId", templateId);
                    }
                    jsonParams.put("data", data);

                    StringBodyRequest request = new StringBodyRequest<String>(getURL() + "v1/channel/plugins", new RequestParamsImpl(), new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info(TAG, "getPlugs response=" + response);
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            // The error ends the stream; nothing here retries the request.
                            emitter.onError(error);
                            MLog.error(TAG, "getPlugs onErrorResponse error=" + error.toString());
                        }
                    });
                    request.setString(jsonParams.toString());
                    HttpManager.instance().submitRequest(request);
                    MLog.info(TAG, "getPlugs jsonParams=" + jsonParams.toString());
                } catch (JSONException je) {
                    // A JSON building failure is delivered as a stream error instead of being
                    // thrown out of subscribe.
                    emitter.onError(je);
                    MLog.error(TAG, "getPlugs error=" + emitter.toString());
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, PluginInfo>() {
                    @Override
                    public PluginInfo apply(String response) throws Exception {
                        // Parsing also replaces pluginInfo and merges the operation-slot plugins
                        // back in, so subscribing changes shared state, not only the returned
                        // value.
                        return onParsePlugs(response);
                    }
                });
    }

    @Override
    public void requestSyncPluginState(long uid, long topCid, long subCid) {
        // Requests for a uid of 0 or below are dropped.
        if (uid > 0) {
            long now = System.currentTimeMillis();
            // Throttle example: with lastSyncTime at 100000 ms, a call at 190000 ms is skipped
            // (90000 < 120000) and one at 220000 ms is sent. The time is recorded only in the
            // success callback, so failed or still-pending requests do not hold back the next
            // call.
            if (now - lastSyncTime >= SYNC_INTERVAL_MS) {
                try {
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("appId", getAppId());
                    jsonParams.put("sign", LoginProcessor.LoginProcessorFactory.get().getOTP("YOUR_OTP_APP_ID"));
                    JSONObject data = new JSONObject();
                    data.put("uid", uid);
                    data.put("topCid", topCid);
                    data.put("subCid", subCid);
                    data.put("platform", "android");
                    jsonParams.put("data", data);

                    StringBodyRequest request = new StringBodyRequest<String>(getURL() + "v1/channel/syncstats", new RequestParamsImpl(), new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info(TAG, "[requestSyncPluginState] response = %s", response);
                            lastSyncTime = System.currentTimeMillis();
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.error(TAG, "[requestSyncPluginState][onErrorResponse] error = %s", error);
                        }
                    });
                    request.setString(jsonParams.toString());
                    HttpManager.instance().submitRequest(request);
                    MLog.info(TAG, "[requestSyncPluginState] jsonParams = %s", jsonParams);
                } catch (JSONException e) {
                    // A JSON failure is only logged; lastSyncTime stays unchanged, so the next
                    // call tries again.
                    MLog.error(TAG, e);
                }
            }
        }
    }

    /**
     * 获取拥有操作权限的人
     */
    @Override
    public void getOwUsers(long uid, long topCid, long subCid) {
        // The answer arrives asynchronously: a response goes through onParseOwUser to
        // handlerOwUserList, which posts GetOwUserSuccessEvent. Request, build or parse failures
        // post GetOwUserErrorEvent instead.
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appId", getAppId());
            jsonParams.put("sign", LoginProcessor.LoginProcessorFactory.get().getOTP("YOUR_OTP_APP_ID"));
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            data.put("topCid", topCid);
            data.put("subCid", subCid);
            data.put("platform", "android");
            jsonParams.put("data", data);

            StringBodyRequest request = new StringBodyRequest<String>(getURL() + "v1/channel/owRightsUsers", new RequestParamsImpl(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    onParseOwUser(response);
                    MLog.info(TAG, "[getOwUsers] response=" + response);
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    EventBus.getDefault().post(new GetOwUserErrorEvent(error));
                    MLog.error(TAG, "[getOwUsers]error=" + error.toString());
                }
            });
            request.setString(jsonParams.toString());
            HttpManager.instance().submitRequest(request);
            MLog.info(TAG, "[getOwUsers] ");
        } catch (JSONException e) {
            EventBus.getDefault().post(new GetOwUserErrorEvent(e));
            MLog.error(TAG, "[getOwUsers]error=" + e.toString());
        }
    }

    /**
     * 设置拥有操作权限的人
     */
    @Override
    public void setOwUsers(long uid, long topCid, long subCid, List<Long> owRightsUsers) {
        // The outcome is posted as SetOwUsersEvent carrying the server status, or as
        // SetOwUsersErrorEvent on a request or JSON failure.
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("appId", getAppId());
            jsonParams.put("sign", LoginProcessor.LoginProcessorFactory.get().getOTP("YOUR_OTP_APP_ID"));
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            data.put("topCid", topCid);
            data.put("subCid", subCid);
            data.put("platform", "android");
            JSONArray jsonArray = new JSONArray();
            // A null list is sent as an empty array.
            if (owRightsUsers != null) {
                for (Long owRightsUser : owRightsUsers) {
                    jsonArray.put(owRightsUser.longValue());
                }
            }
            data.put("owRightsUsers", jsonArray);
            jsonParams.put("data", data);

            StringBodyRequest request = new StringBodyRequest<String>(getURL() + "v1/channel/setOWRightsUsers", new RequestParamsImpl(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    onParseSetOwUsers(response);
                    MLog.info(TAG, "[setOwUsers] response=" + response);
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    EventBus.getDefault().post(new SetOwUsersErrorEvent(error));
                    MLog.error(TAG, "[setOwUsers]error=" + error.toString());
                }
            });
            request.setString(jsonParams.toString());
            HttpManager.instance().submitRequest(request);
            MLog.info(TAG, "[setOwUsers] ");
        } catch (JSONException e) {
            EventBus.getDefault().post(new SetOwUsersErrorEvent(e));
            MLog.error(TAG, "[setOwUsers]error=" + e.toString());
        }
    }

    @Override
    public boolean isNewPluginClick(String clickIdentification) {
        // An empty identification is never reported as new.
        if (TextUtils.isEmpty(clickIdentification)) {
            return false;
        }

        // The history is read from preferences only while the in-memory copy is null, then kept in
        // memory.
        if (newPluginClickList == null) {
            newPluginClickList = getStringListFromSp(CLICK_LIST_PREF_KEY);
        }

        // With nothing stored, the first call starts an empty history and answers false. Later
        // calls then find no match and answer true until the id is recorded.
        if (newPluginClickList == null) {
            newPluginClickList = new ArrayList<>();
            return false;
        }

        // Linear scan: an id is new only if no recorded click equals it exactly.
        for (String clickIdentificationFromCache : newPluginClickList) {
            if (clickIdentification.equals(clickIdentificationFromCache)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setNewPluginClick(String clickIdentification) {
        if (TextUtils.isEmpty(clickIdentification)) {
            return;
        }

        // If the history was never loaded, it is read from the preference first, and a fresh list
        // is started only when nothing is stored. The save below then writes this list back.
        if (this.newPluginClickList == null) {
            this.newPluginClickList = getStringListFromSp(CLICK_LIST_PREF_KEY);
        }
        if (this.newPluginClickList == null) {
            this.newPluginClickList = new ArrayList<>();
        }

        // Duplicates are not checked, so recording the same id twice stores it twice.
        this.newPluginClickList.add(clickIdentification);

        // 缓存到内存中
        if (pluginInfo != null && pluginInfo.plugs != null) {
            for (SinglePluginInfo singlePluginInfo : pluginInfo.plugs) {
                if (singlePluginInfo == null) continue;
                // An operation-slot plugin matches by its non-empty identification.
                if (singlePluginInfo instanceof ExPluginInfo) {
                    ExPluginInfo exPluginInfo = (ExPluginInfo) singlePluginInfo;
                    if (!TextUtils.isEmpty(exPluginInfo.identification)) {
                        if (clickIdentification.equals(exPluginInfo.identification)) {
                            singlePluginInfo.isNewPlugin = false;
                            break;
                        }
                    }
                }
                // A digits-only identification also matches by numeric id: "42" clears the first
                // plugin whose pluginId is 42.
                if (TextUtils.isDigitsOnly(clickIdentification)) {
                    long click = StringUtils.safeParseLong(clickIdentification);
                    if (singlePluginInfo.pluginId == click) {
                        singlePluginInfo.isNewPlugin = false;
                        break;
                    }
                }

            }
        }

        // 缓存到sp中
        putStringListToSp(CLICK_LIST_PREF_KEY, newPluginClickList);
    }

    /**
     * 是否拥有新品插件
     *
     * @return true：有， false：无
     */
    @Override
    public boolean hasNewPlugin() {
        boolean hasNewPlugin = false;
        if (pluginInfo != null && pluginInfo.plugs != null) {
            for (SinglePluginInfo singlePluginInfo : pluginInfo.plugs) {
                // An operation-slot plugin without a numeric id (pluginId Long.MIN_VALUE) counts
                // as soon as it is marked new, skipping the icon and run checks below.
                if (singlePluginInfo != null && singlePluginInfo instanceof ExPluginInfo
                        && singlePluginInfo.pluginId == Long.MIN_VALUE
                        && singlePluginInfo.isNewPlugin) {
                    hasNewPlugin = true;
                    break;
                }
                // Any other plugin counts only if it shows an icon, is marked new, and its Android
                // id passes Small.isPluginShouldRun.
                if (singlePluginInfo != null && singlePluginInfo.showIcon) {
                    if (singlePluginInfo.isNewPlugin) {
                        if (Small.isPluginShouldRun(singlePluginInfo.getAndroidId())) {
                            hasNewPlugin = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasNewPlugin;
    }

    /**
     * 当前正在处于活动状态的插件
     */
    @Nullable
    @Override
    public SinglePluginInfo getCurrentActivatedPlugin() {
        MLog.info(TAG, "getCurrentActivatedPlugin " + currentActivatedPlugin);
        return currentActivatedPlugin;
    }

    /**
     * 设置当前活动状态的插件，传null表示没有activate的插件
     */
    @Override
    public void setCurrentActivatedPlugin(@Nullable SinglePluginInfo currentActivatedPlugin) {
        MLog.info(TAG, "setCurrentActivatedPlugin pluginId" + currentActivatedPlugin);
        this.currentActivatedPlugin = currentActivatedPlugin;
        // Null is published as an empty string, otherwise the plugin id as decimal text, so the
        // store follows the same plugin as this field.
        LiveRoomDataStore.sharedStore.dispatch(
                new CurrentRunningPluginIdAction(
                        this.currentActivatedPlugin == null ? "" : String.valueOf(this.currentActivatedPlugin.pluginId)));
    }

    /**
     * 添加插件
     *
     * @param list 列表
     * @param info 插件信息
     * @param <T>  T extends SinglePluginInfo
     */
    @SuppressWarnings("unchecked")
    private <T extends SinglePluginInfo> void addPlugin(List<T> list, T info) {
        // Any entry that containPluginInfo matches is removed first, so the call replaces an entry
        // rather than adding a duplicate.
        MLog.info(TAG, "addPlugin list.size: %d, info: %s", StringUtils2.size(list), info);
        if (info == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        SinglePluginInfo containInfo = containPluginInfo(list, info);
        if (containInfo != null) {
            list.remove(containInfo);
        }
        if (info instanceof ExPluginInfo) {
            ExPluginInfo exPluginInfo = (ExPluginInfo) info;
            // Operation-slot plugins go to their requested index, clamped to the list: index -2
            // becomes 0, and index 10 in a list of 4 becomes 4, the end. Other plugins are
            // appended.
            int index = exPluginInfo.index < 0 ? 0 : exPluginInfo.index;
            list.add(index <= list.size() ? index : list.size(), (T) exPluginInfo);
        } else {
            list.add(info);
        }
    }

    /**
     * 添加一个运营位插件，并立即生效；插件ID冲突时选择插入运营位插件
     *
     * @param info
     */
    @Override
    public void addExPlugin(ExPluginInfo info) {
        MLog.info(TAG, "addExPlugin info: %s", info);
        // A null plugin is ignored.
        if (info == null) {
            return;
        }
        if (exPluginList == null) {
            exPluginList = new ArrayList<>();
        }
        // Stores the plugin in the operation-slot list, then applies the whole list to the merged
        // data again so the change is visible at once.
        addPlugin(exPluginList, info);
        mergePlugin();
    }

    /**
     * 删除一个运营位插件，并立即生效
     *
     * @param info
     */
    @Override
    public void removeExPlugin(ExPluginInfo info) {
        MLog.info(TAG, "removeExPlugin info: %s", info);
        // With no operation-slot plugins there is nothing to remove, and the merged list is left
        // untouched.
        if (StringUtils2.empty(exPluginList) || info == null) {
            return;
        }

        // Taken out of the merged list first, because mergePlugin only adds and would not remove
        // it.
        if (pluginInfo != null && !StringUtils2.empty(pluginInfo.plugs)) {
            SinglePluginInfo oldInfo = containPluginInfo(pluginInfo.plugs, info);
            if (oldInfo != null) {
                pluginInfo.plugs.remove(oldInfo);
            }
        }

        ExPluginInfo oldInfo = containPluginInfo(exPluginList, info);
        // The merge runs again only when the plugin was found in the operation-slot list.
        if (oldInfo != null) {
            exPluginList.remove(oldInfo);
            mergePlugin();
        }
    }

    /**
     * 合并内部的两个列表
     *
     * @return mergeInfo
     */
    private PluginInfo mergePlugin() {
        MLog.info(TAG, "mergePlugin exPluginInfoList.size: %d, pluginInfo.size  %d",
                StringUtils2.size(exPluginList), pluginInfo != null ? StringUtils2.size(pluginInfo.plugs) : 0);
        // Each pass adds every operation-slot plugin again; because addPlugin removes the earlier
        // copy, repeated merges do not duplicate entries. With no operation-slot list, pluginInfo
        // is returned as it is, possibly null.
        if (exPluginList != null) {
            // An operation-slot plugin can create the merged data before any backend list has been
            // parsed.
            if (pluginInfo == null) {
                pluginInfo = new PluginInfo();
            }

            for (ExPluginInfo exPlugin : exPluginList) {
                addPlugin(pluginInfo.plugs, exPlugin);
            }

        }
        return pluginInfo;
    }

    /**
     * 查找插件是否存在列表
     *
     * @param <T>  T继承于SinglePluginInfo
     * @param list 列表
     * @param info 插件信息
     * @return T 插件信息
     */
    private <T extends SinglePluginInfo> T containPluginInfo(List<T> list, T info) {
        // Returns the first matching entry, or null for a null info or an empty list.
        if (info == null || StringUtils2.empty(list)) {
            return null;
        }
        for (T plugin : list) {
            if (plugin == null) continue;
            // Operation-slot and backend plugins never match each other, so neither kind replaces
            // the other.
            if (plugin instanceof  ExPluginInfo) {
                // 运营位插件：pluginId 相同，或 pluginId 为 Long.MIN_VALUE 时 identification 相同
                if (!(info instanceof  ExPluginInfo)) continue;
                ExPluginInfo info1 = (ExPluginInfo) info;
                ExPluginInfo plugin1 = (ExPluginInfo) plugin;
                // Example: an info with pluginId 7 matches a listed slot plugin with pluginId 7.
                // An info whose pluginId is Long.MIN_VALUE matches only by an identical, non-empty
                // identification.
                if (info.pluginId != Long.MIN_VALUE && info.pluginId == plugin1.pluginId) {
                    return plugin;
                } else if (info.pluginId == Long.MIN_VALUE && !TextUtils.isEmpty(info1.identification) && info1.identification.equals(plugin1.identification)) {
                    return plugin;
                }
            } else {
                // 后台插件：pluginId 相同
                if (info instanceof  ExPluginInfo) continue;
                // A backend plugin whose pluginId is Long.MIN_VALUE matches nothing.
                if (info.pluginId != Long.MIN_VALUE && info.pluginId == plugin.pluginId) {
                    return plugin;
                }
            }
        }
        return null;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        Uint32 maxType = protocol.getMaxType();
        Uint32 minType = protocol.getMinType();

        // Only the plugin service's max/min type pair is handled; all other protocols are ignored.
        if (maxType.equals(PluginProtocols.PluginServiceUri.SERVICE_URI)
                && minType.equals(PluginProtocols.PluginServiceType.PROTO_TYPE)) {
            PluginProtocols.PluginProtocol rsp = (PluginProtocols.PluginProtocol) protocol;

            MLog.info(TAG, "[PluginOpenRsp] " +
                    "rsp.topCid=" + rsp.topSid.longValue() +
                    ", rsp.subCid=" + rsp.subSid.longValue() +
                    ", rsp.pluginid=" + rsp.uid.longValue() +
                    ", rsp.data=" + rsp.data);
            // The protocol's uid field carries the plugin id here.
            long pluginId = rsp.uid.longValue();
            if (rsp.extendInfo != null) {
                // The blacklist key packs the two types into one long, with the max type in the
                // high 32 bits: types 3 and 5 give (3 << 32) | 5 = 12884901893.
                long sMaxType = StringUtils.safeParseInt(rsp.extendInfo.get("sMaxType"));
                long sMinType = StringUtils.safeParseInt(rsp.extendInfo.get("sMinType"));
                if (blackListKeys.contains((sMaxType << 32) | sMinType)) {
                    // A blacklisted packet is dropped only when the plugin is also unsupported for
                    // the current user; otherwise it still passes.
                    if (isNotSupportPlugin(pluginId)) {
                        MLog.warn(TAG, "[PluginOpenRsp] match black list rule, filtered!");
                        return;
                    }
                }
            }

            // Packets that pass the filter are forwarded to the live bus unchanged.
            LiveBusHolder.getInstance().post(rsp);
        }

    }

    @BusEvent
    public void onSvcDataNotify(ServiceData serviceData) {
        int svcType = serviceData.getMSvcType();
        byte[] data = serviceData.getMData();
        // Only payloads whose service type equals this app id are read.
        if (svcType == getAppId()) {
            try {
                // The payload is UTF-8 JSON with a header object holding the uri and a data
                // object; bad encoding or bad JSON is dropped without a log.
                String receiveApiStr = new String(data, "utf-8");
                JSONObject json = new JSONObject(receiveApiStr);
                // 获取header
                JSONObject jsonHeader = json.optJSONObject("header");
                // A message without a header is ignored.
                if (jsonHeader == null) {
                    return;
                }
                // 获取uri
                String uri = jsonHeader.optString("uri");
                // 获取data
                JSONObject jsonData = json.optJSONObject("data");
                onParseSvcData(uri, jsonData);
            } catch (UnsupportedEncodingException | JSONException ignore) {
            }
        }
    }

    private int getRole(long topCid, long subCid, long uid) {
        int role = 0;
        ChannelLoginUserPowerInfo info = CoreManager.getChannelLinkCore().getCurrentChannelLoginUserPowerInfo();
        if (null != info) {
            // Subchannel role first, top channel as fallback: with roles {subCid: 100, topCid:
            // 200} the result is 100; with only topCid present it is 200; with neither it is 0.
            Integer result = info.channelRolerMap.get(subCid);
            if (null == result) {
                result = info.channelRolerMap.get(topCid);
            }
            if (null != result) {
                role = result;
            }
        }
        return role;
    }

    private String getURL() {
        // getURL and getAppId read the same environment flag, so the URL and the app id always
        // switch together.
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return TEST_URL;
        } else {
            return URL;
        }
    }

    /**
     * The app id is sent as the request appId, and onSvcDataNotify also uses it to accept only
     * matching service data.
     */
    private int getAppId() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return 60035;
        } else {
            return 10524;
        }
    }

    /**
     * 解析收到的所有插件信息
     *
     * @param response 应答内容
     * @return PluginInfo
     */
    private PluginInfo onParsePlugs(String response) {
        // On a null response or an exception, null is returned and the merged data is not merged
        // again.
        PluginInfo returnInfo = null;
        if (response == null) {
            MLog.error(TAG, "[onParsePlugs] response is null");
        } else {
            // 解析response
            try {
                PluginCenterJsonObject jsonObject = JsonParser.parseJsonObject(response, PluginCenterJsonObject.class);
                if (jsonObject != null && jsonObject.pluginInfo != null) {
                    if (StringUtils2.size(jsonObject.pluginInfo.plugs) > 0) {
                        for (SinglePluginInfo plugin : jsonObject.pluginInfo.plugs) {
                            // Each backend plugin is new unless its id, as decimal text, is in the
                            // click history.
                            plugin.isNewPlugin = isNewPluginClick(plugin.pluginId + "");
                            // Records the plugin's Android id for getAndroidId; entries stay
                            // across refreshes, since clearPluginInfo does not clear this map.
                            androidIdMap.put(plugin.pluginId, StringUtils.safeParseInt(plugin.getAndroidId()));
                        }
                    }
                }
                // A parsed object replaces the merged data outright, even with a null pluginInfo,
                // and the operation-slot plugins are then merged back in.
                if (jsonObject != null) {
                    pluginInfo = jsonObject.pluginInfo;
                }
                returnInfo = mergePlugin();
            } catch (Exception exception) {
                MLog.error(TAG, "parsePlugin error= ", exception);
            }
        }
        return returnInfo;
    }

    private void onParseOwUser(String response) {
        if (response == null) {
            MLog.error(TAG, "[onParseOwUser] response is null");
        } else {
            // 解析response
            try {
                // Expects a data object holding uid, topCid, subCid and an owRightsUsers array of
                // {id, nick, type}. Missing data is only logged, and then neither a success nor an
                // error event is posted.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject responseObj = jsonObject.optJSONObject("data");

                if (responseObj == null) {
                    MLog.error(TAG, "[onParseOwUser] responseObj is null");
                } else {
                    long uid = responseObj.optLong("uid");
                    long topCid = responseObj.optLong("topCid");
                    long subCid = responseObj.optLong("subCid");

                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    JSONArray array = responseObj.optJSONArray("owRightsUsers");
                    // A missing array gives an empty list, which still reaches handlerOwUserList
                    // and clears owUserIds.
                    if (array != null) {
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject o = array.optJSONObject(i);
                            // Entries that are not objects are skipped.
                            if (o != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", o.optString("id"));
                                map.put("nick", o.optString("nick"));
                                map.put("type", o.optString("type"));
                                list.add(map);
                            }
                        }
                    }
                    handlerOwUserList(uid, topCid, subCid, list);
                }
            } catch (JSONException e) {
                EventBus.getDefault().post(new GetOwUserErrorEvent(e));
                MLog.error(TAG, "[onParseOwUser] error=" + e.toString());
            }

        }
    }

    private void onParseSetOwUsers(String response) {
        if (response == null) {
            MLog.error(TAG, "[onParseSetOwUsers] response is null");
        } else {
            // 解析response
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject responseObj = jsonObject.optJSONObject("data");

                // When data is missing, no event is posted.
                if (responseObj != null) {
                    // Absent status fields default to 0 and empty text.
                    int statusCode = responseObj.optInt("statusCode");
                    String statusMsg = responseObj.optString("statusMsg");
                    long uid = responseObj.optLong("uid");
                    long topCid = responseObj.optLong("topCid");
                    long subCid = responseObj.optLong("subCid");
                    EventBus.getDefault().post(new SetOwUsersEvent(statusCode, statusMsg, uid, topCid, subCid));
                }
            } catch (JSONException e) {
                EventBus.getDefault().post(new SetOwUsersErrorEvent(e));
                MLog.error(TAG, "[onParseSetOwUsers] error=" + e.toString());
            }

        }
    }

    private void onParseSvcData(String uri, JSONObject data) {
        MLog.info(TAG, "[onReceiveSvcData] json string=" + data);
        // URIs other than these two are ignored.
        if ("/v1/plugincenter/channel/plugin/living".equals(uri)) {
            //更新当前正在直播的插件
            onParseLiving(data);
        } else if ("/v1/plugincenter/channel/user/owRights".equals(uri)) {
            // 权限变更
            onParseOwRights(data);
        }
    }

    private void onParseLiving(JSONObject data) {

        // 解析json，更新直播中的插件
        List<Long> tmpList = new ArrayList<>();
        // A null payload dispatches nothing, so the stored running plugin stays as it was.
        if (data != null) {
            long topCid = data.optLong("topCid");
            long subCid = data.optLong("subCid");
            long backoffTime = data.optLong("backoffTime");

            JSONArray plugins = data.optJSONArray("plugins");
            if (plugins != null) {
                int count = plugins.length();
                // The first entry marked living wins, and the entries after it are not read.
                for (int i = 0; i < count; ++i) {
                    JSONObject obj = plugins.optJSONObject(i);
                    if (obj == null) continue;
                    try {
                        // An entry with a missing or wrongly typed pluginId or living field is
                        // logged and skipped, and the loop goes on.
                        String pluginId = String.valueOf(obj.getInt("pluginId"));
                        boolean isLiving = obj.getBoolean("living");
                        if (isLiving) {
                            // 从服务器端返回的正在直播的插件
                            MLog.info(TAG, "from server setCurrentPlugin id " + pluginId);
                            LiveRoomDataStore.sharedStore.dispatch(new CurrentRunningPluginIdAction(pluginId));
                            return;
                        }
                    } catch (Exception e) {
                        MLog.error(TAG, "json get pluginID living error", e);
                    }
                }

                // Having no living entry, or no plugins array at all, publishes an empty id, which
                // clears the running plugin.
                MLog.info(TAG, "from server setCurrentPlugin id null");
                LiveRoomDataStore.sharedStore.dispatch(new CurrentRunningPluginIdAction(""));
            } else {
                MLog.info(TAG, "from server setCurrentPlugin id null");
                LiveRoomDataStore.sharedStore.dispatch(new CurrentRunningPluginIdAction(""));
            }

        }
    }

    /**
     * 单个用户拥有权限变更
     *
     * @param data -
     */
    private void onParseOwRights(JSONObject data) {
        long uid = 0;
        long topCid = 0;
        long subCid = 0;
        boolean owRights = false;
        // Missing data still posts an event, with zero ids and owRights false.
        if (data != null) {
            uid = data.optLong("uid");
            topCid = data.optLong("topCid");
            subCid = data.optLong("subCid");
            owRights = data.optBoolean("owRights");
        }
        final String Authority = "Authority";
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(Authority, "onOwRightChange uid:%d  topCid:%d  subCid:%d  owRights:%s", uid, topCid, subCid, owRights);
        }
        EventBus.getDefault().post(new OwRightChangeEvent(uid, topCid, subCid, owRights));
    }

    public void handlerOwUserList(long uid, long topCid, long subCid, ArrayList<HashMap<String, String>> list) {
        // Each entry needs a numeric id and type: Long.parseLong and Integer.parseInt throw on
        // anything else, and then the success event is not posted.
        MLog.info("Authority", "getOwUserSuccess size: %d ", list.size());
        // owUserIds is rebuilt from scratch, while userInfoMap only gains or overwrites entries,
        // so uids dropped from the list stay in the map until clearData.
        owUserIds.clear();
        for (int i = 0; i < list.size(); i++) {
            PluginInfo.AuthorityInfo authorityInfo = new PluginInfo.AuthorityInfo();
            authorityInfo.uid = Long.parseLong(list.get(i).get("id"));
            authorityInfo.nick = list.get(i).get("nick");
            authorityInfo.role = Integer.parseInt(list.get(i).get("type"));
            authorityInfo.select = -1;

            // Only roles below 230 are kept: type 200 is added, while 230 and above are skipped.
            if (authorityInfo.role < 230) {
                owUserIds.add(authorityInfo.uid);
                userInfoMap.put(authorityInfo.uid, authorityInfo);
            }
        }
        // Basic user info is requested only when at least one uid was kept; the success event is
        // posted either way.
        if (owUserIds.size() > 0) {
            CoreManager.getCore(UserInfoCore.class).requestBasicUserInfo(owUserIds, false);
        }
        EventBus.getDefault().post(new GetOwUserSuccessEvent());
    }

    @Override
    public void clearData() {
        MLog.info(TAG, "clearData");
        owUserIds.clear();
        userInfoMap.clear();
    }

    private void putStringListToSp(String key, List<String> strList) {
        // An empty list is not written, so the stored value keeps its previous content.
        if (!TextUtils.isEmpty(key) && !StringUtils2.empty(strList)) {
            String joinedString = TextUtils.join(SEPARATOR, strList);
            // Stored per logged-in uid, so each account keeps its own click history.
            UidPreference.instance(LoginUtil.getUid()).put(key, joinedString);
        }
    }

    private List<String> getStringListFromSp(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String joinedString = UidPreference.instance(LoginUtil.getUid()).get(key);
        // No stored value gives null, which callers turn into a fresh list.
        if (TextUtils.isEmpty(joinedString)) {
            return null;
        }

        // Example: "12,abc,7" splits into the three entries "12", "abc" and "7".
        String[] array = TextUtils.split(joinedString, SEPARATOR);

        if (StringUtils2.empty(array)) {
            return null;
        }

        // Copied into an ArrayList because Arrays.asList is fixed-size and callers append to the
        // result.
        List<String> list = new ArrayList<>(Arrays.asList(array));
        return list;
    }

    @Override
    public boolean isNotSupportPlugin(long pluginId) {
        AppBasicsData appBasicsData = Publess.of(AppBasicsData.class).getData();
        // Uses the host exclusion list when the logged-in user is live on mobile, otherwise the
        // viewer exclusion list, both from the AppBasicsData config.
        if (mobileLiveCore.isLoginUserMobileLive()) {
            return appBasicsData.mHostExcludeGames.contains(pluginId);
        } else {
            return appBasicsData.mUserExcludeGames.contains(pluginId);
        }
    }

    @Override
    public List<Plugins> getActivePluginsWhenDownload() {
        // Each call returns a new one-element list.
        List<Plugins> activePluginsList = new ArrayList<>();
        activePluginsList.add(Plugins.Pvp);
        return activePluginsList;
    }

    @Override
    public boolean isPluginContainerShow() {
        return pluginContainerShow;
    }

    @BusEvent(sync = true)
    public void pluginCenterViewShow(PluginCenterViewShowEvent event) {
        boolean isShow = event.getIsShow();
        MLog.info(TAG, "pluginCenterViewShow isShow:" + isShow);
        // Stores the flag that isPluginContainerShow returns.
        pluginContainerShow = isShow;
    }

    @Override
    public Integer getAndroidId(Long pluginId) {
        // Three cases: a known plugin id gives its mapped Android id, an id that already equals a
        // stored Android id is returned unchanged, and anything else gives -1. With {5 → 1001}, 5
        // gives 1001, 1001 gives 1001 and 7 gives -1.
        if (androidIdMap.containsKey(pluginId)) {
            return androidIdMap.get(pluginId);
        } else if (androidIdMap.containsValue(pluginId.intValue())){
            return pluginId.intValue();
        } else {
            return -1;
        }
    }

    @Override
    public boolean isMultLiveNotSupportPlugin(String gameId) {
        // Every game id is reported as unsupported; the argument is not read.
        return true;
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped when onEventBind never created a binder.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
