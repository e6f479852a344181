/*
 * Runs the bottom gift panel of a live channel: a paged grid of paid and free gifts, a bag tab
 * backed by a child fragment, amount pickers, a balance label and the send path. Bus events (gift
 * config, free gifts, flowers, AR lock status, balance) refill the pager adapter and labels, and
 * the end of the slide-in animation either rebuilds everything through initGiftData when the
 * update flag is set or just restores the selected page. isTabGift decides whether the selection
 * and amount come from the pager or from the bag item, and mIsFullScreen switches between the
 * portrait and landscape widget sets. A send click goes through sendGift, which picks the
 * recipient and routes to flower, AR, noble or regular handling before doSendGift calls the gift
 * core and hides the panel. Protected methods such as getSendToUid, isMulitLiveTemplate,
 * createPopupWindownPos and inflaterView return neutral defaults here, so subclasses can change
 * the recipient, header, popup placement and layout.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.duowan.mobile.entlive.events.TypeNumberEvent;
import com.duowan.mobile.entlive.events.ToggleEvent;
import com.duowan.mobile.entlive.events.FlowerErrorEvent;
import com.duowan.mobile.entlive.events.FlowerCountEvent;
import com.duowan.mobile.entlive.events.FlowerResultEvent;
import com.duowan.mobile.entlive.events.FlowerInfoEvent;
import com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftResultEvent;
import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent;
import com.duowan.mobile.entlive.events.GiftConfigEvent;
import com.duowan.mobile.entlive.events.UidEvent;
import com.duowan.mobile.entlive.events.GiftItemEvent2;
import com.duowan.mobile.entlive.events.ToggleEvent3;
import com.duowan.mobile.entlive.events.StringEvent3;
import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent;
import com.duowan.mobile.entlive.events.LevelTypeNotice;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.GiftDataInitedEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftUISelectedEventArgs;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;
import com.yy.mobile.plugin.main.events.WeekGiftUpdateEvent;
import com.yy.mobile.plugin.main.events.ShowGiftBagEvent;
import com.yy.mobile.plugin.main.events.MoneyBalanceResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.gift.packages.PackageFragment;
import com.yy.mobile.ui.gift.widget.FastScrollViewPager;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.AdvancedRadioGroup;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ParentModeTipModel;
import com.garvato.core.UriConfig;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.flower.FlowerCore;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.gift.GiftArLockModule;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.GiftDefaults;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.bean.NobleTypeBean;
import com.garvato.core.parentsmode.ParentsModeCore;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.pay.PayBalanceInfo;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftComponent extends Component implements IGiftComponentBehavior {

    public static final String TAG = "GiftComponent";

    public static final String FROM_RITCH_TOP = "from_ritch_top";

    /**
     * Sentinel passed as both arguments of setLastSendGiftType in initView, so the pager starts
     * with no remembered last-sent gift.
     */
    protected static final int DEFAULT_SELECTED_GIFT_ID = -1;
    /**
     * Preference key for the type of the last paid gift sent; written in doSendGift after every
     * paid send.
     */
    protected static final String LAST_SENT_GIFT_TYPE = "gift_last_sent_type";
    /**
     * Preference key for the last chosen amount; initView seeds the amount list from it (default
     * 1) and doSendGift rewrites it after each paid send.
     */
    protected static final String LAST_AMOUNT_KEY = "gift_last_amount";
    /**
     * Per-user preference flag; once true, giftBagTabAnim returns without animating. The end
     * listener of the rotation sets it, and playGiftBagAnim clears it so the animation can restart
     * after a rotation.
     */
    protected static final String TAB_BAG_ANIM_TIP = "tab_bag_anim_tip";

    private String mFrom;
    private String mSendFrom;
    /**
     * Gift core fetched in onCreateView; bag checks and send calls go through it, so it must be
     * set before giftBagTabAnim or setAmountButtonStatus run.
     */
    protected GiftCore mGiftCore;
    /**
     * True while the gift tab is active and false on the bag tab; it chooses where
     * getCurrentSelectedGiftItem reads from and whether the balance label is visible.
     */
    protected boolean isTabGift;
    protected ViewGroup giftBagLayout;
    protected RadioButton tabGift;
    protected RadioButton tabBag;
    protected RadioButton tabGiftLand;
    protected RadioButton tabBagLand;
    protected TextView tvBalance;
    protected TextView tvBalanceLand;
    /**
     * Endlessly repeating bag-tab animator built in giftBagTabAnim; it is ended when the bag tab
     * opens, cancelled on rotation, and ended without listeners in onDestroyView.
     */
    protected ValueAnimator rotate;
    /**
     * 切换标签到背包 RadioButton
     */
    private boolean mLoadBagFirst;
    private int onBackPressedToken;

    public static GiftComponent newInstance() {
        GiftComponent fragment = new GiftComponent();
        return fragment;
    }

    /**
     * Returns the view's rectangle in screen coordinates, or null for a null view or one whose
     * location cannot be read; the popup code treats null as "do not show".
     */
    protected static Rect locateView(View v) {
        int[] location = new int[2];
        Rect rect = null;

        if (v == null) {
            return null;
        }


        // getLocationOnScreen can throw a NullPointerException once the view is gone from the
        // screen; the catch turns that into a null result.
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
                // Happens when the view doesn't exist on screen any more.
            return rect;
        }

        // The rectangle is the screen origin plus the view size, e.g. a 120 x 60 view at (40, 900)
        // gives left 40, top 900, right 160, bottom 960.
        rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();

        return rect;
    }

    /**
     * Shared statistics property whose key1 holds the current top channel id; initView and
     * onJoinChannelSuccess refresh it, and the recharge, amount and flower click statistics send
     * it along.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    /**
     * Static flag that is true while the amount input dialog stands in for the hidden half-screen
     * panel; cancelling the dialog or confirming a valid amount clears it.
     */
    public static boolean mInputGiftNum = false;
    //Ar送礼锁定相关
    protected int curArGiftType;


    //竖屏
    AdvancedRadioGroup giftTabLayout;
    //全屏
    AdvancedRadioGroup giftTabLayoutLand;
    /**
     * Latest flower state, seeded from the flower core in onCreateView and replaced by the flower
     * bus events; sendFlower re-reads it from the core when it is null.
     */
    private FlowerInfo flowerInfo;
    private FlowerCore flowerCore;


    /**
     * Only stored; the value is passed to the pager adapter every time the free item list is set.
     */
    public void setTrueLoveUserAutoFlower(boolean isTrueLoveUserAutoFlower) {
        this.isTrueLoveUserAutoFlower = isTrueLoveUserAutoFlower;
    }

    /**
     * Only stored; selectFixedGift applies it the next time the panel becomes visible and then
     * resets it to 0.
     */
    public void setSelectFixedGiftById(int webSelectGiftType) {
        this.webSelectGiftType = webSelectGiftType;
    }

    /**
     * 真爱用户摘花气泡
     */
    boolean isTrueLoveUserAutoFlower;

    /**
     * 需要选中的指定礼物类型
     */
    private int webSelectGiftType = 0;

    /**
     * 多人连麦管理类
     */
    protected MultiFightPKGiftTopController mMultiFightPKGiftTopController;
    /**
     * true:全屏，false:半屏
     */
    protected boolean mIsFullScreen = false;

    /**
     * Click handler for the landscape balance label: clicks on a view that is not visible are
     * ignored, logged-in users get the balance web page and everyone else the login dialog.
     */
    protected View.OnClickListener moneyBalanceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getVisibility() != View.VISIBLE){
                return;
            }
            if (LoginUtil.isLogined()) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), UriConfig.RED_DIAMOND_URL, "我的红钻");
            } else {
                showLoginDialog("请先登录");
            }
        }
    };

    /**
     * Per-anchor result of the last AR lock-status event: true only when its extras carried
     * isAnchorPermitted equal to the string true. sendGift refuses an AR gift to an anchor mapped
     * to false, while an anchor with no entry yet is let through.
     */
    Map<Long, Boolean> anchorPermittedMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide animations are loaded here, before the fragment framework can ask
        // onCreateAnimation for them.
        flowerCore = CoreFactory.getCore(FlowerCore.class);
        initAnimation();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested on every resume; the answer arrives asynchronously through
        // onQueryMoneyBalance, which fills the bag-tab balance label.
        queryMoneyBalance();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down the per-activity client controller, both tip controllers and any pending
        // re-show runnable so none of them outlives the fragment.
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory();
        }
        if (mGiftBagTabTipController != null) {
            mGiftBagTabTipController.destroy();
        }
        if (mFirstSendGiftTipController != null) {
            mFirstSendGiftTipController.destroy();
        }
        if (null != getHandler()) {
            getHandler().removeCallbacks(showGiftListRunnable);
        }
        // Clearing the pending preselection keeps a stale web-requested gift from being selected
        // by a later instance of the panel.
        webSelectGiftType = 0;
        if (mMultiFightPKGiftTopController != null) {
            mMultiFightPKGiftTopController.onDestroy();
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases everything tied to the view: an open dialog, the noble header, the hint
        // animator, the shown flag in the GiftUI core and the bus bindings.
        if (dialogLinkManager != null) {
            dialogLinkManager.dismissDialog();
        }
        if (giftNobleNew != null) {
            giftNobleNew.onDestroy();
        }
        if(rotate != null){
            // Listeners are removed before end() so ending the animator here does not run the end
            // listener, which would mark the bag hint as seen.
            rotate.removeAllListeners();
            rotate.end();
        }
        CoreManagerBase.getCore(GiftUI.class).setGiftComponentShow(false);

        if (mGiftComponentSniperEventBinder != null) {
            mGiftComponentSniperEventBinder.unBindEvent();
        }
    }

    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private EventBinder mGiftComponentSniperEventBinder;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null leaves the transition without a custom animation; otherwise the slide-in
        // or slide-out prepared in initAnimation is used depending on direction.
        if(isDisableAnim){
            return null;
        }
        return enter ? slideInAnimation : slideOutAnimation;
    }

    private boolean isDisableAnim = false;

    public void setAnimDisable(boolean disable) {
        isDisableAnim = disable;
    }

    /**
     * When the panel becomes visible, repaints the header for the current template: the multi-live
     * path shows the PK controller and a transparent header, the other path a white header with
     * the noble view. isMulitLiveTemplate returns false in this class, so the second path runs
     * unless a subclass overrides it.
     */
    protected void doOnHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (isMulitLiveTemplate()) {
                mTopLineView.setBackgroundResource(R.color.color_white);
                mStarTaskRoot.setVisibility(View.VISIBLE);
                mStarTaskRoot.setBackgroundResource(android.R.color.transparent);
                initMultiFightPKGiftTopControllerIfNotExits();
                updateMultPKController();
            } else {
                if (mMultiFightPKGiftTopController != null) {
                    mMultiFightPKGiftTopController.hide();
                }
                mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_phone_number_hint));
                mStarTaskRoot.setBackgroundResource(android.R.color.white);
                initGiftNoble();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors the visibility into the GiftUI core so other code can ask isGiftComponentShow.
        CoreManagerBase.getCore(GiftUI.class).setGiftComponentShow(!hidden);

        if (!hidden) {
            queryMoneyBalance();
            if (isTabGift) {
                toggoleGfitBagTabTip(false);
            }
            if (mGiftItemPagerAdapter != null) {
                // Two or fewer pager pages are logged as an empty paid list; for the entertainment
                // business the gift config and free gifts are requested again, and the answers
                // come back through onGiftConfigGet and onFreeGiftConfigUpdate.
                if (mGiftItemPagerAdapter.getCount() <= 2) {
                    if (BusinessIdHolder.getCurrentBussinessId() != null && "entertainment".equals(BusinessIdHolder.getCurrentBussinessId())) {
                        MLog.info(TAG, "initGiftData paidGiftItem is empty");
                        CoreManagerBase.getCore(GiftCore.class).queryGiftConfig();
                        CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
                    }
                }
            }
            // Visibility is announced on both buses; the toggle event carries false when the panel
            // is shown and true when it is hidden.
            com.yy.mobile.EventBus.getDefault().post(new GiftShowEvent());
            PluginBus.INSTANCE.get().post(new ToggleEvent(false));
            // Applies any pending web or turntable preselection now that the panel is on screen.
            selectFixedGift();
        } else {
            com.yy.mobile.EventBus.getDefault().post(new EmptyEventThree2());
            PluginBus.INSTANCE.get().post(new ToggleEvent(true));
            // The first-send tip is hidden together with the panel so it does not float over the
            // channel.
            if (mFirstSendGiftTipController != null) {
                mFirstSendGiftTipController.hide();
            }
        }
        doOnHiddenChanged(hidden);
    }

    @BusEvent(sync = true)
    public void onUpdateGiftReceiptTokenByUid(UidEvent event){
        // A recipient change re-evaluates whether the PK header is shown and which uid it targets.
        updateMultPKController();
    }


    /**
     * Shows the PK header only when getSendToUid returns a positive uid and passes that uid to it;
     * with the base value of 0 the header is hidden. Nothing happens before the controller has
     * been created.
     */
    protected void updateMultPKController(){
        if(mMultiFightPKGiftTopController != null){
            if(getSendToUid() > 0){
                mMultiFightPKGiftTopController.show();
                mMultiFightPKGiftTopController.setSendToUid(getSendToUid());
            }else{
                mMultiFightPKGiftTopController.hide();
            }
        }
    }

    /**
     * The slide-in is shortened to 150 ms. Its start clears mIsAnimationEnd, which makes the send
     * and amount buttons ignore clicks until the panel has finished sliding in.
     */
    private void initAnimation() {
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        slideInAnimation.setDuration(150);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the update flag is set (first display, a screen mode change, or a
                // successful first-send free gift) the data is rebuilt once through initGiftData
                // and the flag cleared; otherwise only the selected page is restored without
                // animation.
                if (mGiftItemPagerAdapter != null && update) {
                    initGiftData();
                    update = false;
                } else {
                    switchToSelectedItemPage(false);
                }
                mIsAnimationEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The slide-out also clears mIsAnimationEnd and its end does not set it back, so
                // clicks stay ignored until the next slide-in completes.
                mIsAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and rebound on every view creation; onDestroyView unbinds it,
        // so the bus handlers only run while a view exists.
        if(mGiftComponentSniperEventBinder == null){
            mGiftComponentSniperEventBinder = new GiftComponent$$EventBinder();
        }
        mGiftComponentSniperEventBinder.bindEvent(this);
        // Binding happens before super.onViewCreated so events posted during the base setup
        // already reach this fragment.
        super.onViewCreated(view, savedInstanceState);
        CoreManagerBase.getCore(GiftUI.class).setGiftComponentShow(true);
        // Publishes the root view so other components can reach the panel layout.
        com.yy.mobile.EventBus.getDefault().post(new RootViewEvent(mRootView));
        PluginBus.INSTANCE.get().post(new ToggleEvent(false));
        // Applies a bag-first request that was made before the view existed.
        checkTab();
        MLog.info(TAG, "webSelectGiftType = " + webSelectGiftType);
    }

    /**
     * Checks the bag tab on whichever group matches the current mode; the null checks let
     * setLoadBagFirst call this before the view exists, and onViewCreated applies it later.
     */
    private void checkTab() {
        if (mLoadBagFirst) {
            if (mIsFullScreen && giftTabLayoutLand != null) {
                giftTabLayoutLand.check(R.id.tab_bag_land);
            }

            if (!mIsFullScreen && giftTabLayout != null){
                giftTabLayout.check(R.id.tab_bag);
            }
        }
    }

    /**
     * Subclasses can inflate another layout here; the result is cast to RelativeLayout, so any
     * replacement layout must have one at its root.
     */
    protected void inflaterView( LayoutInflater inflater, ViewGroup container){

        mRootView = (RelativeLayout) inflater.inflate(R.layout.gift_link_componet_layout, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView(inflater,container);

        mGiftCore = (GiftCore) CoreFactory.getCore(GiftCore.class);
        // A fixed or sensor landscape request at creation time is remembered in isLandScapeInit,
        // which onOrientationChanged reads.
        int currentOrientation = getActivity().getRequestedOrientation();
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            isLandScapeInit = true;
        }
        // initView must run before initGiftTab because it creates the pager adapter and amount
        // views that the tab callbacks immediately use.
        initView(mRootView);
        flowerInfo = flowerCore.getCurrentFlowerInfo();

        // Creates the client controller for this activity; hideGiftList hides it and onDestroy
        // destroys it.
        GiftUIClientController.instance(getActivity());
        mStarTaskRoot = (RelativeLayout) mRootView.findViewById(R.id.star_task);
        mTopLineView = mRootView.findViewById(R.id.gift_div_line);
        CoreManagerBase.getCore(GiftUI.class).setStarTaskLayout(mStarTaskRoot);
        initGiftTab();
        onInitTopView(mStarTaskRoot);

        // The bag hint animation starts 100 ms later on the bag tab button of the current mode,
        // after the tab views have been set up.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsFullScreen) {
                    giftBagTabAnim(tabBagLand);
                } else {
                    giftBagTabAnim(tabBag);
                }
            }
        }, 100);

        return mRootView;
    }

    /**
     * Same header choice as doOnHiddenChanged, applied once at creation to the given star task
     * container.
     */
    protected void onInitTopView(ViewGroup rl) {
        if (isMulitLiveTemplate()) {
            mTopLineView.setBackgroundResource(R.color.color_white);
            rl.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(android.R.color.transparent);
            initMultiFightPKGiftTopControllerIfNotExits();
            updateMultPKController();
        } else {
            mTopLineView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_phone_number_hint));
            rl.setBackgroundResource(android.R.color.white);
            initGiftNoble();
        }
    }

    /**
     * 初始化多人pk管理器,全屏半屏可重复使用，否则会初始化多次
     */
    protected void initMultiFightPKGiftTopControllerIfNotExits() {
        // Created once and reused across full and half screen; it is attached to the activity and
        // draws inside the star task area.
        if (mMultiFightPKGiftTopController == null) {
            mMultiFightPKGiftTopController = new MultiFightPKGiftTopController();
            mMultiFightPKGiftTopController.attach(getActivity());
            mMultiFightPKGiftTopController.create(null, mStarTaskRoot);
        }
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo){
        String s = new String(reasonInfo.getStrReason());
        int res = reasonInfo.getUReason();
        if (mGiftBagTabTipController != null) {
            if (!mGiftBagTabTipController.isHidden()) {
                mGiftBagTabTipController.hide();
            }
        }
        hideGiftList();
    }

    /**
     * The tip only toggles while the per-user tab_bag_tip preference is still false; once that is
     * set, neither show nor hide is called.
     */
    protected void toggoleGfitBagTabTip(boolean isShow) {
        if (mGiftBagTabTipController != null) {
            if (!UidPreference.instance(LoginUtil.getUid()).getBoolean("tab_bag_tip", false)) {
                if (isShow) {
                    mGiftBagTabTipController.show();
                } else {
                    mGiftBagTabTipController.hide();
                }
            }
        }
    }

    protected RotateDrawable rd;

    /**
     * Plays only for a logged-in user who has bag items and has not yet seen the hint
     * (TAB_BAG_ANIM_TIP still false).
     */
    protected void giftBagTabAnim(final RadioButton tabBag) {
        if (LoginUtil.isLogined() && mGiftCore.hasGiftBag()) {
            final UidPreference uidPreference = UidPreference.instance(LoginUtil.getUid());
            if (uidPreference.getBoolean(TAB_BAG_ANIM_TIP, false)) {
                return;
            }
            // The animator runs from -100 to 100 and the update listener adds 500 times the
            // interpolated fraction, so the drawable level moves from -100 at the start through
            // 250 at the midpoint to 600 at the end of each cycle.
            rotate = ObjectAnimator.ofInt(new int[]{-100, 100});
            rotate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The rotating drawable is loaded on first start and then shared by both tab
                    // buttons.
                    if (rd == null) {
                        rd = (RotateDrawable) getResources().getDrawable(R.drawable.gift_bag_rotate);
                    }
                    tabBag.setCompoundDrawablesWithIntrinsicBounds(rd, null, null, null);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending restores the static bag icon and records the hint as seen. On
                    // Android, cancel() reports end right after cancel, so a cancelled run is
                    // recorded as seen too.
                    tabBag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_bag_sel, 0, 0, 0);
                    uidPreference.putBoolean(TAB_BAG_ANIM_TIP, true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancel only restores the icon; the seen flag is left to the end callback
                    // that follows.
                    tabBag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gift_bag_sel, 0, 0, 0);
                }
            });

            rotate.setInterpolator(new AccelerateDecelerateInterpolator());
            rotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (rd != null) {
                        // Only drawn while the drawable exists; invalidate forces the button to
                        // redraw with the new rotation level.
                        int rotatet = (int) animation.getAnimatedValue();
                        int rotateScan = (int) (500 * animation.getAnimatedFraction());
                        rd.setLevel(rotatet + rotateScan);

                        tabBag.invalidate();
                    }
                }
            });
            // Integer.MAX_VALUE repeats keep the rotation going until end() or cancel() is called.
            rotate.setRepeatCount(Integer.MAX_VALUE);
            rotate.start();
        }
    }

    /**
     * anim 播放中 转屏
     */
    private void playGiftBagAnim(boolean isVertical) {
        // Only acts when the hint is still running during a rotation. cancel() triggers the end
        // callback, which stores the seen flag, so the flag is reset afterwards to let
        // giftBagTabAnim start again; true moves the animation to the landscape bag button, false
        // to the portrait one.
        if (rotate == null || !rotate.isRunning()) {
            return;
        }
        rotate.cancel();
        UidPreference.instance(LoginUtil.getUid()).putBoolean(TAB_BAG_ANIM_TIP, false);
        if (isVertical) {
            giftBagTabAnim(tabBagLand);
        } else {
            giftBagTabAnim(tabBag);
        }
    }

    /**
     * Requests the balance of two coin kinds for the current user; the result arrives
     * asynchronously as MoneyBalanceResult.
     */
    protected void queryMoneyBalance() {
        ArrayList<Integer> coinList = new ArrayList<Integer>();
        coinList.add(7);
        coinList.add(8);
        CoreManagerBase.getCore(IPayCore.class).queryMoneyBalance(LoginUtil.getUid(), coinList);
    }

    /**
     * Switches between the bag and gift tabs. The bag side loads the bag fragment, refreshes the
     * balance and free gifts, drives the amount controls from the bag item and clears the packet
     * red dot; the gift side hides the fragment and returns control to the pager selection.
     */
    protected void onGiftBagTabChanged(boolean isCheckedBag) {
        if (isCheckedBag) {
            loadGiftBagTab();
            queryMoneyBalance();
            // Pager swiping is turned off while the bag tab is active and turned back on when the
            // gift tab returns.
            mGiftViewPager.setPagingEnabled(false);
            setAmountButtonStatus(mPackageSelectedGiftItem);
            if (!mIsFullScreen) {
                // Opening the bag tab ends the hint animation; end() runs the end callback, which
                // marks the hint as seen.
                if (rotate != null) {
                    rotate.end();
                }
            } else {//全屏
                // In landscape the recharge button and balance label trade places: the bag tab
                // shows the balance, the gift tab shows recharge.
                mTvRechargeFull.setVisibility(View.GONE);
                tvBalanceLand.setVisibility(View.VISIBLE);
                if (rotate != null) {
                    rotate.end();
                }
            }
            toggoleGfitBagTabTip(true);
            CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
            hidePakcetRedDot();
        } else {
            toggoleGfitBagTabTip(false);
            hideGiftBagTab();
            mGiftViewPager.setPagingEnabled(true);
            setAmountButtonStatus(mGiftItemPagerAdapter.getSelectedItem());
            if (mIsFullScreen) {
                mTvRechargeFull.setVisibility(View.VISIBLE);
                tvBalanceLand.setVisibility(View.INVISIBLE);
            }
        }
        // Without a logged-in user the landscape balance label stays hidden on either tab.
        if (LoginUtil.getUid() <= 0) {
            tvBalanceLand.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses the bag fragment found by tag: a detached one is re-attached, a new or not-yet-added
     * one replaces the content of the bag container, and a hidden one is shown.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public void loadGiftBagTab() {
        final String fragmentTag = "PackageFragment";
        final FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag(fragmentTag);
        final FragmentTransaction fragTran = fm.beginTransaction();

        if (f == null) {
            f = new PackageFragment();
        }
        if (f.isDetached()) {
            fragTran.attach(f);
        } else if (!f.isAdded()) {
            fragTran.replace(giftBagLayout.getId(), f, fragmentTag);
        } else if (f.isHidden()) {
            fragTran.show(f);
        }
        fragTran.commitAllowingStateLoss();
    }

    /**
     * Hides the bag fragment if it exists; the empty transaction is still committed when it does
     * not.
     */
    public void hideGiftBagTab() {
        final String fragmentTag = "PackageFragment";
        final FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag(fragmentTag);
        final FragmentTransaction fragTran = fm.beginTransaction();
        if (f != null) {
            fragTran.hide(f);
        }
        fragTran.commitAllowingStateLoss();
    }


    /**
     * Looks up both tab groups, their buttons and the balance labels, and installs the shared
     * check listener.
     */
    protected void initGiftTab() {
        giftBagLayout = (ViewGroup) mRootView.findViewById(R.id.gift_bag_layout);
        giftTabLayout = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout);
        giftTabLayoutLand = (AdvancedRadioGroup) mRootView.findViewById(R.id.gift_tab_layout_land);
        tabGift = (RadioButton) mRootView.findViewById(R.id.tab_gift);
        tabGiftLand = (RadioButton) mRootView.findViewById(R.id.tab_gift_land);
        tabBag = (RadioButton) mRootView.findViewById(R.id.tab_bag);
        tabBagLand = (RadioButton) mRootView.findViewById(R.id.tab_bag_land);
        // Both groups share one listener, which reacts only to the ids belonging to the current
        // screen mode.
        giftTabLayout.setOnCheckedChangeListener(onCheckedChangeListener);
        giftTabLayoutLand.setOnCheckedChangeListener(onCheckedChangeListener);

        tvBalance = (TextView) mRootView.findViewById(R.id.tv_balance);
        tvBalanceLand = (TextView) mRootView.findViewById(R.id.tv_balance_land);
        tvBalanceLand.setText("");
        tvBalanceLand.setOnClickListener(moneyBalanceClick);
        // The gift tab is always checked first; checkTab may switch to the bag afterwards.
        if (!mIsFullScreen) {
            tabGift.setChecked(true);
            isTabGift = true;
        } else {
            tabGiftLand.setChecked(true);
            isTabGift = true;
        }

        changeRadioButtonSize();
    }

    protected DialogLinkManager dialogLinkManager;

    /**
     * Empty hook for subclasses that resize the tab buttons.
     */
    protected void changeRadioButtonSize() {

    }

    /**
     * Maps a checked tab to isTabGift and onGiftBagTabChanged; opening the bag also sends a
     * statistics event.
     */
    AdvancedRadioGroup.OnCheckedChangeListener onCheckedChangeListener = new AdvancedRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(AdvancedRadioGroup group, int checkedId) {
            if (!mIsFullScreen) {
                if (checkedId == R.id.tab_gift) {
                    isTabGift = true;
                    onGiftBagTabChanged(false);
                } else if (checkedId == R.id.tab_bag) {
                    isTabGift = false;
                    onGiftBagTabChanged(true);
                    CoreFactory.getCore(StatisticReporter2.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51001", "0068");
                }
            } else {
                if (checkedId == R.id.tab_gift_land) {
                    isTabGift = true;
                    onGiftBagTabChanged(false);
                } else if (checkedId == R.id.tab_bag_land) {
                    isTabGift = false;
                    onGiftBagTabChanged(true);
                    CoreFactory.getCore(StatisticReporter2.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51001", "0068");
                }
            }
        }
    };

    @BusEvent(sync = true)
    public void onQueryMoneyBalance(MoneyBalanceResult event) {
        // Unpacks the bus event into the result code and balance.
        onQueryMoneyBalance(event.getResult(), event.getMoneyBalance());
    }

    /**
     * Only a zero result with a balance updates the label; it is made visible on the bag tab and
     * invisible on the gift tab. E.g. an amount of 123456 is shown through getMathValue as 12.3万.
     */
    public void onQueryMoneyBalance(int result, PayBalanceInfo moneyBalance) {
        if (result == 0 && moneyBalance != null) {
            try {
                if (!isTabGift) {
                    tvBalanceLand.setVisibility(View.VISIBLE);
                } else {
                    tvBalanceLand.setVisibility(View.INVISIBLE);
                }

                float f_balance = moneyBalance.amount * 1.0f;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "money balance=" + f_balance);
                }
                String text = getMathValue(f_balance);
                tvBalanceLand.setText(getString(R.string.gift_bag_balance, text));
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
        }
    }

    protected int getPortraitBagBalanceId() {
        return R.string.gift_bag_balance;
    }


    //处理0
    private String subZeroAndDot(String s) {

        // Only strings containing a dot after the first character are trimmed: trailing zeros go
        // first, then a dangling dot, so 5.00 becomes 5 and 12.30 becomes 12.3, while 100 is left
        // alone.
        if (s.indexOf(".") > 0) {

            s = s.replaceAll("0+?$", "");//去掉多余的0

            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉

        }

        return s;
    }

    /**
     * Formats a balance with one truncated decimal: 10,000,000 or more is divided by 10,000,000
     * with 千万 appended, 10,000 or more is divided by 10,000 with 万 appended, and smaller values
     * keep one decimal. E.g. 12,345,678 gives 1.2千万, 123,456 gives 12.3万, 50,000 gives 5万 and
     * 99.99 gives 99.9.
     */
    protected String getMathValue(float s) {
        if (s >= 10000000) {
            return subZeroAndDot(String.valueOf(Math.floor(s / 10000000 * 10) / 10)) + "千万";
        } else if (s >= 1000000) {
            return subZeroAndDot(String.valueOf(Math.floor(s / 10000 * 10) / 10)) + "万";
        } else if (s >= 10000) {
            return subZeroAndDot(String.valueOf(Math.floor(s / 10000 * 10) / 10)) + "万";
        } else {
            return subZeroAndDot(String.valueOf(Math.floor(s * 10) / 10));
        }
    }

    @BusEvent(sync = true)
    public  void onJoinChannelSuccess(ChannelInfoLoadEvent event){
        // Refreshes key1 of the shared statistics property with the joined channel's top id.
        ChannelInfo channelInfo = event.getInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onJoinChannelSuccess],@@@@@@@@@@@");
        }
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));
    }

    /**
     * logic control
     */
    protected GiftItemPagerAdapter mGiftItemPagerAdapter;
    /**
     * Amount choices for regular gifts; AR and noble gifts keep their amounts in their own
     * adapters.
     */
    protected GiftAmountListAdapter mGiftAmountListAdapter;

    /**
     * Set when the input dialog hides the panel from the bag tab, so the next hideGiftList keeps
     * isTabGift false; hideGiftList clears it again.
     */
    protected boolean keepGiftBagShowing = false;
    /**
     * False from the start of either slide animation until the slide-in ends; the send and amount
     * buttons ignore clicks while it is false.
     */
    private boolean mIsAnimationEnd = true;
    protected ListView mAmountListView;
    protected ListView mArAmountListView;
    protected ArGiftListAdapter mArGiftListAdapter;
    /**
     * 礼物分页点列表
     */
    protected List<ImageView> mIndicatorViews = new ArrayList<ImageView>();
    protected PopupWindow mAmountListPopupView;
    protected PopupWindow mArAmountListPopupView;

    /**
     * Bag item last reported by the bag fragment; getCurrentSelectedGiftItem returns it whenever
     * isTabGift is false.
     */
    protected GiftConfigItemBase mPackageSelectedGiftItem;
    GiftBagTabTipController mGiftBagTabTipController;
    /**
     * When true, selectFixedGift preselects type 1513 each time the panel is shown.
     */
    private boolean needShowTurntableBanner = false;
    protected LinearLayout mIndicatorLayout;
    protected View mAmountButtonView;
    protected TextView mAmountButton;
    protected View mAmountView;
    protected View mBottomView;
    /**
     * Starts true so the first slide-in end loads the gift data; setFullScreenMode and a
     * successful first-send free gift set it again.
     */
    private boolean update = true;
    protected TextView mFullScreenAmountTv;
    protected View mFullScreenSendView;
    protected TextView mTvRechargeFull;

    protected View mLoadingView;
    FirstSendTipsController mFirstSendGiftTipController;
    protected GiftNobleNew giftNobleNew;
    protected RelativeLayout mStarTaskRoot;
    protected View mTopLineView;
    private ViewGroup.LayoutParams mParams;

    /**
     * Stores the request and applies it immediately if the tab views already exist.
     */
    public void setLoadBagFirst(boolean loadBagFirst) {
        this.mLoadBagFirst = loadBagFirst;
        checkTab();
    }

    /**
     * Empty hook called with the page index whenever a pager page becomes current.
     */
    protected void showGiftStatistics(int position) {

    }

    public void setFrom(String from) {
        // Null becomes an empty string; doSendGift copies the value into mSendFrom on each send.
        this.mFrom = from != null ? from : "";
    }

    /**
     * Only a real mode change does work: the flag flips, the next slide-in is marked for a full
     * rebuild, and once the pager exists the layout switches between the landscape grid (one row
     * high, landscape send bar and tabs) and the portrait grid with indicators and bottom bar. The
     * checked tab in the newly visible group follows isTabGift.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        if (this.mIsFullScreen != isFullScreen) {

            this.mIsFullScreen = isFullScreen;
            update = true;

            if (mGiftItemPagerAdapter != null) {
                mParams = mGiftViewPager.getLayoutParams();
                if (isFullScreen) {
                    mParams.height = (int) getActivity().getResources().getDimension(R.dimen.gift_grid_item_height);
                    ((RelativeLayout.LayoutParams) mAmountView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
                    mIndicatorLayout.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    mFullScreenSendView.setVisibility(View.VISIBLE);
                    giftTabLayoutLand.setVisibility(View.VISIBLE);
                    if (isTabGift) {
                        tabGiftLand.setChecked(true);
                    } else {
                        tabBagLand.setChecked(true);
                    }
                    ((RelativeLayout.LayoutParams) mGiftPageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);
                } else {
                    mParams.height = (int) getActivity().getResources().getDimension(R.dimen.gift_grid_height);
                    ((RelativeLayout.LayoutParams) mAmountView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.fl_send_gift);
                    mIndicatorLayout.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    mFullScreenSendView.setVisibility(View.GONE);
                    giftTabLayoutLand.setVisibility(View.GONE);
                    if (isTabGift) {
                        tabGift.setChecked(true);
                    } else {
                        tabBag.setChecked(true);
                    }
                    ((RelativeLayout.LayoutParams) mGiftPageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                // The new height only takes effect once the params are set back on the pager.
                mGiftViewPager.setLayoutParams(mParams);
            }
        }
    }

    boolean isLandScapeInit;

    @Override
    protected void onOrientationChanged(final boolean isLandscape, boolean isActiveChange) {
        super.onOrientationChanged(isLandscape, isActiveChange);
        if (!isLandScapeInit) {
            hideGiftList();
            isLandScapeInit = false;
        }

        // The tip controller is told about the rotation 500 ms later, giving the new layout time
        // to settle.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGiftBagTabTipController != null) {
                    mGiftBagTabTipController.orientationChanged(isLandscape);
                }
            }
        }, 500);
        // Rebuilds the layout for the new orientation before the hint animation and red dot, which
        // both read mIsFullScreen.
        setFullScreenMode(isLandscape);


        // Moves a running bag hint animation onto the bag button of the new orientation.
        playGiftBagAnim(isLandscape);
        // The packet red dot is re-evaluated so it appears on the tab of the new mode.
        if (LoginUtil.isLogined()) {
            onUserPacketPropChangeNotify(LoginUtil.getUid());
        }

        // A rotation that was not actively requested closes the panel if it is showing.
        if (!isActiveChange) {
            GiftUI giftUI = CoreManagerBase.getCore(GiftUI.class);
            if (giftUI.isGiftComponentShow()) {
                giftUI.hideGiftComponent();
            }
        }
    }





    protected View mGiftPageView;
    protected FastScrollViewPager mGiftViewPager;
    protected RelativeLayout mRootView;

    /**
     * 生成礼物选择布局
     */
    protected GiftItemPagerAdapter createViewPager(View rootView) {
        // Subclasses can return another adapter; it receives the screen mode as it is at creation
        // time.
        return new GiftItemPagerAdapter(getActivity(), mIsFullScreen, rootView);
    }

    /**
     * Builds the gift pager, its page and selection listeners, the three amount adapters and both
     * control panels, then shows the current amount and packet red dot.
     */
    protected void initView(View rootView) {
        // Seeds the shared statistics property with the current top channel id.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid));
        mGiftPageView = rootView.findViewById(R.id.rl_gift_list);
        mGiftViewPager = (FastScrollViewPager) rootView.findViewById(R.id.vp_gift_views);
        // Keeps up to five pages on each side of the current one alive, so moving between pages
        // does not rebuild their grids.
        mGiftViewPager.setOffscreenPageLimit(5);
        mGiftItemPagerAdapter = createViewPager(rootView);
        mGiftItemPagerAdapter.setHandler(getHandler());
        mGiftViewPager.setAdapter(mGiftItemPagerAdapter);

        // 设置viewpager滑动事件的监听
        mGiftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGiftItemPagerAdapter.onPageSelected(position);

                showGiftStatistics(position);

                // Only the indicator at the selected position gets the current-page image; all
                // others get the plain one.
                for (int i = 0; i < mIndicatorViews.size(); i++) {
                    if (i == position) {
                        mIndicatorViews.get(i).setImageResource(R.drawable.ic_gift_page_indicator_current);
                    } else {
                        mIndicatorViews.get(i).setImageResource(R.drawable.ic_gift_page_indicator);
                    }
                }
            }
        });

        // No last-sent gift is preselected when the pager is first built.
        mGiftItemPagerAdapter.setLastSendGiftType(DEFAULT_SELECTED_GIFT_ID, DEFAULT_SELECTED_GIFT_ID);
        mGiftItemPagerAdapter.setOnGiftSelectListener(new GiftItemPagerAdapter.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftConfigItemBase giftItem) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("ly", "onGiftSelected giftItem=" + giftItem);
                }
                // Reacts to a gift tapped in the pager: noble gifts warn by status and reset their
                // amount, the amount controls follow the item on the gift tab, the selection is
                // broadcast, and AR gifts start a lock-status query.
                boolean isArGift = GiftConfigParser.getInstance().isArGift(giftItem.type);
                if (GiftConfigParser.getInstance().isNobleGift(giftItem.type)) {
                    int result = isNobleLevelBelowHou();
                    // Status 2 and status 3 from isNobleLevelBelowHou show different toasts;
                    // status 1 shows none. The noble amount is reset to 1 in every case.
                    if (result == 2) {
                        toast(getString(R.string.frozen_oldnoble_shoud_charge));
                    } else if (result == 3) {
                        toast(getString(R.string.gift_belongto_level_more_hou));
                    }
                    mNGiftListAdapter.setCurrentAmount(1);
                    updateAmountButton();
                }
                // On the bag tab the amount controls follow the bag item, so a pager tap does not
                // change them.
                if (isTabGift) {
                    setAmountButtonStatus(giftItem);
                }
                onGiftSelectedNotify(giftItem);
                if (isArGift) {
                    // The cached lock info is reset to level 1 with no sets, and then the real
                    // status for the top mic is requested; the answer arrives in
                    // onArGiftLockStatus.
                    long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
                    if (null != mArGiftListAdapter) {
                        mArGiftListAdapter.setArGiftInfo(giftItem.type, 1, 0);
                    }
                    curArGiftType = giftItem.type;
                    CoreManagerBase.getCore(GiftArLockModule.class).queryArGiftLockStatus(topMicId, giftItem.type);
                }
            }
        });
        // 数据变化后礼物数量大于0时隐藏loading
        mGiftItemPagerAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The loading view is only dropped once the adapter reports at least one page.
                if (mGiftItemPagerAdapter.getCount() > 0) {
                    MLog.info(TAG, "xiaoke, data change, gift count > 0, hide loading.");
                    hideLoadingView();
                }
            }
        });

        mLoadingView = rootView.findViewById(R.id.view_loading);

        mGiftAmountListAdapter = new GiftAmountListAdapter(getActivity());
        // The regular amount list starts from the amount saved after the last paid send, or 1.
        mGiftAmountListAdapter.setCurrentAmount(CommonPref.getInstance().getInt(LAST_AMOUNT_KEY, 1));
        mArGiftListAdapter = new ArGiftListAdapter(getActivity());
        mNGiftListAdapter = new NobleGiftListAdapter(getActivity());

        // A tap on the dimmed background closes the panel.
        rootView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftList();
            }
        });


        // Both control panels must exist before updateAmountButton, which writes into both amount
        // labels.
        initBottomControlPanel(rootView);
        initFullScreenControlPanel(rootView);
        initGiftSelectPanel(rootView, true);
        updateAmountButton();
        mIvPacketRedDot = (YYImageView) mRootView.findViewById(R.id.iv_packet_red_dot);
        mIvPacketRedDotLand = (YYImageView) mRootView.findViewById(R.id.iv_packet_red_dot_land);

        // A logged-in user gets the packet red dot state restored right away.
        if (LoginUtil.isLogined()) {
            onUserPacketPropChangeNotify(LoginUtil.getUid());
        }
    }

    protected void onGiftSelectedNotify(GiftConfigItemBase item) {
        // Broadcasts the selected gift so other components can react to it.
        com.yy.mobile.EventBus.getDefault().post(new GiftUISelectedEventArgs(item));
    }

    /**
     * 控制使用何种方式计数
     */
    protected void setAmountButtonStatus(GiftConfigItemBase giftItem) {
        // The flower item is checked first and disables amount choice. For free and paid items the
        // amount adapter decides: a true result means no choice is allowed and disables the
        // portrait button and the landscape label. A null item disables them too.
        if (giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);
            // 全屏设置
            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        } else if (giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
            // Prepaid free items are flagged so the adapter can treat their count differently.
            boolean isPrePaid = (giftItem instanceof GiftConfigParser.PrePaidGiftConfigItem);
            GiftConfigParser.FreeGiftConfigItem item = (GiftConfigParser.FreeGiftConfigItem) giftItem;
            boolean disable = mGiftAmountListAdapter.setCurrentFreeGiftAmount(item.num, item.grade, item.type, item.business, isPrePaid);
            if (disable) {
                mAmountButtonView.setClickable(false);
                mAmountButton.setEnabled(false);
                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
                mFullScreenAmountTv.setEnabled(false);
            } else {
                mAmountButtonView.setClickable(true);
                mAmountButton.setEnabled(true);
                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                mFullScreenAmountTv.setEnabled(true);
            }
        } else if (giftItem instanceof GiftConfigParser.PaidGiftConfigItem) {
            GiftConfigParser.PaidGiftConfigItem item = (GiftConfigParser.PaidGiftConfigItem) giftItem;
            boolean disable = mGiftAmountListAdapter.setCurrentPaidGiftAmount(item.grade, item.type, item.isBig);
            if (disable) {
                mAmountButtonView.setClickable(false);
                mAmountButton.setEnabled(false);
                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
                mFullScreenAmountTv.setEnabled(false);
            } else {
                mAmountButtonView.setClickable(true);
                mAmountButton.setEnabled(true);
                mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                mFullScreenAmountTv.setEnabled(true);
            }
        } else if (giftItem == null) {
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);
            // 全屏设置
            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        }

        // The bag tab with an empty bag overrides everything above and disables the amount
        // controls.
        if (!isTabGift && !mGiftCore.hasGiftBag()) {
            mGiftAmountListAdapter.setCantSelectGiftAmount();
            mAmountButtonView.setClickable(false);
            mAmountButton.setEnabled(false);
            // 全屏设置
            mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
            mFullScreenAmountTv.setEnabled(false);
        }
        // The labels are refreshed last so they show the amount the adapter settled on.
        updateAmountButton();
    }

    /**
     * 更新礼物分页索引标记
     */
    protected void initGiftSelectPanel(View rootView, boolean needAnimation) {
        // Finds the indicator row, builds one dot per page and moves to the selected page with
        // animation.
        mIndicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_indicators);
        updateIndicatorViews();
        switchToSelectedItemPage(true);
    }

    /**
     * 礼物包Fragment点击某项
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPackageGiftSelect(GiftItemEvent2 event) {
        // Always remembers the bag item, but only refreshes the amount controls while the bag tab
        // is active.
        GiftConfigItemBase giftItem = event.giftConfig;
        if (!isTabGift) {
            setAmountButtonStatus(giftItem);
        }
        mPackageSelectedGiftItem = giftItem;
    }

    /**
     * groupType carries the lock level and groupCode the number of sets sent at that level; the AR
     * adapter is only updated when the event is for curArGiftType.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onArGiftLockStatus(AnchorExtrasBroadcastEvent event) {
        int type = event.mType;
        long anchorId = event.mAnchorId;
        int lockLevel = event.groupType;
        int levelGiftSetNum = event.groupCode;
        Map extend = event.extras;
        String log = "onArGiftLockStatus type:" + type + ", anchorId:" + anchorId + ", lockLevel:" + lockLevel
                + ", levelGiftSetNum:" + levelGiftSetNum + ", extend:" + extend;
        MLog.info(TAG, log);
        if (mArGiftListAdapter != null && curArGiftType == type) {
            mArGiftListAdapter.setArGiftInfo(type, lockLevel, levelGiftSetNum);
        }
        // Missing or empty extras, or any value other than the string true, record the anchor as
        // not permitted.
        if (extend != null && extend.size() > 0) {
            if ("true".equals((String) extend.get("isAnchorPermitted"))) {
                anchorPermittedMap.put(anchorId, true);
            } else {
                anchorPermittedMap.put(anchorId, false);
            }
        } else {
            anchorPermittedMap.put(anchorId, false);
        }
    }

    /**
     * On an upgrade of the current AR gift the adapter moves to the new level with its set count
     * reset to 0. A local channel message naming the account (empty when there is none) is
     * appended and a 3-second toast shows the new level.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onArGiftUpgradeNotify(LevelTypeNotice event) {
        int level = event.mLevel;
        int type = event.mType;
        if (mArGiftListAdapter != null && curArGiftType == type) {
            mArGiftListAdapter.setArGiftInfo(type, level, 0);
        }
        ArGiftUpgradeMessage message = new ArGiftUpgradeMessage();
        String accountName = LoginUtil.getAccountName();
        String name = accountName == null ? "" : accountName;
        message.text = String.format(getContext().getResources().getString(R.string.str_ar_gift_upgrade_revenue_text), name, level);
        message.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        CoreManagerBase.getChannelLinkCore().appendChannelMsg(message);
        toast(String.format(getString(R.string.str_ar_gift_upgrade_text), level), 3000);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onArGiftFailNotify(StringEvent3 event) {
        String message = event.text;
        if (!StringUtils2.empty(message)) {
            toast(message, 2000);
        }
    }

    /**
     * Counts one more set at the current level when the logged-in user (uid not 0) sent exactly
     * the amount that level requires, e.g. at a level whose amount is 10, a send of 10 raises the
     * set count from 3 to 4. Sends by others or of other amounts change nothing.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onUpdateArGiftLockInfo(TypeNumberEvent event) {
        int type = event.mType;
        int sendId = event.subType;
        int num = event.mNum;
        long uid = LoginUtil.getUid();
        MLog.info(TAG, "onUpdateArGiftLockInfo type:" + type + ", sendId:" + sendId + ", userId:" + uid + ", num:" + num);
        if (mArGiftListAdapter != null && sendId == uid && uid != 0) {
            GiftLockInfo info = mArGiftListAdapter.getArGiftInfo(type);
            if (info != null && mArGiftListAdapter.getAmountFromLevel(info.getLockLevel()) == num) {
                mArGiftListAdapter.setArGiftInfo(type, info.getLockLevel(), info.getLevelGiftSetNum() + 1);
            }
        }
    }

    /**
     * Rebuilds one indicator image per pager page with 4 dp padding on each side, marking the
     * current page; no images are added while the fragment has no context.
     */
    public void updateIndicatorViews() {
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        mIndicatorLayout.removeAllViews();
        mIndicatorViews.clear();
        int marin = (int) DisplayUtils2.convertDpToPixel(4, getActivity());
        for (int i = 0; i < mGiftItemPagerAdapter.getCount(); i++) {
            if (getContext() == null) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setPadding(marin, 0, marin, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (i == mGiftViewPager.getCurrentItem()) {
                imageView.setImageResource(R.drawable.vv_ic_gift_page_indicator_current);
            } else {
                imageView.setImageResource(R.drawable.vv_ic_gift_page_indicator);
            }
            mIndicatorViews.add(imageView);
            mIndicatorLayout.addView(imageView);
        }
    }

    /**
     * Moves to the page that holds the selected gift, or page 0 when none is selected, tells the
     * adapter and statistics hook about it, and hides the loading view if gifts exist.
     */
    public void switchToSelectedItemPage(boolean needAnimation) {
        if (mGiftItemPagerAdapter == null) {
            return;
        }
        Integer pageIndex = mGiftItemPagerAdapter.getSelectedItemPageIndex();
        if (pageIndex != null) {
            mGiftViewPager.setCurrentItem(pageIndex, needAnimation);
            mGiftItemPagerAdapter.onPageSelected(pageIndex);
            showGiftStatistics(pageIndex);
        } else {
            mGiftViewPager.setCurrentItem(0, false);
            mGiftItemPagerAdapter.onPageSelected(0);
            showGiftStatistics(0);
        }
        hideLoadingView();
    }

    /**
     * Forces every page to refresh, then 100 ms later selects the requested type. The type is
     * copied into a local because selectFixedGift resets the field to 0 right after this returns.
     * Type 1513 gets an amount of 66, any other type 1.
     */
    private void setLuckyStarGiftInfo() {
        mGiftItemPagerAdapter.forceUpdateAllPage();//刷新一下礼物和下面的Items
        final int selectedGiftType = webSelectGiftType;
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGiftItemPagerAdapter.setSelectedGiftItemView(selectedGiftType);
                switchToSelectedItemPage(false);
                if (mGiftAmountListAdapter != null) {
                    if (selectedGiftType == 1513) {
                        mGiftAmountListAdapter.setCurrentAmount(66);
                    } else {
                        mGiftAmountListAdapter.setCurrentAmount(1);
                    }
                    updateAmountButton();
                }
            }
        }, 100);
    }


    /**
     * Runs only when a type was requested or the turntable flag is set, and the flag overrides any
     * requested type with 1513. The field is cleared afterwards so the selection is applied once.
     */
    private void selectFixedGift() {
        MLog.info(TAG, "selectGiftByTurntable ======> webSelectGiftType = " + webSelectGiftType);


        if (webSelectGiftType != 0 || needShowTurntableBanner) {

            if (needShowTurntableBanner) {
                webSelectGiftType = 1513;
            }
            setLuckyStarGiftInfo();
            webSelectGiftType = 0;
        }
    }

    /**
     * Shows the current amount in both labels, taken from the AR adapter for AR gifts, from the
     * noble adapter for noble gifts, and from the regular list otherwise.
     */
    protected void updateAmountButton() {
        if (mGiftItemPagerAdapter == null) {
            return;
        }

        int amount = mGiftAmountListAdapter.getCurrentAmount();

        GiftConfigItemBase giftItem = getCurrentSelectedGiftItem();
        if (mArGiftListAdapter != null  && null != giftItem && GiftConfigParser.getInstance().isArGift(giftItem.type)) {
            amount = mArGiftListAdapter.getCurrentAmount();
        }

        if (mNGiftListAdapter != null  && null != giftItem && GiftConfigParser.getInstance().isNobleGift(giftItem.type)) {
            amount = mNGiftListAdapter.getCurrentAmount();
        }

        mAmountButton.setText(String.valueOf(amount));
        mFullScreenAmountTv.setText(String.valueOf(amount));
    }

    /**
     * Wires the landscape send bar: amount label, recharge button and send button share the
     * listeners used by the portrait bar.
     */
    protected void initFullScreenControlPanel(View rootView) {
        mFullScreenSendView = rootView.findViewById(R.id.ll_amount_send_layout_full_screen);
        mFullScreenAmountTv = (TextView) rootView.findViewById(R.id.tv_amount_full_screen);
        mFullScreenAmountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three or more characters shrink the landscape amount text to size 10, e.g. 520;
                // shorter values such as 99 use 13.
                if (mFullScreenAmountTv.getText() != null) {
                    if (mFullScreenAmountTv.getText().length() >= 3) {
                        mFullScreenAmountTv.setTextSize(10);
                    } else {
                        mFullScreenAmountTv.setTextSize(13);
                    }
                }
            }
        });
        mTvRechargeFull = (TextView) rootView.findViewById(R.id.tv_recharge_full);
        mTvRechargeFull.setOnClickListener(mRechargeClick);
        TextView fullScreenSendBtn = (TextView) rootView.findViewById(R.id.tv_send_gift_full_screen);
        fullScreenSendBtn.setOnClickListener(mSendOnClickListener);

        rootView.findViewById(R.id.tv_amount_full_screen).setOnClickListener(mAmountOnClickListener);
    }

    /**
     * Wires the portrait bottom bar: the amount area opens the amount popup and the send area
     * sends.
     */
    protected void initBottomControlPanel(View rootView) {
        mBottomView = rootView.findViewById(R.id.rl_gift_control);
        mAmountView = rootView.findViewById(R.id.ll_amount);
        mAmountButton = (TextView) rootView.findViewById(R.id.btn_amount);

        mAmountButtonView = rootView.findViewById(R.id.fl_amount);
        mAmountButtonView.setOnClickListener(mAmountOnClickListener);

        View sendBtn = rootView.findViewById(R.id.fl_send_gift);
        sendBtn.setOnClickListener(mSendOnClickListener);
    }

    protected void showInputAmountDialog() {
        // The hint shows the current getMaxAmount limit.
        String hintText = String.format("输入赠送数量，至多%d", getMaxAmount());
        if(dialogLinkManager == null){
            dialogLinkManager = new DialogLinkManager(getActivity());
        }
        dialogLinkManager.showSimpleNumberInputDialog(hintText, true, true, 4,
                new DialogLinkManager.InputDialogListener() {
                    @Override
                    public void cancel() {
                        mInputGiftNum = false;
                        dismissInputAmountDialog();
                    }

                    @Override
                    public boolean confirm(String text) {
                        // The text is parsed as a number and checked against getMaxAmount: above
                        // the limit or zero keeps the dialog open with a toast, and a valid value
                        // closes it and becomes the regular amount. Every branch returns true.
                        int maxAmount = getMaxAmount();
                        if (!StringUtils2.empty(text)) {
                            long num = Long.valueOf(text);
                            if (num > maxAmount) {
                                Toast.makeText(getActivity(), String.format("一次至多送%d个礼物哦", maxAmount), Toast.LENGTH_SHORT).show();
                            } else if (num == 0) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_gift_amount_text), Toast.LENGTH_SHORT).show();
                            } else {
                                mInputGiftNum = false;
                                dismissInputAmountDialog();
                                updateSelectedGiftAmount(text);
                            }
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.empty_gift_amount_text), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                    @Override
                    public void onExit() {

                    }
                });
        // In half screen the panel is hidden behind the dialog; keepGiftBagShowing keeps the bag
        // tab selected across that hide, and dismissInputAmountDialog shows the panel again.
        if (!mIsFullScreen) {
            if (!isTabGift) {
                keepGiftBagShowing = true;
            }
            mInputGiftNum = true;
            hideGiftList();
        }
    }

    protected void dismissInputAmountDialog() {
        // Does nothing once the activity is no longer valid, so no re-show is scheduled for a
        // closing screen.
        if (!checkActivityValid()) {
            return;
        }
        if (dialogLinkManager != null) {
            dialogLinkManager.dismissDialogHideIME();
        }
        // 延时重新显示礼物列表
        if (null != getHandler()) {
            // The panel is shown again 100 ms later, after the dialog and keyboard have gone away;
            // onDestroy removes this callback if it is still pending.
            getHandler().postDelayed(showGiftListRunnable, 100);
        }
    }

    private Runnable showGiftListRunnable = new Runnable() {
        @Override
        public void run() {
            // Reopens the panel in the mode current at run time.
            showGiftList(mIsFullScreen);
        }
    };

    protected void showLoginDialog(String title) {
        // The login dialog comes from the base fragment API when one is registered; otherwise
        // nothing is shown.
        if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        }
    }

    protected View.OnClickListener mRechargeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Recharge requires login; the pay dialog is only opened when the navigation API is
            // available, but the click statistic is sent either way.
            if (!isLogined()) {
                showLoginDialog("请先登录");
                return;
            }

            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                PayComponentDelegation.getInstances().showPayDialog(getContext());
            }
            CoreManagerBase.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), "51001", "0029", HIIDO_CHANNEL_PROPERTY);
        }
    };

    /**
     * 发送礼物
     */
    protected View.OnClickListener mSendOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sending needs a logged-in user; any open amount popup is closed before the gift goes
            // out.
            MLog.info(TAG, "[mSendOnClickListener] mIsAnimationEnd=" + mIsAnimationEnd);
            if (!isLogined()) {
                showLoginDialog("请先登录");
                return;
            }
            // Outside the social business any gift interceptor is cleared before sending.
            if (!"social".equals(BusinessIdHolder.getCurrentBussinessId())) {
                CoreManagerBase.getCore(GiftCore.class).setGiftInterceptor(null);
            }
            dismissPopupAmountList();
            dismissPopupArAmountList();
            dismissPopupNGAmountList();
            // The send only happens once the slide-in has finished; during the animation the click
            // just closes the popups.
            if (mIsAnimationEnd) {
                PluginBus.INSTANCE.get().post(new GiftDefaults());
                sendGift();
            }
        }
    };
    protected PopupWindow mNGiftAmountListPopupView;
    private ListView mNGiftAmountListView;
    protected NobleGiftListAdapter mNGiftListAdapter;

    protected View.OnClickListener mAmountOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored while the panel is hidden or sliding.
            if (isHidden() || !mIsAnimationEnd) {
                return;
            }

            // AR and noble gifts open their own popups; a missing selection opens nothing.
            GiftConfigItemBase giftItem = getCurrentSelectedGiftItem();
            if (giftItem != null && GiftConfigParser.getInstance().isArGift(giftItem.type)) {
                curArGiftType = giftItem.type;
                showPopupArAmountList(v);
                return;
            }

            if (giftItem != null && GiftConfigParser.getInstance().isNobleGift(giftItem.type)) {
                showNobleGiftPopupAmountList(v);
                return;
            }

            if (giftItem == null) {
                return;
            }

            // The regular list is refreshed for the selected item type before it opens, so it
            // offers the amounts allowed for that item.
            if (giftItem instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                mGiftAmountListAdapter.setCantSelectGiftAmount();
            } else if (giftItem instanceof GiftConfigParser.FreeGiftConfigItem) {
                boolean isPrePaid = (giftItem instanceof GiftConfigParser.PrePaidGiftConfigItem);
                GiftConfigParser.FreeGiftConfigItem item = (GiftConfigParser.FreeGiftConfigItem) giftItem;
                mGiftAmountListAdapter.setCurrentFreeGiftAmount(item.num, item.grade, item.type, item.business, isPrePaid);
            } else if (giftItem instanceof GiftConfigParser.PaidGiftConfigItem) {
                GiftConfigParser.PaidGiftConfigItem item = (GiftConfigParser.PaidGiftConfigItem) giftItem;
                mGiftAmountListAdapter.setCurrentPaidGiftAmount(item.grade, item.type, item.isBig);
            }
            try {
                CoreManagerBase.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51001", "0028", HIIDO_CHANNEL_PROPERTY);
                // The list opens on the gift tab, or on the bag tab only when the bag has items.
                if (isTabGift || mGiftCore.hasGiftBag()) {
                    showPopupAmountList(v);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
        }
    };


    protected void showPopupAmountList(View view) {

        // The popup and its list are built on first use and reused afterwards.
        if (mAmountListPopupView == null) {
            mAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mAmountListView.setAdapter(mGiftAmountListAdapter);
            mAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismissPopupAmountList();
                    // Row 0 opens the free input dialog; other rows pick the listed amount when
                    // the adapter has one for that row.
                    if (position == 0) {
                        showInputAmountDialog();
                    } else {
                        Integer amount = mGiftAmountListAdapter.getAmount(position);
                        if (amount != null) {
                            mGiftAmountListAdapter.setCurrentAmount(amount);
                            updateAmountButton();
                        }
                    }
                }
            });

            mAmountListPopupView = new PopupWindow(getActivity());
            mAmountListPopupView.setContentView(mAmountListView);
            mAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mAmountListPopupView.setOutsideTouchable(true);
            mAmountListPopupView.setFocusable(true);
            mAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mAmountListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal restores the normal background of the landscape amount label,
                    // which showing the popup sets to pressed.
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }

        // createPopupWindownPos returns null in this class, so the fallback below is used unless a
        // subclass supplies a position.
        int[] pos = createPopupWindownPos(view, mAmountListPopupView);
        if (pos != null && pos.length >= 2) {
            mAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, pos[0], pos[1]);
        } else {
            Rect rect = locateView(view);
            MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
            if (rect == null) {
                return;
            }

            // Fallback placement from the bottom-left: x centres the popup on the button's right
            // edge, y is the view height, or twice the rect height in landscape. E.g. right 160,
            // popup width 200 and height 60 give x 60 and y 60, or y 120 in landscape.
            int p = rect.right - mAmountListPopupView.getWidth() / 2;
            int k = (view.getHeight() + rect.height()) / 2;
            if (mIsFullScreen) {
                k = rect.height() * 2;
            }

            mAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, p, k);
        }
        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }

    /**
     * Same popup pattern as the regular amount list, built once, but driven by the noble adapter
     * and the noble status.
     */
    public void showNobleGiftPopupAmountList(View view) {
        if (mNGiftAmountListPopupView == null) {
            mNGiftAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mNGiftAmountListView.setAdapter(mNGiftListAdapter);
            mNGiftAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 opens the noble gift web page, sending a statistic that depends on
                    // whether the status is 1 or 3.
                    if (position == 0) {
                        if (isNobleLevelBelowHou() == 1) {
                            CoreManagerBase.getCore(StatisticReporter2.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0012");
                        } else if (isNobleLevelBelowHou() == 3) {
                            CoreManagerBase.getCore(StatisticReporter2.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0011");
                        }
                        StringBuffer sb = new StringBuffer();
                        sb.append(MobileLiveUrls.nobleGiftUrl);
                        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), sb.toString());
                        }
                    } else {
                        // With status 1 a row picks its amount; status 3 sends a statistic and
                        // opens the web page; any other status opens the web page directly.
                        if (isNobleLevelBelowHou() == 1) {
                            Integer amount = mNGiftListAdapter.getAmount(position);
                            if (amount != null) {
                                mNGiftListAdapter.setCurrentAmount(amount);
                                updateAmountButton();
                            }
                        } else if (isNobleLevelBelowHou() == 3) {
                            CoreManagerBase.getCore(StatisticReporter2.class)
                                    .sendEventStatistic(LoginUtil.getUid(), "51716", "0011");
                            StringBuffer sb = new StringBuffer();
                            sb.append(MobileLiveUrls.nobleGiftUrl);
                            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), sb.toString());
                            }
                        } else {
                            StringBuffer sb = new StringBuffer();
                            sb.append(MobileLiveUrls.nobleGiftUrl);
                            if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), sb.toString());
                            }
                        }
                    }
                    // The popup closes after any row tap.
                    dismissPopupNGAmountList();
                }
            });

            mNGiftAmountListPopupView = new PopupWindow(getActivity());
            mNGiftAmountListPopupView.setContentView(mNGiftAmountListView);
            mNGiftAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mNGiftAmountListPopupView.setOutsideTouchable(true);
            mNGiftAmountListPopupView.setFocusable(true);
            mNGiftAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mNGiftAmountListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mNGiftAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }

        setPopupAmountListPosition(view);
    }

    /**
     * Returns 1 when the user's noble state allows noble gifts, 2 when an old noble is frozen, and
     * 3 otherwise. The first test needs a noble that is not overdue with a level from 1 to 3;
     * failing that, a frozen old noble gives 2. For the new noble type, a bean type from 1 to 3,
     * or a level from 1 to 3 even without the overdue check, also gives 1.
     */
    public int isNobleLevelBelowHou() {
        NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
        NobleTypeBean nobleTypeBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleTypeBean();

        if (!EntIdentity.isNobleOverDue() && null != EntIdentity.myNobleInfo && EntIdentity.myNobleInfo.nobleLevel < 4 && EntIdentity.myNobleInfo.nobleLevel > 0) {
            //新贵族合法
            return 1;
        } else if (nobleTypeBean != null) {
            if (nobleTypeBean.isOldNoble == 1 && nobleTypeBean.oldNobleStatus == 1) {
                //old noble is frozen
                return 2;
            }
        }
        if (CoreManagerBase.getCore(NobleStateManager.class).isNewNobleType()) {
            if (nobleInfoBean != null && (nobleInfoBean.type > 0 && nobleInfoBean.type < 4)) {
                return 1;
            }

            if (null != EntIdentity.myNobleInfo && EntIdentity.myNobleInfo.nobleLevel < 4 && EntIdentity.myNobleInfo.nobleLevel > 0) {
                return 1;
            }
        }
        return 3;
    }

    public void setPopupAmountListPosition(View view) {
        // Same placement rules as showPopupAmountList, applied to the noble popup.
        int[] pos = createPopupWindownPos(view, mNGiftAmountListPopupView);
        if (pos != null && pos.length >= 2) {
            mNGiftAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, pos[0], pos[1]);
        } else {
            Rect rect = locateView(view);
            MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
            if (rect == null) {
                return;
            }

            int p = rect.right - mNGiftAmountListPopupView.getWidth() / 2;
            int k = (view.getHeight() + rect.height()) / 2;
            if (mIsFullScreen) {
                k = rect.height() * 2;
            }


            mNGiftAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, p, k);
        }

        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }

    protected void dismissPopupAmountList() {
        // Each dismiss helper only acts when its popup exists and is showing, so they can be
        // called freely before sending.
        if (mAmountListPopupView != null && mAmountListPopupView.isShowing()) {
            mAmountListPopupView.dismiss();
        }
    }

    protected void dismissPopupArAmountList() {
        if (mArAmountListPopupView != null && mArAmountListPopupView.isShowing()) {
            mArAmountListPopupView.dismiss();
        }
    }

    private void dismissPopupNGAmountList() {
        if (mNGiftAmountListPopupView != null && mNGiftAmountListPopupView.isShowing()) {
            mNGiftAmountListPopupView.dismiss();
        }
    }

    /**
     * Opens the AR lock web page with lockLevel and curLevelGiftSetNum query values for
     * curArGiftType, defaulting to 1 and 0 when nothing is cached, e.g.
     * lockLevel=2&curLevelGiftSetNum=3.
     */
    protected void toArGiftLockWeb() {
        String url = "";
        int lockLevel = 1;
        int curLevelGiftSetNum = 0;
        if (mArGiftListAdapter != null) {
            GiftLockInfo info = mArGiftListAdapter.getArGiftInfo(curArGiftType);
            if (info != null) {
                lockLevel = info.getLockLevel();
                curLevelGiftSetNum = info.getLevelGiftSetNum();
            }

            url = "http://web.example/group_act/argift/mobile.html?" + "lockLevel=" + lockLevel
                    + "&curLevelGiftSetNum=" + curLevelGiftSetNum;
        } else {
            url = "http://web.example/group_act/argift/mobile.html?lockLevel=1&curLevelGiftSetNum=0";
        }

        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebViewStateBarBlack(getActivity(), url, false);
    }

    protected void showPopupArAmountList(View view) {
        if (mArAmountListPopupView == null) {
            mArAmountListView = (ListView) getActivity().getLayoutInflater().inflate(R.layout.gift_link_amount_list, null);
            mArAmountListView.setAdapter(mArGiftListAdapter);
            mArAmountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 always leads to the lock web page.
                    if (position == 0) {//跳网页
                        toArGiftLockWeb();
                    } else {//礼物数目的选择
                        // A locked row also leads to the web page; an unlocked row with a non-zero
                        // amount becomes current and is written straight into both labels, and the
                        // popup then closes.
                        boolean lock = false;
                        lock = mArGiftListAdapter.getLockState(position);
                        if (lock) {
                            toArGiftLockWeb();
                        } else {
                            int amount = mArGiftListAdapter.getAmount(position);
                            if (amount != 0) {
                                mArGiftListAdapter.setCurrentAmount(amount);
                                int currentAmount = 0;
                                if (mArGiftListAdapter == null) {
                                    return;
                                } else {
                                    currentAmount = mArGiftListAdapter.getCurrentAmount();
                                }

                                mAmountButton.setText(String.valueOf(currentAmount));
                                mFullScreenAmountTv.setText(String.valueOf(currentAmount));
                            }
                            dismissPopupArAmountList();
                        }
                    }
                }
            });
            mArAmountListPopupView = new PopupWindow(getActivity());
            mArAmountListPopupView.setContentView(mArAmountListView);
            mArAmountListPopupView.setBackgroundDrawable(new BitmapDrawable());
            mArAmountListPopupView.setOutsideTouchable(true);
            mArAmountListPopupView.setFocusable(true);
            mArAmountListPopupView.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.channel_gift_amount_list_width));
            mArAmountListPopupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mArAmountListPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_normal);
                }
            });
        }
        // Unlike the other popups, a view without a screen position aborts here before any custom
        // position is asked for.
        Rect rect = locateView(view);
        MLog.info(TAG, "showPopupAmountList mAmountButton :" + rect);
        if (rect == null) {
            return;
        }

        int[] pos = createPopupWindownPos(view, mArAmountListPopupView);
        if (pos != null && pos.length >= 2) {
            mArAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, pos[0], pos[1]);
        } else {
            int p = rect.right - mArAmountListPopupView.getWidth() / 2;
            int k = (view.getHeight() + rect.height()) / 2;
            if (mIsFullScreen) {
                k = rect.height() * 2;
            }

            mArAmountListPopupView.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, p, k);
        }

        mFullScreenAmountTv.setBackgroundResource(R.drawable.num_choose_bg_press);
    }

    /**
     * The limit is the amount at row 1 of the regular list. Free items holding 10 or more cap it:
     * prepaid ones by their count when smaller, others replace it with their count. E.g. a prepaid
     * item with 50 against a row value of 999 gives 50, while a free item with 5 leaves 999
     * because it is under 10.
     */
    protected int getMaxAmount() {
        if (mGiftItemPagerAdapter != null && mGiftAmountListAdapter != null) {
            int maxVal = mGiftAmountListAdapter.getAmount(1);
            GiftConfigItemBase itemBase = getCurrentSelectedGiftItem();
            if (itemBase instanceof GiftConfigParser.FreeGiftConfigItem && ((GiftConfigParser.FreeGiftConfigItem) itemBase).num >= 10) {
                GiftConfigParser.FreeGiftConfigItem item = (GiftConfigParser.FreeGiftConfigItem) itemBase;
                if (itemBase instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                    if (maxVal > item.num) {
                        maxVal = item.num;
                    }
                } else {
                    maxVal = item.num;
                }
            }
            return maxVal;
        }
        // Used before the pager and amount adapters exist.
        return 1314;
    }

    public void updateSelectedGiftAmount(String text) {
        // Sets the typed amount on the regular list, closes its popup and refreshes both labels.
        Integer amount = Integer.valueOf(text);
        if (amount != null) {
            mGiftAmountListAdapter.setCurrentAmount(amount);
            dismissPopupAmountList();
            updateAmountButton();
        }
    }


    protected long getSendToUid(){
        // 0 means no explicit recipient, so sendGift falls back to the first mic user and the PK
        // header stays hidden.
        return 0;
    }

    protected boolean isCanSendArGift() {
        // Subclasses can block AR sends; here they are always allowed.
        return true;
    }

    /**
     * Checks network, a recipient on the mic and a selection, then picks the recipient:
     * getSendToUid, else the first mic user, or the channel owner in a whitelisted game room.
     * Flowers go to sendFlower; parent mode shows its dialog and stops; AR, noble and regular
     * gifts each take their amount from their own adapter.
     */
    protected void sendGift() {
        if (!checkNetToast()) {
            return;
        }

        if (!checkCurrentOnMicUser()) {
            return;
        }

        if (getCurrentSelectedGiftItem() == null) {
            noticeToast("请选择您要赠送的礼物");
            return;
        }

        long micUid = getSendToUid();
        if (micUid <= 0) {
            micUid = getSendGiftTopMicId();
        }

        if (CoreManagerBase.getChannelLinkCore().isGameTeplate() && CoreManagerBase.getCore(LiveFilterCore.class).isGameWhiteListRoom(String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid))) {
            micUid = CoreManagerBase.getChannelLinkCore().getChannelOwUid();
        }

        GiftConfigItemBase giftConfig = getCurrentSelectedGiftItem();
        if (giftConfig != null) {
            if (giftConfig instanceof GiftConfigParser.FolwerFreeGiftConfigItem) {
                sendFlower();
            } else {
                // In parent mode the tip dialog is shown at most once at a time and the send is
                // abandoned either way.
                if (CoreManagerBase.getCore(ParentsModeCore.class).isParentMode()) {
                    if(dialogLinkManager == null){
                        dialogLinkManager = new DialogLinkManager(getActivity());
                    }
                    if (!dialogLinkManager.isDialogShowing()) {
                        CoreManagerBase.getCore(ParentsModeCore.class).sendHiidoDataToDialog();
                        final ParentModeTipModel parentModeTipModel = new ParentModeTipModel();
                        dialogLinkManager.showTitleAndMessageOkDialog(parentModeTipModel.getTitle(), parentModeTipModel.getMsgContent(),
                                parentModeTipModel.getOkLableStr(), false, false, new DialogLinkManager.OkDialogListener() {
                                    @Override
                                    public void onOk() {
                                        dialogLinkManager.dismissDialog();
                                    }
                                });
                    }
                    return;
                }
                if (GiftConfigParser.getInstance().isArGift(giftConfig.type)) {
                    if (!isCanSendArGift()) {
                        return;
                    }
                    // An anchor recorded as not permitted gets its lock status re-queried and the
                    // send is refused with a toast.
                    if (anchorPermittedMap.get(micUid) != null && !anchorPermittedMap.get(micUid)) {
                        CoreManagerBase.getCore(GiftArLockModule.class).queryArGiftLockStatus(micUid, giftConfig.type);
                        toast("当前主播设备或版本不支持播放特效，赠送失败");
                        return;
                    }
                    doSendGift(micUid, giftConfig, mArGiftListAdapter.getCurrentAmount());
                } else if (GiftConfigParser.getInstance().isNobleGift(giftConfig.type)) {
                    // Noble gifts are only sent with status 1; any other status just shows the
                    // level toast.
                    if (isNobleLevelBelowHou() == 1) {
                        doSendGift(micUid, giftConfig, mNGiftListAdapter.getCurrentAmount());
                    } else {
                        toast(getString(R.string.gift_belongto_level_more_hou));
                    }
                } else {
                    doSendGift(micUid, giftConfig, mGiftAmountListAdapter.getCurrentAmount());
                }
            }
        }
    }

    /**
     * 获取麦上该送礼物的UID
     */
    private long getSendGiftTopMicId() {
        // Returns the first uid of the current mic queue, or 0 when the queue is null or empty.
        List<Long> uids = CoreManagerBase.getChannelLinkCore().getCurrentMicQueue();
        if (uids != null && uids.size() > 0) {
            return uids.get(0);
        }
        return 0;
    }

    protected void doSendGift(long to, GiftConfigItemBase giftConfigItem, int amount) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "send gift, to: %d, name: %s, type: %d, amount: %d",
                    to, giftConfigItem.name, giftConfigItem.type, amount);

        //礼物组合-构造礼物消息对象（礼物类型，礼物icon路径，礼物数量）
        GiftConfigEvent event = buildGiftComboSendEvent(giftConfigItem, amount);
        // The combo event is posted before the request is sent, so the combo display reacts
        // without waiting for the server.
        PluginBus.INSTANCE.get().post(event);
        if (giftConfigItem instanceof GiftConfigParser.PaidGiftConfigItem) {
            // getExtendInfo always returns a map, so its size picks between the call with and
            // without extra info; the same map is cached for combo sends.
            Map<String, String> extendInfoMap = getExtendInfo();
            if (null != extendInfoMap) {
                if (extendInfoMap.size() > 0) {
                    mGiftCore.sendGift(giftConfigItem.type, to, amount, 1, extendInfoMap);
                } else {
                    mGiftCore.sendGift(giftConfigItem.type, to, amount, 1);
                }
                mGiftCore.setExtendCacheForCombo(extendInfoMap);
            } else {
                mGiftCore.sendGift(giftConfigItem.type, to, amount, 1);
                mGiftCore.setExtendCacheForCombo(null);
            }
            // Records the source for this send and, for paid gifts only, saves the gift type and
            // regular amount for the next session.
            mSendFrom = mFrom;
            CommonPref.getInstance().putInt(LAST_SENT_GIFT_TYPE, getCurrentSelectedGiftItem().type);
            CommonPref.getInstance().putInt(LAST_AMOUNT_KEY, mGiftAmountListAdapter.getCurrentAmount());
        } else {
            // A positive countdown blocks free items whose isCountDown is false; the toast shows
            // the countdown minus the time already elapsed, e.g. countdown 30, maximum 60 and item
            // countDown 50 give 30 - (60 - 50) = 20.
            int countdown = mGiftCore.getGiftContainer().getFreeGiftAvailabelInterval();
            if (countdown > 0) {
                GiftConfigParser.FreeGiftConfigItem item = (GiftConfigParser.FreeGiftConfigItem) giftConfigItem;
                if (!item.isCountDown) {
                    String tip = String.format(getString(R.string.free_gift_unvailable_tip), countdown - (CoreManagerBase.getCore(GiftCore.class).getGiftContainer().getFreeGiftMaxCountDown() - item.countDown));
                    noticeToast(tip);
                    return;
                }
            }
            Map<String, String> extendInfoMap = getExtendInfo();
            // An empty extra map clears the combo cache instead of storing an empty map.
            if (null == extendInfoMap || extendInfoMap.isEmpty()) {
                //设置空的扩展信息
                mGiftCore.setExtendCacheForCombo(null);
            } else {
                mGiftCore.setExtendCacheForCombo(extendInfoMap);
            }
            mGiftCore.sendFreeGift(giftConfigItem.type, to, amount, extendInfoMap);
            mSendFrom = mFrom;
        }

        // Every send that reaches the core closes the panel.
        hideGiftList();
    }

    protected GiftConfigEvent buildGiftComboSendEvent(GiftConfigItemBase giftConfigItem, int amount) {
        // Subclasses can build a richer combo event; here it carries the item and amount only.
        return new GiftConfigEvent(giftConfigItem, amount);
    }

    /**
     * Builds the extra send info: true-love medal fields when that info exists, plus the room id
     * when the channel core is present. A new map is returned on every call.
     */
    protected Map<String, String> getExtendInfo() {
        Map<String, String> extraInfo = new HashMap<>();
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
            extraInfo.put("treasureFansLevelV2", TrueLoveMedalHelper.getTrueLoveInfo().v5fansLv);
            extraInfo.put("treasureBgUrlV2PC", TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLP);
            extraInfo.put("treasureBgUrlV2MO", TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLM);
            extraInfo.put("treasureAnchorUidV2", String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().aid));
            extraInfo.put("treasureGroupLevelV2", String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().v5duanweiLv));
            extraInfo.put("treasureGroupOWNick", TrueLoveMedalHelper.getTrueLoveInfo().nick);
        }
        if (CoreManagerBase.getCore(BaseChannelCore.class) != null) {
            extraInfo.put("treasureGroupRoomId", String.valueOf(CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid));
        }
        return extraInfo;
    }

    /**
     * Shows the outcome of a free gift send; success is only logged, while failure broadcasts
     * FreeGiftSendFailedEvent and shows a toast.
     */
    public void onSendFreeGiftResult(int result, String errMsg) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "xiaoke, onSendFreeGiftResult: " + result);
        }
        if (getActivity().isFinishing())
            return;

        if (result == GiftProtocolConstants.uint32Code0.intValue()) {
            MLog.info(TAG, "xiaoke, send free gift successful");
        } else if (result != GiftProtocolConstants.uint32Code0.intValue()) {
            com.yy.mobile.EventBus.getDefault().post(new FreeGiftSendFailedEvent());
            MLog.info(TAG, "onSendFreeGiftResult error " + errMsg);
            // A server message wins over the fixed texts; otherwise known codes map to their own
            // messages and any other code is shown in the generic failure text.
            if (!StringUtils.isEmpty(errMsg)) {
                noticeToast(errMsg);
            } else if (result == GiftProtocolConstants.uint32Code2.intValue()) {
                noticeToast("不能把礼物送给自己哦");
            } else if (result == GiftProtocolConstants.uint32Code3.intValue()) {
                noticeToast("你赠送的对象不在首麦");
            } else if (result == GiftProtocolConstants.uint32Code4.intValue()) {
                noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！");
            } else if (result == GiftProtocolConstants.uint32Code6.intValue()) {
                noticeToast("抱歉，绑定密保手机后才能赠送月票哦");
            } else if (result == GiftProtocolConstants.uint32Code9.intValue()) {
                noticeToast("你今天送的太多了");
            } else if (result == GiftProtocolConstants.uint32Code10.intValue()) {
                noticeToast("该礼物需要在频道中停留够时间才能赠送");
            } else if (result == GiftProtocolConstants.uint32Code11.intValue()) {
                noticeToast("投票暂停中");
            } else if (result == GiftProtocolConstants.uint32Code12.intValue()) {
                noticeToast("投票已经结束");
            } else if (result == GiftProtocolConstants.uint32Code1.intValue()) {
                noticeToast("礼物数量不足！");
            } else {
                noticeToast(String.format("赠送失败(%d)", result));
            }
        }
    }

    /**
     * Full rebuild run at the end of a slide-in: forces every page to refresh, loads the paid list
     * or requests the config when it is empty, resets the free list, applies the mode, then
     * redraws indicators, selection and any preselection before announcing that the data is ready.
     */
    private void initGiftData() {
        MLog.info(TAG, "initGiftData");
        if (mGiftItemPagerAdapter == null) {
            MLog.info(TAG, "giftItemPagerAdapter is null");
            return;
        }

        mGiftItemPagerAdapter.setForceUpdate(true);

        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems = getPaidPropsList();

        if (!StringUtils2.empty(paidGiftItems)) {
            MLog.info(TAG, "initGiftData setPaidGiftItems");
            mGiftItemPagerAdapter.setItemList(paidGiftItems);
        } else {
            MLog.info(TAG, "initGiftData paidGiftItem is empty");
            CoreManagerBase.getCore(GiftCore.class).queryGiftConfig();
            CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
        }

        // The free list passed here is a new empty list, so free items shown after this come from
        // later free-gift updates.
        List<GiftConfigParser.FreeGiftConfigItem> freeGiftItems = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();
        mGiftItemPagerAdapter.setFreePropsItemList(freeGiftItems,isTrueLoveUserAutoFlower);
        mGiftItemPagerAdapter.setFullScreenMode(mIsFullScreen);
        mGiftItemPagerAdapter.notifyDataSetChanged();


        updateIndicatorViews();
        switchToSelectedItemPage(true);
        selectFixedGift();

        com.yy.mobile.EventBus.getDefault().post(new GiftDataInitedEvent());
    }

    /**
     * Refreshes the pager from the paid list; an empty list only logs and keeps the current pages.
     */
    public void updateGiftItems() {
        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems = getPaidPropsList();
        if (StringUtils2.empty(paidGiftItems)) {
            MLog.info(TAG, "xiaoke, updateGiftItems paidGiftItems is empty!");
            return;
        }
        updateGiftItems(paidGiftItems);
    }

    /**
     * Game templates read paid list 2, all others paid list 1.
     */
    private List<GiftConfigParser.PaidGiftConfigItem> getPaidPropsList() {
        List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems = null;
        if (CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
            paidGiftItems = GiftConfigParser.getInstance().getPaidPropsList("2");
        } else {
            paidGiftItems = GiftConfigParser.getInstance().getPaidPropsList("1");
        }
        return paidGiftItems;
    }

    /**
     * Drops dead page views and forces all pages to refresh before swapping in the new paid list,
     * then restores the selection.
     */
    private void updateGiftItems(List<GiftConfigParser.PaidGiftConfigItem> paidGiftItems) {
        MLog.info(TAG, "xiaoke, updateGiftItems: " + paidGiftItems.size());
        if (mGiftItemPagerAdapter == null)
            return;

        mGiftItemPagerAdapter.setForceUpdate(true);
        mGiftItemPagerAdapter.removeNullViews();
        mGiftItemPagerAdapter.setItemList(paidGiftItems);
        mGiftItemPagerAdapter.notifyDataSetChanged();

        switchToSelectedItemPage(true);
    }

    public void updateFreeGiftItems() {
        // Passes a new empty list to the update below.
        List<GiftConfigParser.FreeGiftConfigItem> freeGiftItems = new ArrayList<GiftConfigParser.FreeGiftConfigItem>();
        updateFreeGiftItems(freeGiftItems);
    }

    /**
     * A full refresh is forced only when the count differs from the adapter's current free list,
     * e.g. three items replacing three keep the pages while four replacing three rebuild them.
     */
    private void updateFreeGiftItems(List<GiftConfigParser.FreeGiftConfigItem> freeGiftItems) {
        MLog.info(TAG, "xiaoke, updateFreeGiftItems: %s" + freeGiftItems);
        if (mGiftItemPagerAdapter == null)
            return;

        // 如果完全是新数据，则强制刷新全部页的数据
        if (mGiftItemPagerAdapter.getFreeItemList().size() != StringUtils2.size(freeGiftItems)) {
            mGiftItemPagerAdapter.setForceUpdate(true);
        }
        mGiftItemPagerAdapter.removeNullViews();
        mGiftItemPagerAdapter.setFreePropsItemList(freeGiftItems,isTrueLoveUserAutoFlower);
        mGiftItemPagerAdapter.notifyDataSetChanged();
        switchToSelectedItemPage(true);
    }


    /**
     * Whitelisted game rooms need a channel owner; every other room needs someone on the top mic.
     * A failing check shows a toast and returns false.
     */
    private boolean checkCurrentOnMicUser() {
        if (CoreManagerBase.getChannelLinkCore().isGameTeplate() && CoreManagerBase.getCore(LiveFilterCore.class).isGameWhiteListRoom(String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid))) {
            long ow = CoreManagerBase.getChannelLinkCore().getChannelOwUid();
            if (ow == 0) {
                noticeToast("当前频道没有ow,请稍候再试");
                return false;
            }
        } else {
            long micUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            if (micUid == 0) {
                noticeToast("当前麦上无人,请稍候再试");
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the application context so the toast does not hold the activity; nothing is shown once
     * the activity is no longer valid.
     */
    private void noticeToast(String text) {
        if (checkActivityValid()) {
            Context context = getActivity().getApplicationContext();
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the loading view only while it is visible and the adapter has at least one page.
     */
    protected void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            if (mGiftItemPagerAdapter.getCount() > 0) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGiftConfigGet(GiftConfigGetEvent event) {
        // Config arrival and config update both just refresh the paid list.
        onGiftConfigGet();
    }

    public void onGiftConfigGet() {
        MLog.info(TAG, "xiaoke, onGiftConfigGet()");
        updateGiftItems();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onGiftConfigUpdate(GiftConfigUpdateEvent event) {
        onGiftConfigUpdate();
    }

    public void onGiftConfigUpdate() {
        MLog.info(TAG, "xiaoke, onGiftConfigUpdate()");
        updateGiftItems();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onFreeGiftConfigUpdate(FreeGiftConfigUpdateEvent event) {
        // The new free items come straight from the event.
        updateFreeGiftItems(event.getItems());
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSendFreeGiftWithError(GiftResultEvent event) {
        int result = event.mResultCode;
        int freeGiftId = event.mType;
        int number = event.mNumber;
        String errMsg = event.message;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "xiaoke, onSendFreeGift()");
        }
        GiftConfigParser.FreeGiftConfigItem item = GiftConfigParser.getInstance().getFreeGiftConfigByType(freeGiftId);
        // A successful first-send free gift marks the data for a full rebuild on the next
        // slide-in.
        if (result == 0 && item != null && item.business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
            update = true;
        }
        onSendFreeGiftResult(result, errMsg);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGetFlowerInfo(FlowerInfoEvent event) {
        // Stores the new flower state, refreshes the free list and sets the flower item's count.
        FlowerInfo info = event.flowerInfo;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("mingw", "onGetFlowerInfo: flowerInfo = " + flowerInfo);
        }
        flowerInfo = info;
        updateFreeGiftItems();

        if (mGiftItemPagerAdapter != null) {
            mGiftItemPagerAdapter.updateFolwerFreePropsItemNum(flowerInfo.getFlowerOwnedNums());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFlowerSendResult(FlowerResultEvent event) {
        int result = event.mResult;
        FlowerInfo info = event.flowerInfo;
        // Only a zero result updates the flower count, and the selection listener is re-run so the
        // amount controls reflect the new count.
        if (result == 0) {
            flowerInfo = info;
            if (mGiftItemPagerAdapter != null) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("mingw", "onFlowerSendResult: flowerInfo = " + flowerInfo);
                }
                mGiftItemPagerAdapter.updateFolwerFreePropsItemNum(flowerInfo.getFlowerOwnedNums());
                mGiftItemPagerAdapter.performOnGiftSelectListener();
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFlowerErrorResult(FlowerErrorEvent event) {
        // Two server codes get fixed texts; any other code is shown in the generic failure toast.
        int result = event.mResult;
        switch (result) {
            case 240007:
                Toast.makeText(getContext(), "频道禁止送花", Toast.LENGTH_SHORT).show();
                break;
            case 240008:
                Toast.makeText(getContext(), "送花对象不是首麦", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getContext(), "送花失败，错误码：" + result, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onFlowerRemained(FlowerCountEvent event) {
        // Only applied when the adapter exists; a hasIncreasedSecs of -1, which sendFlower treats
        // as a timed-out query, leaves the flower item untouched.
        FlowerInfo info = event.flowerInfo;
        int time = event.count;
        if (mGiftItemPagerAdapter != null) {
            flowerInfo = info;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("mingw", "onFlowerRemained: info = " + flowerInfo + " time = " + time);
            }
            if (flowerInfo.getHasIncreasedSecs() != -1) {
                mGiftItemPagerAdapter.updateFolwerFreePropsItemStatus(time, flowerInfo.getFlowerOwnedNums(), flowerInfo.getFlowerIncInterval(), flowerInfo.hasMaxOwnerNums());
                mGiftItemPagerAdapter.performOnGiftSelectListener();
            }
        }
    }

    private void sendFlower() {
        // A missing state is fetched from the flower core; if that is also missing the send is
        // dropped.
        if (flowerInfo == null) {
            flowerInfo = flowerCore.getCurrentFlowerInfo();
            if (flowerInfo == null) {
                MLog.info(TAG, "sendFlower: flowerInfo is null");
                return;
            }
        }
        // With flowers in hand and someone on the top mic, one flower is sent and the panel
        // closes; no mic user gives a toast.
        if (flowerInfo.getFlowerOwnedNums() > 0) {
            long topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            MLog.info(TAG, "sendFlower: topMicUid = " + topMicId);
            if (topMicId > 0) {
                if (mIsFullScreen) {//只有全屏的时候才丢公屏
                    // In full screen a local public-screen message is built, with a noble marker
                    // taken from the old or new noble model.
                    int autoLevel = 0;
                    int vulgarLevel = 0;
                    GiftChannelMessage message = new GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift);
                    message.nickname = CoreManagerBase.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null ? "" : CoreManagerBase.getCore(UserInfoCore.class).getCacheLoginUserInfo().nickName;
                    message.uid = CoreManagerBase.getCore(UserInfoCore.class).getCacheLoginUserInfo() == null ? -1 : CoreManagerBase.getCore(UserInfoCore.class).getCacheLoginUserInfo().userId;
                    message.text = message.nickname + "送 {-1000} 1朵";
                    message.sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                    message.giftTypeId = -1000;
                    if (!CoreManagerBase.getCore(NobleStateManager.class).isNewNobleType()) {
                        if (!EntIdentity.isNobleOverDue()) {
                            // Old noble model: level 1 or 2 is used directly; otherwise
                            // actNobleType 1 or 2 is used; an overdue noble keeps 0.
                            if (EntIdentity.nobleProtocol.level == 1 || EntIdentity.nobleProtocol.level == 2) {
                                autoLevel = EntIdentity.nobleProtocol.level;
                            } else {
                                if (EntIdentity.nobleProtocol.actNobleType == 1 || EntIdentity.nobleProtocol.actNobleType == 2) {
                                    autoLevel = EntIdentity.nobleProtocol.actNobleType;
                                }
                            }
                        }
                    } else {
                        NobleInfoBean nobelInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
                        if (nobelInfoBean != null) {
                            // New noble types below the vulgar tag become the noble level; others
                            // encode type plus level times 10000 in vulgarLevel, e.g. type 5 at
                            // level 3 gives 30005.
                            if (nobelInfoBean.type > 0 && nobelInfoBean.type < CoreManagerBase.getCore(NobleStateManager.class).getVulgarTag()) {
                                autoLevel = nobelInfoBean.type;
                            } else {
                                vulgarLevel = nobelInfoBean.type;
                                vulgarLevel += nobelInfoBean.level * 10000;
                            }
                        }
                    }
                    message.nobleLevel = autoLevel;
                    message.vulgarLevel = vulgarLevel;
                    // Added at the front of the gift container so it is the next local message.
                    CoreFactory.getCore(GiftCore.class).getGiftContainer().addFirst(message);
                }
                // The combo event uses a temporary flower item holding the owned count and the
                // flower icon, with an amount of 1.
                GiftConfigParser.FolwerFreeGiftConfigItem flower = new GiftConfigParser.FolwerFreeGiftConfigItem();
                flower.num = flowerInfo.getFlowerOwnedNums();
                flower.iconPath = String.valueOf(R.drawable.icon_hua);
                PluginBus.INSTANCE.get().post(buildGiftComboSendEvent(flower, 1));
                flowerCore.sendFlower(topMicId, 1);
                CoreManagerBase.getCore(StatisticReporter2.class)
                        .sendEventStatistic(LoginUtil.getUid(), "51001", "0017", HIIDO_CHANNEL_PROPERTY);
            } else {
                MLog.info(TAG, "sendFlower: flowerInfo  topMicUid is 0");
                if (checkActivityValid()) {
                    Toast.makeText(getActivity(), "麦上无人", Toast.LENGTH_SHORT).show();
                }
            }
            hideGiftList();
        } else if (flowerInfo.getHasIncreasedSecs() == -1) {
            MLog.info(TAG, "sendFlower flower info query time out");
            flowerCore.requestFlowerInfo();
            if (checkActivityValid()) {
                Toast.makeText(getActivity(), "等待服务器数据返回", Toast.LENGTH_SHORT).show();
            }
        } else {

            if (checkActivityValid()) {
                // Otherwise the user is still accumulating; the toast shows the seconds until the
                // next flower.
                int time = flowerInfo.getHasIncreasedSecs();
                MLog.info(TAG, "sendFlower 鲜花积累中，还有" + time + "秒可获取一朵鲜花");
                Toast.makeText(getContext(),
                        String.format("鲜花积累中，还有%d秒可获取一朵鲜花", flowerInfo.getFlowerRemainedSecs()),
                        0).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the panel when it is visible and consumes the press; otherwise it is passed
        // on.
        if (!isHidden()) {
            hideGiftList();
            return true;
        }
        return false;
    }

    /**
     * 打开礼物列表
     */
    @Override
    public void showGiftList(boolean isFullScreen) {
        // The mode argument is ignored; the panel is simply shown.
        showSelf();
    }


    /**
     * 关闭礼物列表
     */
    @Override
    public void hideGiftList() {
        // Does nothing once the activity is no longer valid.
        if (!checkActivityValid())
            return;

        hideSelf();

        // Unless the input dialog asked to keep the bag, closing resets to the gift tab of the
        // current mode; the keep flag is always cleared afterwards.
        if (!keepGiftBagShowing) {
            if (mIsFullScreen) {
                tabGiftLand.setChecked(true);
            } else {
                tabGift.setChecked(true);
            }
            isTabGift = true;
        } else {
            isTabGift = false;
        }
        keepGiftBagShowing = false;
        // The per-activity client controller is hidden together with the panel.
        GiftUIClientController.instance(getActivity()).hide();
    }

    protected GiftConfigItemBase getCurrentSelectedGiftItem() {
        // The gift tab reads the pager selection and the bag tab the last item reported by the bag
        // fragment.
        if (isTabGift) {
            return mGiftItemPagerAdapter.getSelectedItem();
        } else {
            return mPackageSelectedGiftItem;
        }
    }

    @BusEvent(sync = true)
    public void showGiftBag(ShowGiftBagEvent event) {
        // Switches to the bag tab of the current mode once the tab buttons exist; checking it runs
        // the same path as a user tap.
        if (tabBagLand != null && tabBag != null) {
            isTabGift = false;
            if (mIsFullScreen) {
                tabBagLand.setChecked(true);
            } else {
                tabBag.setChecked(true);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onCloseStateChanged(ToggleEvent3 event) {
        // Passes the new close state to the adapter and then refreshes the paid list.
        boolean close = event.flag;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onCloseStateChanged close=" + close);
        }
        if (mGiftItemPagerAdapter != null) {
            mGiftItemPagerAdapter.onCloseRedPacket(close);
            updateGiftItems();
        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent args) {
        // A login for the current uid closes the panel.
        if (args.getUid() == LoginUtil.getUid()) {
            hideGiftList();
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onLoginSucceed status " + isTabGift);
        }
        GiftConfigItemBase giftItem = getCurrentSelectedGiftItem();
        // On the gift tab with a selection, the lock status for the top mic is re-queried and the
        // AR amount reset to 1.
        if (isTabGift && null != giftItem) {
            CoreManagerBase.getCore(GiftArLockModule.class).queryArGiftLockStatus(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), giftItem.type);
            if (mArGiftListAdapter != null) {
                mArGiftListAdapter.setCurrentAmount(1);
                updateAmountButton();
            }
        }
    }

    @BusEvent(sync = true)
    public void onUpdateWeekGift(WeekGiftUpdateEvent event) {
        // Refreshes only the current page, and only when there are more than two pages.
        if (mGiftViewPager != null && mGiftItemPagerAdapter != null && mGiftItemPagerAdapter.getCount() > 2) {
            mGiftItemPagerAdapter.forceUpdatePage(mGiftViewPager.getCurrentItem());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onUserPacketPropChangeNotify(UserPacketPropChangeEvent event) {
        onUserPacketPropChangeNotify(event.mUid);
    }

    protected YYImageView mIvPacketRedDot;
    protected YYImageView mIvPacketRedDotLand;

    /**
     * Only turns a dot on, for the current mode, when the user's packet flag is set;
     * hidePakcetRedDot turns it off and clears the flag.
     */
    public void onUserPacketPropChangeNotify(long uid) {

        if (UidPreference.instance(uid).getBoolean("USER_PACKET_RED_HOT_NOTIFY", false)) {
            if (mIsFullScreen) {
                mIvPacketRedDotLand.setVisibility(View.VISIBLE);
                mIvPacketRedDot.setVisibility(View.GONE);

            } else {
                mIvPacketRedDot.setVisibility(View.VISIBLE);
                mIvPacketRedDotLand.setVisibility(View.GONE);

            }
        }
    }

    protected void initGiftNoble() {
        // Created once and reused; it receives the root view, handler and this component.
        if (giftNobleNew == null) {
            giftNobleNew = new GiftNobleNew();
            giftNobleNew.init(mRootView, getHandler(), this);
        }

    }

    /**
     * ----------
     * 外部控制方法
     */
    public boolean isNeedShowTurntableBanner() {
        return needShowTurntableBanner;
    }

    public void setNeedShowTurntableBanner(boolean needShowTurntableBanner) {
        this.needShowTurntableBanner = needShowTurntableBanner;
    }

    /**
     * Clears the dot of the current mode, and the stored flag with it, only when that dot is
     * visible and a user is logged in.
     */
    protected void hidePakcetRedDot() {
        if (LoginUtil.isLogined()) {
            if (mIsFullScreen && mIvPacketRedDotLand.getVisibility() == View.VISIBLE) {
                mIvPacketRedDotLand.setVisibility(View.GONE);
                UidPreference.instance(LoginUtil.getUid()).putBoolean("USER_PACKET_RED_HOT_NOTIFY", false);
            } else if (!mIsFullScreen && mIvPacketRedDot.getVisibility() == View.VISIBLE) {
                mIvPacketRedDot.setVisibility(View.GONE);
                UidPreference.instance(LoginUtil.getUid()).putBoolean("USER_PACKET_RED_HOT_NOTIFY", false);
            }
        }
    }

    protected boolean isMulitLiveTemplate(){
        // Subclasses return true to use the multi-live header with the PK controller.
        return false;
    }

    protected int[] createPopupWindownPos(View view, PopupWindow popupWindow){
        // Subclasses can return an x, y pair for the amount popups; null makes the callers use
        // their own fallback placement.
        return null;
    }
}
