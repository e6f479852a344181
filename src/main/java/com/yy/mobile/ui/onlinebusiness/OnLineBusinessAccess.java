/*
 * Drives a shop icon, a goods bubble and a web panel inside a live-room layout, responding to
 * channel, mic-queue and goods events. Construction registers with CoreManagerBase, picks or
 * creates the container and, outside free mode, requests a business permission. A permission code
 * of 1 leads anchors to query the room's goods and viewers to request the shelves list; the goods
 * handlers then create the icon through setShopIcon, and subscribe or browse messages feed
 * bubbleLogic. The flags isGetPremission, isJustPassedPremission, isActive and isHidden carry
 * state between events. setShopIconVisiable records icon visibility in BusinessService2 and
 * broadcasts it on PluginBus; onDestroy and leaveCurrentChannel tear down the bubble, cache and
 * web view.
 */
package com.yy.mobile.ui.onlinebusiness;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.BooleanEvent;
import com.duowan.mobile.entlive.events.BuyerListEvent;
import com.duowan.mobile.entlive.events.BusinessPermissionEvent;
import com.duowan.mobile.entlive.events.GoodsPageEvent;
import com.duowan.mobile.entlive.events.GoodsRefreshEvent;
import com.duowan.mobile.entlive.events.IndexStringEvent;
import com.duowan.mobile.entlive.events.MarginLeftEvent;
import com.duowan.mobile.entlive.events.OffShelvesEvent;
import com.duowan.mobile.entlive.events.ShopIconShowEvent;
import com.duowan.mobile.entlive.events.StatusEvent;
import com.duowan.mobile.entlive.events.TextEvent;
import com.duowan.mobile.entlive.events.TextPairTypeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.giftchannel.LiveGiftHelper;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.GiftStateIconEvent;
import com.yy.mobile.plugin.main.events.OpenState;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.business.BusinessGoodsInfo;
import com.garvato.core.business.BusinessService2;
import com.garvato.core.business.BuyerBean;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;
import java.util.List;

public class OnLineBusinessAccess implements EventCompat {
    private static final String TAG = "OnLineBusinessAccess";
    /**
     * Set in init and cleared at the end of onDestroy; several handlers cast it to
     * FragmentActivity or Activity.
     */
    private Context context;
    /**
     * Either the layout passed in or a full-size child layout added to it; the icon, bubble and
     * web view are placed here, and chat input or promote-sale events toggle its visibility.
     */
    private RelativeLayout containerLayout;
    /**
     * Null until setShopIcon inflates it after goods arrive; many handlers return early or skip
     * work while it is null or INVISIBLE.
     */
    private View shopIconView;
    /**
     * Pixel offset from MarginLeftEvent, added to the viewer's portrait icon margin and handed to
     * the bubble.
     */
    private int leftMargin = 0;
    /**
     * Both cached params objects are created on first use, but their margins are recomputed on
     * every getter call.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landscapeLayoutParams;
    private OLBusinessBubble bubbleView;
    private BusinessWebViewController webComponent;
    private boolean isLandspace = false;
    /**
     * Selects anchor or viewer behavior throughout: anchors use the web panel and goods-room
     * query, viewers use the ShopsComponent dialog and shelves list.
     */
    private boolean isAnchor = true;

    private EventBinder eventBinder;

    /**
     * isActive marks that free mode was seen; isHidden marks that this class hid a visible icon
     * because of it, so only that case restores the icon afterwards.
     */
    private boolean isActive = false;
    private boolean isHidden = false;

    /**
     * Keeps onJoinChannelSuccess to one permission request per channel; leaveCurrentChannel resets
     * it.
     */
    private boolean isGetPremission = false;
    /**
     * False after a permission request was sent with top mic id 0 or the mic queue emptied; a
     * later non-empty mic queue then triggers a new anchor request in onAudienceQueryTopMicInfo.
     */
    private boolean isJustPassedPremission = true;
    private int anchorMarginBase = 0;

    /**
     * Landscape right margins in dp: giftRightMargin when the gift icon state is gift,
     * defaultRightMargin otherwise.
     */
    private int giftRightMargin = 54;
    private int defaultRightMargin = 88;

    /**
     * Text of the TextEvent this class posts when it shows a bubble, and the one value
     * onHideOtherTips ignores.
     */
    public static final String TIPS_TYPE = "businessTips";
    /**
     * Created only by the five-argument constructor; onOffShelvesBC checks it for null, so the
     * four-argument form shows no off-shelf dialog.
     */
    private DialogLinkManager mDialogLinkManager;

    /**
     * Leaves mDialogLinkManager null and anchorMarginBase at 0.
     */
    public OnLineBusinessAccess(Context context, RelativeLayout containerLayout, boolean isNeedMarginLayout, boolean isAnchor) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx OnLineBusinessAccess onEntertaimentTemplateInit");
        }
        init(context, containerLayout, isNeedMarginLayout, isAnchor);
    }

    /**
     * Stores anchorMarginBase before init and also creates the dialog manager.
     */
    public OnLineBusinessAccess(Context context, RelativeLayout containerLayout, boolean isNeedMarginLayout, boolean isAnchor, int anchorMarginBase) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx OnLineBusinessAccess onEntertaimentTemplateInit");
        }
        this.anchorMarginBase = anchorMarginBase;
        init(context, containerLayout, isNeedMarginLayout, isAnchor);
        mDialogLinkManager = new DialogLinkManager(context);
    }

    /**
     * context must be assigned before isLandscapeOrientation runs, because that method returns
     * false while context is null; the web controller is built on the final container, not the one
     * passed in.
     */
    private void init(Context context, RelativeLayout containerLayout, boolean isNeedMarginLayout, boolean isAnchor) {
        CoreManagerBase.addClient(this);
        this.isAnchor = isAnchor;
        this.context = context;
        // Wrapping the host layout in a new MATCH_PARENT child means later setVisibility calls on
        // containerLayout affect only this child and its views.
        if (isNeedMarginLayout) {
            RelativeLayout rl = new RelativeLayout(context);
            containerLayout.addView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            this.containerLayout = rl;
        } else {
            this.containerLayout = containerLayout;
        }
        isLandspace = isLandscapeOrientation();
        webComponent = new BusinessWebViewController(context, this.containerLayout);

        // Outside free mode a permission request goes out at once, so an instance created after
        // the channel is already joined does not wait for a join event.
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode &&
            !isGetPremission) {
            // 如果已经在对应的频道就立刻请求一次权限
            if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0) {
                // Marking the request here stops onJoinChannelSuccess from sending a second one
                // for the same channel.
                isGetPremission = true;
                CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), isAnchor,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            } else {
                // With nobody on the top mic, the request uses 0 and the passed flag is cleared,
                // so an anchor re-requests when the mic queue first becomes non-empty;
                // isGetPremission stays false, so a later join event can also request.
                isJustPassedPremission = false;
                CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(0, isAnchor,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            }
        }

        // Starts hidden when the chat input or emotion panel is already open, matching what
        // onChatInputSwitch does later.
        if (CoreManagerBase.getCore(ChatInputView.class).getChatInputState() || CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
            this.containerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by the host on rotation. For viewers with an icon: visible icon in portrait sets the
     * service flag true; visible icon in landscape sets it true only if the container is visible;
     * hidden icon sets it false. Anchors, or a missing icon, leave the flag untouched.
     */
    public void onOrientationChanges(boolean isLandspace) {
        this.isLandspace = isLandspace;

        if (!isAnchor && shopIconView != null && shopIconView.getVisibility() == View.VISIBLE && !isLandspace) {
            CoreManagerBase.getCore(BusinessService2.class).setStateInAchorChangeScreen(true);
        } else if (!isAnchor && shopIconView != null && shopIconView.getVisibility() == View.VISIBLE) {
            if (containerLayout != null && containerLayout.getVisibility() == View.VISIBLE) {
                CoreManagerBase.getCore(BusinessService2.class).setStateInAchorChangeScreen(true);
            } else {
                CoreManagerBase.getCore(BusinessService2.class).setStateInAchorChangeScreen(false);
            }
        } else if (!isAnchor && shopIconView != null) {
            CoreManagerBase.getCore(BusinessService2.class).setStateInAchorChangeScreen(false);
        }


        // The icon is re-laid out with the params for the new orientation; a portrait viewer icon
        // that was never added to the container only gets its params updated.
        if (isLandspace) {
            if (shopIconView != null) {
                shopIconView.setLayoutParams(getBtnLandscapeLayoutParams());
            }
        } else {
            if (shopIconView != null) {
                shopIconView.setLayoutParams(getBtnPortraitLayoutParams());
            }
        }
        // Bubble and web view hold their own orientation state and are told separately.
        if (bubbleView != null)
            bubbleView.onOrientationChanges(isLandspace);
        if (webComponent != null)
            webComponent.onOrientationChanges(isLandspace);
    }

    /**
     * Reloads the web panel only when it is currently showing.
     */
    public void onResume() {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx OnLineBusinessAccess onResume");
        }
        if (webComponent != null && webComponent.isWebShowing())
            webComponent.reloadWeb();

    }

    public void onPause() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx OnLineBusinessAccess onPause");
        }
    }

    /**
     * TargetApi covers Activity.isDestroyed, which needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDestroy() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx onDestroy");
        }
        // Unregisters first, then dismisses any open ShopsComponent dialog, resets the service
        // state and destroys the web view; context is cleared last because the fragment lookup
        // above needs it.
        CoreManagerBase.removeClient(this);
        if (bubbleView != null)
            bubbleView.onDestroy();
        if(context != null){
           Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                    .findFragmentByTag(ShopsComponent.class.toString());
            // The dialog is dismissed only while its activity is neither finishing nor destroyed,
            // and with state loss allowed so it also works after state has been saved.
            if (fragment != null && fragment.getActivity() != null &&
                    !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }

        CoreManagerBase.getCore(BusinessService2.class).setStateInAchorChangeScreen(false);
        CoreManagerBase.getCore(BusinessService2.class).clearLiveRoomGoodsCache();
        if (webComponent != null)
            webComponent.onDestroy();

        if (context != null) {
            context = null;
        }
    }

    /**
     * 如果未来相对于其他控件有位置改动可以在这里改
     *
     * @return 根据需求来设置位置
     */
    private RelativeLayout.LayoutParams getBtnPortraitLayoutParams() {
        if (portraitLayoutParams == null) {

            portraitLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            portraitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (!isAnchor) {
            portraitLayoutParams.leftMargin = leftMargin + (int) DisplayUtils2.convertDpToPixel(50 - 6, BasicConfig.getInstance().getAppContext()) * 1;
        } else {
            portraitLayoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(192, BasicConfig.getInstance().getAppContext());
        }
        portraitLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
        return portraitLayoutParams;
    }

    /**
     * 如果未来相对于其他控件有位置改动可以在这里改
     *
     * @return 根据需求来设置位置
     */
    private RelativeLayout.LayoutParams getBtnLandscapeLayoutParams() {
        if (landscapeLayoutParams == null) {
            landscapeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			landscapeLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
        }

        if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.gift ){
            landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(giftRightMargin, BasicConfig.getInstance().getAppContext());
        }else{
            landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(defaultRightMargin, BasicConfig.getInstance().getAppContext());
        }

        return landscapeLayoutParams;
    }


    /**
     * Anchors get showWebView(false, "", "", ...), the same call a type-2 TextPairTypeEvent makes.
     * Viewers get the ShopsComponent dialog, but only while the static ShopsComponentUIShow flag
     * is false.
     */
    private void clickEvent() {
        if (isAnchor) {
            if (webComponent != null)
                webComponent.showWebView(false, "", "", isLandspace);
        } else {

            if (ShopsComponent.ShopsComponentUIShow == false) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51707", "0011");
                // The flag is set before show, so taps while it stays true do not open a second
                // dialog; the tag used here is the one onDestroy and onOffShelvesBC look up.
                ShopsComponent.ShopsComponentUIShow = true;
                DialogFragment fragment = isLandspace ? ShopsComponent.newInstanceByLandspace() : ShopsComponent.newInstanceByPortrait();

                fragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                        ShopsComponent.class.toString());
            }
        }
    }


    /**
     * Reads the live configuration, not the isLandspace field, and returns false once context is
     * null.
     */
    protected boolean isLandscapeOrientation() {
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Acts only for anchors: mType 1 opens the web view with text as title and subText as URL,
     * mType 2 closes it, and any other type is ignored.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void openGoodsInfoWebByToast(TextPairTypeEvent toast) {
        String text = toast.text;
        String url = toast.subText;
        int type = toast.mType;
        if (type == 1 && isAnchor) {
            // 开启webview
            if (webComponent != null) {
                webComponent.showWebView(true, text, url, isLandspace);
            }
        } else if (type == 2 && isAnchor) {
            // 关闭webview
            if (webComponent != null) {
                webComponent.showWebView(false, "", "", isLandspace);
            }
        }
    }

    /**
     * Unpacks page, text and code into the three-argument overload.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onReceiveGoodsSubscribeMsg(IndexStringEvent indexEvent) {
        onReceiveGoodsSubscribeMsg(indexEvent.page,indexEvent.text,indexEvent.code);
    }

    /**
     * Does nothing while the icon is missing or INVISIBLE. Code 1 shows a bubble for the cached
     * goods item found by index and text; the web tag is refreshed for every code that gets past
     * the icon check.
     */
    public void onReceiveGoodsSubscribeMsg(int index, String text, int code) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx onReceiveGoodsSubscribeMsg(String itemId,int Operate)");
        }
        if (shopIconView == null || (shopIconView != null && shopIconView.getVisibility() == View.INVISIBLE)) {
            return;
        }

        if (code == 1) {
            checkBubbleObject();
            bubbleLogic(1, index, text, null);
        }

        if (webComponent != null) {
            webComponent.refreshWebTag(index, text, code);
         }
    }

    /**
     * 用户刚刚浏览过XXX
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onReceiveUserBrowseGoodsMsg(BuyerListEvent businessGoodsBuyBean) {
        List<BuyerBean> beas = businessGoodsBuyBean.buyers;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx nReceiveUserBrowseGoodsMsg(List<BuyerBean> beas)");
        }
        if (shopIconView == null || (shopIconView != null && shopIconView.getVisibility() == View.INVISIBLE)) {
            return;
        }

        if (beas != null && beas.size() > 0) {
            checkBubbleObject();
            bubbleLogic(2, -1, "", beas);
        }
    }

    /**
     * Sends at most one permission request per channel outside free mode. isGetPremission is set
     * even for viewers, who send nothing here, and stays set until leaveCurrentChannel.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo channel = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx onLineBusiness onJoinChannelSuccess");
        }

        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode && !isGetPremission) {
            isGetPremission = true;

            if (isAnchor) {
                // 进了频道，主播对应申请一次权限
                if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0) {
                    CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), isAnchor,
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                } else {
                    // Same pattern as init: a request without a top mic id clears the passed flag
                    // so the mic-queue handler can request again.
                    isJustPassedPremission = false;
                    CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(0, isAnchor,
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                }
            }
        }
    }

    /**
     * Resetting isGetPremission lets the next join request permission again; the icon is hidden
     * rather than removed, so setShopIcon can reuse it.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        ChannelInfo channel = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx onLineBusiness leaveCurrentChannel!");
        }
        isGetPremission = false;
        if (bubbleView != null && bubbleView.isShowState()) {
            bubbleView.hideBubble();
            bubbleView.reset();
        }
        setShopIconVisiable(false);
        CoreManagerBase.getCore(BusinessService2.class).clearLiveRoomGoodsCache();
        if (webComponent != null)
            webComponent.onDestroy();
    }

    /**
     * The bubble is built once with the margin, orientation and role current at that moment; later
     * margin changes reach it through setMoveLeft in onLeftMargin.
     */
    private void checkBubbleObject() {
        if (bubbleView == null)
            bubbleView = new OLBusinessBubble(context, containerLayout, leftMargin, isLandspace, isAnchor);
    }


    /**
     * Type 1 fills the bubble from the cached goods item; if the cache has no match, no bubble is
     * shown.
     */
    private void bubbleLogic(final int type, final int index, final String text, List<BuyerBean> beas) {
        ShopGoodsExtra subscribeShopBean = new ShopGoodsExtra();
        subscribeShopBean.type = type;

        if (type == 1) {
           BusinessGoodsInfo bean = CoreManagerBase.getCore(BusinessService2.class).queryLiveRoomGoodsByCache(index, text);
            if (bean == null) {
                MLog.info(TAG, "qzx 强推商品不在商品列表里!");
                return;
            }
            subscribeShopBean.picUrl = bean.picUrl;
            subscribeShopBean.price = bean.price;
            subscribeShopBean.title = bean.title;
            subscribeShopBean.shareUrl = bean.pidLink;
            subscribeShopBean.pid = bean.pid;
            subscribeShopBean.itemId = bean.itemId;
            subscribeShopBean.taoToken = bean.taoToken;
            subscribeShopBean.mallType = bean.mallType;
        }

        // Type 2 names the last buyer in the list and counts all buyers: for three buyers,
        // userName is the third buyer's nick and stockCount is 3.
        if (type == 2 && beas.size() > 0) {
            subscribeShopBean.userName = beas.get(beas.size() - 1).nick;
            subscribeShopBean.stockCount = beas.size();
        }

        // A new bubble is shown and announced with TIPS_TYPE so other tips can hide; while one is
        // already showing, the new data goes to setSubscribeShopBeanLinkedListBean instead.
        if (bubbleView.isShowState() == false) {
            bubbleView.setShopInfo(subscribeShopBean);

            bubbleView.showBubble(subscribeShopBean.itemId, subscribeShopBean.mallType);
            PluginBus.INSTANCE.get().post(new TextEvent(TIPS_TYPE));

        } else {
            bubbleView.setSubscribeShopBeanLinkedListBean(subscribeShopBean);
        }

        // A bubble arriving while the chat input or emotion panel is open keeps the whole
        // container hidden.
        if (CoreManagerBase.getCore(ChatInputView.class).getChatInputState() || CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
            if (containerLayout.getVisibility() == View.VISIBLE)
                containerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        ChannelInfo newChannelInfo = event.getChannelInfo();
        updateCurrentChannelInfo(newChannelInfo);
    }

    /**
     * In free mode inside a channel, a visible icon is hidden and isHidden is set. On leaving free
     * mode the icon returns only if both flags are set. Trace: visible icon, then free mode, sets
     * both flags and hides it; the next non-free update clears both and shows it. An icon that was
     * already hidden before free mode stays hidden.
     */
    public void updateCurrentChannelInfo(ChannelInfo channelInfo) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "qzx updateCurrentChannelInfo(ChannelInfo channelInfo)");

        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel &&
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) { // 进入自由模式，关闭微推荐窗口
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "qzx channel is free mode");
            isActive = true;
            if (this.shopIconView != null && this.shopIconView.getVisibility() == View.VISIBLE) {
                isHidden = true;
                setShopIconVisiable(false);
            }
        } else if (isActive && isHidden) {
            isActive = false;
            isHidden = false;
            setShopIconVisiable(true);
        }
    }

    /**
     * 微推荐权限回调
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onReceiveBusinessPermission(BusinessPermissionEvent businessPermissionEvent) {
        int code = businessPermissionEvent.getCode();
        onReceiveBusinessPermission(code);
    }

    /**
     * An anchor on the top mic whose earlier request went out with 0 is marked as passed, so
     * onAudienceQueryTopMicInfo does not request again.
     */
    public void onReceiveBusinessPermission(int code) {
        MLog.info(TAG, "qzx onReceiveBusinessPermission(int code) " + code);
        if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() != 0 && isAnchor && !isJustPassedPremission) {
            isJustPassedPremission = true;
        }

        // Code 1 starts loading goods: anchors query the room with top mic id, top and sub channel
        // ids and 2, viewers request the shelves list. Any other code hides the icon.
        if (code == 1) {
            if (isAnchor) {
                // 有权限|直播推品中，去查商品列表和状态
                CoreManagerBase.getCore(BusinessService2.class).inquireGoodsLiveRoom(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, 2);
            } else {
                if (CoreManagerBase.getCore(BusinessService2.class) != null) {
                    CoreManagerBase.getCore(BusinessService2.class).requestShelvesList(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 2);
                }

            }
        } else {
            setShopIconVisiable(false);
        }
    }


    /**
     * Keeps only goods with status 1 and num above 0: entries (status 1, num 5), (1, 0) and (2, 4)
     * leave just the first. An empty result hides the icon and stops; otherwise the icon is shown
     * and a bubble is built for the item named by page and text.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onReceiveGoodsResposeLiveRoom(GoodsPageEvent goodsPageEvent) {
        List<BusinessGoodsInfo> mList = goodsPageEvent.mList;
        int index = goodsPageEvent.page;
        String itemId = goodsPageEvent.text;
        int operate = goodsPageEvent.mCode;
        long pageSize = goodsPageEvent.timestamp;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "qzx getData success LiveRoom ");
        }

        List<BusinessGoodsInfo> inquireGoodsList = new ArrayList<BusinessGoodsInfo>();
        if (mList != null) {
            for (BusinessGoodsInfo businessGoodsInfo : mList) {
                // 直播间里面只显示有库存的商品
                if (businessGoodsInfo.status == 1 && businessGoodsInfo.num > 0) {
                    inquireGoodsList.add(businessGoodsInfo);
                }
            }
        }

        if (inquireGoodsList.size() == 0) {
            if (shopIconView != null)
                setShopIconVisiable(false);
            return;
        } else if (inquireGoodsList.size() > 0) {
            setShopIcon();
        }

        if (shopIconView != null) {
            checkBubbleObject();
            bubbleLogic(1, index, itemId, null);
        }
    }

    /* 查询货架回调 */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onReceiveShelvesList(GoodsRefreshEvent goodsRefreshEvent) {
        List<BusinessGoodsInfo> list = goodsRefreshEvent.mList;

        if (list.size() > 0) {
            if(isLandspace){
                int height = (int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());
                PluginBus.INSTANCE.get().post(new StatusEvent(false,height));
            }
            CoreManagerBase.getCore(BusinessService2.class).setAnchorGoodsCacheInfo(list);
            setShopIcon();
        }
    }

    /**
     * Opens the login dialog through BaseFragmentApi when that API is registered, casting context
     * to Activity.
     */
    private void showLoginDialog(final String tips1) {
        if(CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null){
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) context);
        }
    }

    /* 频道频道麦上主播的queue有异动 */
    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent List) {
        List<Long> micList = List.getMicList();
        long l = List.getOldTopUid();
        long l2 = List.getNewTopUid();
        boolean isChange = List.getChangeTop();
        onAudienceQueryTopMicInfo(micList);
    }

    /**
     * Ignores a null list and anything in free mode. Trace for an anchor with the passed flag
     * false and list [100]: a request for 100 is sent, the flag becomes true and the sub-channel
     * step is skipped for this call. Next call in a sub-channel with [100]: the flag is cleared
     * and, if the icon is visible, it is hidden and a new request for 100 is sent.
     */
    public void onAudienceQueryTopMicInfo(List<Long> micList) {
        if (micList == null) {
            return;
        }
        MLog.info(TAG, "qzx onAudienceQueryTopMicInfo(List<MicTopInfo> micList  " + micList.size());
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelMode != ChannelInfo.ChannelMode.Free_Mode) {
            if (micList.size() > 0) {
                boolean isRequestSucess = true;
                if (!isJustPassedPremission && isAnchor) {
                    // 上麦，向webserver申请一次权限
                    isRequestSucess = false;
                    isJustPassedPremission = true;
                    CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(micList.get(0), isAnchor,
                            CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                }

                if (isSubChannel() && isRequestSucess) {
                    // 下麦
                    isJustPassedPremission = false;
                    if (shopIconView != null && shopIconView.getVisibility() == View.VISIBLE) {
                        setShopIconVisiable(false);
                        // 下麦，向webserver申请一次权限
                        CoreManagerBase.getCore(BusinessService2.class).requestAnchorBusinessPermission(micList.get(0), isAnchor,
                                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    }
                }


            } else {
                // An empty mic queue clears the passed flag, so the next non-empty queue makes an
                // anchor request again.
                isJustPassedPremission = false;
            }
        }
    }

    /**
     * Inflates and wires the icon once and shows it on every call. Anchors, and viewers in
     * landscape, get it added to the container straight away. Viewers in portrait only post
     * ShopIconShowEvent, and onLeftMargin adds the view later when it finds it missing from the
     * container.
     */
    private void setShopIcon() {
        if (shopIconView == null) {
            shopIconView = LayoutInflater.from(context).inflate(R.layout.layout_ol_business_btn, null);
            shopIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "qzx shopsBtn is Clicked!");
                    }
                    // Without login the click opens the login dialog and neither reports
                    // statistics nor reaches clickEvent.
                    if (!LoginUtil.isLogined()) {
                        // 先登录
                        showLoginDialog("请先登录");
                        return;
                    }
                    // The click report carries the top channel id as key1 and the top mic id as
                    // key2.
                    Property property = new Property();
                    property.putString("key1", Long.toString(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
                    property.putString("key2", Long.toString(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()));
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"51707","0015",property);
                    clickEvent();
                }
            });
            // 默认竖屏状态
            if (isAnchor || isLandspace) {
                if ( isLandspace) {
                    containerLayout.addView(shopIconView, getBtnLandscapeLayoutParams());
                } else {
                    containerLayout.addView(shopIconView, getBtnPortraitLayoutParams());
                }
            } else {
                PluginBus.INSTANCE.get().post(new ShopIconShowEvent());
            }
            setShopIconVisiable(true);
       } else {
            setShopIconVisiable(true);
        }
        // Even after showing the icon, the container stays hidden while the chat input or emotion
        // panel is open.
        if (CoreManagerBase.getCore(ChatInputView.class).getChatInputState() || CoreManagerBase.getCore(GiftCore.class).isChatEmotionShown()) {
            containerLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Always uses portrait params: the bubble is told portrait through
     * onOrientationChanges(false), and the icon is added to the container if it is not yet a child
     * (index -1), otherwise re-laid out with the new margin.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onLeftMargin(MarginLeftEvent marginLeft) {
        leftMargin = marginLeft.mMarginLeft;
        MLog.info(TAG, "qzx playType mAnchorPlatFormatMarginLeft=" + leftMargin);
        if (bubbleView != null) {
            bubbleView.setMoveLeft(leftMargin);
            bubbleView.onOrientationChanges(false);
        }
        if (shopIconView == null) {
            return;
        }
        if (containerLayout.indexOfChild(shopIconView) == -1) {
            containerLayout.addView(shopIconView, getBtnPortraitLayoutParams());
        } else {
            shopIconView.setLayoutParams(getBtnPortraitLayoutParams());
        }
    }

    /**
     * True when a top channel id is set and differs from the sub id: top 10 with sub 10 gives
     * false, top 10 with sub 25 gives true.
     */
    private boolean isSubChannel() {
        return CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0 &&
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid != CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }

    /**
     * 隐藏微推荐展示的泡泡，目前去除当前的气泡
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1,  sync = true)
    public void onHideOtherTips(TextEvent textEvent) {
        String type = textEvent.text;
        if(!TIPS_TYPE.equals(type)){
            if (bubbleView != null && bubbleView.isShowState()) {
                bubbleView.hideBubble();
                bubbleView.reset();
            }
        }
    }

    /**
     * 商品下架
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onOffShelvesBC(OffShelvesEvent event) {
        String msg = event.getMsg();
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag(ShopsComponent.class.toString());
        if (fragment != null && fragment instanceof DialogFragment) {
            if(fragment.isVisible()){
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        if (!isAnchor) {
            CoreManagerBase.getCore(BusinessService2.class).requestShelvesList(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 2);
            if(mDialogLinkManager !=null) {
                mDialogLinkManager.showDialog(new OkDialog(msg, null));
            }
        }
    }

    /**
     * Only hides the container; nothing here makes it visible again, and isAnchorOpenPromoteSale
     * is the only method in this class that sets it VISIBLE.
     */
    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent switchEvent) {
        boolean showing = switchEvent.getChatInputSwitch();
        if(showing){
            if(containerLayout != null && containerLayout.getVisibility() == View.VISIBLE){
                containerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Re-applies the landscape right margin from the current gift icon state: 54 dp for gift, 88
     * dp otherwise. It runs only when the icon exists and the live configuration is landscape.
     */
    @BusEvent(sync = true)
    public void onGiftStateIconChangeNotify(GiftStateIconEvent giftStateIconEvent) {
        if(shopIconView != null && isLandscapeOrientation()){
            landscapeLayoutParams = getBtnLandscapeLayoutParams();
            if(LiveGiftHelper.giftIconState == IGiftServiceApi.GiftIconState.gift ){
                landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(giftRightMargin, BasicConfig.getInstance().getAppContext());
            }else{
                landscapeLayoutParams.rightMargin = (int) DisplayUtils2.convertDpToPixel(defaultRightMargin, BasicConfig.getInstance().getAppContext());
            }
            shopIconView.setLayoutParams(landscapeLayoutParams);
        }
    }

    /**
     * A missing icon means no state change and no broadcast. Otherwise the state is stored in
     * BusinessService2 and the value read back from it is broadcast. In landscape,
     * StatusEvent(false, 1) goes out when the icon is shown and the container is visible, and
     * StatusEvent(true, 0) in every other case.
     */
    private void setShopIconVisiable(boolean visiable) {
        if (shopIconView == null) {
            return;
        }
        shopIconView.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
        CoreManagerBase.getCore(BusinessService2.class).setShopIconState(visiable);
        PluginBus.INSTANCE.get().post(new BooleanEvent(CoreManagerBase.getCore(BusinessService2.class).getShopIconState()));
        if(isLandspace){
            if(visiable && containerLayout!= null && containerLayout.getVisibility() == View.VISIBLE){
                PluginBus.INSTANCE.get().post(new StatusEvent(false,1));
            }else{
                PluginBus.INSTANCE.get().post(new StatusEvent(true,0));
            }
        }

    }

    /**
     * isOpen true hides the container and false shows it, with the same landscape StatusEvent rule
     * as setShopIconVisiable. The change runs through runOnUiThread and is skipped when context is
     * null or not a FragmentActivity.
     */
    @BusEvent(sync = true)
    public void isAnchorOpenPromoteSale(OpenState openState) {
        final boolean isOpen = openState.getIsOpen();
        if (context != null && context instanceof FragmentActivity) {
            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (containerLayout != null) {
                        containerLayout.setVisibility(isOpen ? View.INVISIBLE : View.VISIBLE);
                        if(isLandspace){
                            if(shopIconView != null && shopIconView.getVisibility() == View.VISIBLE && !isOpen ){
                                PluginBus.INSTANCE.get().post(new StatusEvent(false,1));
                            }else{
                                PluginBus.INSTANCE.get().post(new StatusEvent(true,0));
                            }
                        }
                    }
                }
            });
        }


    }

    /**
     * Creates the generated binder once; its bindEvent ignores repeat calls, so calling this twice
     * does not double the subscriptions.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new OnLineBusinessAccess$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Does nothing if onEventBind was never called.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
