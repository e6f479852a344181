/*
 * Shows up to two revenue activity web pages in a container over the bottom of the live room,
 * driven by bus events and by data cached in RevenueActManager. After init adds the layout,
 * initRevenue requests the competition activity and, three seconds later, the channel activities
 * if none are cached; replies arrive as events that open, refresh or close one WebView fragment
 * per ActTagInfo, tagged with its actTag. actInfos mirrors the tracked activities and drives the
 * gift flag posted by updateGiftFloatLight. isPause and pendingShow defer showing while paused,
 * and onResume replays the cache. Joining a channel tears everything down and requests again.
 */
package com.yy.live.module.revenue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.entlive.events.FlagEvent2;
import com.duowan.mobile.entlive.events.RevenueEvent;
import com.duowan.mobile.entlive.events.RevenueLabelEvent;
import com.duowan.mobile.entlive.events.RevenueNameEvent;
import com.duowan.mobile.entlive.events.RevenueTitleEvent;
import com.duowan.mobile.entlive.events.RevenueUrlEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.revenue.ActTagInfo;
import com.garvato.core.channel.revenue.CacheActData;
import com.garvato.core.channel.revenue.RevenueActManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RevenueModule extends ELBasicModule implements EventCompat {

    private static final String TAG = "RevenueModule";

    /**
     * Fragment tag used when an ActTagInfo is null, so all such lookups share a single slot.
     */
    private static final String FRAGMENT_TAG = "TAG_WVFRAGMENT_REVENUE";

    /**
     * Static, so each is computed from the first density that yields a non-zero value and then
     * shared by every instance; zero means not yet computed.
     */
    private static int portraitBottomMargin, landscapeBottomMargin, landscapeLeftMargin, compactFloatHeight, maxFloatHeight;

    /**
     * webViewContainer hosts the activity fragments; its height is set to 0 when nothing is
     * tracked, to 64 dp after a page loads, or to the height a page asks for.
     */
    private RelativeLayout revenueLayout, webViewContainer;
    /**
     * Tracked activities in insertion order, capped at two by createRevenueAct; entries 0 and 1
     * are compared by tagId to decide which fragment stays visible.
     */
    private List<ActTagInfo> actInfos = new ArrayList<>();

    private Runnable reqChannelActRunnable;

    /**
     * isPause is true between onPause and onResume; pendingShow records that a show was skipped
     * meanwhile, so onResume replays the cache.
     */
    private boolean isPause = false;
    private boolean pendingShow = false;
    private boolean isLandScape = false;

    private Handler handler;

    private EventBinder eventBinder;

    /**
     * Set true by init and by each channel join, cleared once initRevenue issues its requests, so
     * requests go out once per join.
     */
    private boolean needReqAct = true;

    @Override
    public void init(ELModuleContext context, String bundleName) {
        super.init(context, bundleName);
        // The view at index 1 of the module context is the parent the revenue layout is added to.
        ViewGroup bottomView = context.getView(1);
        revenueLayout = (RelativeLayout) LayoutInflater.from(context.getComponent().getActivity()).inflate(R.layout.revenuemodule_layout, null);
        webViewContainer = (RelativeLayout) revenueLayout.findViewById(R.id.wv_fragment_revenue);

        // The product is truncated to int after multiplying. At density 2.75 this gives 132 px,
        // and at 3.0 it gives 144 px.
        if (portraitBottomMargin == 0) {
            portraitBottomMargin = (int) (context.getComponent().getActivity().getResources().getDisplayMetrics().density * 48);
        }

        // 45 dp in pixels, truncated; at density 3.0 this is 135 px.
        if (compactFloatHeight == 0) {
            compactFloatHeight = (int) (45 * context.getComponent().getActivity().getResources().getDisplayMetrics().density);
        }

        // 114 dp, truncated; at density 2.75 the product 313.5 is stored as 313.
        if (maxFloatHeight == 0) {
            maxFloatHeight = (int) (114 * context.getComponent().getActivity().getResources().getDisplayMetrics().density);
        }

        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Starts with the portrait margin; onOrientationChanges swaps margins later.
        layoutParams.bottomMargin = portraitBottomMargin;
        bottomView.addView(revenueLayout, layoutParams);
        needReqAct = true;

        if (handler == null)
            handler = new Handler();

        // Created once per instance; it requests channel activities only if the manager has none
        // cached, so nothing is sent when activities arrived during the delay.
        if (reqChannelActRunnable == null) {
            reqChannelActRunnable = new Runnable() {
                @Override
                public void run() {
                    // The current channel's topSid and subSid are read when the runnable runs, not
                    // when it was scheduled.
                    if (CoreFactory.getCore(RevenueActManager.class).getCacheActData() == null || CoreFactory.getCore(RevenueActManager.class).getCacheActData().size() == 0) {
                        reqChannelAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
                    }
                    // Removing its own callback also clears any other pending copy of this
                    // runnable from the queue.
                    handler.removeCallbacks(reqChannelActRunnable);
                }
            };
        }
        initRevenue();
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info("yChannelRevenue", "[channel].[onResume]");
        isPause = false;
        // Showing is replayed from the manager's cache, so the skipped event itself is not needed.
        if (pendingShow) {
            pendingShow = false;
            getActCache();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        this.isLandScape = isLandscape;
        // isLandScape is stored even when the activity is no longer valid, but the margins are
        // then left unchanged.
        if (!checkActivityValid()) return;
        if (isLandscape) {
            // 96 dp bottom and 50 dp left, truncated; at density 3.0 these are 288 px and 150 px.
            if (landscapeBottomMargin == 0) {
                landscapeBottomMargin = (int) (96 * mComponent.getResources().getDisplayMetrics().density);
            }
            if (landscapeLeftMargin == 0) {
                landscapeLeftMargin = (int) (50 * mComponent.getResources().getDisplayMetrics().density);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) revenueLayout.getLayoutParams();
            // Top and right margins are kept; portrait resets left to 0 and restores
            // portraitBottomMargin.
            layoutParams.setMargins(landscapeLeftMargin, layoutParams.topMargin, layoutParams.rightMargin, landscapeBottomMargin);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) revenueLayout.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, portraitBottomMargin);
        }
        // Re-posts the gift flag for the current number of tracked activities.
        updateGiftFloatLight();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Clears the manager's cached activity info, the shared static gift flag and the tracked
        // list, so no cached activity is replayed after disposal.
        CoreManagerBase.getCore(RevenueActManager.class).cleadActInfo();
        LiveGiftHelper.pwEnabled = false;
        if (actInfos != null) {
            actInfos.clear();
        }
        if (handler != null) {
            // A pending channel-activity request is cancelled before the handler is dropped.
            handler.removeCallbacks(reqChannelActRunnable);
            handler = null;
        }
    }

    private void initRevenue() {
        if (needReqAct) {
            // Requests go out only when the channel core reports In_Channel with current channel
            // info; otherwise needReqAct stays true and a later call, such as from
            // onJoinChannelSuccess, tries again.
            if (CoreManagerBase.getChannelLinkCore().getChannelState() != null
                    && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel
                    && CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
                // Cleared before requesting, so a second call before the next join does not
                // request twice.
                needReqAct = false;
                reqCompetitionAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
                // Channel activities are checked three seconds after the competition request,
                // through reqChannelActRunnable.
                handler.postDelayed(reqChannelActRunnable, 3000);
            }
        }
    }

    private void getActCache() {
        MLog.info("yChannelRevenue", "[channel].[chatfragment].[getActCache]");
        // The competition activity takes priority: when it is cached, only it is shown and the
        // channel activities are skipped.
        CacheActData data = CoreFactory.getCore(RevenueActManager.class).getCompetitionAct();
        if (data != null) {
            showRevenueAct(data.url, data.actId, data.tagInfo);
        } else {
            Map<String, CacheActData> listData = CoreFactory.getCore(RevenueActManager.class).getCacheActData();
            if (listData != null && listData.size() != 0) {

                MLog.info("yChannelRevenue", "[channel].[chatfragment].[getActCache] 111111111111111111111111");

                // Iterates a copy, so changes the manager makes to its own map while activities
                // are shown do not disturb the loop.
                Map<String, CacheActData> newMap = new HashMap<>(listData);
                Iterator<Map.Entry<String, CacheActData>> iterator = newMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, CacheActData> next = iterator.next();
                    CacheActData entry = next.getValue();
                    if (entry != null) {
                        // Null entries are skipped; each show can still be refused by
                        // showRevenueAct's checks or the two-activity cap.
                        showRevenueAct(entry.url, entry.actId, entry.tagInfo);
                    }
                }
                return;
            }
        }
    }

    private void reqCompetitionAct(long topId, long subId) {
        MLog.info("yChannelRevenue", "reqCompetitionAct");
        CoreManagerBase.getCore(RevenueActManager.class).reqIsCompetRevenueActShow(topId, subId);
    }

    //请求礼物大作战之外的展示礼物
    private void reqChannelAct(long topId, long subId) {
        MLog.info("yChannelRevenue", "reqChannelAct");
        // Old channel activities are closed and the cache cleared before the new request, so
        // replies are not mixed with the previous ones.
        clearChannelAct();
        CoreFactory.getCore(RevenueActManager.class).reqIsChannelRevenueActShow(topId, subId, 0);
    }

    private void clearChannelAct() {
        Map<String, CacheActData> listData = CoreFactory.getCore(RevenueActManager.class).getCacheActData();
        if (listData != null && listData.size() > 0) {
            MLog.info("yChannelRevenue", "[reqChannelAct].[clearCacheAct]");
            // A copy again, so closing fragments cannot disturb iteration over the manager's map.
            Map<String, CacheActData> newMap = new HashMap<>(listData);
            Iterator<Map.Entry<String, CacheActData>> iterator = newMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CacheActData> next = iterator.next();
                CacheActData entry = next.getValue();
                if (entry != null) {
                    // Closing by tagInfo removes the fragment and its actInfos entry only when the
                    // fragment is found.
                    closeRevenueAct(entry.tagInfo);
                }
            }
            // Cleared only when the cache held entries; an empty or null cache leaves the manager
            // untouched.
            CoreManagerBase.getCore(RevenueActManager.class).cleadActInfo();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("yChannelRevenue", "onJoinChannelSuccess ");
        }
        // Arms initRevenue for this channel, then clears every fragment and cache left from the
        // previous one before requesting.
        needReqAct = true;
        if (actInfos != null && actInfos.size() > 0) {
            // closeRevenueAct 会从 actInfos 中移除, 遍历副本
            for (ActTagInfo tagInfo : new ArrayList<>(actInfos)) {
                closeRevenueAct(tagInfo);
            }
        }
        if (actInfos != null)
            actInfos.clear();
        if (webViewContainer != null) {
            // Fragment removals committed with commitAllowingStateLoss run asynchronously, so the
            // container's views are also removed here directly.
            webViewContainer.removeAllViews();
        }
        clearChannelAct();
        initRevenue();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showRevenueAct(RevenueUrlEvent event) {
        // mUrl is the page to load, key is only logged as jsonStr, and revenue identifies the
        // activity.
        showRevenueAct(event.mUrl, event.key, event.revenue);
    }

    public void showRevenueAct(String url, String key, ActTagInfo actInfo) {
        MLog.info("yChannelRevenue", "[channel].[actionUi].[showRevenueAct]  showRevenueAct url=" + url + ",actInfo=" + actInfo +
                ", jsonStr=" + key);
        // A page is shown only with a non-empty url and an actInfo with a non-empty actTag, since
        // actTag is the fragment tag.
        if (StringUtils2.empty(url) || actInfo == null || StringUtils2.empty(actInfo.actTag)) {
            return;
        }
        // contains relies on ActTagInfo.equals; for an already tracked activity whose fragment is
        // found, the new url is loaded and the method returns without creating a fragment or
        // updating the flag.
        if (actInfos != null && actInfos.size() > 0 && actInfos.contains(actInfo)) {  //有该活动webFrag,更新预览
            String tag = actInfo != null ? actInfo.actTag : FRAGMENT_TAG;
            BaseLinkFragment webView = findWebViewFragment(actInfo);
            if (webView instanceof IWebViewFragmentInterface) {
                ((IWebViewFragmentInterface) webView).setUrl(url, true);
                return;
            }
        }
        // Reached for new activities, or when a tracked activity's fragment is missing or not a
        // web fragment.
        createRevenueAct(url, key, actInfo);
        updateGiftFloatLight();
    }

    private void createRevenueAct(String url, String jsonStr, final ActTagInfo actInfo) {
        MLog.info("yChannelRevenue", "[channel].[webView].[createRevenueAct] jsonStr=" + jsonStr
                + " ,url=" + url);
        try {
            // While paused nothing is added to actInfos; onResume rebuilds from the cache instead.
            if (isPause) {
                pendingShow = true;
                return;
            }
            if (actInfo != null && !actInfos.contains(actInfo)) {
                // At most two activities: a third distinct one is logged and dropped.
                if (actInfos.size() >= 2) {
                    MLog.warn("yChannelRevenue", "[channel].[actionUi].[createRevenueAct]  actions  more than 2!");
                    return;
                }
                actInfos.add(actInfo);
            }

            // A new web fragment is created on each call; its listener carries actInfo so page
            // callbacks know their activity.
            final BaseLinkFragment webView = getOrCreatWebViewFragment(url, actInfo);
            // The transaction runs only when the container is found in the activity; otherwise no
            // fragment is attached, though actInfo stays in actInfos.
            if (checkActivityValid() && mComponent.getActivity().findViewById(R.id.wv_fragment_revenue) != null) {
                FragmentManager fgManager = mComponent.getChildFragmentManager();
                final FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
                // A detached fragment is reattached; a fresh one is added under its actTag so
                // findWebViewFragment can find it later.
                if (webView.isDetached()) {
                    MLog.info("yChannelRevenue", "11111111111111111");
                    fragmentTransaction.attach(webView);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (!webView.isAdded()) {
                    MLog.info("yChannelRevenue", "22222222222222222222");
                    String tag = actInfo == null ? FRAGMENT_TAG : actInfo.actTag;
                    fragmentTransaction.add(R.id.wv_fragment_revenue, webView, tag);
                    // With two activities only one fragment is left visible.
                    if (actInfos != null && actInfos.size() > 1) {
                        MLog.info("yChannelRevenue", "3333333333333333333333333333333");
                        try {
                            // The first activity's fragment may not be found yet, because an add
                            // committed with commitAllowingStateLoss runs asynchronously.
                            BaseLinkFragment fragment = findWebViewFragment(actInfos.get(0));
                            if (fragment == null) {
                                MLog.info("yChannelRevenue", "44444444444444444444444444444");
                                // Retries after 3000 ms with the same pending transaction; the add
                                // is then committed only inside this runnable, and only if the
                                // first fragment is found by then.
                                getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MLog.isLogLevelAboveDebug()) {
                                            MLog.debug("RevenueModule", "postDelayed commit fragment");
                                        }
                                        BaseLinkFragment fragment = findWebViewFragment(actInfos.get(0));
                                        if (fragment == null) {
                                            return;
                                        }
                                        // Same visibility rule as the immediate branch below,
                                        // applied after the delay.
                                        if (Integer.parseInt(actInfos.get(0).tagId) >= Integer.parseInt(actInfos.get(1).tagId)) {
                                            fragmentTransaction.hide(webView);
                                        } else {
                                            fragmentTransaction.hide(fragment);
                                        }
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                }, 3000);
                                return;
                            } else {
                                MLog.info("yChannelRevenue", "555555555555555555555555555");
                                // When entry 0's tagId is at least entry 1's, webView is hidden,
                                // otherwise entry 0's fragment is; tagIds "5" and "3" hide
                                // webView, while "2" and "7" hide entry 0's fragment.
                                if (Integer.parseInt(actInfos.get(0).tagId) >= Integer.parseInt(actInfos.get(1).tagId)) {
                                    fragmentTransaction.hide(webView);
                                    MLog.info("yChannelRevenue", "666666666666666666666666666");
                                } else {
                                    MLog.info("yChannelRevenue", "7777777777777777777777");
                                    fragmentTransaction.hide(fragment);
                                }
                            }
                        } catch (Exception e) {
                            // A non-numeric tagId throws NumberFormatException; it is logged here
                            // and the add below is still committed without hiding either fragment.
                            MLog.error("yChannelRevenue", "[channel].[actionUi].[createRevenueAct] error=" + e.getMessage());
                        }
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } else {
                MLog.warn("yChannelRevenue", "[channel].[actionUi].[createRevenueAct]  Can't not show mWVFragment");
            }

            // The cached JSON for this actTag is then pushed to the page's refreshAct, with a null
            // value sent as an empty string; if the fragment cannot be found, exeJs sends nothing.
            String getJson = CoreManagerBase.getCore(RevenueActManager.class).getCacheActJsonByTag(actInfo.actTag);
            exeJs("refreshAct", getJson == null ? "" : getJson, actInfo);
        } catch (Exception e) {
            MLog.error("yChannelRevenue", "[channel].[actionUi].[createRevenueAct] error =" + e.getMessage(), e);
        }
    }


    private BaseLinkFragment getOrCreatWebViewFragment(String url, ActTagInfo actInfo) {
        RevenueWebListener revenueWebListener = new RevenueWebListener();
        revenueWebListener.actInfo = actInfo;
        // Builds a new fragment on every call through WebViewFragmentApi, with a listener bound to
        // actInfo.
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, revenueWebListener, false);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateRevenueAct(RevenueNameEvent event) {
        // event.label is the JSON handed to the page's refreshAct function.
        exeJs("refreshAct", event.label, event.revenue);
        updateGiftFloatLight();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateCompetRevenueAct(RevenueLabelEvent event) {
        // event.label is passed to the page's updateGiftCompetition function for the activity in
        // event.revenue.
        String tagId = event.label;
        ActTagInfo info = event.revenue;
        MLog.info("yChannelRevenue", "[channel].[actionUi].[updateCompetRevenueAct]  actInfo=" + info + ", json=" + tagId);
        exeJs("updateGiftCompetition", tagId, info);
        updateGiftFloatLight();

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void resWebToServer(RevenueTitleEvent event) {
        String title = event.label;
        // event.label is passed to the page's resultToWeb function for the activity in
        // event.revenue.
        exeJs("resultToWeb", title, event.revenue);
        updateGiftFloatLight();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void closeRevenueAct(RevenueEvent event) {
        closeRevenueAct(event.revenue);
    }

    public void closeRevenueAct(final ActTagInfo actInfo) {
        // A null actInfo or an invalid activity returns before the flag update, so nothing
        // changes.
        if (actInfo == null) return;
        if (!checkActivityValid()) return;
        final BaseLinkFragment wvf = findWebViewFragment(actInfo);
        MLog.info("yChannelRevenue", "[channel].[actionUi].[closeRevenueAct] actInfo=" + actInfo + ",mWVFragment=" + wvf);
        // actInfos is updated only when the fragment is found; a tracked activity without a
        // fragment stays in the list.
        if (wvf != null) {
            actInfos.remove(actInfo);
            FragmentManager fm = mComponent.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(wvf);
            // Any remaining fragment hidden by the two-activity rule is shown again in the same
            // transaction as the removal.
            if (actInfos != null && actInfos.size() >= 1) {
                for (int i = 0; i < actInfos.size(); i++) {
                    BaseLinkFragment f = findWebViewFragment(actInfos.get(i));
                    if (f != null && f.isHidden()) {
                        fragmentTransaction.show(f);
                    }
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        // With no activity left the container collapses to zero height, even when no fragment was
        // removed.
        if (webViewContainer != null && actInfos != null && actInfos.size() == 0) {
            ViewGroup.LayoutParams params = webViewContainer.getLayoutParams();
            params.height = 0;
            webViewContainer.requestLayout();
        }
        updateGiftFloatLight();
    }

    private void updateGiftFloatLight() {
        // The flag posted on PluginBus and the static LiveGiftHelper.pwEnabled both reflect
        // whether at least one activity is tracked.
        if (actInfos != null && actInfos.size() > 0) {
            PluginBus.INSTANCE.get().post(new FlagEvent2(true));
            LiveGiftHelper.pwEnabled = true;
        } else {
            PluginBus.INSTANCE.get().post(new FlagEvent2(false));
            LiveGiftHelper.pwEnabled = false;
        }
    }

    private void exeJs(String fun, String json, final ActTagInfo actInfo) {
        // A null actInfo is only logged; the lookup then uses FRAGMENT_TAG.
        if (actInfo == null) {
            MLog.error("yChannelRevenue", "exejs actinfo is NULL");
        }

        final BaseLinkFragment wvf = findWebViewFragment(actInfo);
        // Nothing is sent when the fragment is missing or does not implement
        // IWebViewFragmentInterface.
        if (wvf instanceof IWebViewFragmentInterface) {
            // An empty json is sent as an empty string; otherwise the trimmed value is escaped and
            // wrapped, so fun refreshAct with {"a":1} yields javascript:refreshAct('{\"a\":1}').
            if (StringUtils2.empty(json)) {
                MLog.warn("yChannelRevenue", "[exeJs].jsonArgs=null");
                json = "";
            }
            ((IWebViewFragmentInterface) wvf).loadJavaScript("javascript:" + fun + "('" + jsStringContent((json).trim()) + "')");
        }
    }

    private static String jsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '%' || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private BaseLinkFragment findWebViewFragment(ActTagInfo actInfo) {
        if (!checkActivityValid()) return null;
        // Lookups use the activity's actTag, the same tag createRevenueAct adds each fragment
        // with.
        String tag = actInfo == null ? FRAGMENT_TAG : actInfo.actTag;
        BaseLinkFragment im =
                (BaseLinkFragment) mComponent.getChildFragmentManager().findFragmentByTag(tag);
        // A miss for a real activity is logged and null is returned; callers treat null as no
        // fragment.
        if (actInfo != null && im == null) {
            MLog.error("yChannelRevenue", "fragment找不到");
        }
        return im;
    }

    /**
     * 单个活动网页的回调
     */
    class RevenueWebListener implements IWebViewEventListener {
        /**
         * Set right after construction in getOrCreatWebViewFragment; when null, onActWebData sends
         * nothing and onPageFinished pushes an empty refreshAct argument.
         */
        protected ActTagInfo actInfo;

        @Override
        public void onViewCreated(View view) {
            //nothing to do
        }

        @Override
        public void onActWebData(String data) {
            // 参与活动数据请求到服务器
            if (actInfo != null) {
                // Page data is sent to the manager with this activity's actTag and tagId.
                CoreFactory.getCore(RevenueActManager.class).reqRevenueActWebToServer(data, actInfo.actTag, actInfo.tagId);
            }
        }

        @Override
        public Animation createAnim(int transit, boolean enter, int nextAnim) {
            // Scales in from the top on enter and out to the bottom on exit; returns null when the
            // activity is no longer valid.
            return checkActivityValid() ? enter ? AnimationUtils.loadAnimation(mComponent.getActivity(),
                    R.anim.scale_in_from_top)
                    : AnimationUtils.loadAnimation(mComponent.getActivity(),
                    R.anim.scale_out_to_bottom) : null;
        }

        @Override
        public void handleBackAction() {
            //nothing to do
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MLog.info("yChannelRevenue", "[channel].[webView].[onPageFinished] url=" + url);
            if (checkActivityValid()) {
                if (webViewContainer != null) {
                    // A transparent background lets whatever is behind the container show through.
                    view.setBackgroundColor(Color.TRANSPARENT);
                    ViewGroup.LayoutParams params = webViewContainer.getLayoutParams();
                    // 64 dp rounded to nearest: at density 1.33, 85.12 + 0.5 truncates to 85 px.
                    params.height = (int) (64 * mComponent.getResources().getDisplayMetrics().density + 0.5);
                    webViewContainer.requestLayout();
                }
            }

            // After loading, the page gets two calls: refreshAct with this activity's cached JSON,
            // and updateGiftCompetition with the competition actId, empty when none is cached.
            CacheActData data = CoreManagerBase.getCore(RevenueActManager.class).getCompetitionAct();
            String actId = "";
            if (data != null)
                actId = CoreManagerBase.getCore(RevenueActManager.class).getCompetitionAct().actId;

            String json = "";
            if (actInfo != null) {
                json = CoreManagerBase.getCore(RevenueActManager.class).getCacheActJsonByTag(actInfo.actTag);
            }

            if (view != null) {
                String code = "javascript:" + "refreshAct" + "('" + (json != null ? jsStringContent(json.trim()) : "") + "')";
                String competitionArg = actId != null ? jsStringContent(actId.trim()) : "";

                // evaluateJavascript exists only from API 19, so API 18 and below run the scripts
                // through loadUrl.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    view.loadUrl(code);
                    view.loadUrl("javascript:updateGiftCompetition('" + competitionArg + "')");
                } else {
                    view.evaluateJavascript(code, null);
                    view.evaluateJavascript("javascript:updateGiftCompetition('" + competitionArg + "')", null);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
        }

        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void changeHeight(int height) {
            MLog.info("yChannelRevenue", "[channel].[webView].[changeHeight] changeHeight=" + height);
            if (webViewContainer != null && checkActivityValid()) {
                ViewGroup.LayoutParams params = webViewContainer.getLayoutParams();
                // The page's height is applied as given, without density scaling, and replaces the
                // 64 dp set on load.
                params.height = height;
                webViewContainer.requestLayout();
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its compareAndSet keeps a repeated bind from
        // subscribing twice.
        if (eventBinder == null) {
            eventBinder = new RevenueModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
