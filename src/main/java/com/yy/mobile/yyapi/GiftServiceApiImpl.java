/*
 * Adapts IGiftServiceApi to the core gift layer. Most methods forward to the GiftCore from
 * CoreFactory or CoreManagerBase, to the GiftConfigParser or GiftConfigBuilderRegistry singletons,
 * or to GiftUIClientController. The query methods copy internal config items into External*
 * objects for callers. Gift-config events from the plugin bus reach onGiftConfigGet and
 * onGiftConfigUpdate through the binder created in onEventBind, and are re-posted on the default
 * EventBus as GiftEventInfo with code 0 or 1. The last list passed to addGiftConfig is kept so
 * that restoreLastGiftConfigs can replay it.
 */
package com.yy.mobile.yyapi;

import android.app.Activity;

import com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftIconStateEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.liveapi.gift.ComboFloatEffectFilter;
import com.yy.mobile.liveapi.gift.ExternalFreeGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalGiftConfig;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.liveapi.gift.GiftEventInfo;
import com.yy.mobile.liveapi.gift.GiftProtocol;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.liveapi.gift.LastGiftListener;
import com.yy.mobile.liveapi.gift.PaidBroadcastFilter;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.gift.GiftUIClientController;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigBuilderRegistry;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftConfigParser.ExternalConvertible;
import com.garvato.core.gift.GiftConfigParser.FreeGiftConfigItem;
import com.garvato.core.gift.GiftConfigParser.PaidGiftConfigItem;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.GiftCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class GiftServiceApiImpl extends IGiftServiceApi implements EventCompat {

    private static final String TAG = "GiftServiceApiImpl";

    /**
     * Holds the last list given to addGiftConfig by reference. It is null until the first call and
     * is read only by restoreLastGiftConfigs.
     */
    List<? extends ExternalGiftConfig> giftConfigs;
    /**
     * Created lazily in onEventBind and reused for later binds and unbinds.
     */
    private EventBinder eventBinder;

    public GiftServiceApiImpl() {
        // Registers this instance as a client of CoreManagerBase as soon as it is constructed.
        CoreManagerBase.addClient(this);
    }

    @Override
    public void addGiftConfig(List<? extends ExternalGiftConfig> giftConfig) {
        addGiftConfig(giftConfig, false);
    }

    @Override
    public void addGiftConfig(List<? extends ExternalGiftConfig> giftConfig, boolean toLocal) {
        // The list is stored before it is parsed, whatever toLocal is, so a later restore replays
        // this same list.
        this.giftConfigs = giftConfig;
        GiftConfigParser.getInstance().addExternalGiftConfig(giftConfig, toLocal);
    }

    @Override
    public boolean updateGiftConfig(ExternalGiftConfig giftConfig, GiftConfigType giftConfigType) {
        return GiftConfigParser.getInstance().updateGiftConfig(giftConfig, giftConfigType);
    }

    @Override
    public void onSendGifts(List<? extends GiftProtocol> protocols) {
        // A null or empty list posts nothing.
        if (protocols == null || protocols.isEmpty()) {
            return;
        }
        for (GiftProtocol protocol : protocols) {
            // Each protocol is converted on its own. One that yields null is skipped, and each of
            // the rest is posted as its own ProtocolWrapper.
            TypeRangeProvider providerProto = protocol.toEntProtocol();
            if (providerProto != null) {
                EventBus.getDefault().post(new ProtocolWrapper(providerProto));
            }
        }
    }

    @Override
    public void setGiftInterceptor(LastGiftListener listener) {
        CoreFactory.getCore(GiftCore.class).setGiftInterceptor(listener);
    }

    @Override
    public void setGiftPaidBroadcastFilter(PaidBroadcastFilter listener) {
        CoreFactory.getCore(GiftCore.class).setGiftPaidBroadcastFilter(listener);
    }

    @Override
    public void setGiftComboFloatEffectsBcFilter(ComboFloatEffectFilter listener) {
        CoreFactory.getCore(GiftCore.class).setGiftComboFloatEffectsBcFilter(listener);
    }

    @Override
    public void updateFreeGifts() {
        CoreFactory.getCore(GiftCore.class).queryFreeGift();
    }

    @Override
    public List<ExternalFreeGiftConfig> queryFreeGifts() {
        List<ExternalFreeGiftConfig> list = new ArrayList<>();
        // A null or empty container list leaves the result empty, so this method returns an empty
        // list, not null.
        List<FreeGiftConfigItem> freeGiftConfigItems = CoreFactory.getCore(GiftCore.class).getGiftContainer().getFreeGift();
        if (freeGiftConfigItems != null && !freeGiftConfigItems.isEmpty()) {
            for (FreeGiftConfigItem config : freeGiftConfigItems) {
                ExternalFreeGiftConfig external = convert(config);
                if (external != null) {
                    list.add(external);
                }
            }
        }
        return list;
    }

    private ExternalFreeGiftConfig convert(FreeGiftConfigItem config) {
        if (config == null) return null;
        // type goes to the constructor and is then also assigned directly on the next line.
        ExternalFreeGiftConfig externalFreeGiftConfig = new ExternalFreeGiftConfig(config.getType());
        externalFreeGiftConfig.type = config.type;
        externalFreeGiftConfig.name = config.name;
        externalFreeGiftConfig.iconPath = config.iconPath;
        externalFreeGiftConfig.gifPath = config.gifPath;
        externalFreeGiftConfig.grade = config.grade;
        externalFreeGiftConfig.description = config.description;
        externalFreeGiftConfig.num = config.num;
        externalFreeGiftConfig.countDown = config.countDown;
        externalFreeGiftConfig.isCountDown = config.isCountDown;
        externalFreeGiftConfig.price = config.price;
        externalFreeGiftConfig.isAvaliable = config.isAvaliable;
        // business is copied through FreeGiftConfigItem.Business.get, not assigned as is.
        externalFreeGiftConfig.business = FreeGiftConfigItem.Business.get(config.business);
        externalFreeGiftConfig.orderId = config.orderId;
        externalFreeGiftConfig.freezeMsg = config.freezeMsg;
        return externalFreeGiftConfig;
    }

    @Override
    public List<ExternalPaidGiftConfig> getPaidGiftList() {
        List<PaidGiftConfigItem> paidPropsList = GiftConfigParser.getInstance().getPaidPropsList();
        List<ExternalPaidGiftConfig> paidPropsExtList = new ArrayList<>();
        // Copies eight fields of each paid item into a new ExternalPaidGiftConfig, keeping the
        // parser's order.
        for (PaidGiftConfigItem paidGiftConfigItem : paidPropsList) {
            ExternalPaidGiftConfig externalPaidGiftConfig = new ExternalPaidGiftConfig();
            externalPaidGiftConfig.isBig = paidGiftConfigItem.isBig;
            externalPaidGiftConfig.price = paidGiftConfigItem.price;
            externalPaidGiftConfig.gifPath = paidGiftConfigItem.gifPath;
            externalPaidGiftConfig.grade = paidGiftConfigItem.grade;
            externalPaidGiftConfig.description = paidGiftConfigItem.description;
            externalPaidGiftConfig.iconPath = paidGiftConfigItem.iconPath;
            externalPaidGiftConfig.name = paidGiftConfigItem.name;
            externalPaidGiftConfig.type = paidGiftConfigItem.type;
            paidPropsExtList.add(externalPaidGiftConfig);
        }
        return paidPropsExtList;
    }

    @Override
    public List<ExternalPaidGiftConfig> getPaidGiftList(String roomId) {
        List<PaidGiftConfigItem> paidPropsList;
        List<ExternalPaidGiftConfig> paidPropsExtList;

        // An empty roomId returns null, while the no-argument overload always returns a list.
        if (StringUtils2.empty(roomId)) {
            return null;
        } else {
            paidPropsList = GiftConfigParser.getInstance().getVoiceRoomPaidPropsList(roomId);
            paidPropsExtList = new ArrayList<>();
            for (PaidGiftConfigItem paidGiftConfigItem : paidPropsList) {
                ExternalPaidGiftConfig externalPaidGiftConfig = new ExternalPaidGiftConfig();
                externalPaidGiftConfig.isBig = paidGiftConfigItem.isBig;
                externalPaidGiftConfig.price = paidGiftConfigItem.price;
                externalPaidGiftConfig.gifPath = paidGiftConfigItem.gifPath;
                externalPaidGiftConfig.grade = paidGiftConfigItem.grade;
                externalPaidGiftConfig.description = paidGiftConfigItem.description;
                externalPaidGiftConfig.iconPath = paidGiftConfigItem.iconPath;
                externalPaidGiftConfig.name = paidGiftConfigItem.name;
                externalPaidGiftConfig.type = paidGiftConfigItem.type;
                paidPropsExtList.add(externalPaidGiftConfig);
            }
            return paidPropsExtList;
        }
    }

    @Override
    public List<ExternalGiftConfig> getGiftConfigsByType(GiftConfigType configType) {
        List<GiftConfigItemBase> internal = GiftConfigParser.getInstance().getGiftConfigsByType(configType);
        // An empty internal list returns null. Otherwise items that are not ExternalConvertible
        // are dropped, so three internal items with one convertible give a list of one.
        if (StringUtils2.empty(internal)) {
            return null;
        }

        List<ExternalGiftConfig> external = new ArrayList<>(internal.size());
        for (GiftConfigItemBase giftConfigItemBase : internal) {
            if (giftConfigItemBase instanceof ExternalConvertible) {
                external.add(((ExternalConvertible) giftConfigItemBase).toExternal());
            }
        }

        return external;
    }

    @Override
    public void removeGiftConfig(GiftConfigType giftConfigType, int giftId) {
        GiftConfigParser.getInstance().removeGiftConfig(giftConfigType, giftId);
    }

    @Override
    public void queryGiftConfig() {
        CoreManagerBase.getCore(GiftCore.class).queryGiftConfig();
    }

    @Override
    public void queryGiftConfig(Map<String, String> params, String secretKey) {
        CoreManagerBase.getCore(GiftCore.class).queryGiftConfig(params, secretKey);
    }

    @Override
    public boolean removeGiftConfig(String key) {
        // This overload works on GiftConfigBuilderRegistry by key, unlike removeGiftConfig(type,
        // id), which goes to the parser.
        return GiftConfigBuilderRegistry.getInstance().remove(key);
    }

    @Override
    public void changeGiftIconState(GiftIconState giftIconState) {
        EventBus.getDefault().post(new GiftIconStateEvent(giftIconState));
    }

    @Override
    public void sendGift(int giftId, long toUid, int giftNum, int type, Map<String, String> params) {
        CoreManagerBase.getCore(GiftCore.class)
                .sendGift(giftId, toUid, giftNum, type, params);
    }

    @Override
    public void sendBaseLastGift(Map<String, String> params) {
        CoreManagerBase.getCore(GiftCore.class).sendBaseLastGift(params);
    }

    @Override
    public void initGiftConfig(String configURL) {
        // An empty URL is ignored. Otherwise the registry builds a config for the URL and init is
        // called on it at once.
        if (StringUtils2.empty(configURL)) return;
        GiftConfigBuilderRegistry.getInstance().build(configURL).init();
    }

    @Override
    public boolean isArGift(int giftId) {
        return GiftConfigParser.getInstance().isArGift(giftId);
    }

    @Override
    public void initGiftUIClientController(Activity activity){
        GiftUIClientController.instance(activity);
    }

    @Override
    public void hideGiftConfirmUI(){
        // Skipped when no controller exists, so hiding before initGiftUIClientController has no
        // effect.
        if(GiftUIClientController.hasInstance()){
            GiftUIClientController.getInstance().hide();
        }
    }

    @Override
    public void detroyGiftUIClientController(){
        // As with hide, the controller is torn down only if one exists.
        if(GiftUIClientController.hasInstance()){
            GiftUIClientController.getInstance().destory();
        }
    }

    @Override
    public void updateFreeGifts(Map<String,String> requestMap) {
        CoreFactory.getCore(GiftCore.class).queryFreeGift(requestMap);
    }

    @Override
    public void sendFreeGift(int gid, long sid,int giftNum, Map<String,String> requestMap) {
        CoreFactory.getCore(GiftCore.class).sendFreeGift(gid, sid, giftNum, requestMap);
    }

    @Override
    public void restoreLastGiftConfigs() {
        // The stored list is replayed through the single-argument overload, so toLocal is always
        // false here even if the first call passed true.
        if (giftConfigs != null) {
            addGiftConfig(giftConfigs);
        }
    }

    /**
     * The bus name matches the one the generated binder subscribes on.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGiftConfigGet(GiftConfigGetEvent protocol) {
        onGiftConfigGet();
    }

    public void onGiftConfigGet() {
        MLog.info(TAG, "onGiftConfigGet()");
        // Code 0 marks a config get; onGiftConfigUpdate posts 1 for an update.
        EventBus.getDefault().post(new GiftEventInfo(0));
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGiftConfigUpdate(com.duowan.mobile.entlive.events.GiftConfigUpdateEvent protocol) {
        onGiftConfigUpdate();
    }

    public void onGiftConfigUpdate() {
        MLog.info(TAG, "onGiftConfigUpdate()");
        EventBus.getDefault().post(new GiftEventInfo(1));
    }

    @Override
    public void updateFreeGiftsInPanel(@Nullable List<ExternalFreeGiftConfig> configList) {
        // A null configList posts the event with a null list. Otherwise each external config
        // becomes one FreeGiftConfigItem through fromExternal, keeping order and size.
        List<FreeGiftConfigItem> list = null;
        if (configList != null) {
            list = new ArrayList<>(configList.size());
            for (ExternalFreeGiftConfig config : configList) {
                FreeGiftConfigItem item = new FreeGiftConfigItem();
                item.fromExternal(config);
                list.add(item);
            }
        }
        // This goes on the PluginBus instance, not the default EventBus used by the other posts.
        PluginBus.INSTANCE.get().post(new FreeGiftConfigUpdateEvent(list));
    }

    @Override
    public void registerLiveComponetProxy(EventHolder holder, List<Integer> uriList) {
        LiveModuleManager.getInstance().bookMode(holder, uriList);
    }

    @Override
    public void unregisterLiveComponetProxy() {
        LiveModuleManager.getInstance().clearBookMode();
    }

    @Override
    public void onEventBind() {
        // The binder is built once; repeated binds rely on its compareAndSet to add no extra
        // subscriptions.
        if (eventBinder == null) {
            eventBinder = new GiftServiceApiImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // If onEventBind never ran, eventBinder is null and unbinding does nothing.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
