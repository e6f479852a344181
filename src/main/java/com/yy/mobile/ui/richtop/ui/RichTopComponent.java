/*
 * Shows a channel's contribution ranking in a pull-to-refresh list. onViewCreated binds the event
 * binder, and onResume and pull-to-refresh both call requestData, which asks RichTopCore for the
 * rankings. The results come back asynchronously through the bus handlers. Each result is checked
 * against the current channel, stored in the adapter, and then used to re-evaluate the footer. The
 * first rank result after isInit is set also starts treasure and noble queries, whose noble
 * results collect in a static list that every instance shares. A row click records mWaitingUid and
 * opens a profile card once the matching profile arrives, either from cache or by
 * RequestProfileEvent.
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.HideRichTopEvent;
import com.duowan.mobile.entlive.events.RichTopEListEvent;
import com.duowan.mobile.entlive.events.RichTopFBatchEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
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
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.VivoDataReporter;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftIdEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.truelove.TrueLoveCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 富豪榜列表组件
 */
public class RichTopComponent extends BaseLinkFragment {

    private static final String TAG = "RichTopComponent";
    /**
     * requestData passes (OFFSET, LIMIT), that is (0, 10), to queryWeekRank and (OFFSET,
     * SETLIMIT), that is (0, 50), to queryMyGift.
     */
    protected static final int OFFSET = 0;
    protected static final int LIMIT = 10;
    protected static final int SETLIMIT = 50;
    public static final String SHOW_GIFT_BROADCASE = "show_gift_broadcase";

    protected PullToRefreshListView mListView;
    protected RichTopListAdapter mAdapter;//榜单列表数据
    protected RichTopCore mRichTopCore;
    protected View mHeadView;
    protected View mFootView;
    protected View mNoticeView;

    /**
     * Holds the ids sent to the treasure and noble queries, with entries appended on each call of
     * queryTreasureInfoAndNobleInfo.
     */
    private ArrayList<Uint32> uids = new ArrayList<Uint32>();
    private ArrayList<Uint32> tureLoveUids = new ArrayList<Uint32>();
    private BaseChannelCore mChannelCore;

    private boolean mIsLandscape = false;
    /**
     * Because this is static, all instances share it, so only the first rank result after clean(),
     * or after a view was destroyed with no noble data, starts the treasure and noble queries.
     */
    private static boolean isInit = true;//第一次需要查询宝、贵族信息给未上榜用户,再次进入后不需要再查

    /**
     * This is handed to each new adapter in onCreateView. Noble results from any instance are
     * appended here, so a later view shows them without querying again.
     */
    private static List<Map<String, String>> noballist = new ArrayList<Map<String, String>>();

    public static RichTopComponent newInstance() {
        RichTopComponent richTipFragment = new RichTopComponent();
        return richTipFragment;
    }

    /**
     * onCreateView reads this flag with a default of true, so the no-argument factory, which sets
     * no arguments, behaves like passing true.
     */
    public static RichTopComponent newInstance(boolean showTitle) {
        RichTopComponent richTipFragment = new RichTopComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showTitle", showTitle);
        richTipFragment.setArguments(bundle);
        return richTipFragment;
    }

    /**
     * 清除静态list和flag
     */
    public static void clean() {
        // Resetting both values makes the next rank result query treasure and noble info again
        // from an empty list.
        isInit = true;
        noballist.clear();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopFragment onCreate");
        }
        super.onCreate(savedInstanceState);

        // requestData depends on mRichTopCore, so it must be set here, before onResume can call
        // requestData.
        mRichTopCore = CoreManager.getCore(RichTopCore.class);
        mChannelCore = CoreManager.getChannelLinkCore();

    }


    protected void initRichTipListAdapter() {
        // The adapter starts from the lists the core already holds, and incoming events later
        // replace them.
        mAdapter = new RichTopListAdapter(getActivity(), mRichTopCore.getRichTopInfoList(), mRichTopCore.getRichTopGiftInfoList(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("myf", "RichTopFragment onCreateView");
        }

        View view = inflater.inflate(R.layout.layout_richtop_component, container, false);

        mListView = (PullToRefreshListView) view.findViewById(R.id.list_contribution);
        initRichTipListAdapter();
        mAdapter.setNobleInfo(noballist);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.getRefreshableView().setDividerHeight((int) DisplayUtils2.convertDpToPixel(0, getActivity()));
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Header and footer rows are added with null data, so they give a non-RichTopInfo
                // item here and take the else branch, which clears mWaitingUid.
                Object object = parent.getAdapter().getItem(position);
                if (object instanceof RichTopInfo) {
                    RichTopInfo info = (RichTopInfo) object;
                    if (info.uid > 0) {
                        HashMap<String, String> data = VivoDataReporter.INSTANCE.getDefaultDataMap();
                        data.putAll(VivoDataReporter.INSTANCE.getDefaultDataMapExt());
                        // The position is the raw list position, so it counts the header row
                        // whenever the header is added.
                        data.put("user_pos", position + "");
                        data.put("user_id", info.uid + "");
                        data.put("user_name", info.name + "");
                        data.put("contribution_value", info.contribution + "");
                        VivoDataReporter.INSTANCE.report("011|001|01|112", 1, data);
                        long uid = ((RichTopInfo) object).uid;
                        // A hidden entry opens a card only when it belongs to the logged-in user,
                        // and then without the repeat-click check. A hidden entry of anyone else
                        // does nothing.
                        if ("1".equals(((RichTopInfo) object).nobleHide)) {
                            if (uid == LoginUtil.getUid()) {
                                mWaitingUid = uid;
                                // mWaitingUid is set first, because onRequestProfile shows the
                                // card only when the profile's uid equals the uid being awaited.
                                if (CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid) != null) {
                                    onRequestProfile(CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid));
                                } else {
                                    CoreManager.getCore(ProfileCore.class).requestProfile(uid);
                                }
                            }
                        } else if (mWaitingUid != uid) {
                            mWaitingUid = uid;
                            if (CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid) != null) {
                                onRequestProfile(CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid));
                            } else {
                                CoreManager.getCore(ProfileCore.class).requestProfile(uid);
                            }
                        }
                    } else {
                        mWaitingUid = 0;
                    }
                } else {
                    mWaitingUid = 0;
                }
            }
        });

        boolean showTitle = true;
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("showTitle", true);
        }
        mHeadView = inflater.inflate(R.layout.layout_richtop_list_head, null);

        if (mHeadView != null && (mHeadView instanceof TextView)) {
            ((TextView) mHeadView).setText(R.string.channel_contribution_list_seven);
            // The header is shown only if a title was requested, the core is not in live-rank
            // mode, and the channel is not a game template. A null channel core counts as not a
            // game template.
            if (showTitle && !CoreManager.getCore(RichTopCore.class).isLiveRichTop() && (CoreManager.getChannelLinkCore() == null || !CoreManager.getChannelLinkCore().isGameTeplate())) {
                mHeadView.setVisibility(View.VISIBLE);
                // Passing false for isSelectable keeps the header row from being clickable.
                mListView.getRefreshableView().addHeaderView(mHeadView, null, false);
                mListView.getRefreshableView().setHeaderDividersEnabled(false);
            } else {
                mHeadView.setVisibility(View.GONE);
            }
        }

        mFootView = inflater.inflate(R.layout.layout_richtop_list_foot, null);
        TextView btnReachTop = (TextView) mFootView.findViewById(R.id.btn_reach_top);
        btnReachTop.setOnClickListener(mReachTopOnClickListener);
        // The footer is always added here, and checkFooterView below then decides whether it
        // stays.
        mListView.getRefreshableView().addFooterView(mFootView);

        mListView.setAdapter(mAdapter);

        mNoticeView = view.findViewById(R.id.iv_notice);
        mNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLinkDialogManager().
                        showTitleAndMessageOkDialog(getString(R.string.channel_contribution_list_guide_title), ServiceLocator.string(R.string.channel_contribution_list_guide_content), getString(R.string.channel_contribution_list_guide_ok),
                                true, true, null, null, false, true, false);
            }
        });
        // Both checks run after the list is built, because each of them reads views set up above.
        checkNoticeView();
        checkFooterView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume. The results arrive later through the bound bus
        // handlers, not as return values.
        requestData();
        MLog.info("myf", "RichTopFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info("myf", "RichTopFragment onPause");
    }

    @Override
    public void onDestroyView() {
        MLog.info("myf", "RichTopFragment onDestroyView");
        // isInit is reset only when no noble data was received, so a later view retries the
        // queries. Once data exists, it is kept and reused.
        if (noballist.size() <= 0) {
            isInit = true;
        }
        super.onDestroyView();
        // This pairs with bindEvent in onViewCreated, so a recreated view binds through the same
        // binder again.
        if (mRichTopComponentSniperEventBinder != null) {
            mRichTopComponentSniperEventBinder.unBindEvent();
        }
    }


    @Override
    public void onDestroy() {
        MLog.info("myf", "RichTopComponent onDestroyView");
        super.onDestroy();
    }

    /**
     * ====================与页面操作相关的响应事件====================================================================================================================================
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTop(RichTopFBatchEvent event) {
        long topCid = event.mTopCid;
        long subCid = event.mSubCid;
        List<RichTopInfo> items = event.items;
        /**过滤无效消息:通过前后台的topCid，subCid判断是否有效*/
        if (!isThisChannel(topCid, subCid))
            return;
        // Stops the pull-to-refresh indicator that was started by the user's pull or by the list
        // itself.
        mListView.onRefreshComplete();
        mAdapter.setTopInfoList(items);
        checkFooterView();
        // The flag is cleared even when items is empty, in which case the queries go out only with
        // ids collected earlier.
        if (isInit) {
            //查询宝、贵族信息给未上榜用户，查询完以后更新到adapter
            queryTreasureInfoAndNobleInfo(items);
            isInit = false;
        }

    }

    /**
     * 查询榜单错误
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopError(EntErrorProtoEvent event) {
        TypeRangeProvider response = event.response;
        EntError error = event.error;
        // The indicator is stopped only when the event carries a response. The error itself is not
        // shown to the user, and the current list contents stay as they are.
        if (response != null) {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }
    }

    /**
     * 查询礼物榜结果
     *
     * @param event
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopGift(RichTopEListEvent event) {
        long topCid = event.mTopCid;
        long subCid = event.mSubCid;
        List<RichTopGiftInfo> items = event.items;
        /**过滤无效消息:通过前后台的topCid，subCid判断是否有效*/
        if (!isThisChannel(topCid, subCid))
            return;
        mListView.onRefreshComplete();
        mAdapter.setGiftInfoList(items);
        checkFooterView();
    }

    @BusEvent
    public void onQueryNobleInfoByUids(OptListResult event) {
        long result = event.getResult();
        int optType = event.getOptType();
        List<Map<String, String>> list = event.getList();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "result======" + result + "optType=====" + optType + "list.size=====" + list.size());
        }
        // Only optType 1 is handled, which matches the type that queryTreasureInfoAndNobleInfo
        // passes to the noble query. The rows are appended as received, and the adapter is redrawn
        // so it can show them.
        if (optType == 1) {
            noballist.addAll(list);

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ==富豪榜点击用户弹出用户信息
     */
    private long mWaitingUid;

    @BusEvent
    public void onRequestProfile(RequestProfileEvent event) {
        onRequestProfile(event.getInfo());
    }

    public void onRequestProfile(EntUserInfo info) {
        // Once the fragment is detached there is no fragment manager to show a card with, so the
        // profile is ignored.
        if (getActivity() == null) {
            return;
        }
        // Profiles for any other uid, for example ones requested elsewhere in the app, are
        // ignored. mWaitingUid is cleared before the card is shown, so one click yields one card.
        if (info != null && mWaitingUid > 0 && mWaitingUid == info.uid) {
            mWaitingUid = 0;

            boolean showTrasureLove = true;
            boolean showContribution = true;
            String bussinessId = BusinessIdHolder.getCurrentBussinessId();
            // In the "social" business both the treasure-love section and the contribution section
            // are hidden from the card.
            if ("social".equals(bussinessId)) {
                showTrasureLove = false;
                showContribution = false;
            }
            ChannelInterceptor interceptor = CoreManager.getCore(ChannelInterceptor.class);
            // If the interceptor takes over, no card is shown here, and mWaitingUid has already
            // been cleared.
            if (interceptor != null && interceptor.isInterceptShowPersonalCard(info.uid, false, 1, getFragmentManager(), false)) {
                return;
            }

            PersonalInfoCardBuilder builder = new PersonalInfoCardBuilder(info.uid);
            // A userType of 1 marks the user as a signed anchor on the card.
            builder.setIsSignAnchor(info.userType == 1).setHasDimBehind(true).setShowTrasureLove(showTrasureLove).setShowContribution(showContribution).setHasNoble(false).withFragmentManager(getFragmentManager()).show();
        }
    }

    /**
     * 重设FootView位置
     */
    protected void checkFooterView() {
        if (mListView == null || mAdapter == null || mFootView == null) {
            return;
        }
        // Removing the footer first means it is never attached twice, whichever branch ran before.
        mListView.getRefreshableView().removeFooterView(mFootView);
        // The footer with the reach-top button shows only when both lists are empty, the logged-in
        // user is not live-broadcasting, and the channel is not a game template.
        if (mAdapter.getTopInfoList().size() == 0 && mAdapter.getGiftInfoList().size() == 0 && !CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive() && !CoreManager.getCore(BaseChannelCore.class).isGameTeplate()) {
            mListView.getRefreshableView().addFooterView(mFootView);
        }
    }


    private void checkNoticeView() {
        if (mNoticeView == null)
            return;
        if (CoreManager.getChannelLinkCore() != null && CoreManager.getChannelLinkCore().isGameTeplate()) {
            mNoticeView.setVisibility(View.GONE);
        } else {
            mNoticeView.setVisibility(View.VISIBLE);
        }
    }

    protected void requestData() {
        // The week rank is always requested. The user's gift list is requested only when a channel
        // core exists, the channel is not a game template, and the user is logged in.
        mRichTopCore.queryWeekRank(OFFSET, LIMIT);
        if (CoreManager.getChannelLinkCore() != null && !CoreManager.getChannelLinkCore().isGameTeplate() && isLogined())
            mRichTopCore.queryMyGift(OFFSET, SETLIMIT);
    }


    /**
     * 点击上榜按钮
     */
    private View.OnClickListener mReachTopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mReachTopOnClickListener onClick()");
            }
            // The checks run in order: network, then login, which may open the login dialog, then
            // channel mode. Each failed check stops the click there.
            if (!isNetworkAvailable()) {
                checkNetToast();
                return;
            }
            if (!isLogined()) {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(RichTopComponent.this.getActivity());
                }
                return;
            }
            //自由模式下提示无法上榜
            if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                toast(R.string.channel_contribution_type_error);
                return;
            }
            //管理员模式下提示无法上榜
            if (CoreManager.getChannelLinkCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.ADMIN_Mode) {
                toast(R.string.channel_contribution_type_error1);
                return;
            }
            // If every check passes, the ranking panel is hidden through the plugin bus and a
            // GiftIdEvent(false) is posted on the default bus.
            PluginBus.INSTANCE.get().post(new HideRichTopEvent());
            EventBus.getDefault().post(new GiftIdEvent(false));
        }
    };

    /**
     * 榜单查询结果
     *
     * @param uids
     */
    private void queryTreasureInfoAndNobleInfo(List<RichTopInfo> uids) {

        // A null or empty list leaves this.uids unchanged, but both queries are still sent with
        // whatever ids it already holds.
        if (uids != null && uids.size() != 0) {
            for (int i = 0; i < uids.size(); i++) {
                this.uids.add(new Uint32(uids.get(i).uid));
            }
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("myf", "uids==" + this.uids);
        }
        //查询宝信息
        CoreManager.getCore(TrueLoveCore.class).queryTreasureInfosByUid(this.uids, 0);
        //查询贵族信息
        CoreManager.getCore(NobleCoreService.class).queryNobleInfoByUids(LoginUtil.getUid(), this.uids, 1);
    }


    private boolean isThisChannel(long topCid, long subCid) {
        // Both ids must match the current channel. For example, a result for topCid 100 and subCid
        // 200 is accepted only while the current channel has topSid 100 and subSid 200.
        return (topCid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid
                && subCid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid);
    }

    private EventBinder mRichTopComponentSniperEventBinder;

    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent args){}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once per fragment and reused whenever the view is recreated, with
        // binding done before super.onViewCreated runs.
        if (mRichTopComponentSniperEventBinder == null) {
            mRichTopComponentSniperEventBinder = new RichTopComponent$$EventBinder();
        }
        mRichTopComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
