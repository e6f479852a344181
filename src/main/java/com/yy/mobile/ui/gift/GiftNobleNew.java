/*
 * Drives the noble strip shown inside the gift panel's star-task area. init inflates the layout,
 * binds the views and sets up the first-recharge and scene banners, then calls refreshView.
 * refreshView picks one of three states (trial-noble banner, noble level and progress bar, or
 * non-noble prompt or vulgar layout) and then shows or hides the turntable banner. Bus events from
 * the paired event binder toggle giftUiShown and either re-run refreshView or update the progress
 * in place. Click listeners send statistics and open web pages through NavigationUtilApi. init
 * must run before any event arrives, because rootView, controllerView and the views are assigned
 * only there.
 */
package com.yy.mobile.ui.gift;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.AnimEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.NobleOperationResponse;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.streamlight.StreamLightIconResolver;
import com.yy.mobile.ui.turntable.TurnTableLoader;
import com.yy.mobile.ui.turntable.TurnTableLoading;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideHelper;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.widget.TextSeekBar;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleProtocols2;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.statistic.StatisticReporter2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物面板的贵族栏控制。
 */
public class GiftNobleNew implements EventCompat {

    private static final String TAG = "GiftNobleNew";
    static final String NOBLE_DAY_FIRST_KEY = "noble_day_first";
    static final String NOBLE_CLICK_FIRST_KEY = "noble_click_first";
    /**
     * Static, so it is shared by every instance. init overwrites key1 with the current top channel
     * id, and the click statistics attach this property.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    protected View controllerView;
    FirstRechargeBanner firstRechargeController;
    protected Component component;
    private ViewGroup rootView;
    private TurntableBanner turntableBanner;
    private EventBinder eventBinder;
    /**
     * Set to true by init and by GiftShowEvent, and to false by the hide event. The honour and
     * query handlers update views only while it is true.
     */
    private boolean giftUiShown;
    private View nobleLayout;
    private TextView nobleLv;
    private TextView nobleNextLv;
    private RecycleImageView nobleLvBg, nobleNextLvBg;
    private RecycleImageView nobleIcon, nobleNextIcon;
    private TextSeekBar nobleProgress;
    private TextView nobleTipText;
    private TextView notNobleText;
    private NobleInfoBean nobleInfoBean;
    private VulgarComponent vulgarComponent;
    private ViewGroup starTaskContainer;
    private Handler mainHandler;
    private SceneBannerController mSceneBannerController;
    boolean needRefresh = false;
    /**
     * Looked up on the first refreshView if still null, so a subclass may assign it earlier.
     */
    protected View expNobleContainer;
    protected RecycleImageView expNobleIcon;

    private int nobleLevelCache = 0;

    /**
     * Must be called once before refreshView or any event handler, since every view field is
     * assigned here.
     */
    public void init(ViewGroup viewGroup, Handler handler, Component c) {
        CoreManager.addClient(this);
        // Reads topSid from the current channel info, so a channel is expected to be active when
        // the strip is created.
        HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid));
        giftUiShown = true;
        component = c;
        mainHandler = handler;
        rootView = viewGroup;
        starTaskContainer = viewGroup.findViewById(R.id.star_task);
        // With attachToRoot true, inflate returns the root itself, so controllerView is
        // starTaskContainer and the findViewById calls below search the whole container.
        controllerView = LayoutInflater.from(component.getActivity()).inflate(getLayoutRes(), starTaskContainer, true);
        nobleLayout = controllerView.findViewById(R.id.noble_layout);
        nobleLv = controllerView.findViewById(R.id.noble_lv);
        nobleNextLv = controllerView.findViewById(R.id.noble_next_lv);
        nobleLvBg = controllerView.findViewById(R.id.noble_lv_bg);
        nobleNextLvBg = controllerView.findViewById(R.id.noble_next_lv_bg);
        nobleProgress = controllerView.findViewById(R.id.noble_progress);
        nobleTipText = controllerView.findViewById(R.id.noble_tip_text);
        nobleIcon = controllerView.findViewById(R.id.noble_icon);
        nobleNextIcon = controllerView.findViewById(R.id.noble_next_icon);
        // notNobleText and vulgarComponent must exist before refreshView, because refreshView
        // calls setNotNobleVisible and the vulgar component.
        findNotNobleView();
        initFirstRecahrgeController();
        initSceneBannerController();
        vulgarComponent = new VulgarComponent(c.getContext(), controllerView);
        refreshView();
    }

    /**
     * Overridable so a subclass can swap in another layout that uses the same view ids.
     */
    protected int getLayoutRes() {
        return R.layout.startask_controller_layout;
    }

    protected void findNotNobleView() {
        notNobleText = controllerView.findViewById(R.id.not_noble);
    }

    protected void initFirstRecahrgeController() {
        // add controller for first recharge
        firstRechargeController = new FirstRechargeBanner();
        firstRechargeController.init(component.getActivity(), starTaskContainer, 2);
    }

    protected void initSceneBannerController() {
        // Created only for the "entertainment" business id. Any existing controller is destroyed
        // first, so repeated calls never leave two controllers attached.
        if(BusinessIdHolder.getCurrentBussinessId() != null && "entertainment".equals(BusinessIdHolder.getCurrentBussinessId())) {
            if(mSceneBannerController != null) {
                mSceneBannerController.destory();
                mSceneBannerController = null;
            }
            mSceneBannerController =new SceneBannerController();
            mSceneBannerController.init(component.getActivity() , starTaskContainer , component.getChildFragmentManager() );
        }
    }

    /**
     * Clearing component makes the click listeners and the honour and query handlers skip their
     * work afterwards, because each of them checks component for null. Event unbinding is separate
     * and is done in onEventUnBind.
     */
    public void onDestroy() {
        CoreManager.removeClient(this);
        if (vulgarComponent != null) {
            vulgarComponent.onDestroy();
        }
        mainHandler = null;
        component = null;
        if (firstRechargeController != null) {
            firstRechargeController.onDestroy();
        }
        if(mSceneBannerController != null) {
            mSceneBannerController.destory();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Leaving a channel only resets needRefresh; no view is touched.
        needRefresh = false;
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent event) {
        giftUiShown = true;
        // Re-renders in full, so noble state that changed while the panel was hidden is picked up.
        refreshView();
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(EmptyEventThree2 event) {
        // Hiding the turntable container here means the next refreshView decides again whether the
        // banner should appear.
        giftUiShown = false;
        // hide the turntable extension
        rootView.findViewById(R.id.turntable_extend_container).setVisibility(View.GONE);
    }

    /**
     * Returns true only for an effective noble below level 3. For example, an effective level 1
     * returns true and level 3 returns false. Under the new noble type, level 2 returns false even
     * when effective.
     */
    private boolean isNoble() {

        if (CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {
            if (EntIdentity.myNobleInfo.nobleLevel == 2) {
                return false;
            }
        }

        return EntIdentity.isEffectiveNoble() && EntIdentity.myNobleInfo.nobleLevel < 3;
    }

    /**
     * @return nobleInfoBean的expNoble为1时返回true,否则返回false。
     */
    protected boolean isExpNoble() {
        NobleInfoBean nobleInfo = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
        return nobleInfo != null && nobleInfo.expNoble == 1;
    }

    @BusEvent(sync = true)
    public void onNobleHonourChanged(NobleOperationResponse event) {
        NobleProtocols2.NobleCardHonour honour = event.getRsp();
        // Progress is shown relative to the current level's base honour. For example, with base
        // 1000, current 1500 and goal 3000, updataProgress receives 500 and 2000 and sets 25.
        if (giftUiShown && component != null && component.getActivity() != null) {
            // Only the logged-in user's own honour update is applied; updates for other uids are
            // ignored.
            if (honour.myUid.longValue() == LoginUtil.getUid()) {
                updataProgress(honour.curHonour.longValue() - EntIdentity.myNobleInfo.levelBaseHonour, honour.goalHonour.longValue() - EntIdentity.myNobleInfo.levelBaseHonour);
                // 当前贵族等级
                setNobleLv((int) EntIdentity.myNobleInfo.nobleLevel);
            }
        }
    }

    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(NobleQueryResponse event) {
        // The response payload is not read. The handler re-renders from EntIdentity.myNobleInfo,
        // which it expects to be current already.
        event.getRsp();
        if (EntIdentity.myNobleInfo.growupCardCount > 0) {
            needRefresh = false;
        }
        if (giftUiShown && component != null && component.getActivity() != null) {
            refreshView();
        }
    }

    //统计 or 至 Web 页
    private void toNobleGradeWeb() {
        // Nobles get the user page and everyone else gets the description page. The statistic is
        // sent only when the navigation API is available.
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            StringBuffer url = new StringBuffer();
            if (isNoble()) {
                url.append(MobileLiveUrls.nobleUserUrl);
            } else {
                url.append(MobileLiveUrls.nobleDescriptionUrl);
            }
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), url.toString());
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0028");
        }
    }

    // 切换进度条封顶样式
    private void toggleNobleProgress(boolean isLock) {
        if(nobleProgress==null){
            return;
        }
        // The locked (capped) style swaps both the drawable and the thumb. The unlocked path only
        // hides the thumb and keeps whatever progress drawable the caller set.
        if (isLock) {
            nobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_fengding));
            nobleProgress.setThumb(component.getResources().getDrawable(R.drawable.noble_honor_progress_thumble));
        } else {
            nobleProgress.setThumb(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 初始化转盘横幅
     */
    private void initTurntableBanner(View extensionContainer) {
        // The banner object is built once and reused; later calls only make the container visible
        // again.
        if (extensionContainer == null) return;
        extensionContainer.setVisibility(View.VISIBLE);
        if (turntableBanner == null) {
            turntableBanner = new TurntableBanner(extensionContainer);
        }
    }

    /*
	 * 贵族或者非贵族处理
	 */
    protected void refreshView() {
        // Resolved lazily so the method still works if a subclass layout or override populated
        // these fields first.
        if (expNobleContainer == null) {
            expNobleContainer = controllerView.findViewById(R.id.exp_noble_container);
        }
        if (expNobleIcon == null) {
            expNobleIcon = controllerView.findViewById(R.id.exp_noble_iv);
        }

        // The trial-noble state takes precedence over the noble and non-noble states and returns
        // before the turntable section at the end.
        if (isExpNoble()) {
            if (vulgarComponent != null) {
                vulgarComponent.setVulgarLayoutHide();
            }
            // The listener checks isExpNoble again at click time, so a trial that ended after
            // rendering does not open the page.
            expNobleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 跳转之前再判断一次。
                     */
                    if (isExpNoble() && CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                        StringBuffer url = new StringBuffer();
                        url.append(MobileLiveUrls.nobleUserUrl);
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), url.toString());
                    }
                }
            });
            // A failure to set the repeat background is only logged, so the rest of the trial
            // state is still applied.
            try {
                expNobleContainer.setBackgroundResource(R.drawable.exp_noble_repeat_bg);
            } catch (Exception e) {
                MLog.info(TAG, e.toString());
            }
            expNobleIcon.setImageDrawable(component.getResources().getDrawable(R.drawable.banner_gift_noble));
            nobleLayout.setVisibility(View.GONE);
            setNotNobleVisible(false);
            expNobleContainer.setVisibility(View.VISIBLE);
            return;
        } else {
            // INVISIBLE rather than GONE keeps the container's space reserved in the layout.
            expNobleContainer.setVisibility(View.INVISIBLE);
            if (isNoble()) {
                if (vulgarComponent != null) {
                    vulgarComponent.setVulgarLayoutHide();
                }
                nobleLayout.setVisibility(View.VISIBLE);
                setNotNobleVisible(false);
                // Both icons use the current level's icon; only the level numbers below differ.
                nobleIcon.setImageResource(StreamLightIconResolver.getIconResId(EntIdentity.myNobleInfo.nobleLevel));
                nobleNextIcon.setImageResource(StreamLightIconResolver.getIconResId(EntIdentity.myNobleInfo.nobleLevel));
                // 当前贵族等级
                setNobleLv((int) EntIdentity.myNobleInfo.nobleLevel);

                if (nobleNextLvBg.getVisibility() != View.VISIBLE) {
                    nobleNextLvBg.setVisibility(View.VISIBLE);
                }
                if (nobleNextLv.getVisibility() != View.VISIBLE) {
                    nobleNextLv.setVisibility(View.VISIBLE);
                }
                if (nobleTipText.getVisibility() != View.VISIBLE) {
                    nobleTipText.setVisibility(View.VISIBLE);
                }
                nobleTipText.setText("我的贵族");

                // An overdue noble is greyed out: a saturation of 0 turns both icons grayscale,
                // the bar uses the disabled drawable and the thumb is hidden, and the progress
                // value is left unchanged.
                if (EntIdentity.isNobleOverDue()) {
                    nobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_disable));
                    nobleNextLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg_1);
                    nobleLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg_1);
                    float saturation = 0;
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(saturation);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    nobleIcon.setColorFilter(colorFilter);
                    nobleNextIcon.setColorFilter(colorFilter);
                    nobleIcon.setOnClickListener(gradeClickListener);
                    nobleNextIcon.setOnClickListener(gradeClickListener);
                    nobleLv.setOnClickListener(gradeClickListener);
                    nobleNextLv.setOnClickListener(gradeClickListener);
                    nobleProgress.setOnClickListener(gradeClickListener);
                    nobleProgress.setThumb(new ColorDrawable(Color.TRANSPARENT));
                    nobleTipText.setOnClickListener(tipClickListener);
                } else {
                    // Clearing the filters undoes any earlier greying, for example after an
                    // overdue noble renews and the view refreshes.
                    nobleIcon.setColorFilter(null);
                    nobleNextIcon.setColorFilter(null);
                    nobleNextLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg);
                    nobleLvBg.setBackgroundResource(R.drawable.gift_noble_lv_bg);
                    nobleProgress.setProgressDrawable(component.getResources().getDrawable(R.drawable.bg_noble_progress_normal));
                    // Same level-relative calculation as onNobleHonourChanged, here using the
                    // cached values in myNobleInfo.
                    updataProgress(EntIdentity.myNobleInfo.curHonour - EntIdentity.myNobleInfo.levelBaseHonour, EntIdentity.myNobleInfo.goalHonour - EntIdentity.myNobleInfo.levelBaseHonour);
                    nobleTipText.setOnClickListener(tipClickListener);
                    nobleIcon.setOnClickListener(gradeClickListener);
                    nobleNextIcon.setOnClickListener(gradeClickListener);
                    nobleLv.setOnClickListener(gradeClickListener);
                    nobleNextLv.setOnClickListener(gradeClickListener);
                    nobleProgress.setOnClickListener(gradeClickListener);
                    // hasHonourCapLimit 1 selects the capped style; any other value only hides the
                    // thumb.
                    toggleNobleProgress(EntIdentity.myNobleInfo.hasHonourCapLimit == 1 ? true : false);
                }

            } else {
                nobleLayout.setVisibility(View.GONE);
                // The bean is cached in the field and decides between the vulgar layout (type > 0)
                // and the become-a-noble prompt (null bean or type ≤ 0).
                nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                /**
                 * 非贵族时，有俗人栏的数据就显示俗人栏，没有就显示成为贵族信息.
                 */
                if (nobleInfoBean != null && nobleInfoBean.type > 0) {
                    if (vulgarComponent != null) {
                        vulgarComponent.setVulgarLayout();
                    }
                } else {
                    if (vulgarComponent != null) {
                        vulgarComponent.setVulgarLayoutHide();
                    }
                    setNotNobleVisible(true);
                    notNobleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (component != null && component.getActivity() != null) {
                                if (!MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, "noble open statistics 5");
                                }
                                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid() , "51010", "0005", HIIDO_CHANNEL_PROPERTY);
                                // A logged-in user goes to the noble web page; anyone else gets
                                // the login dialog instead.
                                if (LoginUtil.isLogined()) {
                                    toNobleGradeWeb();
                                } else {
                                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(component.getActivity());
                                }
                            }
                        }
                    });
                }
            }
        }

        /*
         * 需要显示转盘横幅则显示并初始化，否则隐藏。
         */
        if (component instanceof GiftComponent && ((GiftComponent) component).isNeedShowTurntableBanner()) {
            ((GiftComponent) component).setNeedShowTurntableBanner(false);
            // The GiftComponent flag is cleared before the banner is shown, so one request shows
            // the banner once; later refreshes hide it until the flag is set again.
            initTurntableBanner(rootView.findViewById(R.id.turntable_extend_container));
        } else {
            rootView.findViewById(R.id.turntable_extend_container).setVisibility(View.GONE);
        }
    }

    /**
     * When flag is true, the prompt stays hidden under the Flavor193VvAlt flavor. Hiding always
     * applies.
     */
    protected void setNotNobleVisible(boolean flag) {
        if (flag) {
            if (!(ServiceLocator.currentFlavor() instanceof Flavor193VvAlt)) {
                notNobleText.setVisibility(View.VISIBLE);
            }
        } else {
            notNobleText.setVisibility(View.GONE);
        }
    }

    //续费。
    private void xufei() {
        // The default target is channel recharge. It becomes open_noble when isNobleOpen is true
        // or the level is 0 or below. The URL then carries the top mic id, the top and sub channel
        // ids and the uid.
        EntIdentity.WebEntry uri = EntIdentity.WebEntry.channelNobleRecharge;
        if (EntIdentity.isNobleOpen()) {
            uri = EntIdentity.WebEntry.open_noble;
        }
        if (EntIdentity.myNobleInfo.nobleLevel <= 0) {
            uri = EntIdentity.WebEntry.open_noble;
        }
        String url = EntIdentity.appendUrlParams(uri,
                CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                LoginUtil.getUid());
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(component.getActivity(), url);
        }
    }

    private View.OnClickListener xufeiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Overdue and active nobles report different statistic codes before the same renewal
            // page opens.
            if (component != null && component.getActivity() != null) {
                if (EntIdentity.isNobleOverDue()) {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid() , "51010", "0008", HIIDO_CHANNEL_PROPERTY);
                } else {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid() , "51010", "0007", HIIDO_CHANNEL_PROPERTY);
                }
                xufei();
            }
        }
    };

    /**
     * 设置hiido统计代码。
     */
    private View.OnClickListener gradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Game-template channels report through HiidoSDK, the rest through StatisticReporter2;
            // both paths then open the noble page.
            if (component != null && component.getActivity() != null) {
                if (CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) {
                    HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0009");
                } else {
                    CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0003");
                }
                toNobleGradeWeb();
            }
        }

    };

    /**
     * hiido统计。
     */
    private View.OnClickListener tipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (component != null && component.getActivity() != null) {
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic( LoginUtil.getUid() , "51716", "0006");
                toNobleGradeWeb();
                // The animation event is posted only while the gift component is showing.
                if (CoreManager.getCore(GiftUI.class).isGiftComponentShow()) {
                    EventBus.getDefault().post(new AnimEvent(true));
                }
            }
        }
    };

    /**
     * 设置等级
     */
    private void setNobleLv(int curLevel) {
        int nextLv;
        // Level 30 is treated as the top, so its next level is also 30. For example, 5 shows 5
        // then 6, and 30 shows 30 then 30.
        if (curLevel == 30) {
            nextLv = 30;
            nobleNextLv.setText(nextLv + "");
        } else {
            nextLv = curLevel + 1;
            nobleNextLv.setText(nextLv + "");
        }
        nobleLv.setText((curLevel) + "");
    }

    /**
     * 更新进度条
     */
    private void updataProgress(long current, long max) {
        // The max is fixed at 100, so the progress value is a percentage. For example, current 250
        // and max 1000 give 250*100/1000 = 25. A max of 0 or below fills the bar, which also
        // avoids dividing by zero.
        nobleProgress.setMax(100);
        if (max <= 0) {
            nobleProgress.setProgress(100);
        } else {
            // The multiplication is done in long before the int cast.
            nobleProgress.setProgress((int) ((current * 100) / max));
        }
    }

    @SuppressWarnings("deprecation")
    private void requestLayoutNoble(boolean forceNobleWidget) {
        // Unless forced, the container colour follows isNoble: common_color_11 for nobles,
        // transparent otherwise.
        if (!forceNobleWidget) {
            starTaskContainer.setBackgroundColor(component.getResources().getColor(isNoble() ? R.color.common_color_11 : R.color.transparent));
        } else {
            starTaskContainer.setBackgroundColor(component.getResources().getColor(R.color.common_color_11));
        }
    }

    /**
     * 收到事件后关闭转盘帮助弹窗。
     */
    @BusEvent
    public void closeActWindow(ParamsCallbackRequest event) {
        // Before the turntable banner has been created, there is no popup to close and the event
        // is ignored.
        if (turntableBanner != null)
            turntableBanner.closeWebDialog(event);
    }

    // 转盘横幅
    class TurntableBanner {
        public TextView starButton;
        public RecycleImageView helpButton;
        public TextView bannerTips;

        private TurnTableLoader turnTableLoader;
        private CommonWebPopupComponent helpPopup;

        public TurntableBanner(View root) {
            // Returning true consumes every touch on the banner, so touches do not fall through to
            // the views behind it.
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            bannerTips = root.findViewById(R.id.banner_tips);
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    "单笔赠送66-187个幸运之星，可获2张抽奖券");
            // The span covers the six characters of "66-187". The next indexOf finds the first "2"
            // in the text, which is the count before 张, because "66-187" contains no 2.
            int index1 = ssb.toString().indexOf("66-187");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC125")), index1, index1 + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index2 = ssb.toString().indexOf("2");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC125")), index2, index2 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bannerTips.setText(ssb);
            helpButton = root.findViewById(R.id.turntable_banner_help);
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is created on the first click and reused, and it is reconfigured
                    // before each show.
                    if (helpPopup == null)
                        helpPopup = new CommonWebPopupComponent();
                    helpPopup.setUrl(TurnTableGuideHelper.POPUP_URL)
                            .setWidth(TurnTableGuideHelper.POPUP_WIDTH_PX)
                            .setHeight(TurnTableGuideHelper.POPUP_HEIGHT_PX)
                            .setBackground(true)
                            .setBackgroundTransparent(true)
                            .setCanceledOnTouchOutside(true)
                            .setGravity(Gravity.CENTER)
                            .setWebViewEventListener(null)
                            .show(component.getActivity().getSupportFragmentManager(), "TurnTableHolder");
                }
            });

            starButton = root.findViewById(R.id.turntable_banner_star_tb);
            starButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GiftComponent) component).hideGiftList();
                    if (turnTableLoader == null)
                        turnTableLoader = new TurnTableLoader();
                    // The gift list is hidden and a loading component is shown before the loader
                    // starts, and the loader is created only once.
                    TurnTableLoading.popuComponent(component.getActivity());
                    turnTableLoader.loadTurnTable();
                }
            });
        }

        /**
         * 关闭帮助弹窗
         */
        public void closeWebDialog(ParamsCallbackRequest event) {
            String from = "";
            String paramData = event.getParams();
            // The popup is closed only when "from" ends up empty. That happens for empty or "{}"
            // params, for JSON without a "from" key, and for unparsable params, because the parse
            // error leaves "from" as "". For example, {"from":"x"} keeps the popup open.
            if (StringUtils2.empty(paramData) || paramData.equals("{}")) {
                from = "";
            } else {
                try {
                    JSONObject json = new JSONObject(paramData);
                    from = json.optString("from", "");
                } catch (JSONException e) {
                    MLog.info("TurnTableHolder", "paramData parser error");
                }
            }
            // from为空时才关闭弹窗
            if (StringUtils2.empty(from)) {
                if (helpPopup != null) {
                    helpPopup.hide();
                }
            }
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused. Its own flag keeps repeated onEventBind calls
        // from registering twice.
        if (eventBinder == null) {
            eventBinder = new GiftNobleNew$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // This does nothing if onEventBind was never called.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
