/*
 * Shows a first-recharge banner inside a caller-supplied root view, only in the gift/noble scene
 * while a PK is showing. init stores the activity, root view and scene, registers with
 * CoreManagerBase and calls rechargeRequest. rechargeRequest hides the banner and, for a logged-in
 * user, asks FirstRechargeCore for first-consume info; root-view, gift-show and PK-start events
 * repeat this request. A MiPacketInfo event with result 0 then inflates or re-shows the banner,
 * and any other result hides it. A banner tap either opens a flavor-specific URL or shows a "pack
 * used up" dialog, and a tap on an unavailable first-charge free gift replays that banner tap.
 */
package com.yy.mobile.ui.firstrecharge;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.duowan.mobile.entlive.events.GiftConfigEvent2;
import com.duowan.mobile.entlive.events.PackClaimedEvent;
import com.duowan.mobile.livecore.R;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.plugin.main.events.UrlBox;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.GiftPackOpenEvent;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeView;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.CustomStrokeTextView;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.HiidoStatisticReporter;
import com.garvato.core.statistic.HiidoStatistic;

public class FirstRechargeBanner implements EventCompat, FirstRechargeView {
    /**
     * rechargeRequest queries only for SCENE_NONE and SCENE_GIFT_NOBLE, and only SCENE_GIFT_NOBLE
     * ever shows the banner.
     */
    public static final int SCENE_LIVE = 1;
    public static final int SCENE_GIFT_NOBLE = 2;
    public static final int SCENE_NONE = 0;
    private static final String TAG = "FirstRechargeBanner";
    /**
     * Set only from MiPacketInfo extendInfo; it keeps its previous value when the key is absent,
     * and it picks the click branch when the banner is tapped.
     */
    public boolean giveCrossPkPacket = false;
    private ImageView adImageView;
    private FragmentActivity activity;
    private DialogLinkManager mDialogManager;
    protected ViewGroup rootView;
    private RelativeLayout bannerView;
    private int bannerScene;
    private String pendingMessage = "";
    private CustomStrokeTextView strokeTextView;
    private ImageView tipImageView;
    private String bannerState = "";
    private EventBinder eventBinder;

    @Override
    public void init(FragmentActivity activity, ViewGroup rootView, int bannerScene) {
        MLog.info(TAG, "init, rootView=%s", rootView);
        CoreManagerBase.addClient(this);
        this.activity = activity;
        this.rootView = rootView;
        this.bannerScene = bannerScene;
        rechargeRequest();
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "onDestroy, rootView=%s", rootView);
        CoreManagerBase.removeClient(this);
        activity = null;
        rootView = null;
    }

    @Override
    public void rechargeRequest() {
        // Hiding comes first, so the banner stays hidden until a later MiPacketInfo with result 0
        // shows it again.
        hidePkBanner();
        // A missing LoginApi is treated the same as logged out, so nothing is queried.
        if (CoreApiManager.getInstance().getApi(LoginApi.class) != null && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
            // For example, bannerScene 0 or 2 triggers queryFirstConsumeInfo, while 1 (SCENE_LIVE)
            // or any other value queries nothing.
            if (bannerScene == SCENE_NONE) {
                CoreManagerBase.getCore(FirstRechargeCore.class).queryFirstConsumeInfo();
                return;
            }
            if (bannerScene == SCENE_GIFT_NOBLE) {
                CoreManagerBase.getCore(FirstRechargeCore.class).queryFirstConsumeInfo();
            }
        }
    }

    @BusEvent
    public void onGiftUICreated(RootViewEvent event) {
        event.getRootView();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onGiftUICreated],request:");
        }
        rechargeRequest();
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent event) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onGiftUIShow],request:");
        }
        rechargeRequest();
    }

    // 首充
    @BusEvent
    public void onMiPacketInfo(MiPacketInfo rechargePackageInfo) {
        // A zero result shows the banner only when a PK is showing and the scene is GIFT_NOBLE; in
        // every other zero-result case nothing changes.
        if (rechargePackageInfo.result == 0) {
            if (CoreFactory.getCore(PkLiveController.class).isPkShow()) {
                if (bannerScene == SCENE_GIFT_NOBLE) {
                    // Parsed with safeParseBoolean, so the value read from the map decides which
                    // action a banner tap takes.
                    if (rechargePackageInfo.extendInfo.containsKey("isGiveCrossPKPacket")) {
                        giveCrossPkPacket = StringUtils.safeParseBoolean(rechargePackageInfo.extendInfo.get("isGiveCrossPKPacket"));
                    }

                    showPkBannerAtGiftNoble();
                    HiidoStatistic.hiidoReport(HiidoStatistic.eventIdFixedAlt, HiidoStatistic.labelSeven);
                }
            }
        } else {
            // 清空首冲的整个界面
            if (CoreFactory.getCore(PkLiveController.class).isPkShow()) {
                // During PK the whole root view is hidden; outside PK only the banner is hidden,
                // by the next line.
                rootView.setVisibility(View.GONE);
            }
            hidePkBanner();
        }
    }

    /**
     * The layout is inflated into rootView once; later calls only make rootView and the existing
     * banner visible again.
     */
    private void showPkBannerAtGiftNoble() {
        MLog.info(TAG, "showPkBannerAtGiftNoble() called");
        // Stops the layout from being inflated into a finishing or destroyed activity.
        if (!isActivityAble()) {
            return;
        }
        bannerState = "1";
        if (bannerView == null) {
            // With a non-null root, inflate attaches the layout to rootView and returns rootView,
            // so the lookups below search all of rootView.
            View view = LayoutInflater.from(activity).inflate(R.layout.pk_firstrecharge_banner, rootView);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_banner_ad_post);
            setBannerImage(iv);
            bannerView = (RelativeLayout) view.findViewById(R.id.pkrecharge_banner_root);
            MLog.info(TAG, "rootViewVisual=%b, bannerView=%s", rootView.getVisibility() == View.VISIBLE, bannerView);
            // The root is made transparent and visible so that only the inflated banner shows.
            rootView.setBackgroundResource(android.R.color.transparent);
            rootView.setVisibility(View.VISIBLE);
            // The listener reads giveCrossPkPacket at tap time, so later MiPacketInfo updates
            // change its behavior without re-inflating.
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.info("devlog", "showPkBannerAtGiftNoble");
                    // Checked again at tap time because the activity may have finished after the
                    // listener was set.
                    if (!isActivityAble()) {
                        return;
                    }
                    if (giveCrossPkPacket) {
                        String url;
                        // The flavor picks the URL and statistic; each of the three branches posts
                        // a UrlBox with that URL, followed by PackClaimedEvent.
                        if (ServiceLocator.currentFlavor() instanceof Flavor236Op) {
                            url = UriProvider.HappyGiftPackUrl;
                            HiidoStatisticReporter.INSTANCE.reportClickPkGiftPack();
                        } else if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
                            url = MiPacketInfo.PkPacketReceiveWebUrl;
                            HiidoStatistic.hiidoReport(HiidoStatistic.eventIdFixedAlt, HiidoStatistic.labelEight);
                        } else {
                            url = "https://web.live.example/gift_pack/happy.html?joy=198&lotto=50&success=0";
                        }
                        EventBus.getDefault().post(new UrlBox(url));
                        EventBus.getDefault().post(new PackClaimedEvent());
                    } else {
                        EventBus.getDefault().post(new GiftPackOpenEvent());
                        // The dialog manager is created lazily on the first no-pack tap and reused
                        // after that.
                        if (mDialogManager == null) {
                            mDialogManager = new DialogLinkManager(activity);
                        }
                        mDialogManager.showContentOkDialog("礼包已领完，明天再来吧", "我知道了", false, false, new DialogLinkManager.OkDialogListener() {
                            @Override
                            public void onOk() {
                                mDialogManager.dismissDialog();
                            }
                        });
                    }
                }
            });
        } else {
            // Re-show path: only visibility is restored; the image and click listener from the
            // first inflate are kept.
            MLog.info(TAG, "else bannerView=%s", bannerView);
            rootView.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    protected void setBannerImage(ImageView iv) {
        // The default drawable is replaced only for the Flavor193VvAlt flavor.
        int resId = R.drawable.banner_mi_firstconsume;
        if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
            resId = R.drawable.banner_vivo_firstconsume;
        }
        iv.setImageResource(resId);
    }

    protected void hidePkBanner() {
        // Does nothing before the first inflate or once the activity is unusable; the log line
        // runs in every case.
        if (bannerView != null && isActivityAble()) {
            bannerView.setVisibility(View.GONE);
        }
        MLog.info(TAG, "PK gift hideBanner");
    }

    private boolean isActivityAble() {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        // Activity.isDestroyed exists only from API 17, so on older versions the isFinishing check
        // alone decides.
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onPackageGiftClick(GiftConfigEvent2 event) {
        GiftConfigItemBase config = event.giftConfig;
        if (config instanceof GiftConfigParser.FreeGiftConfigItem) {
            GiftConfigParser.FreeGiftConfigItem configItem = (GiftConfigParser.FreeGiftConfigItem) config;
            // Only a first_charge free gift whose isAvaliable is false triggers the replay.
            if (configItem.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge && !configItem.isAvaliable) {
                if (bannerView != null) {
                    bannerView.performClick();
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent event) {
        rechargeRequest();
    }

    @BusEvent
    public void onPKStop(PkStopEvent pkInfo) {
        hidePkBanner();
    }

    @Override
    public void hideBannner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its compareAndSet makes a repeated bind a no-op.
        if (eventBinder == null) {
            eventBinder = new FirstRechargeBanner$$EventBinder();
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
