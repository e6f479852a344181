/*
 * Fills a horizontal seat strip with up to MAX_SEAT_COUNT users of the current channel: the
 * contribution ranking first, then noble seat holders, then ordinary online audience and virtual
 * users as filler. Bus events fill three Vectors (contributionList, nobleSeatList,
 * audienceUserList), and each update schedules a coalesced MSG_REFRESH_UI on uiHandler, whose
 * updateNobleSeatUI merges them into the adapter. A runnable on the same main-looper handler polls
 * the audience list every 30 seconds, and a join-channel event resets every per-channel field and
 * queries again. Callers run init once, onEventBind to receive events, and onDispose plus
 * onEventUnBind when done.
 */
package com.yy.mobile.ui.nobleSeat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.AudienceReadyEvent;
import com.duowan.mobile.entlive.events.Uint32ListEvent;
import com.duowan.mobile.entlive.events.NobleSeatListEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.handmark.pulltorefresh.library.extras_view.HeaderViewListAdapter;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.AudiencePage;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.UserIconEvent;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudience;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.contribution.core.ContributionBean;
import com.yy.mobile.ui.contribution.core.ContributionCore;
import com.yy.mobile.ui.contribution.core.ContributionListEvent;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatCore;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatProtocols;
import com.yy.mobile.ui.nobleSeat.core.NobleSeatTip;
import com.yy.mobile.ui.nobleSeat.core.SpanUtils;
import com.yy.mobile.ui.nobleSeat.ui.NobleSeatAdapter;
import com.yy.mobile.ui.nobleSeat.ui.NobodyInCTBListPopComponent;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.startask.TaskChannelMessage;
import com.yy.mobile.ui.widget.horizontallist.AbsHListView;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.AudienceCore;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NobleSeatController implements EventCompat {

    public static final String CONTRIBUTION_VALUE_KEY = "contributionValue";
    /**
     * Static, so every controller instance shares it. init and onJoinChannelSuccess overwrite its
     * key1 with the current top channel id, and every seat tap reports with it.
     */
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();
    /**
     * Milliseconds between audience-list polls by onlineListRunnable; onResume also restarts
     * polling with it.
     */
    protected static final long ONLINE_LIST_INTERVAL = 30000;
    /**
     * Strip capacity. Contributions are cut to this many, nobles and audience only fill up to it,
     * and polling stops once audienceCount reaches it.
     */
    private static final int MAX_SEAT_COUNT = 20;
    /**
     * Refresh delays in milliseconds. 800 is used for the first noble response after init or join
     * and for ranking updates; 2500 is used for later changes. A refresh is only queued when none
     * is pending, so a burst of events collapses into one redraw.
     */
    private static final long UI_REFRESH_DELAY = 2500;
    private static final long SHORT_REFRESH_DELAY = 800;
    private static final long TIPS_DELAY = 120000;
    /**
     * What-codes handled by uiHandler; they only need to be distinct from each other.
     */
    private static final int MSG_PLAY_ANIMATION = 7;
    private static final int MSG_REFRESH_UI = 1;
    private static final int MSG_SHOW_TIPS = 2;
    private static final int MSG_HIDE_HEADER = 4;
    private static final int MSG_MARQUEE = 5;
    private static final int MSG_SCROLL_TO_START = 6;
    private static final int MSG_SHOW_HEADER = 3;
    private static final String TAG = "NobleSeatController";
    private Activity mContext;
    private HListView mListView;
    private NobleSeatAdapter seatAdapter;
    private FragmentManager fragmentManager;
    private CircleImageView openNobleIcon;
    private LinearLayout headerLayout;
    private TaskChannelMessage marqueeMessage;
    private EventBinder eventBinder;
    /**
     * Public switch read when building personal cards. The noble section appears only when this is
     * true and the template is not social.
     */
    public boolean showNobleInAnchorCard = true;
    private boolean isLandscape = false;
    /**
     * These three fields are set when the top mic user's seat is tapped with no cached profile.
     * onRequestProfile matches the reply by uid, clears the flag and finishes the card.
     */
    private boolean isProfilePending = false;
    private long pendingProfileUid = 0L;
    private String pendingIconUrl = "";

    /**
     * Uids from removal notices waiting for removeNobleSeatData, which clears them once applied.
     */
    private Vector<Uint32> removedUids = new Vector<>();
    private Vector<NobleSeatProtocols.NobleInfo2> nobleSeatList = new Vector<>();
    private Vector<NobleSeatProtocols.NobleInfo2> contributionList = new Vector<>();
    /**
     * Stays true until the first noble response after init or join. It selects the shorter refresh
     * delay, and while it is true onResume does not restart polling.
     */
    private boolean isFirst = true;
    /**
     * Lets onNobleSeatInfoRemoveRsp ignore one removal notice that lists only the logged-in user.
     */
    private boolean skipNextRemoval = true;
    private boolean isInit = false;
    /**
     * Cleared by scrollListener while the strip is dragged, so refreshes do not replace the items
     * under the finger.
     */
    private boolean canUpdateUi = true;
    private boolean isHeaderAdded = false;
    private boolean isTipsShown = false;
    /**
     * Lets the own-seat animation play once each time the logged-in user appears in the ranking.
     * updateNobleSeatUI re-arms it after a pass where the user is absent.
     */
    private boolean isAnimationPending = true;
    /**
     * Number of contribution plus noble items after the last refresh, counted before the audience
     * filler. Polling and audience handling stop once it reaches MAX_SEAT_COUNT.
     */
    private int audienceCount = 0;
    /**
     * Channel targeted by the last audience request; onGetAudienceList ignores pages for any other
     * channel.
     */
    private long topSid;
    private long subSid;

    /**
     * On the social template (where isCanShowTipsTemplate returns true) the open-noble header is
     * removed right after being built.
     */
    private void setContributionIconVisibility() {
        if (isCanShowTipsTemplate()) {
            hideNobodyContributionCeatView();
        }
    }

    /**
     * Scroll state 1 freezes refreshes and state 0 releases them; any other state leaves
     * canUpdateUi as it was. A refresh that fires while frozen is dropped rather than retried, so
     * the strip catches up at the next queued refresh.
     */
    private AbsHListView.OnScrollListener scrollListener = new AbsHListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsHListView view, int scrollState) {
            if (scrollState == 1) {
                canUpdateUi = false;
            } else if (scrollState == 0) {
                canUpdateUi = true;
            }
        }

        @Override
        public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Opens a personal card for the tapped seat; a null entry gives uid 0 and an empty icon. The
     * top mic user's card needs a cached profile. Without one, the click records the uid and icon,
     * requests the profile and leaves the card to onRequestProfile. A registered
     * ChannelInterceptor can take over either card; the arguments passed to it differ between the
     * top mic user and everyone else.
     */
    private NobleSeatAdapter.ItemClickListener itemClickListener = new NobleSeatAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, View v, NobleSeatProtocols.NobleInfo2 nobleInfo) {
            long uid = 0L;
            String iconUrl = "";
            if (nobleInfo != null) {
                uid = nobleInfo.uid.longValue();
                iconUrl = nobleInfo.extend.get("icon");
            }
            // Noble, treasure-love and contribution sections are enabled on every template except
            // "social".
            boolean isSocialTemplate = "social".equals(BusinessIdHolder.getCurrentBussinessId());
            boolean isMobileLive = !isSocialTemplate;
            long topUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
            EntUserInfo entUserInfo = CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(uid);
            ChannelInterceptor UIInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
            if (topUid == uid) {
                if (entUserInfo == null) {
                    isProfilePending = true;
                    pendingProfileUid = uid;
                    pendingIconUrl = iconUrl;
                    CoreManagerBase.getCore(ProfileCore.class).requestProfile(pendingProfileUid);
                } else if (UIInterceptor == null || !UIInterceptor.isInterceptShowPersonalCard(uid, true, 0, fragmentManager, false, iconUrl)) {
                    new PersonalInfoCardBuilder(uid)
                            .setIsSignAnchor(entUserInfo.userType == 1)
                            .setUserIcon(iconUrl)
                            .setHasNoble(isMobileLive && showNobleInAnchorCard)
                            .setShowTrasureLove(isMobileLive)
                            .setShowContribution(isMobileLive)
                            .withFragmentManager(fragmentManager)
                            .show();
                }
            } else if (UIInterceptor == null || !UIInterceptor.isInterceptShowPersonalCard(uid, false, 1, fragmentManager, false, iconUrl)) {
                new PersonalInfoCardBuilder(uid)
                        .setHasNoble(isMobileLive && showNobleInAnchorCard)
                        .setShowTrasureLove(isMobileLive)
                        .setShowContribution(isMobileLive)
                        .withFragmentManager(fragmentManager)
                        .show();
            }

            // Each tap sends this statistic with the shared channel property, whether or not a
            // card opened.
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0020", HIIDO_CHANNEL_PROPERTY);
        }
    };

    private Vector<NobleSeatProtocols.NobleInfo2> audienceUserList = new Vector<>();//补位的观众名单

    /**
     * Bound to the main looper, so view changes, list merges and the polling runnable all run on
     * one thread.
     */
    private SafeDispatchHandler uiHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_UI) {
                if (canUpdateUi) {
                    updateNobleSeatUI();
                }
                // Drops any duplicate refresh queued meanwhile, since this pass has just used the
                // latest data.
                removeMessages(MSG_REFRESH_UI);
            } else if (msg.what == MSG_SHOW_TIPS) {
                // The tip appears at most once per channel, and only when all of these hold: the
                // template is not social, the logged-in user is not live, and the contribution
                // ranking is empty.
                if (!isTipsShown && !isCanShowTipsTemplate() && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()
                        && contributionList.size() <= 0) {
                    isTipsShown = true;
                    NobleSeatTip tip = new NobleSeatTip();
                    SpannableStringBuilder builder = SpanUtils.getBuilder("成为第一个给主播送礼物的人")
                            .setForegroundColor(Color.parseColor("#FBFFFFFF"))
                            .create();
                    tip.tip = new SpannableString(builder);
                    tip.delayTime = 5000;
                    PluginBus.INSTANCE.get().post(tip);
                }
            } else if (msg.what == MSG_SHOW_HEADER) {
                addContributionHeader();
            } else if (msg.what == MSG_HIDE_HEADER) {
                hideNobodyContributionCeatView();
            } else if (msg.what == MSG_MARQUEE) {
                if (marqueeMessage != null) {
                    PublicChatPriorityEvent event = new PublicChatPriorityEvent(marqueeMessage, PublicChatRevenueController.Priority.CONTRIBUTION);
                    PluginBus.INSTANCE.get().post(event);
                    marqueeMessage = null;
                }
            } else if (msg.what == MSG_SCROLL_TO_START) {
                if (mListView != null) {
                    mListView.smoothScrollToPosition(0);
                }
            } else if (msg.what == MSG_PLAY_ANIMATION) {
                if (mListView != null) {
                    int position = msg.arg1;
                    playAnimation(position);
                }
            }
        }
    };

    /**
     * Polls the audience list while the online component is hidden and seats remain, then always
     * reschedules itself. Only onPause, onDispose or a join removes it. It refreshes topSid and
     * subSid just before the request so the reply passes the channel check in onGetAudienceList.
     * It asks for MAX_SEAT_COUNT + 1 entries, and sends nothing while topSid is 0.
     */
    private Runnable onlineListRunnable = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "[audienceComponentHide] onGetAudienceList isOnlineCopmonentShowState " + isOnlineCopmonentShowState());
            if (!isOnlineCopmonentShowState() && audienceCount < MAX_SEAT_COUNT) {
                topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                if (topSid != 0) {
                    CoreManagerBase.getCore(AudienceCore.class).getAudienceList(topSid, subSid, 1, MAX_SEAT_COUNT + 1, 0);
                }
            }
            startRunOnlineListRunnable(ONLINE_LIST_INTERVAL);
        }
    };

    public void init(Activity activity, FragmentManager m) {
        // Runs once per instance; later calls return here. With a null activity, client
        // registration is skipped and mContext and fragmentManager stay unset, yet initView still
        // runs.
        if (isInit) {
            return;
        }
        isInit = true;
        if (activity != null) {
            CoreManagerBase.addClient(this);
            this.mContext = activity;
            fragmentManager = m;
        }
        topSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        subSid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
        NobleSeatController.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(topSid));
        initView();
    }

    /**
     * Builds the list and wires the adapter and listeners. When already in a channel, it queries
     * seat and ranking data. It attaches the list if the online-audience container already exists,
     * starts polling in 100 ms and arms the tip after TIPS_DELAY. Any Throwable is logged, and the
     * build stops at the failing step.
     */
    private void initView() {
        if (MLog.isLogLevelAboveDebug()){
            MLog.debug("tmk","NobleSeatController initView>>>>");
        }
        try {
            seatAdapter = new NobleSeatAdapter(mContext);
            mListView = new HListView(mContext);
            mListView.setDividerWidth(0);
            mListView.setOverScrollMode(HListView.OVER_SCROLL_NEVER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mListView.setLayoutParams(lp);
            disableClipOnParents(mListView);
            // The header must be added before setAdapter, because addContributionHeader adds it
            // only while the list has no adapter or already uses a HeaderViewListAdapter.
            addContributionHeader();
            setContributionIconVisibility();
            mListView.setAdapter(seatAdapter);
            seatAdapter.setOnItemClickListener(itemClickListener);
            mListView.setOnScrollListener(scrollListener);
            mListView.setSelector(R.color.transparent);

            if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                isTipsShown = false;
                isFirst = true;
                skipNextRemoval = true;
                CoreManagerBase.getCore(NobleSeatCore.class).queryNobleSeatInfo(0);
                CoreManagerBase.getCore(ContributionCore.class).queryContributionList();
            }
            IMicAudience onlineAudienceCore = CoreFactory.getCore(IMicAudience.class);
            // If the container is not ready yet, the AudienceReadyEvent handler attaches the list
            // later.
            if (onlineAudienceCore.isOnlineAudienceCreateSuccessed()) {
                onOnlineAudienceSuccessedNotify();
            }
            startRunOnlineListRunnable(100);
           uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, TIPS_DELAY);
        } catch (Throwable e) {
            MLog.error(TAG, "initListView error! " + e);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onOnlineAudienceSuccessedNotify(AudienceReadyEvent event) {
        onOnlineAudienceSuccessedNotify();
    }

    public void onOnlineAudienceSuccessedNotify(){
        // Adds the list only while it has no parent, so repeated notifications, or one arriving
        // after initView already attached it, add it once.
        if(mListView!=null&&mListView.getParent()==null) {
            MLog.info(TAG, "onOnlineAudienceSuccessedNotify addAudienceListView");
            IMicAudience onlineAudienceCore = CoreFactory.getCore(IMicAudience.class);
            onlineAudienceCore.addAudienceListView(mListView);
        }
    }
    /**
     * Completes a top-mic card tap deferred by itemClickListener; replies for other uids, or with
     * nothing pending, are ignored. For userType 1 it posts a UserIconEvent carrying the stored
     * icon and current orientation instead of opening a card here.
     */
    @BusEvent
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo entUserInfo = event.getInfo();
        if (entUserInfo == null) {
            return;
        }
        if (entUserInfo.uid == pendingProfileUid && isProfilePending) {
            isProfilePending = false;
            boolean isSocialTemplate = "social".equals(BusinessIdHolder.getCurrentBussinessId());
            boolean isMobileLive = !isSocialTemplate;
            if (entUserInfo.userType == 1) {
                UserIconEvent iconEvent = new UserIconEvent(pendingProfileUid, isLandscape, pendingIconUrl);
                com.yy.mobile.EventBus.getDefault().post(iconEvent);
            } else {
                new PersonalInfoCardBuilder(pendingProfileUid)
                        .setHasNoble(isMobileLive && showNobleInAnchorCard)
                        .withFragmentManager(fragmentManager)
                        .setShowContribution(isMobileLive)
                        .setShowTrasureLove(isMobileLive)
                        .show();
            }
        }
    }

    /**
     * Kept only to pass along with the UserIconEvent in onRequestProfile.
     */
    public void onOrientationChanges(boolean isLandscape){
        this.isLandscape = isLandscape;
    }

    public void onResume() {
        // openNobleIcon is null before the header is built and after onDispose, so nothing
        // restarts in those cases. Polling restarts only once the first noble response since init
        // or join has cleared isFirst.
        if (openNobleIcon == null) {
            return;
        }
        if (!isFirst) {
            startRunOnlineListRunnable(ONLINE_LIST_INTERVAL);
        }
    }

    @BusEvent
    public void onQueryNobleInfoByUids(OptListResult event) {
        event.getResult();
        event.getOptType();
        event.getList();
        if (openNobleIcon == null) {
            return;
        }
    }

    /**
     * Removes every pending message plus the polling runnable, clears the noble and removal data
     * and drops view references. Bus delivery continues until onEventUnBind is called separately.
     */
    public void onDispose() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("this", "onDispose");
        }
        CoreManagerBase.removeClient(this);
        if (seatAdapter != null) {
            seatAdapter.removeCacheDrawables();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        nobleSeatList.clear();
        removedUids.clear();
        mContext = null;
        headerLayout = null;
        fragmentManager = null;
        mListView = null;
        openNobleIcon = null;
        seatAdapter= null;
    }

    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo info = event.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess >>>>");
        // Resets all per-channel state and queries again only when the link reports In_Channel.
        // The tip timer is restarted only if one was still waiting, and a pending header-hide is
        // cancelled.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            nobleSeatList.clear();
            contributionList.clear();
            removedUids.clear();
            if (seatAdapter != null) {
                seatAdapter.removeCacheDrawables();
                seatAdapter.getData().clear();
                seatAdapter.notifyDataSetChanged();
            }
            isFirst = true;
            if (onlineListRunnable != null) {
                uiHandler.removeCallbacks(onlineListRunnable);
            }
            skipNextRemoval = true;
            isTipsShown = false;
            isAnimationPending = true;
            CoreManagerBase.getCore(NobleSeatCore.class).queryNobleSeatInfo(0);
            CoreManagerBase.getCore(ContributionCore.class).queryContributionList();
            startRunOnlineListRunnable(100);
            // Takes topSid from the event; the stored topSid field is refreshed by the next poll.
            NobleSeatController.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(info.topSid));
            if (uiHandler != null && uiHandler.hasMessages(MSG_SHOW_TIPS)) {
                uiHandler.removeMessages(MSG_SHOW_TIPS);
               uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, TIPS_DELAY);
            }
            if (uiHandler != null && uiHandler.hasMessages(MSG_HIDE_HEADER)) {
                uiHandler.removeMessages(MSG_HIDE_HEADER);
            }
        }
    }

    /**
     * Orders nobleSeatList by four keys, each consulted only on a tie in the previous one: hasSeat
     * equal to "1" first, then lower grade first, then higher productTotalValues, then higher
     * curHonour. An exception in one key is logged and counts as a tie. Example: two entries
     * without a seat with grades 3 and 5 come out grade 3 then grade 5, whatever their other keys.
     */
    private void sortNobleSeatList2() {
        Collections.sort(nobleSeatList, new Comparator<NobleSeatProtocols.NobleInfo2>() {
            @Override
            public int compare(NobleSeatProtocols.NobleInfo2 first, NobleSeatProtocols.NobleInfo2 second) {
                int result = 0;
                String hasSeat1 = null;
                String hasSeat2 = null;
                try {
                    hasSeat1 = first.extend.get("hasSeat");
                    hasSeat2 = second.extend.get("hasSeat");
                    if ("1".equals(hasSeat1) && !"1".equals(hasSeat2)) {
                        result = -1;
                    } else if (!"1".equals(hasSeat1) && "1".equals(hasSeat2)) {
                        result = 1;
                    }
                } catch (Exception e) {
                    MLog.warn(TAG, "compare seat exception", e);
                }

                if (result == 0) {
                    try {
                        if (first.grade.intValue() > second.grade.intValue()) {
                            result = 1;
                        } else if (first.grade.intValue() < second.grade.intValue()) {
                            result = -1;
                        }
                    } catch (Exception e) {
                        MLog.warn(TAG, "compare grade exception", e);
                    }
                }

                if (result == 0) {
                    try {
                        int pt1 = StringUtils.safeParseInt(first.extend.get("productTotalValues"));
                        int pt2 = StringUtils.safeParseInt(second.extend.get("productTotalValues"));
                        if (pt1 > pt2) {
                            result = -1;
                        } else if (pt1 < pt2) {
                            result = 1;
                        }
                    } catch (Exception e) {
                        MLog.warn(TAG, "compare productTotalValues exception", e);
                    }
                }

                if (result == 0) {
                    try {
                        int honour1 = first.curHonour.intValue();
                        int honour2 = second.curHonour.intValue();
                        if (honour1 > honour2) {
                            result = -1;
                        } else if (honour1 < honour2) {
                            result = 1;
                        }
                    } catch (Exception e) {
                        MLog.warn(TAG, "compare honour exception", e);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Merges the three sources into at most MAX_SEAT_COUNT adapter items: contributors in ranking
     * order, then sorted nobles not already present, then audience filler not already present.
     * Example: 5 contributors with the user at index 2, plus 10 nobles of which one also ranks,
     * give 14 items, audienceCount 14 and position 2; up to 6 audience entries then fill the
     * strip.
     */
    private void updateNobleSeatUI() {
        sortNobleSeatList2();

        int position = 0;
        boolean isFound = false;
        Vector<NobleSeatProtocols.NobleInfo2> userList = new Vector<>();
        // Trims the stored ranking too, so later passes start from at most MAX_SEAT_COUNT
        // contributors.
        if (contributionList.size() >= MAX_SEAT_COUNT) {
            userList.addAll(contributionList.subList(0, MAX_SEAT_COUNT));
            contributionList.clear();
            contributionList.addAll(userList);
        } else {
            userList.addAll(contributionList);
        }
        // position ends at the user's index among contributors only. Nobles and audience are not
        // searched, so a user seated only as a noble triggers no animation.
        for (NobleSeatProtocols.NobleInfo2 info : userList) {
            if (info.uid.longValue() == LoginUtil.getUid()) {
                isFound = true;
                break;
            }
            position++;
        }
        if (userList.size() < MAX_SEAT_COUNT && !StringUtils2.empty(nobleSeatList)) {
            for (NobleSeatProtocols.NobleInfo2 info : nobleSeatList) {
                // isDuplicate stays true only when no item already has this uid, so only absent
                // users are appended.
                boolean isDuplicate = true;
                for (NobleSeatProtocols.NobleInfo2 nobleInfo2 : userList) {
                    if (nobleInfo2.uid.longValue() == info.uid.longValue()) {
                        isDuplicate = false;
                        break;
                    }
                }
                if (isDuplicate) {
                    userList.add(info);
                }
                if (userList.size() >= MAX_SEAT_COUNT) {
                    break;
                }
            }
        }

        // Counted before the audience filler, so audience entries never count toward stopping
        // polls.
        audienceCount = userList.size();
        if (userList.size() < MAX_SEAT_COUNT && !StringUtils2.empty(audienceUserList)) {
            for (NobleSeatProtocols.NobleInfo2 info : audienceUserList) {
                boolean isDuplicate = true;
                for (NobleSeatProtocols.NobleInfo2 nobleInfo2 : userList) {
                    if (nobleInfo2.uid.longValue() == info.uid.longValue()) {
                        isDuplicate = false;
                        break;
                    }
                }
                if (isDuplicate) {
                    userList.add(info);
                }
                if (userList.size() >= MAX_SEAT_COUNT) {
                    break;
                }
            }
        }
        seatAdapter.setData(userList);
        // A delayed animation message is sent once per appearance in the ranking, and is re-armed
        // only after a pass without the user.
        if (isFound) {
            if (isAnimationPending) {
                Message m = new Message();
                m.what = MSG_PLAY_ANIMATION;
                m.arg1 = position;
                uiHandler.sendMessageDelayed(m, 1000);
                isAnimationPending = false;
            }
        } else {
            isAnimationPending = true;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "update UI, Current cache mContributionList:" + contributionList.size() + " mNobleSeatList:" + nobleSeatList.size() + " userList:" + audienceUserList.size());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onNobleSeatInfoRsp(NobleSeatListEvent event) {
        Vector nobleList = event.nobleSeats;
        MLog.info(TAG, "onNobleSeatInfoRsp:nobleList.size:" + nobleList.size());
        if (StringUtils2.empty(nobleList)) {
            return;
        }
        Vector<NobleSeatProtocols.NobleInfo2> nobleNewList = new Vector();
        nobleNewList.addAll(nobleSeatList);
        for (int i = 0; i < nobleList.size(); i++) {
            boolean isNew = true;
            for (int j = 0; j < nobleSeatList.size(); j++) {
                //uid更新
                if (((NobleSeatProtocols.NobleInfo2) nobleList.get(i)).uid.longValue() == nobleSeatList.get(j).uid.longValue()) {
                    //update data
                    nobleNewList.set(j, (NobleSeatProtocols.NobleInfo2) nobleList.get(i));
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "update noble uid :" + ((NobleSeatProtocols.NobleInfo2) nobleList.get(i)).uid.longValue());
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                nobleNewList.add((NobleSeatProtocols.NobleInfo2) nobleList.get(i));
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "add noble uid :" + ((NobleSeatProtocols.NobleInfo2) nobleList.get(i)).uid.longValue() + " is my uid :" + (((NobleSeatProtocols.NobleInfo2) nobleList.get(i)).uid.longValue() == LoginUtil.getUid()));
            }
        }
        nobleSeatList.clear();
        nobleSeatList.addAll(nobleNewList);
        // A refresh that is already queued keeps its time instead of being pushed back.
        long delay = UI_REFRESH_DELAY;
        if (isFirst) {
            isFirst = false;
            delay = SHORT_REFRESH_DELAY;
        }
        if (!uiHandler.hasMessages(MSG_REFRESH_UI)) {
           uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_UI, delay);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onNobleSeatInfoRemoveRsp(Uint32ListEvent event) {
        Vector uids = event.uint32List;
        MLog.info(TAG, "onNobleSeatInfoRemoveRsp:nobleList.size:" + uids.size());
        if (uids == null || uids.size() <= 0) {
            return;
        } else {
            if (skipNextRemoval && uids.size() == 1 && ((Uint32) uids.get(0)).longValue() == LoginUtil.getUid()) {
                skipNextRemoval = false;
                return;
            }
            for (Object o : uids) {
                Uint32 uid = (Uint32) o;
                if (uid != null && MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "remove item uid :" + uid.longValue());
                }
            }
            removedUids.addAll(uids);
            removeNobleSeatData();
            if (!uiHandler.hasMessages(MSG_REFRESH_UI)) {
               uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_UI, UI_REFRESH_DELAY);
            }
        }
    }

    /**
     * Filters nobleSeatList against removedUids using Uint32.equals. With no adapter, before
     * initView or after onDispose, nothing is filtered and removedUids keeps growing until a later
     * call runs.
     */
    private void removeNobleSeatData() {
        if (seatAdapter != null) {
            Vector<NobleSeatProtocols.NobleInfo2> nobleNewList = new Vector();
            for (NobleSeatProtocols.NobleInfo2 nobleInfo2 : nobleSeatList) {
                boolean isSaveData = true;
                for (Uint32 u : removedUids) {
                    if (nobleInfo2.uid.equals(u)) {
                        isSaveData = false;
                        break;
                    }
                }
                if (isSaveData) {
                    nobleNewList.add(nobleInfo2);
                }
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "remove before size :" + nobleSeatList.size() + " after size :" + nobleNewList.size());
            }
            nobleSeatList.clear();
            nobleSeatList.addAll(nobleNewList);
            removedUids.clear();
        }
    }

    /**
     * Rebuilds audienceUserList from a fetched page. It first takes ordinary audience other than
     * the top mic user, then virtual users who hold no noble seat, stopping once that count plus
     * nobleSeatList.size() passes MAX_SEAT_COUNT. The list is cleared first, so with audienceCount
     * at MAX_SEAT_COUNT it stays empty.
     */
    private synchronized void addUserListInfo(List<AudienceInfo> userList) {
        this.audienceUserList.clear();
        if (audienceCount < MAX_SEAT_COUNT) {
            int seatNum = nobleSeatList.size();
            int nobleSize = 0;
            Map<Long, String> icon = new HashMap<>();
            Vector<Long> audienceList = new Vector<>();
            for (int i = 0; i < userList.size(); i++) {
                Long uid = userList.get(i).uid;
                String iconUrl = userList.get(i).iconUrl;
                if (uid.longValue() != CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId()) {
                    // nobleSize changes only when a non-top-mic entry is seen; with none, it stays
                    // 0 and virtual users are always tried.
                    nobleSize = audienceList.size() + +seatNum;
                    if (nobleSize > MAX_SEAT_COUNT) {
                        break;
                    }
                    audienceList.add(uid);
                    icon.put(uid, iconUrl);
                }
            }
            if (nobleSize < MAX_SEAT_COUNT) {
                for (Long uid : CoreManagerBase.getCore(MobileLiveCore.class).getVirtualUserList()) {
                    boolean flag = true;
                    for (NobleSeatProtocols.NobleInfo2 noble : nobleSeatList) {
                        if (noble.uid.longValue() == uid) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        if (audienceList.size() + seatNum > MAX_SEAT_COUNT) {
                            break;
                        }
                        audienceList.add(uid);
                    }
                }
            }
            // Each entry takes its icon from the page. Without one, a detail request is sent and
            // onRequestDetailUserInfo patches the icon later. iconIndex is "0" with no cached user
            // info; it is the cached index when iconUrl is null, empty or the text "null";
            // otherwise it is not set.
            for (Long uid : audienceList) {
                UserInfo userInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(uid);
                NobleSeatProtocols.NobleInfo2 u = new NobleSeatProtocols.NobleInfo2();
                u.uid = new Uint32(uid);
                Map<String, String> extend = new HashMap<>();
                String urlIcon = icon.get(uid);
                if (!TextUtils.isEmpty(urlIcon)) {
                    extend.put("icon", urlIcon);
                } else {
                    CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(uid, false);
                }
                if (userInfo == null) {
                    extend.put("iconIndex", "" + 0);
                } else if (userInfo.iconUrl == null) {
                    extend.put("iconIndex", "" + userInfo.iconIndex);
                } else if (userInfo.iconUrl.equals("") || userInfo.iconUrl.equals("null")) {
                    extend.put("iconIndex", "" + userInfo.iconIndex);
                }
                u.extend = extend;
                this.audienceUserList.add(u);
            }
            MLog.info(TAG, "addUserListInfo result add userList.size:" + this.audienceUserList.size());
            audienceList.clear();
        }
    }

    @BusEvent
    public void onGetAudienceList(AudiencePage event) {
        long topSid = event.getTopSid();
        long subSid = event.getSubSid();
        List<AudienceInfo> list = event.getList();
        MLog.info(TAG, "[onGetAudienceList] topSid = " + topSid + ", subSid = " + subSid + " System.currentTimeMillis() = " + System.currentTimeMillis());
        // Accepts pages only for the channel of the last poll, and only while seats remain, then
        // queues a refresh unless one is pending.
        if (topSid == this.topSid && subSid == this.subSid) {
            if (list == null || list.isEmpty()) {
                return;
            }
            MLog.info(TAG, "[onGetAudienceList], NobleSeatController list.size() = " + list.size() + " list:\n" + list);

            if (audienceCount < MAX_SEAT_COUNT) {
                addUserListInfo(list);
                if (!uiHandler.hasMessages(MSG_REFRESH_UI)) {
                   uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_UI, UI_REFRESH_DELAY);
                }
            }
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long userId = event.getUserId();
        UserInfo info = event.getInfo();
        event.getIsLocalData();
        event.getError();
        if (info == null) {
            return;
        }
        boolean canUpdateUi = false;
        for (int i = 0; i < audienceUserList.size(); i++) {
            NobleSeatProtocols.NobleInfo2 noble = audienceUserList.get(i);
            if (noble != null && noble.uid.longValue() == userId) {
                if (!StringUtils.isEmpty(info.iconUrl)) {
                    noble.extend.put("icon", info.iconUrl);
                } else if (!StringUtils.isEmpty(info.iconUrl_100_100)) {
                    noble.extend.put("icon", info.iconUrl_100_100);
                } else if (!StringUtils.isEmpty(info.iconUrl_144_144)) {
                    noble.extend.put("icon", info.iconUrl_144_144);
                }
                noble.extend.put("iconIndex", "" + info.iconIndex);
                canUpdateUi = true;
                break;
            }
        }
        if (canUpdateUi && !uiHandler.hasMessages(MSG_REFRESH_UI)) {
            /*除了刷新数据作用，还使得头像更新的及时一点*/
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_UI, UI_REFRESH_DELAY);
        }
    }

    /**
     * Returns false when no IMicAudience core is registered, so polling goes on in that case.
     */
    private boolean isOnlineCopmonentShowState() {
        IMicAudience onlineAudienceCore = CoreManagerBase.getCore(IMicAudience.class);
        if (onlineAudienceCore != null) {
            return onlineAudienceCore.isOnlineComponentShowing();
        } else {
            return false;
        }
    }

    /**
     * Stops polling only; queued UI messages still run.
     */
    public void onPause() {
        uiHandler.removeCallbacks(onlineListRunnable);
    }

    /**
     * Removing first keeps at most one polling run queued, so repeated calls just move its start
     * time.
     */
    public void startRunOnlineListRunnable(long delay) {
        uiHandler.removeCallbacks(onlineListRunnable);
        uiHandler.postDelayed(onlineListRunnable, delay);
    }

    /** =====贡献弹幕逻辑处理====*/
    public void showContributorMarquee(String nick, int nobleLevel) {
        // Limits marquees to one per 4000 ms. With no timer pending, it posts at once and arms
        // MSG_MARQUEE; otherwise it only replaces the stored message, which the timer posts when
        // it fires.
        marqueeMessage = new TaskChannelMessage();
        marqueeMessage.nickname = abbreviateNickname(nick);
        marqueeMessage.nobleLevel = nobleLevel;
        marqueeMessage.type = TaskChannelMessage.MessageType.Contribution;
        marqueeMessage.time = 4000;

        if (!uiHandler.hasMessages(MSG_MARQUEE)) {
            PublicChatPriorityEvent event = new PublicChatPriorityEvent(marqueeMessage, PublicChatRevenueController.Priority.CONTRIBUTION);
            PluginBus.INSTANCE.get().post(event);
            marqueeMessage = null;
            uiHandler.sendEmptyMessageDelayed(MSG_MARQUEE, 4000);
        }
    }

    /**
     * Header changes go through uiHandler so they run on the main looper. A non-empty ranking
     * removes the open-noble header, and an empty or null one adds it back. A null rankData
     * empties contributionList.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onRecieveContributionRankList(ContributionListEvent event) {
        if (event != null) {
            if (event.rankData != null && event.rankData.size() > 0) {
                uiHandler.sendEmptyMessage(MSG_HIDE_HEADER);
            } else {
                uiHandler.sendEmptyMessage(MSG_SHOW_HEADER);
            }

            addContributionList(event.rankData);
            if (event.top1 != null) {
                showContributorMarquee(event.top1.nick, event.top1.nobleLevel);
            }
            if (!uiHandler.hasMessages(MSG_REFRESH_UI)) {
               uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_UI, SHORT_REFRESH_DELAY);
            }
        }
    }

    /**
     * Clears first, so null input leaves the ranking empty. It keeps at most MAX_SEAT_COUNT beans
     * in order, and stores each value under both CONTRIBUTION_VALUE_KEY and "ctbValue".
     */
    private void addContributionList(List<ContributionBean> userList) {
        contributionList.clear();
        if (userList == null) {
            return;
        }
        List<ContributionBean> list = new ArrayList<>();
        if (userList.size() >= MAX_SEAT_COUNT) {
            list.addAll(userList.subList(0, MAX_SEAT_COUNT));
        } else {
            list.addAll(userList);
        }
        for (ContributionBean bean : list) {
            NobleSeatProtocols.NobleInfo2 userInfo = new NobleSeatProtocols.NobleInfo2();
            userInfo.nickName = bean.nick;
            userInfo.uid = new Uint32(bean.uid);
            userInfo.extend.put(CONTRIBUTION_VALUE_KEY, String.valueOf(bean.contributionValue));
            userInfo.extend.put("icon", bean.headUrl);
            userInfo.extend.put("ctbValue", String.valueOf(bean.contributionValue));
            contributionList.add(userInfo);
        }
    }

    /**
     * Builds the header, a 30 dp round icon with a 4 dp right margin, only while isHeaderAdded is
     * false. hideNobodyContributionCeatView clears that flag so the header can be built again. The
     * click handler casts mContext to FragmentActivity, so with any other Activity a click throws
     * ClassCastException.
     */
    protected void addContributionHeader() {
        if (mListView == null) {
            return;
        }
        if (!isHeaderAdded) {
            StatisticReporter2 moduleCore = CoreManagerBase.getCore(StatisticReporter2.class);
            moduleCore.sendEventStatistic(LoginUtil.getUid(), "51010", "0035");

            headerLayout = new LinearLayout(mContext);
            openNobleIcon = new CircleImageView(mContext);
            openNobleIcon.setImageDrawable(ServiceLocator.drawable(R.drawable.noble_open_icon));
            openNobleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NobodyInCTBListPopComponent noChoice = new NobodyInCTBListPopComponent();
                    noChoice.show(((FragmentActivity) mContext).getSupportFragmentManager(), "NobodyInCTBListPopComponent");
                    StatisticReporter2 moduleCore = CoreManagerBase.getCore(StatisticReporter2.class);
                    moduleCore.sendEventStatistic(LoginUtil.getUid(), "51010", "0033");
                }
            });
            headerLayout.addView(openNobleIcon);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(30, mContext), (int) DisplayUtils2.convertDpToPixel(30, mContext));
            lp1.gravity = Gravity.CENTER_VERTICAL;
            lp1.rightMargin = (int) DisplayUtils2.convertDpToPixel(4, mContext);
            openNobleIcon.setLayoutParams(lp1);
            if (mListView.getAdapter() == null || mListView.getAdapter() instanceof HeaderViewListAdapter) {
                mListView.addHeaderView(headerLayout);
            }
            isHeaderAdded = true;
        }
    }

    /**
     * Removes the header only if it was added; after onDispose mListView is null and this returns
     * at once.
     */
    private void hideNobodyContributionCeatView() {
        if (mListView == null) {
            return;
        }
        if (isHeaderAdded) {
            mListView.removeHeaderView(headerLayout);
            isHeaderAdded = false;
        }
    }

    /**
     * Positions below 3 animate in place. Further positions scroll right by position × 40 dp over
     * (position + 1) × 200 ms, and MSG_SCROLL_TO_START brings the strip back 2500 ms after the
     * scroll. Example: position 5 scrolls 200 dp over 1200 ms and returns at 3700 ms.
     */
    private void playAnimation(int position) {
        if (mListView == null) {
            return;
        }
        if (position < 3) {
            mListView.setSelection(0);
            seatAdapter.playAnimation(position);
        } else {
            mListView.setSelection(0);
            int itemWidth = (int) DisplayUtils2.convertDpToPixel(40, mContext);
            int interval = (position + 1) * 200;
            mListView.smoothScrollBy(position * itemWidth, interval);
            seatAdapter.playAnimation(position);
            uiHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_START, (long) (interval + 2500));
        }
        seatAdapter.notifyDataSetChanged();
    }

    /**
     * Turns off child clipping on the view and on each ancestor ViewGroup, walking up the parent
     * chain; a view with no parent returns before being touched.
     */
    public void disableClipOnParents(View v) {
        if (v.getParent() == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }

        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    /**
     * Null or empty input returns "". Names of 9 or more characters keep their first 8 plus "...":
     * for example, "abcdefghij" becomes "abcdefgh...", while an 8-character name passes unchanged.
     */
    String abbreviateNickname(String nick) {
        if (StringUtils.isEmpty(nick)) {
            return "";
        }
        return nick.length() >= 9 ? nick.substring(0, 8) + "..." : nick;
    }

    /**
     * Returns true on the social template, which suppresses the tip and the header; it logs each
     * time it returns true.
     */
    private boolean isCanShowTipsTemplate() {
        boolean isSocialTemplate = "social".equals(BusinessIdHolder.getCurrentBussinessId());
        if (isSocialTemplate) {
            MLog.info(TAG, "current template can not show tips and seat");
            return true;
        }
        return false;
    }

    /**
     * Creates the binder lazily and reuses it. Its compareAndSet guard means a second bind, with
     * no unbind in between, subscribes nothing more.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new NobleSeatController$$EventBinder();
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
