/*
 * Presenter that owns the live component's module manager and drives it through the component's
 * lifecycle. It also reacts to bus events by refreshing the mic card image, recording the channel
 * id, showing a gift-target-changed dialog, and adding, removing or changing the visibility of
 * modules by short name. onCreate binds events, builds the module context and initialises the
 * manager, and the view's onCreateView then supplies the module box. Later lifecycle calls are
 * forwarded while the manager exists; onDestroyView disposes modules and onDestroy unbinds events.
 * Component events are ignored unless their context id equals the view's activity context.
 */
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.ComponentEvent;
import com.duowan.mobile.entlive.events.ComponentRemoveEvent;
import com.duowan.mobile.entlive.events.ComponentVisibilityEvent;
import com.duowan.mobile.entlive.events.ChannelListEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELModudleConfig;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.basic.module.management.ELModulesManager;
import com.yy.live.basic.module.management.ModuleManager;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.miccard.IMicCardCore;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftEmptyHolder;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LiveComponentPresenter extends MvpPresenter<ILiveComponentMvpView> implements EventCompat {

    /**
     * Created in onCreate through createModulesManager. Each forwarding method checks it for null,
     * so calls that come before onCreate do nothing.
     */
    private ModuleManager modulesManager;
    /**
     * Holds the component, saved state and module view box that modules read. It is set in
     * onCreate, and the view box is filled in later in onCreateView.
     */
    private ELModuleContext moduleContext;
    private EventBinder eventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first, so channel and component events are received while the rest of
        // setup runs.
        onEventBind();
        IMicCardCore iMicCardCore = CoreFactory.getCore(IMicCardCore.class);
        String url = iMicCardCore.getMicCardUrl();
        // The same URL is passed for both mic card image arguments, scaled with FIT_CENTER.
        CoreManagerBase.getCore(MediaVideoViewHost.class).setMicCardUrl(url, url, ImageView.ScaleType.FIT_CENTER);
        UriProvider.init(EnvUriSetting.getUriSetting());
        moduleContext = new ELModuleContext();
        moduleContext.setComponent(getView().getComponent());
        moduleContext.setSaveInstance(savedInstanceState);
        // The manager is kept across repeated onCreate calls; only the context passed to
        // initManager is renewed.
        if (modulesManager == null) {
            modulesManager = createModulesManager();
        }
        modulesManager.initManager(moduleContext);
    }

    /**
     * Override point for subclasses. The default asks for the manager under the live component's
     * qualified name, the same name the module factory matches on.
     */
    protected ModuleManager createModulesManager() {
        return ELModulesManager.newInstance("com.yy.live.livetemplate.LiveComponent");
    }

    public void onCreateView(ViewGroup moduleViewBox) {
        // Without a prior onCreate the context is null. In that case the view box is not stored
        // and modules are not asked to create views.
        if (moduleContext != null) {
            moduleContext.setModuleViewBox(moduleViewBox);
        }
        if (modulesManager != null && moduleContext != null) {
            modulesManager.onCreateView();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (modulesManager != null) {
            modulesManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (modulesManager != null) {
            modulesManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modulesManager != null) {
            modulesManager.onResume();
        }
        // Marks the live component as in front for the basic function API. onStop clears the flag,
        // so the two calls must stay paired.
        BasicFunctionApi api = CoreApiManager.getInstance().getApi(BasicFunctionApi.class);
        if (api != null) {
            api.setIsInLiveComponentDataHolder(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BasicFunctionApi api = CoreApiManager.getInstance().getApi(BasicFunctionApi.class);
        if (api != null) {
            api.setIsInLiveComponentDataHolder(false);
        }

    }

    public void onDestroyView() {
        if (modulesManager != null) {
            // Modules are disposed with the view, while event bindings stay in place until
            // onDestroy.
            modulesManager.onDispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue registry is torn down before unbinding, so handlers can still run until
        // onEventUnBind returns.
        QueueManagerRegistry.destory();
        onEventUnBind();
    }

    public void onOrientationChanged(boolean isLandscape) {
        if (modulesManager != null) {
            modulesManager.onOrientationChanges(isLandscape);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo channelInfo = event.getInfo();
        // Example: a topSid of 12345 is stored as the string "12345" under key1 of the shared
        // property.
        LiveComponent.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryMicCard(ChannelListEvent event) {
        // The mic card is refreshed only while in the channel. In any other channel state the
        // event is ignored.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            IMicCardCore iMicCardCore = CoreFactory.getCore(IMicCardCore.class);
            String url = iMicCardCore.getMicCardUrl();
            CoreManagerBase.getCore(MediaVideoViewHost.class)
                    .setMicCardUrl(url, url, ImageView.ScaleType.FIT_CENTER);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showSendGiftChangeDialog(GiftEmptyHolder giftEmptyHolder) {
        // The flavor chooses the dialog. Flavor193VvAlt uses the channel interceptor's notice
        // dialog, and every other flavor uses the link dialog manager.
        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
            ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
            // Each link in the chain up to the fragment manager is checked, so a missing
            // interceptor, view or activity simply skips the dialog.
            if (channelInterceptor != null && getView() != null
                    && getView().getComponent().getActivity() != null
                    && getView().getComponent().getActivity().getSupportFragmentManager() != null) {

                channelInterceptor.isInterceptShowNoticeDialog(
                        "",
                        "送礼对象发送改变，本次送礼失败~",
                        "知道了",
                        "",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        },
                        Gravity.BOTTOM,
                        true,
                        getView().getComponent().getActivity().getSupportFragmentManager()
                );
            }
        } else {
            // A single-button content dialog whose OK listener takes no further action.
            getView().getLinkDialogManager().showContentOkDialog("送礼对象发生改变，请确认\n是否为当前用户送礼"
                            , "确定"
                            , false
                    , false
                    , new DialogLinkManager.OkDialogListener(){

                        @Override
                        public void onOk() {

                        }
                    });
        }
    }

    @BusEvent(sync = true)
    public void onRemoveComponent(ComponentRemoveEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        // Only events for this activity's context are handled, so other screens posting on the
        // same bus do not affect this one.
        if (context == getView().getActivityContext()) {
            if (!StringUtils.isEmpty(componentName)) {
                // The short component name is resolved against the configured module list, and
                // names that do not resolve are dropped.
                String moduleName = getDefinedModuleName(componentName);
                if (!StringUtils.isEmpty(moduleName)) {
                    // Removal and addition go through the static ELModulesManager keyed by the
                    // host name, not through the modulesManager field.
                    ELModulesManager.removeModule("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module." + moduleName);
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onAddComponent(ComponentEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        if (context == getView().getActivityContext()) {
            if (!StringUtils.isEmpty(componentName)) {
                String moduleName = getDefinedModuleName(componentName);
                if (!StringUtils.isEmpty(moduleName)) {
                    ELModulesManager.addModule("com.yy.live.livetemplate.LiveComponent", "com.yy.live.module." + moduleName);
                }
            }
        }
    }

    private String getDefinedModuleName(String componentName) {
        if (!StringUtils.isEmpty(componentName)) {
            // Matches the segment after the last dot of each configured entry and returns the
            // whole entry. Example: with entries a.b.ChatModule and a.b.GiftModule, componentName
            // GiftModule returns a.b.GiftModule, while GiftModul returns null.
            String[] map = ELModudleConfig.elModules.moduleNames;
            for (int i = 0; i < map.length; i++) {
                String moduleTotal = map[i];
                int index = moduleTotal.lastIndexOf(".");
                // Entries with no dot, or with only a leading dot, are skipped.
                if (index > 0) {
                    String moduleName = moduleTotal.substring(index + 1);
                    if (!StringUtils.isEmpty(moduleName)) {
                        if (StringUtils.equal(moduleName, componentName)) {
                            // The first match wins, so a later entry with the same short name is
                            // never reached.
                            return moduleTotal;
                        }
                    }
                }
            }
        }
        return null;
    }


    @BusEvent(sync = true)
    public void onSetComponentVisibility(ComponentVisibilityEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        int visibility = event.getComponentVisibility();
        if (context == getView().getActivityContext()) {
            if (!StringUtils.isEmpty(componentName)) {
                String moduleName = getDefinedModuleName(componentName);
                if (!StringUtils.isEmpty(moduleName)) {
                    String fullName = "com.yy.live.module." + moduleName;
                    BaseModuleEvent moduleEvent = null;
                    // 0: visible, 1: invisible, 2: gone
                    if (visibility == 0) {
                        moduleEvent = new ModuleVisibleEvent();
                    } else if (visibility == 1) {
                        moduleEvent = new ModuleInvisibleEvent();
                    } else if (visibility == 2) {
                        moduleEvent = new ModuleGoneEvent();
                    }
                    // A visibility code outside 0 to 2 leaves the event null, and nothing is
                    // posted.
                    if (moduleEvent != null) {
                        // The event carries the host name and the module's full name as its
                        // target, and it goes out on the plugin bus rather than the default
                        // EventBus.
                        moduleEvent.addTargetModule("com.yy.live.livetemplate.LiveComponent", fullName);
                        PluginBus.INSTANCE.get().post(moduleEvent);
                    }
                }
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is reused when binding again. Its own one-shot guard means that calling this
        // twice binds only once.
        if (eventBinder == null) {
            eventBinder = new LiveComponentPresenter$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
