/*
 * Shows a web banner for scene packets inside the gift panel, hosted by a web view fragment placed
 * in a given container view. Bus events drive it: opening the gift panel triggers either a scene
 * type query or a check of union scene packet info, and query results and PK start or stop then
 * show, hide, reload or remove the banner. The scene type, the fragment and its root view, and the
 * hidden flag are shared across these handlers; hiding changes only visibility, while removing
 * detaches the fragment. init must run before any event arrives, and destory unbinds and clears
 * the state.
 */
package com.yy.mobile.ui.gift;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.ShowFlagBase;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.scenepacket.ScenePacketInfo;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCore;
import com.yy.mobile.ui.scenepacket.UnionScenePacketMgr;
import com.yy.mobile.util.VivoDataReporter;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.scenepacket.IScenePacketCore;
import com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs;

import java.util.HashMap;

public class SceneBannerController implements EventCompat {
    private static final String TAG = "SceneBannerController";

    /**
     * checkActivityValid casts this context to Activity, which holds because init takes a
     * FragmentActivity.
     */
    private Context mContext;
    /**
     * Container that receives the banner fragment; it needs a positive id and a parent before a
     * fragment is added or removed.
     */
    private ViewGroup mRootView;
    private FragmentManager mFragmentManager;
    protected int sceneType;//-1:未查询过
    private String loadedUrl;//已经加载过的url
    /**
     * Null until a fragment is added; a fragment that could not be added is dropped so a later
     * call can retry.
     */
    private BaseLinkFragment webBannerFragment;
    /**
     * Root view of the fragment, taken in onPageFinished; hideBanner and showBanner have no
     * visible effect until it is set.
     */
    private View bannerView;
    /**
     * Requested hidden state, kept so it can be applied once bannerView appears.
     */
    private boolean bannerHidden;
    protected boolean giftUiShown;//礼物界面是否显示
    /**
     * Keeps the first-recharge count from being recorded more than once until destory resets it.
     */
    private boolean firstRechargeRecorded;
    private ScenePacketInfo scenePacketInfo;
    private EventBinder eventBinder;

    public void init(FragmentActivity fragmentActivity, ViewGroup mRootView, FragmentManager fragmentManager) {
        this.mContext = fragmentActivity;
        this.mRootView=mRootView;
        this.mFragmentManager=fragmentManager;
        // Falls back to the activity's own support fragment manager when none is passed.
        if(mFragmentManager == null) {
            mFragmentManager = fragmentActivity.getSupportFragmentManager();
        }
        // Binding subscribes this controller to the bus events handled below.
        onEventBind();
        MLog.debug(TAG, "init");
    }

    /**
     * 查询最新的信息
     */
    protected void queryScenePacketInfo() {
        // A cached scene type is posted as a ScenePacketQueryNotifyEventArgs, which this
        // controller also receives, so the cached value goes through onQueryScenePacketInfo just
        // like a queried one.
        sceneType = CoreManager.getCore(IScenePacketCore.class).getWillShownSceneType();
        if (sceneType == -1) {
            CoreManager.getCore(IScenePacketCore.class).queryScenePacketInfo();
        } else {
            MLog.debug(TAG, "post cache sceneType :" + sceneType);
            EventBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(sceneType));
        }
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent event) {
        this.giftUiShown = true;
        // While the scene packet is open, the banner follows the queried scene type; once it is
        // closed, the union scene packet path decides instead.
        if (!CoreManager.getCore(IScenePacketCore.class).scenePacketIsClose()) {
            queryScenePacketInfo();
        } else {
            showNewScenePacketBanner();
        }
    }

    /**
     * A PK in progress hides the banner before anything else. With no union info nothing changes;
     * otherwise the certification check chooses between showing the ad URL and hiding.
     */
    private void showNewScenePacketBanner() {
        if (CoreManager.getCore(PkLiveController.class).isPkShow()){
            hideBanner();
            return;
        }
        scenePacketInfo = CoreManager.getCore(UnionScenePacketCore.class).unionScenePacketInfo();
        if (scenePacketInfo != null) {
            // 获取Companion鉴权结果
            if (UnionScenePacketMgr.Companion.getInstance().bannerCertificationInGiftUi(scenePacketInfo)) {
                showBanner();
                addWebBannerIfNotExist(scenePacketInfo.getAdUrl());
            } else {
                hideBanner();
            }
        }
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(EmptyEventThree2 event) {
        this.giftUiShown = false;
    }

    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent evt) {
        hideBanner();
    }

    @BusEvent(sync = true)
    public void onPKStop(PkStopEvent evt) {
        // When a PK ends while the gift panel is open, the banner is rebuilt from the same sources
        // as on opening, using the last known sceneType instead of a new query.
        if (giftUiShown) {
            if (!CoreManager.getCore(IScenePacketCore.class).scenePacketIsClose()) {
                if (sceneType > 0) {
                    showBanner();
                    addWebBannerIfNotExist(CoreManager.getCore(IScenePacketCore.class).getRechargeBannerUrl(sceneType));
                } else {
                    hideBanner();
                }
            } else {
                showNewScenePacketBanner();
            }
        }
    }

    @BusEvent(sync = true)
    public void onQueryScenePacketInfo(ScenePacketQueryNotifyEventArgs event) {
        MLog.info(TAG, "onQueryScenePacketInfo:" + event.getType());
        // The new type is stored before refreshBanner, which reads it.
        sceneType = event.getType();
        refreshBanner();
    }

    /**
     * 刷新banner
     */
    protected void refreshBanner() {
        // Type 0 removes the fragment, and a positive type shows the recharge banner unless a PK
        // is showing. Negative types, such as -1 for not queried, change nothing, and neither does
        // a closed gift panel.
        if (giftUiShown) {
            if (sceneType == 0) {
                removeWebBanner();
            } else if (sceneType > 0) {
                if (!CoreFactory.getCore(PkLiveController.class).isPkShow()) {
                    showBanner();
                    addWebBannerIfNotExist(CoreManager.getCore(IScenePacketCore.class).getRechargeBannerUrl(sceneType));
                } else {
                    hideBanner();
                }
            }
        }
    }

    /**
     * 创建一个banner根布局
     */
    protected void addWebBannerIfNotExist(String url) {
        MLog.info(TAG, "addWebBannerIfNotExist url :" + url);
        // A fragment is created and added only when none is held. Otherwise the page reloads only
        // if the web view exists and the URL is non-empty and differs from the loaded one, e.g.
        // when a new sceneType gives a new recharge URL.
        if (webBannerFragment == null) {
            if (!TextUtils.isEmpty(url)) {
                webBannerFragment = getOrCreatWebViewFragment(url);
            }
            // Adding needs a live activity, a container with a parent and a positive id, and a
            // fragment manager. On failure, a fragment that was created but not added is dropped
            // so the next call creates a new one.
            if (webBannerFragment == null || !checkActivityValid() || mRootView == null || mRootView.getParent() == null
                    || mRootView.getId() <= 0 || webBannerFragment.isAdded() || mFragmentManager == null) {
                if (webBannerFragment != null && !webBannerFragment.isAdded()) {
                    webBannerFragment = null;
                }
                return;
            }
            setWebBannerListener((IWebViewFragmentInterface) webBannerFragment);
            mRootView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // replace swaps out whatever the container holds; commitAllowingStateLoss lets the
            // commit go through even after the activity state was saved.
            transaction.replace(mRootView.getId(), webBannerFragment, "WEB_BANNER").commitAllowingStateLoss();
            //上报第一次
            HashMap<String, String> params = VivoDataReporter.INSTANCE.getDefaultDataMap();
            params.putAll(VivoDataReporter.INSTANCE.getDefaultDataMapExt());
            params.put("banner_id",sceneType + "");
            VivoDataReporter.INSTANCE.report("001|008|02|112",1,params);
            MLog.debug(TAG, "show banner>>>>");
            EventBus.getDefault().post(new ShowFlagBase(true));
        } else if (((IWebViewFragmentInterface) webBannerFragment).getWebView()!= null && !TextUtils.isEmpty(url) && !url.equals(((IWebViewFragmentInterface) webBannerFragment).getWebView().getUrl())) {//如果url变更，需要重新加载webview
            MLog.debug(TAG, "load " + url + " again! oldurl :" + ((IWebViewFragmentInterface) webBannerFragment).getWebView().getUrl());
            setWebBannerListener((IWebViewFragmentInterface) webBannerFragment);
            ((IWebViewFragmentInterface) webBannerFragment).setUrl(url, true);
        } else {
            MLog.debug(TAG, "the same url!");
        }
    }

    /**
     * 删除banner根布局
     */
    protected void removeWebBanner() {
        // References are cleared before the activity and container checks, so even when the
        // transaction is skipped, a later add starts from a new fragment.
        bannerHidden = false;
        // Detaching the listener stops a page that is still loading from writing bannerView or
        // loadedUrl after removal.
        BaseLinkFragment fragment = webBannerFragment;
        if (fragment == null) {
            return;
        }
        ((IWebViewFragmentInterface) fragment).setWebViewEventLister(null);
        //同时去掉fragment
        webBannerFragment = null;
        bannerView = null;
        if (!checkActivityValid() || mRootView == null || mRootView.getParent() == null || mRootView.getId() <= 0) {
            return;
        }
        MLog.info(TAG, "removeWebBanner");
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        mRootView.setVisibility(View.GONE);
        EventBus.getDefault().post(new ShowFlagBase(false));

    }

    /**
     * Only visibility changes; the fragment and its page stay loaded, so showBanner can bring them
     * back without a reload.
     */
    protected void hideBanner() {
        bannerHidden = true;
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    protected void showBanner() {
        bannerHidden = false;
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    private BaseLinkFragment getOrCreatWebViewFragment(String url) {
        BaseLinkFragment bannerWeF = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, false);
        if (bannerWeF instanceof IWebViewFragmentInterface) {
            ((IWebViewFragmentInterface) bannerWeF).setEnablePullRefresh(false);
        }
        return bannerWeF;
    }

    private void setWebBannerListener(@NonNull IWebViewFragmentInterface web) {
        web.setWebViewEventLister(new WebViewEventListener() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Before the first page has finished, loadedUrl is empty, so the web view stays
                // invisible until onPageFinished shows it; later loads leave it visible.
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    if (TextUtils.isEmpty(loadedUrl)) {
                        //首次加载前先隐藏
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    view.setVisibility(View.VISIBLE);
                }
                // bannerView is read here because the fragment's view exists by now; the stored
                // hidden flag is applied, using INVISIBLE rather than GONE.
                if (webBannerFragment != null) {
                    bannerView = webBannerFragment.getView();
                    if (bannerView != null) {
                        bannerView.setVisibility(bannerHidden?View.INVISIBLE:View.VISIBLE);
                        bannerView.setLayoutParams(genWebBannerViewParams());
                    }
                }
                // A first-recharge banner view is counted only for scene type 1 while the banner
                // is not hidden.
                if (sceneType == 1 && !bannerHidden) {
                    recordFirstRechargePacketAccessShownCount();
                }
                loadedUrl = url;
            }
        });
    }

    //收集第一次充值入口显示次数
    private void recordFirstRechargePacketAccessShownCount() {
        if (!firstRechargeRecorded) {
            firstRechargeRecorded = true;
            CoreManager.getCore(IScenePacketCore.class).recordFirstRechargePacketAccessShownCount1DayOnce();
        }
    }

    private ViewGroup.LayoutParams genWebBannerViewParams() {
        // Match-parent RelativeLayout params make the banner fill its container.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        // A null context, a finishing activity or, from API 17, a destroyed one counts as invalid;
        // below API 17 only isFinishing is checked.
        if (mContext == null) {
            return false;
        }
        Activity act = (Activity) mContext;
        if (act.isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (act.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    public void destory() {
        MLog.debug(TAG, "destory");
        // Unbinds first so no event handler runs during teardown, then removes the banner while
        // mContext and mRootView are still set, since removeWebBanner needs them for its checks.
        onEventUnBind();
        removeWebBanner();
        // sceneType goes back to -1, the not-queried value.
        sceneType = -1;
        mContext = null;
        mRootView = null;
        loadedUrl = null;
        webBannerFragment = null;
        bannerView = null;
        bannerHidden = false;
        giftUiShown = false;
        firstRechargeRecorded = false;
        mFragmentManager = null;
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its own guard makes repeated bindEvent calls do
        // nothing.
        if (eventBinder == null) {
            eventBinder = new SceneBannerController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @BusEvent(sync = true)
    public void onGiftUICreated(RootViewEvent event) {

    }

}
