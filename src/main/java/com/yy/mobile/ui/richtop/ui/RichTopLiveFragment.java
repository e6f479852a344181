/*
 * Shows the live channel's consumption ranking in a pull-to-refresh list, with a footer button for
 * getting onto the ranking. onCreateView builds the adapter over RichTopCore's list, wires refresh
 * and item clicks, and calls requestData to ask the core for the current channel's rank. The
 * answer comes back as a RichTopFListEvent through the event binder, which is attached in
 * onViewCreated and detached in onDestroyView. The first list received also starts treasure and
 * noble queries for its uids, and noble results are appended to the static noballist that the
 * adapter reads. Tapping a row opens a profile card, taken from the profile cache or from a later
 * RequestProfileEvent whose uid matches mWaitingUid.
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.mobile.entlive.events.HideRichTopEvent;
import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopFListEvent;
import com.duowan.mobile.entlive.events.ReachTopClickEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.truelove.TrueLoveCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播页面中，消费排行版块
 */

public class RichTopLiveFragment extends BaseLinkFragment {
    private static final String TAG = "RichTopLiveFragment";

    public static final String SHOW_GIFT_BROADCASE = "show_gift_broadcase";

    protected static final int SETLIMIT = 50;
    protected static final int LIMIT = 10;
    protected static final int OFFSET = 0;


    /**
     * Static, so it is shared by all instances: true means the next ranking list will start the
     * treasure and noble queries. It is cleared after that query and set again in onDestroyView
     * only while noballist is empty.
     */
    protected static boolean isInit = true;

    protected RichTopListAdapter mAdapter;

    protected PullToRefreshListView mListView;


    protected BaseChannelCore mChannelCore;


    private View mHeadView;
    private View mFootView;

    protected RichTopCore mRichTopCore;

    /**
     * Static noble data shared by every instance and handed to each new adapter;
     * onQueryNobleInfoByUids appends to it.
     */
    protected static List<Map<String, String>> noballist = new ArrayList<Map<String, String>>();

    /**
     * Uid whose profile card is pending, or 0 for none; a profile result opens a card only when
     * its uid equals this value.
     */
    private long mWaitingUid;

    /**
     * Uids sent to the treasure and noble queries; each call appends to it rather than replacing
     * it.
     */
    private ArrayList<Uint32> uids = new ArrayList<Uint32>();

    public static RichTopLiveFragment newInstance() {
        return new RichTopLiveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopLiveFragment onCreate");
        }
        super.onCreate(savedInstanceState);
        // Both cores are fetched here because onCreateView and requestData use them right away.
        mRichTopCore = CoreManager.getCore(RichTopCore.class);
        mChannelCore = CoreManager.getChannelLinkCore();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopLiveFragment onCreateView");
        }
        View view = inflater.inflate(R.layout.layout_richtop_component, container, false);
        //初始化列表控件
        mAdapter = new RichTopListAdapter(getActivity(), mRichTopCore.getRichTopLiveInfoList(), null, false);
        //设置贵族信息
        mAdapter.setNobleInfo(noballist);


        mListView = view.findViewById(R.id.list_contribution);
        //刷新时允许滚动
        mListView.setScrollingWhileRefreshingEnabled(true);
        //设置分隔线
        mListView.getRefreshableView().setDividerHeight(
                (int) DisplayUtils2.convertDpToPixel(0.5f, getActivity()));
        //设置滑动监听器
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        //设置下拉刷新监听器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent's adapter because the footer makes ListView wrap
                // our adapter, and only the wrapper maps the position correctly, footer included.
                Object obj = parent.getAdapter().getItem(position);
                if (obj instanceof RichTopInfo) {
                    RichTopInfo richtopInfo = (RichTopInfo) obj;
                    if (richtopInfo.uid > 0) {
                        long uid = richtopInfo.uid;
                        // Tapping the same uid again while its profile is pending does nothing.
                        // Example: tap uid 42 twice; the first tap requests the profile and the
                        // second returns early until onRequestProfile resets mWaitingUid to 0.
                        if (mWaitingUid != uid) {
                            mWaitingUid = uid;
                            // A cached profile goes straight to the profile handler, which opens
                            // the card because mWaitingUid already equals uid.
                            if (CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid) != null) {
                                onRequestProfile(CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid));
                                return;
                            }
                            CoreManager.getCore(ProfileCore.class).requestProfile(uid);
                            return;
                        }
                        return;
                    }
                }
                // A tap on a row that is not a RichTopInfo, such as the footer, or on one with uid
                // 0 or less, drops any pending card.
                mWaitingUid = 0;
            }

        });
        // The footer is added once here; checkFooterView then removes it and adds it back only
        // when there is nothing to show.
        mFootView = inflater.inflate(R.layout.layout_richtop_list_foot, null);
        ((TextView) mFootView.findViewById(R.id.btn_reach_top)).setOnClickListener(mReachTopOnClickListener);
        mListView.getRefreshableView().addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        view.findViewById(R.id.iv_notice).setVisibility(View.GONE);
        checkFooterView();
        requestData();
        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        MLog.info("myf", "RichTopLiveFragment onResume");

    }


    @Override
    public void onPause() {
        super.onPause();
        MLog.info("myf", "RichTopLiveFragment onPause");
    }

    @Override
    public void onDestroyView() {
        MLog.info("myf", "RichTopLiveFragment onDestroyView");
        // With no noble data loaded, the next view is allowed to query treasure and noble info
        // again.
        if (noballist.size() <= 0) {
            isInit = true;
        }

        super.onDestroyView();

        // 解除事件绑定
        if (mRichTopLiveFragmentSniperEventBinder != null) {
            mRichTopLiveFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        MLog.info("myf", "RichTopLiveFragment onDestroyView");
        super.onDestroy();


    }

    /**
     * 检查PullToRefreshListView的FooterView的显隐
     */
    protected void checkFooterView() {
        if (mListView != null && mAdapter != null && mFootView != null) {
            // Removing the footer first keeps it from being added twice. It is added back only
            // when both the ranking and gift lists are empty and the logged-in user is not
            // broadcasting mobile live.
            mListView.getRefreshableView().removeFooterView(mFootView);
            if (mAdapter.getTopInfoList().size() == 0
                    && mAdapter.getGiftInfoList().size() == 0
                    && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                mListView.getRefreshableView().addFooterView(mFootView);
            }
        }
    }

    protected void queryTreasureInfoAndNobleInfo(List<RichTopInfo> ls) {
        // A null or empty list adds no uids, but both queries below still run with whatever the
        // list already holds.
        if (ls != null && ls.size() != 0) {
            for (int i = 0; i < ls.size(); i++) {
                uids.add(new Uint32(ls.get(i).uid));
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("myf", "uids==" + uids);
        }

        CoreManager.getCore(TrueLoveCore.class).queryTreasureInfosByUid(uids, 0);

        //查询贵族信息
        CoreManager.getCore(NobleCoreService.class).queryNobleInfoByUids(LoginUtil.getUid(), uids, 1);
    }

    @BusEvent(sync = true)
    public void onQueryNobleInfoByUids(OptListResult rst) {
        long result = rst.getResult();
        int optType = rst.getOptType();
        List list = rst.getList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "result======" + result + "optType=====" + optType + "list.size=====" + list.size());
        }
        // Only results of option type 1, the noble query type used above, are kept; their entries
        // are appended to the shared noble list.
        if (optType == 1) {
            noballist.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent joinChannelSuccessEvent) {
        joinChannelSuccessEvent.getInfo();
        // A newly loaded channel clears both lists, so the previous channel's ranking is not
        // shown.
        if (mAdapter != null) {
            mAdapter.setGiftInfoList(null);
            mAdapter.setTopInfoList(null);
        }
    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent profileEvent) {
        onRequestProfile(profileEvent.getInfo());
    }

    public void onRequestProfile(EntUserInfo info) {
        // No activity means the fragment is detached, so there is nothing to show the card on.
        if (getActivity() == null) {
            return;
        }
        // The pending uid is reset before the card opens, so a second profile event for the same
        // uid opens no second card.
        if (info != null && mWaitingUid > 0 && mWaitingUid == info.uid) {
            mWaitingUid = 0;

            String bussinessId = BusinessIdHolder.getCurrentBussinessId();
            // Under the "social" business id the card hides its treasure-love and contribution
            // sections; a userType of 1 marks the user as a signed anchor.
            boolean isSocial = "social".equals(bussinessId);
            boolean isShowContribution = true;
            if (isSocial) isShowContribution = false;
            new PersonalInfoCardBuilder(info.uid).setIsSignAnchor(info.userType == 1).setHasDimBehind(true).setShowTrasureLove(isShowContribution)
                    .setHasNoble(false).setShowContribution(isShowContribution).withFragmentManager(getFragmentManager()).show();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showLoading();
                requestData();
            }
        };
    }

    protected boolean isThisChannel(long topsid, long subsid) {
        return topsid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid && subsid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }


    protected void requestData() {
        // The rank is queried only inside a channel that has live rich-top enabled; otherwise the
        // call only logs.
        if (mChannelCore.getChannelState() == ChannelState.In_Channel && CoreManager.getCore(RichTopCore.class).isLiveRichTop()) {
            ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
            mRichTopCore.queryLiveRank(info.topSid, info.subSid, LoginUtil.getUid());
        } else {
            MLog.error("myf", "RichTopLiveFragment current not in channel or current channel has not live rich top");
        }
    }


    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryRichTopLive(RichTopFListEvent richlist) {
        long topsid = richlist.mTopCid;
        long subsid = richlist.mSubCid;
        List<RichTopInfo> ls = richlist.items;
        // Responses for another channel are ignored. For this channel the ranking replaces the top
        // list and the gift list is cleared before the footer check.
        if (isThisChannel(topsid, subsid)) {
            mListView.onRefreshComplete();
            mAdapter.setTopInfoList(ls);
            mAdapter.setGiftInfoList(null);
            checkFooterView();
            // Only the first list received while isInit is true starts the treasure and noble
            // queries.
            if (isInit) {
                queryTreasureInfoAndNobleInfo(ls);
                isInit = false;
            }

        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryRichTopError(EntErrorProtoEvent errbro) {
        TypeRangeProvider typeRangeProvider = errbro.response;
        EntError errorcode = errbro.error;
        // The refresh spinner is stopped only when the error event carries a response.
        if (typeRangeProvider != null) {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }
    }

    /**
     * 列表底部上榜按钮的点击
     */
    private View.OnClickListener mReachTopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mReachTopOnClickListener onClick()");
            }
            if (isNetworkAvailable()) {
                if (!isLogined()) {
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    }
                } else {
                    // Free mode and admin mode each show their own toast. In any other mode, the
                    // plugin bus gets a ReachTopClickEvent and then a HideRichTopEvent.
                    if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                        toast(R.string.channel_contribution_type_error);
                    } else if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.ADMIN_Mode) {
                        toast(R.string.channel_contribution_type_error1);
                    } else {
                        PluginBus.INSTANCE.get().post(new ReachTopClickEvent());
                        PluginBus.INSTANCE.get().post(new HideRichTopEvent());
                    }
                }
            } else {
                checkNetToast();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 添加yy事件拦截
        if (mRichTopLiveFragmentSniperEventBinder == null) {
            // The binder is created once and reused when the view is recreated, and it is bound
            // again each time the view is created.
            mRichTopLiveFragmentSniperEventBinder = new RichTopLiveFragment$$EventBinder();
        }
        mRichTopLiveFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

    private EventBinder mRichTopLiveFragmentSniperEventBinder;
}
