/*
 * Runs an audience live room on top of DLViewingRoom. onCreate binds bus handlers (its own binder
 * plus four broadcast proxies), stores the first mic's stream type in the launch bundle, registers
 * plugin and template helpers and prepares the slip channel that supplies neighbouring rooms. A
 * vertical fling, or a missing stream after a swipe, goes through onSwipeFinished to
 * swipeToNextChannel. That method looks up the next or previous room and, via channelSlide,
 * refreshes the scene and joins it. swipeDirection carries the pending swipe between these steps.
 * localDestroyed tears down once, from onPause when finishing or from onDestroy.
 */
package com.yy.mobile.ui.ylink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeListener;
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.duowan.mobile.entlive.ComponentTemplateMap;
import com.duowan.mobile.entlive.events.SlipStartEventArgs;
import com.duowan.mobile.entlive.events.SwipeVerticalEvent;
import com.duowan.mobile.entlive.events.ThumbnailEvent;
import com.duowan.mobile.entlive.events.ToggleEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor170Mp;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.joinchanneltoken.JoinChannelTokenUtil;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.SwipeSwitchTipEvent;
import com.yy.mobile.plugin.main.events.FocusState;
import com.yy.mobile.plugin.pluginunionlive.EntLiveCoreManager;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.livestatus.LiveStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.HasVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.guide.GuideTipView;
import com.yy.mobile.ui.guide.GuideView.GuideViewBuilder;
import com.yy.mobile.ui.guide.GuideView.LifeCallback;
import com.yy.mobile.ui.plugincenter.PluginCenterController;
import com.yy.mobile.ui.plugincenter.PluginConfigDefaults;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.fps.FpsHelper;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.json.JsonParser;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;
import com.garvato.core.pcu.MediaVideoPcuCore;
import com.garvato.core.slipchannel.BaseSlipChannel;
import com.garvato.core.slipchannel.ISlipChannelCore;
import com.garvato.core.slipchannel.LoopSlipChannel;
import com.garvato.core.slipchannel.SpdtSlipChannel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class AudienceLiveViewingRoom extends DLViewingRoom implements EventCompat {
    private static final String TAG = "AudienceLiveViewingRoom";

    /**
     * True after a landscape configuration change and false after a portrait one. It suppresses
     * the portrait swipe tip and allows the landscape swipe control tip.
     */
    private boolean isFullScreen = false;

    /**
     * System settings whose changes the brightness observer follows. The third key is given by
     * name rather than by a Settings constant.
     */
    private static final Uri BRIGHTNESS_MODE_URI = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private static final Uri BRIGHTNESS_URI = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private static final Uri BRIGHTNESS_ADJ_URI = Settings.System
            .getUriFor("screen_auto_brightness_adj");
    /**
     * Non-null only between registerOberver and unregisterOberver. registerOberver relies on null
     * to decide whether it still has to register.
     */
    private BrightnessObserver brightnessObserver;

    //滑动切频道的方向
    private SwipeDirection swipeDirection;

    /**
     * Created lazily by getSwipeListener and then reused, so every caller gets the same listener
     * instance.
     */
    private SwipeListener swipeListener;

    /**
     * Preference key and GuideTipView id for the portrait swipe tip.
     * doFirstEnterLiveSwipeSwitchTip reads it as a boolean and skips the tip once it is true.
     */
    public static final String SWIPE_TIP_PREF_NAME = "shared_pref_name_swipe_tip";
    private GuideTipView swipeTipGuide;

    private static final String SWIPE_CONTROL_TIP_PREF_NAME = "shared_pref_name_swipe_control_tip";
    private GuideTipView swipeControlTipGuide;
    /**
     * Reloaded from the preference each time the landscape tip is considered and set true when the
     * tip is shown. Once true, checkDismissLayoutPosition stops trying again.
     */
    private boolean isSwipeControlTipShown = false;

    /**
     * Broadcast proxies filled in onCreate. They bind and unbind together with this room's own
     * binder and are cleared on teardown.
     */
    private List<EventCompat> eventCompats = new ArrayList<>();

    /**
     * Supplies neighbouring rooms and their thumbnails for swiping. It is built lazily by
     * initSlipChannel and kept for the rest of the room's life.
     */
    protected BaseSlipChannel slipChannel;

    /**
     * Optional factory. When it is set before the slip channel is built, it replaces the default
     * choice of slip channel.
     */
    private SlipChannelDelegate slipChannelDelegate;

    /**
     * Subscription for the current next or previous room lookup. A new swipe disposes the old one,
     * so only the latest lookup can start a slide.
     */
    private Disposable channelSubscription;

    /**
     * Guards localDestroyed, which can be reached from both onPause and onDestroy.
     */
    private boolean isDestroyed = false;

    /**
     * Function of the channel param at the last slide-driven join. Together with sid and ssid it
     * decides whether a slide to the current channel can be skipped.
     */
    private String lastFunction = "";



    /**
     * Adds the ComponentTemplateMap factory to the root's maker. When the root or its maker is
     * missing, nothing is added.
     */
    public AudienceLiveViewingRoom(IViewingRoom iViewingRoom) {
        super(iViewingRoom);
        if (getRoot() != null && getRoot().getMaker() != null) {
            getRoot().getMaker().addFactory(new ComponentTemplateMap());
        }
    }


    /**
     * Runs at most once. It disposes any pending slide lookup, leaves the channel and unbinds all
     * handlers. It then resets shared core state: the brightness cache to -1, the orientation to
     * portrait and the template activity to null. Finally it releases the plugin center and
     * drawable wrapper registered in onCreate.
     */
    private void localDestroyed() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        MLog.info(TAG, "localDestroyed ");
        if (channelSubscription != null) {
            if (!channelSubscription.isDisposed()) {
                channelSubscription.dispose();
            }
            channelSubscription = null;
        }
        CoreManagerBase.getChannelLinkCore().leaveChannel();
        onEventUnBind();

        // Cleared after unbinding, so a later onEventBind would bind only the room's own binder.
        eventCompats.clear();
        TemplateSelector.getInstance().setNeedDelayInActivity(false);
        CoreManagerBase.getCore(IBasicFunctionCore.class).setLiveRoomBrightnessCache(-1);
        CoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (brightnessObserver != null) {
            unregisterOberver();
        }
        EntLiveCoreManager.getLiveTemplateActivityCore().setLiveTemplateActivity(null);
        // Uses the same key as onCreate, hash code included, so only this instance's registration
        // is released.
        PluginCenterController.INSTANCE.unInit("AudienceLiveViewingRoom" + this.hashCode());
        LiveRoomLoadDrawableWrapper.INSTANCE.uninit("AudienceLiveViewingRoom");
    }

    private EventBinder eventBinder;

    /**
     * Reuses one generated binder, which ignores a repeated bind. Each proxy's onEventBind,
     * however, is called again on every call.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new AudienceLiveViewingRoom$$EventBinder();
        }
        eventBinder.bindEvent(this);
        for (EventCompat compat : eventCompats) {
            compat.onEventBind();
        }
    }

    /**
     * Unbinds the room's binder if one was ever created, then every proxy in eventCompats.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
        for (EventCompat compat : eventCompats) {
            compat.onEventUnBind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MLog.info(TAG, "onCreate:");

        // The proxies must be added before onEventBind so that it binds them too.
        eventCompats.add(new ViewingRoomMessageBroadcastProxy(this));
        eventCompats.add(new ViewingRoomChannelBroadcastProxy(this));
        eventCompats.add(new ViewingRoomForbidTextBroadcastProxy(this));
        eventCompats.add(new ViewingRoomRolesBroadcastProxy(this));


        onEventBind();

        // A missing extras bundle becomes an empty one, and without saved state the intent extras
        // are used. setIsMobileIntoBundle therefore always gets a non-null bundle here.
        Bundle intentBundle = getActivity().getIntent().getExtras();
        if (intentBundle == null) {
            intentBundle = new Bundle();
        }

        if (savedInstanceState == null) {
            savedInstanceState = intentBundle;
        }

        //设置频道类型
        setIsMobileIntoBundle(savedInstanceState);

        PluginConfigDefaults.getInstance().initDefault();

        // Registers this activity with the template core and the plugin center. localDestroyed
        // undoes each of these registrations.
        EntLiveCoreManager.getLiveTemplateActivityCore().setLiveTemplateActivity(getActivity());
        TemplateSelector.getInstance().setNeedDelayInActivity(true);
        PluginCenterController.INSTANCE.init("AudienceLiveViewingRoom" + this.hashCode(), (FragmentActivity) getActivity());

        // The orientation is read from the current configuration and shared with the
        // basic-function core and the follow guide.
        int orientation = ActivityUtilsKt.getConfigurationsOrientation(getActivity());
        CoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(orientation);

        LiveRoomLoadDrawableWrapper.INSTANCE.init("AudienceLiveViewingRoom");

        LoginFollowGuideManager.instance().init();
        LoginFollowGuideManager.instance().setIsLandscape(orientation == Configuration.ORIENTATION_LANDSCAPE);

        // Prepares the slip channel for the room given by the launch params.
        initSlipChannel();
    }

    /**
     * Writes the first mic's stream type into the bundle under channel_type. The key is left
     * untouched when the type is 0, and a null bundle is returned unchanged after only a log.
     */
    private Bundle setIsMobileIntoBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int valueToPass = getStreamInfoType();
            if (valueToPass != 0) {
                savedInstanceState.putInt("channel_type", valueToPass);
            }
            MLog.info(TAG, "wuziyi YYVideoStreamInfo mobileStreamType:" + valueToPass);
        } else {
            MLog.info(TAG, "wuziyi setIsMobileIntoBundle called, bundle is null, do nothing");
        }

        return savedInstanceState;
    }

    /**
     * 通过LiveStatusManager获取第一麦推流类型
     */
    private int getStreamInfoType() {
        // Maps the three-state result: true gives 1, false gives 4 and null gives 0. A 0 makes
        // setIsMobileIntoBundle skip writing the key.
        Boolean streaminfo = LiveStatusManager.getInstance().isFirstMicMobileLiveStreaming();
        if (streaminfo != null) {
            return streaminfo ? 1 : 4;
        } else {
            return 0;
        }

    }

    /**
     * Registers the brightness observer and retries the landscape swipe control tip each time the
     * screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        registerOberver();

        checkDismissLayoutPosition();
    }

    /**
     * Clearing swipeDirection means a later missing-stream event no longer triggers an automatic
     * swipe.
     */
    @Override
    public void onStop() {
        unregisterOberver();

        swipeDirection = null;
    }

    /**
     * 注册监听
     */
    private void registerOberver() {
        // Registers only while the observer is null. Unregistering first avoids a duplicate
        // registration of the new observer. Any failure resets the field, so the next onStart
        // tries again.
        try {
            if (brightnessObserver == null) {
                brightnessObserver = new BrightnessObserver(getActivity());
                ContentResolver resolver = getActivity().getContentResolver();
                resolver.unregisterContentObserver(brightnessObserver);
                resolver.registerContentObserver(BRIGHTNESS_MODE_URI, false,
                        brightnessObserver);
                resolver.registerContentObserver(BRIGHTNESS_URI, false, brightnessObserver);
                resolver.registerContentObserver(BRIGHTNESS_ADJ_URI, false, brightnessObserver);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ouyangyj] register mBrightnessObserver");
            }
        } catch (Throwable e) {
            brightnessObserver = null;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ouyangyj] register BrightnessObserver error! " + e);
            }
        }
    }

    /**
     * 注销监听
     */
    private void unregisterOberver() {
        // The finally block nulls the field even when unregistering throws, so registerOberver
        // builds a fresh observer next time.
        try {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ouyangyj] unregister mBrightnessObserver");
            }
            if (brightnessObserver != null) {
                getActivity().getContentResolver().unregisterContentObserver(brightnessObserver);
                brightnessObserver.onDestry();
            }
        } catch (Throwable e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[ouyangyj] unregister mBrightnessObserver error! " + e);
            }
        } finally {
            brightnessObserver = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes a visible landscape swipe control tip and consumes the key.
        if (swipeControlTipGuide != null && swipeControlTipGuide.isShow()) {
            swipeControlTipGuide.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the activity is finishing, teardown starts here. The isDestroyed flag then makes
        // the call from onDestroy a no-op.
        if (getActivity().isFinishing()) {
            localDestroyed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy ");
        localDestroyed();
    }

    @Override
    public void onAllUIComponentDone() {
        super.onAllUIComponentDone();
        // The swipe listener is attached once all UI components exist, except in the Flavor170Mp
        // flavor, where nothing is done.
        if (ServiceLocator.currentFlavor() instanceof Flavor170Mp) {

        } else {
            listenSwipeEvent();
        }

    }

    @Override
    public TemplateScene getCurrentScene() {
        return super.getCurrentScene();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        MLog.info(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + intent);
        // Request 10001 with RESULT_OK carries a new channel. Its sid, ssid and template id
        // rebuild the channel info, and the resulting scene is applied to the root. Missing ids
        // default to -1.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && intent!=null) {
            long sid = intent.getLongExtra("channel_sid", -1);
            long subid = intent.getLongExtra("channel_ssid", -1);
            String templateId = intent.getStringExtra("channel_templateId");
            updateChannelInfo(templateId, sid, subid)
                    .subscribe(new Consumer<TemplateScene>() {
                        @Override
                        public void accept(TemplateScene templateScene) throws Exception {
                            applySceneToRoot(templateScene);
                        }
                    },
                            RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
        }
        // Every result is then passed to each non-null fragment of the activity. Failures in this
        // step are only logged.
        try {
            FragmentActivity fa = (FragmentActivity) getActivity();
            List<Fragment> fragments = fa.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, intent);
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onActivityResult ", e);
        }

    }

    @BusEvent(sync = true)
    public void onSwipeSwitchTipNotify(SwipeSwitchTipEvent event) {
        // The tip is skipped once the activity is no longer valid.
        if (!checkActivityValid()) {
            return;
        }
        doFirstEnterLiveSwipeSwitchTip();
    }

    /**
     * Shown only outside full screen, only while the preference is false and only with a positive
     * layout id. A flavor-provided SpdtSwipeTipResId overrides the default layout and can fill the
     * inflated view. The GuideTipView is built once and reused for later shows.
     */
    private void doFirstEnterLiveSwipeSwitchTip() {
        if (isFullScreen) {
            return;
        }
        boolean isSwipeTipNoted = CommonPref.getInstance().getBoolean(SWIPE_TIP_PREF_NAME, false);
        final SpdtSwipeTipResId impl = ServiceLocator.of(SpdtSwipeTipResId.class);
        int res = impl != null ? impl.getResId() : R.layout.layout_channel_room_swipe_tip;
        if (!isSwipeTipNoted && res > 0) {
            if (swipeTipGuide == null) {
                swipeTipGuide = new GuideTipView(SWIPE_TIP_PREF_NAME);
                swipeTipGuide.setAchorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                swipeTipGuide.setBackKeyDismiss(true);
                final int layoutResId = res;
                swipeTipGuide.setGuideViewBuilder(new GuideViewBuilder() {
                    @Override
                    public View getView(LayoutInflater inflater) {
                        View v = inflater.inflate(layoutResId, null);
                        if (v != null) {
                            v.findViewById(R.id.img_query_tip).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    swipeTipGuide.dismiss();

                                }
                            });
                            if (impl != null) {
                                impl.initView(v);
                            }
                        }
                        return v;
                    }
                });

                swipeTipGuide.withOnce(null);
            }
            swipeTipGuide.show();
        }
    }

    /**
     * Shows the landscape swipe control tip only while the preference is false, only in landscape
     * and only when no ChannelInterceptor core vetoes it. While the tip is shown, a
     * ToggleEvent(false) is posted; on dismiss a ToggleEvent(true) is posted.
     */
    private void doFirstEnterLiveLandscapSwipeControlTip() {
        isSwipeControlTipShown = CommonPref.getInstance().getBoolean(SWIPE_CONTROL_TIP_PREF_NAME, false);
        ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
        boolean interceptSwipeControlTip = false;
        if (channelInterceptor != null) {
            interceptSwipeControlTip = channelInterceptor.interceptShowSwipeControlTip(getActivity());
        }
        if (!isSwipeControlTipShown && !isPortrait() && !interceptSwipeControlTip) {
            // Marked shown before show(), so repeated checks from onStart or configuration changes
            // don't queue another tip.
            isSwipeControlTipShown = true;
            if (swipeControlTipGuide == null) {
                swipeControlTipGuide = new GuideTipView(SWIPE_CONTROL_TIP_PREF_NAME);
                swipeControlTipGuide.setAchorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                swipeControlTipGuide.setBackKeyDismiss(true);
                swipeControlTipGuide.setGuideViewBuilder(new GuideViewBuilder() {
                    @Override
                    public View getView(LayoutInflater inflater) {
                        View v = inflater.inflate(R.layout.layout_channel_room_swipe_control_tip, null);
                        if (v != null) {
                            v.findViewById(R.id.img_query_tip).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    swipeControlTipGuide.dismiss();
                                }
                            });
                        }
                        return v;
                    }
                });

                swipeControlTipGuide.withOnce(new LifeCallback() {
                    @Override
                    public void onShow() {
                        PluginBus.INSTANCE.get().post(new ToggleEvent(false));
                    }

                    @Override
                    public void onDismiss() {
                        PluginBus.INSTANCE.get().post(new ToggleEvent(true));
                        // Cleared on dismiss, so onBackPressed stops intercepting and a later call
                        // would build a new view.
                        swipeControlTipGuide = null;
                    }
                });
            }
            swipeControlTipGuide.show();
        }
    }

    private void checkDismissLayoutPosition() {
        // Posts the landscape tip attempt to the UI thread whenever the screen is full screen and
        // the tip hasn't been shown yet.
        if (isFullScreen && !isSwipeControlTipShown && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doFirstEnterLiveLandscapSwipeControlTip();
                }
            });
        }
    }

    private boolean isPortrait() {
        // A missing activity counts as portrait, so the landscape tip is not shown then.
        if (getActivity() == null) {
            return true;
        } else {
            return getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public void onResume() {
        // Resyncs the shared orientation on every resume. A failure here is only logged.
        try {
            CoreManagerBase.getCore(IBasicFunctionCore.class).setScreenOrientation(ActivityUtilsKt.getConfigurationsOrientation(getActivity()));
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        // Rejoins when no channel is joined, unless the param's function is the one excluded here.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.No_Channel &&
                !"MeiPaiLiveOver".equals(getChannelBaseParam().getFunction())) {
            MLog.warn(TAG,
                    "ChannelState.No_Channel onResume------------------------why why-----------------------------------------");
            // Empty function and no extra params. joinChannel itself skips the join when sid or
            // ssid is 0.
            joinChannel("", null);
        }

        // The login token is refreshed on the IO scheduler, off the main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                LoginUtil.refreshToken();
            }
        });

    }

    @Override
    public void autoSwapToNextChannel() {
        // With a touch component it scrolls toward TOP when the pending direction is TOP and
        // toward BOTTOM otherwise. Without one it calls swipeToNextChannel with BOTTOM for null or
        // BOTTOM, and with TOP for any other direction.
        TouchComponent mTouchComponent = getTouchComponent();
        if (mTouchComponent != null) {
            if (swipeDirection != null && swipeDirection == SwipeDirection.TOP) {
                mTouchComponent.smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.TOP);
            } else {
                mTouchComponent.smoothScrollTo(SwipeDirection.CENTER, SwipeDirection.BOTTOM);
            }
        } else {
            if (swipeDirection == null || swipeDirection == SwipeDirection.BOTTOM) {
                swipeToNextChannel(SwipeDirection.BOTTOM);
            } else {
                swipeToNextChannel(SwipeDirection.TOP);
            }
        }
    }

    public TouchComponent getTouchComponent() {
        // Delegates to the flavor's SpdtComponent. The callers check the result for null.
        return ServiceLocator.of(SpdtComponent.class).getTouchComponent(this);
    }

    // 此处的媒体标致公麦是0，只关注第一麦的状态
    @SuppressLint("CheckResult")
    @BusEvent(busName = "FlowRxBus", busType = 1)
    public void onMediaVideoArrive(VideoStreamArriveCompatEvent busEventArgs) {
        // For mic 0 the current channel params are saved to a fresh bundle, stamped with the
        // stream type and used to rebuild the channel info, and the new scene is applied. Events
        // for any other mic are only logged.
        TemplateScene currentScene = getCurrentScene();
        MLog.info(TAG, "onMediaVideoArrive called with: busEventArgs = [" + busEventArgs + "], currentScene: " + currentScene);
        if (busEventArgs.getMicNo() == 0) {
            Bundle bundle = getChannelBaseParam().saveInfoToBundle(new Bundle());
            setIsMobileIntoBundle(bundle);

            updateChannelInfo(bundle)
                    .subscribe(new Consumer<TemplateScene>() {
                                   @Override
                                   public void accept(TemplateScene templateScene) throws Exception {
                                       AudienceLiveViewingRoom.this.applySceneToRoot(templateScene);
                                   }
                               },
                            RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
        } else {
            MLog.info(TAG, "onMediaVideoArrive, ignore update bundle, event: %s, currentScene: %s", busEventArgs, currentScene);
        }

    }

    /**
     * Needs a strictly available network; otherwise the swipe is dropped and swipeDirection keeps
     * its old value. It records the direction, posts a SwipeVerticalEvent and asks the slip
     * channel for the next room (BOTTOM) or the previous one (TOP), replacing any lookup still
     * pending.
     */
    public void swipeToNextChannel(final SwipeDirection swipeDirection) {
        MLog.info(TAG, "[kaede][onScrollFinish] 切换频道 direction =" + swipeDirection);
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getActivity())) {
            MLog.error(TAG, "[onScrollFinish] getActivity  is null or Network is not Available");
            return;
        }
        this.swipeDirection = swipeDirection;

        EventBus.getDefault().post(new SwipeVerticalEvent());

        Consumer<SlipChannelInfo> onSuccess = new Consumer<SlipChannelInfo>() {
            @Override
            public void accept(SlipChannelInfo item) throws Exception {
                // Marks the room as watched and clears the pending direction before sliding, so a
                // later missing-stream event won't swipe again.
                item.watched = true;
                AudienceLiveViewingRoom.this.swipeDirection = null;
                //上下滑动
                EventBus.getDefault().post(new SlipStartEventArgs(item.uid));
                // A zero ssid falls back to the sid. For example, sid 123 with ssid 0 is passed on
                // as 123 and 123. A room without stream info joins without one.
                channelSlide(item.sid,
                        item.ssid == 0 ? item.sid : item.ssid,
                        String.valueOf(item.tpl),
                        item.uid,
                        "9",
                        item.liveType,
                        item.thumb,
                        item.streamInfo == null ? null : JsonParser.gson.toJson(item.streamInfo));
            }
        };

        // An empty or failed lookup only logs and shows a toast, and swipeDirection stays set.
        Consumer<Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.info(TAG, "[onScrollFinish] 没有可切换的频道! throwable : " + throwable);
                ToastUtil.showToast("没有可切换的频道");
            }
        };

        // Ensures slipChannel exists; once it is built, this call creates nothing new.
        initSlipChannel();

        if (channelSubscription != null && !channelSubscription.isDisposed()) {
            channelSubscription.dispose();
        }
        // Directions other than BOTTOM and TOP start no lookup. The timing tasks and the
        // ENTROOM_SLIDE_CHANGE action below still run.
        if (swipeDirection == SwipeDirection.BOTTOM) {
            channelSubscription = slipChannel.moveToNextOrPrev(true)
                    .subscribe(onSuccess, onError);
        } else if (swipeDirection == SwipeDirection.TOP) {
            channelSubscription = slipChannel.moveToNextOrPrev(false)
                    .subscribe(onSuccess, onError);
        }

        TimeCostStatistics.Companion.startTask("portraitSlideTimeCost");
        PerfManager.instance().start(50036, "live_swipe_joinchannel_timecost");
        PerfManager.instance().start(50036, "live_studio_video_swipe_switch_timecost");
        Small.startAction(new Intent("ENTROOM_SLIDE_CHANGE"), getActivity());
    }

    /**
     * Builds the slip channel once from the current anchor, sid, ssid, safely parsed template id
     * and screenshot. Without a delegate, the social business gets a LoopSlipChannel and any other
     * business gets the flavor's SpdtSlipChannel. With a delegate, the delegate builds it.
     */
    public void initSlipChannel() {
        SlipParam slipParam = ServiceLocator.of(ISlipChannelCore.class).getSlipParam();
        SlipChannelInfo info = new SlipChannelInfo(getAnchorUid(), getSid(), getSSid(), StringUtils.safeParseLong(getTemplateId()), getChannelBaseParam().getScreenshot());
        if (slipChannel == null && slipChannelDelegate == null) {
            if ("social".equals(BusinessIdHolder.getCurrentBussinessId())) {
                slipChannel = new LoopSlipChannel(info, slipParam);
            } else {
                slipChannel = ServiceLocator.of(SpdtSlipChannel.class).getInstance(info, slipParam);
            }

        } else if (slipChannel == null && slipChannelDelegate != null) {
            slipChannel = slipChannelDelegate.getSlipChannel(info, slipParam);
        }
    }

    /**
     * Lazy accessor that builds the slip channel on first use.
     */
    public BaseSlipChannel getmSlipChannel() {
        if (slipChannel == null) {
            initSlipChannel();
        }
        return slipChannel;
    }

    /**
     * Only takes effect if it is called before the slip channel is first built.
     */
    public void setSlipChannelDelegate(SlipChannelDelegate slipChannelDelegate) {
        this.slipChannelDelegate = slipChannelDelegate;
    }

    /**
     * Skips the slide when the activity is invalid or a channel is already being entered.
     * Otherwise it creates a join token and rebuilds the channel info for the target room. Once
     * the scene is ready it joins with the token, the from value and the stream info, applies the
     * scene and posts the thumbnail.
     */
    @SuppressLint("CheckResult")
    private void channelSlide(final long sid,
                              final long ssid,
                              final String templateId,
                              final long anchorId,
                              String from,
                              final int liveType,
                              @Nullable final String thumbUrl,
                              @Nullable final String streamInfo) {
        if (!checkActivityValid()) {
            return;
        }

        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.Entering_Channel) {
            MLog.info(TAG, "zy channelSlide is slide so fast  entering ");
            return;
        }

        MLog.info(TAG, "zy channelSlide sid == " + sid + " ssid == " + ssid + " anchorId == "
                + anchorId + " from == " + from + ", thumb = " + thumbUrl);

        String token = JoinChannelTokenUtil.createOrSetJoinChannelToken(null);
        final HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("token", token);
        extraParams.put("channel_from", from);
        extraParams.put("channel_stream_info", streamInfo);

        updateChannelInfo(templateId, sid, ssid, liveType)
                .subscribe(new Consumer<TemplateScene>() {
                    @Override
                    public void accept(TemplateScene scene) throws Exception {
                        // Channel state is checked again here because it may have changed while
                        // the channel info was loading.
                        ChannelInfo currentChannelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                        // Skips rejoining when already in this exact sid and ssid with the same
                        // function as the last slide. For example, sliding to sid 123 and ssid 123
                        // while already in that room does nothing.
                        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                                && currentChannelInfo.topSid == sid && currentChannelInfo.subSid == ssid && lastFunction.equals(getChannelBaseParam().getFunction())) {
                            MLog.error(TAG, "current is in channel channel sid = %d, ssid =%d, no need to enter again", sid, ssid);
                            return;
                        }
                        // A join still in progress blocks this one, unless the current function is
                        // the excluded one.
                        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.Entering_Channel
                                && !getChannelBaseParam().getFunction().equals("MeiPaiLiveOver")) {
                            MLog.error(TAG, "current is in entering channel, plz wait to enter channel");
                            return;
                        }
                        // Recorded before joining, so the next slide's duplicate check compares
                        // against this function.
                        lastFunction = getChannelBaseParam().getFunction();

                        joinChannel("", extraParams);
                        applySceneToRoot(scene);
                        EventBus.getDefault().post(new ThumbnailEvent(thumbUrl));
                    }
                }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"));
    }

    /**
     * Attaches the shared swipe listener to the touch component and shows the neighbour
     * thumbnails. Without a touch component only an error is logged, and the thumbnail step
     * returns early.
     */
    private void listenSwipeEvent() {
        TouchComponent mTouchComponent = getTouchComponent();
        if (mTouchComponent != null) {
            mTouchComponent.setSwipeListener(getSwipeListener());
        } else {
            MLog.error(TAG, "touchComponent = null");
        }
        updateTouchComponentPic();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        // After channel info loads, the neighbour thumbnails are refreshed, except in Flavor170Mp.
        if (ServiceLocator.currentFlavor() instanceof Flavor170Mp) {

        } else {
            updateTouchComponentPic();
        }
    }

    /**
     * Prunes unused items and sets the previous and next thumbnails right away. It also registers
     * a callback that sets them again when the slip channel's data is ready, so the drawables
     * follow data that arrives later.
     */
    private void updateTouchComponentPic() {
        final TouchComponent touchComponentRef = getTouchComponent();
        if (touchComponentRef == null) {
            return;
        }
        final BaseSlipChannel slipChannelRef = getmSlipChannel();
        slipChannelRef.removeUnUsedItem();

        slipChannelRef.setDataSetNotifyCallback(new BaseSlipChannel.DataSetNotifyCallback() {
            @Override
            public void whenDataReady() {
                touchComponentRef.setSwipeDrawables(slipChannelRef.getPreThumbUrl(), slipChannelRef.getNextThumbUrl());
            }
        });

        touchComponentRef.setSwipeDrawables(slipChannelRef.getPreThumbUrl(), slipChannelRef.getNextThumbUrl());
    }

    @Override
    public SwipeListener getSwipeListener() {
        // Only flings act. A fling that ends RIGHT from another direction shows the slide
        // functions component, and one that ends TOP or BOTTOM switches channel through
        // onSwipeFinished. Scroll events are ignored and no drag view is given.
        if (swipeListener == null) {
            swipeListener = new SwipeListener() {
                @Override
                public void onScroll(SwipeDirection startDirection, SwipeDirection currentDirection,
                                     int dx, int dy, float weight, boolean isDrag) {
                }

                @Override
                public void onScrollFinish(SwipeDirection startDirection,
                                           SwipeDirection endDirection) {
                }

                @Override
                public void onFling(SwipeDirection startDirection, SwipeDirection endDirection,
                                    int speed) {
                    if (startDirection != endDirection && endDirection == SwipeDirection.RIGHT) {
                        CoreManagerBase.getCore(IBasicFunctionCore.class).showSlideFunctionsComponent();
                    }

                    if (endDirection == SwipeDirection.TOP || endDirection == SwipeDirection.BOTTOM) {
                        onSwipeFinished(endDirection);
                    }
                }

                @Override
                public View getDragView(SwipeDirection currentDirection) {
                    return null;
                }
            };
        }
        return swipeListener;
    }

    /**
     * Stops the FPS and slip timers first, so they end even when the swipe is abandoned. An
     * invalid activity only has its state logged.
     */
    public void onSwipeFinished(final SwipeDirection finishedDirection) {
        FpsHelper.endCalFPS("lswipe");
        ChannelTimeRecorder.instance().slipTimeOver();
        if (!checkActivityValid()) {
            StringBuilder sb = new StringBuilder();
            sb.append("activity = ").append(getActivity());
            if (getActivity() != null) {
                sb.append(", isFinishing = ").append(getActivity().isFinishing());
                sb.append(", SDK < 17 = ").append(Build.VERSION.SDK_INT < 17);
                // Activity.isDestroyed exists only from API 17.
                if (Build.VERSION.SDK_INT >= 17) {
                    sb.append(", isDestroyed = ").append(getActivity().isDestroyed());
                }
            }
            MLog.error(TAG, "error msg = " + sb.toString());
            return;
        }

        // A logged-in user who is in the current mic queue must confirm before leaving. Cancelling
        // keeps the current room.
        if (LoginUtil.isLogined() && CoreManagerBase.getChannelLinkCore().getCurrentMicQueue() != null
                && CoreManagerBase.getChannelLinkCore().getCurrentMicQueue().contains(LoginUtil.getUid())) {
            // 上麦如果滑动去别的频道有1个dialog提醒。
            String msg = "您当前在麦上,是否退出?";
            int okTextColor = ServiceLocator.color(R.color.confirm_btn_color);
            getDialogManager()
                    .showDialog(new OkCancelColorDialog(msg, "退出", okTextColor, "取消", 0, false, false, new OkCancelListener() {

                        @Override
                        public void onOk() {
                            swipeToNextChannel(finishedDirection);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
        } else {
            swipeToNextChannel(finishedDirection);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait change isFullScreen; any other value keeps the old state.
        // The landscape tip is then rechecked, and the new orientation goes to the PCU core, if
        // present, and to the follow guide.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
        }
        checkDismissLayoutPosition();

        if (CoreManagerBase.getCore(MediaVideoPcuCore.class) != null) {
            CoreManagerBase.getCore(MediaVideoPcuCore.class).changeOrientation(newConfig.orientation);
        }
        LoginFollowGuideManager.instance().setIsLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MLog.debug(TAG, "zy onWindowFocusChanged hasFocus == " + hasFocus);

        // Focus changes are broadcast. When focus returns, the navigation state is reapplied for
        // the current full-screen mode.
        EventBus.getDefault().post(new FocusState(hasFocus));

        if (hasFocus) {
            ScreenRotationUtils.setNavigationState(getActivity(), isFullScreen);
        }
    }

    @BusEvent
    public void onNoVideoStreamNotify(NoVideoStreamEvent busEventArgs) {
        MLog.info(TAG, "onNoVideoStreamNotify called with: event = [" + busEventArgs + "]");
        // When a swipe is pending and the scene isn't SOCIAL, a room without video triggers
        // another swipe in the same direction. The field is cleared first, and swipeToNextChannel
        // sets it again. Rooms without video are thus skipped one after another until a stream
        // arrives or a lookup fails.
        if (swipeDirection != null && getCurrentScene() != Scene.SOCIAL) {
            SwipeDirection temp = swipeDirection;
            swipeDirection = null;
            onSwipeFinished(temp);

        }
    }

    @BusEvent
    public void hasVideoStreamNotify(HasVideoStreamEvent busEventArgs) {
        MLog.info(TAG, "hasVideoStreamNotify called with: event = [" + busEventArgs + "]");
        // A room with video ends any pending automatic skip by clearing the direction.
        swipeDirection = null;

    }

    private void joinChannel(String function, HashMap<String, String> extraParams) {
        // A sid or ssid of 0 is treated as missing, and no join is made.
        if (getSid() == 0 || getSSid() == 0) {
            MLog.error(TAG, "wuziyi joinChannel null return");
            return;
        }
        MLog.info(TAG, "joinChannel sid = " + getSid() + " , ssid = " + getSSid());
        CoreManagerBase.getChannelLinkCore().joinChannel(getSid(), getSSid(), function, getTemplateId(), extraParams);
    }

    /**
     * Lets a caller supply its own slip channel. initSlipChannel uses it only while no slip
     * channel exists yet.
     */
    public interface SlipChannelDelegate {
        BaseSlipChannel getSlipChannel(@NonNull SlipChannelInfo info, SlipParam slipParam);
    }
}
