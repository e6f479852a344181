/*
 * Shows the current channel's mic queue in a popup list and lets a logged-in user follow or
 * unfollow the anchors in it. onCreate reads the channel and mic cores and caches topSid, subSid
 * and channelMode; onCreateView builds the list; onViewCreated does the first refresh. Bus events
 * delivered by the generated binder either reload the list through requestData or recompute the
 * speaking state through micLogic and showSpeakMic. Follow requests record the tapped uid in
 * mCurrentFousUid, and the reply handlers compare against it to decide whether to toast, then
 * reset it.
 */
package com.yy.mobile.ui.mic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.ChannelDisableEvent;
import com.yy.mobile.plugin.main.events.CurrentLoginPowerEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.MicAcceptEvent;
import com.yy.mobile.plugin.main.events.ControlMicEvent;
import com.yy.mobile.plugin.main.events.DisableMicEvent;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.IntervalEvent;
import com.yy.mobile.plugin.main.events.LongIntervalEvent;
import com.yy.mobile.plugin.main.events.ChannelIntervalEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.ChannelRefEvent;
import com.yy.mobile.plugin.main.events.ChannelHolderEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent3;
import com.yy.mobile.plugin.main.events.MicMutiListEvent;
import com.yy.mobile.plugin.main.events.MicUidEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoNotice;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.mic.uicore.OrientationChangeListener;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.perf.PerfManager;
import com.duowan.mobile.entlive.events.LunMaiAuthEvent;
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthCore;
import com.garvato.core.anchorlunmaiauth.AnchorLunMaiAuthInfo;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.basechannel.data.SidPair;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses provide the adapter, an optional header and the refresh hook. EventCompat supplies
 * onEventBind and onEventUnBind, which attach the generated binder, and OrientationChangeListener
 * keeps isLandscape current.
 */
public abstract class AbstractMicOrderComponent extends BasePopupComponent implements EventCompat ,OrientationChangeListener {

    /**
     * Key under which businessId is saved in onSaveInstanceState and read back in onCreate.
     */
    protected static final String BUSINESSID = "businessId";

    protected PullToRefreshListView mPullToRefreshListView;

    /**
     * The ListView inside mPullToRefreshListView, taken after the adapter is set; the optional
     * header view is added to it.
     */
    protected ListView mListView;

    /**
     * Null after onDestroy, which is why the handlers check it before each use.
     */
    protected MicOrderAdapter mAdapter;

    /** The list adapter; null falls back to a plain MicOrderAdapter. */
    public abstract MicOrderAdapter getAdapter();

    /** A header above the list, or null for none. */
    public abstract View getHeaderView(LayoutInflater inflater);

    public abstract void onRefreshListener();

    /**
     * Item last picked through the subscribe listener. The unfollow dialog's onOk reads this field
     * at the moment it is pressed, so it acts on whichever item was picked most recently.
     */
    private AudienceInfo micInfo;

    public static final String LIANMAI_PHONE_LOW_CLOSE = "lianmai_phone_low_close";

    public static final String LIANMAI_AUTH_FAILURE_CLOSE = "lianmai_auth_failure_close";

    public static final int SUBSCRIBE_USER = 2;
    public static final int UNSUBSCRIBE_USER = 3;

    /**
     * Set from the activity's configuration in onCreate, changed by onOrientationChanged, and
     * handed to the adapter through the listener's getConfiguration.
     */
    protected boolean isLandscape;
    private View rootView;

    /**
     * 底部加入麦序布局
     */
    private RelativeLayout mMicLlt;

    private static final String TAG = "AbstractMicOrderComponent";
    /**
     * Cores fetched in onCreate. Handlers dereference channelCore without a null check, so they
     * rely on onCreate having already run.
     */
    private ChannelMicCore channelMicCore;
    private BaseChannelCore channelCore;
    private ChannelInfo.ChannelMode channelMode;
    /**
     * Cached channel ids, refreshed by requestData and the join events and compared with incoming
     * ChannelChangeEvent2 ids to decide whether to reload. Both are zeroed in onDestroy.
     */
    private long topSid;
    private long subSid;
    /**
     * Lun-mai auth of the login user, written both by the core lookup in showSpeakMic and by
     * onAnchorLunMaiAuth.
     */
    private AnchorLunMaiAuthInfo authInfo;
    /**
     * Uid of the anchor whose follow or unfollow this component started. Zero means nothing is
     * pending, and each result handler resets it to zero.
     */
    private long mCurrentFousUid;

    private String businessId;

    /**
     * True from onViewCreated until onDestroyView.
     */
    private boolean mHasCreateView;

    /**
     * Created lazily in onEventBind and kept so onEventUnBind can unbind the same instance.
     */
    private EventBinder mAbstractMicOrderComponentSniperEventBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
        isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            setStyle(STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.translucent_micgragment);
        }
        channelCore = CoreManager.getChannelLinkCore();
        // getCurrentChannelInfo() is used directly here, so a channel info object has to exist
        // when the component is created. getChannelMode is the null-tolerant path used later.
        channelMode = channelCore.getCurrentChannelInfo().channelMode;
        channelMicCore = CoreManager.getCore(ChannelMicCore.class);
        topSid = channelCore.getCurrentChannelInfo().topSid;
        subSid = channelCore.getCurrentChannelInfo().subSid;

        // Restored state takes precedence; otherwise the id from BusinessIdHolder is used. If both
        // are null, businessId stays null.
        if (null != savedInstanceState && null != savedInstanceState.getString(BUSINESSID)) {
            businessId = savedInstanceState.getString(BUSINESSID, "general");
        } else if (BusinessIdHolder.getCurrentBussinessId() != null) {
            businessId = BusinessIdHolder.getCurrentBussinessId();
        }
        MLog.info(TAG, "isLandscape = " + isLandscape);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores businessId so onCreate can restore the same value after recreation, even if
        // BusinessIdHolder has changed in the meantime.
        outState.putString(BUSINESSID, businessId);
    }

    /**
     * Subclasses may override this to use another layout. The layout must contain
     * pull_refresh_listview, which onCreateView uses unchecked. layout_mic_bottom may be absent
     * because isShowBottonMic tolerates null. showNoData also looks up status_layout.
     */
    protected View onInflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_basic_mic_order, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "onCreateView");
        // Starts a load timer that requestData ends with the same id and label, but only on its
        // in-channel, queue-mode path.
        PerfManager.instance().start(50036, "liveroom_mike_seq_list_load_timecost");
        rootView = onInflateLayout(inflater, container);
        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listview);
        mMicLlt = (RelativeLayout) rootView.findViewById(R.id.layout_mic_bottom);
        // The pull gesture is off, so the list is refreshed only by events and by the retry click.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = getAdapter();
        // getAdapter may return null, in which case a plain MicOrderAdapter built on the child
        // fragment manager is used.
        if (mAdapter == null) {
            mAdapter = new MicOrderAdapter(getChildFragmentManager(),
                    getActivity());
        }
        // The listener receives follow and unfollow taps from list rows; onDestroy detaches it
        // again.
        mAdapter.setSubscribeListener(subscribeLintener);
        mPullToRefreshListView.setAdapter(mAdapter);
        mListView = mPullToRefreshListView.getRefreshableView();

        // The header is optional; a null view adds nothing.
        View view = getHeaderView(inflater);
        if (null != view) {
            mListView.addHeaderView(view);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHasCreateView = true;
        MLog.info(TAG, "onViewCreated");
        // First refresh, in this order: bottom bar visibility from the channel mode, then the
        // speaking state, then the list data.
        isShowBottonMic();
        channelVPManager();
        micLogic();
        requestData();
    }


    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler given to the no-data fragment: it shows loading and re-runs requestData.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestData();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
    }


    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so hasUi already reports false while the views are
        // being torn down.
        mHasCreateView = false;
        super.onDestroyView();
        MLog.info(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        // Detaches the listener and destroys the adapter before dropping it, then clears the
        // list's adapter reference. Cached ids, the pending follow uid and the auth are reset to
        // their empty values.
        if (mAdapter != null) {
            mAdapter.setSubscribeListener(null);
            mAdapter.onDestroy();
            mAdapter = null;
        }
        if (mPullToRefreshListView != null)
            mPullToRefreshListView.setAdapter(null);
        topSid = 0;
        subSid = 0;
        mCurrentFousUid = 0;
        authInfo = null;
    }

    @Override
    public void showNoData(View view, int drawale, CharSequence hintString) {
        // Returns quietly when the activity is invalid, the view is null, or status_layout has no
        // id (View.NO_ID is -1), so callers need not check any of these.
        if (!checkActivityValid()) {
            return;
        }
        if (view == null) {
            MLog.error(TAG, "xuwakao, showNoData view is NULL");
            return;
        }
        View statusView = view.findViewById(R.id.status_layout);
        int layoutId = statusView.getId();
        if (layoutId < 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        // The no-data fragment gets the retry listener, so tapping it reloads. replace under
        // STATUS_TAG swaps out any earlier fragment in that container, and commitAllowingStateLoss
        // avoids an exception if state was already saved.
        NoDataFragment fragment = MicOrderNoDataFragment.Companion.newInstance(drawale, hintString);
        fragment.setListener(getLoadListener());
        getChildFragmentManager()
                .beginTransaction()
                .replace(layoutId, fragment, "STATUS_TAG")
                .commitAllowingStateLoss();

    }

    /**
     * Refreshes the ids first, so later channel-change comparisons start from the current channel.
     * Only In_Channel with MicQueue_Mode reads the queue, and MicQueue_Mode is also the default
     * when the mode is unknown. A non-empty list goes to the adapter, triggers the follow-state
     * lookup and hides the status view. An empty or missing list, or any other channel state,
     * shows the no-anchors view.
     */
    private void requestData() {
        MLog.info(TAG, "requestData");
        topSid = channelCore.getCurrentChannelInfo().topSid;
        subSid = channelCore.getCurrentChannelInfo().subSid;
        if (channelCore.getChannelState() == ChannelState.In_Channel
                && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
            List<MicInfo> micList = channelMicCore.getMicQueueListInfo();
            PerfManager.instance().end(50036, "liveroom_mike_seq_list_load_timecost");
            MLog.info(TAG, "requestData  micList.size() = " + (micList != null ? micList.size() : 0) + "  micList = " + micList);
            if (micList != null && micList.size() > 0) {
                if (mAdapter != null) {
                    mAdapter.upadteMicList(micList);
                }
                queryAudienceIsSubscribe(micList);
                hideStatus();
            } else {
                showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
            }
        } else {
            showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
            MLog.info(TAG, "showNoDataView showNoData ");
        }
    }

    /**
     * Unpacks the event and delegates to the list-based overload.
     */
    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent event) {
        List<Long> micList = event.getMicList();
        long oldTopUid = event.getOldTopUid();
        long newTopUid = event.getNewTopUid();
        boolean changeTop = event.getChangeTop();
        updateCurrentChannelMicQueue(micList, oldTopUid, newTopUid, changeTop);
    }

    /**
     * 排麦队列更新
     */
    public void updateCurrentChannelMicQueue(List<Long> mQchMicList, long oldTopUid, long newTopUid, boolean isChanged) {
        // Skips when logged out or when the list is null or empty. The list itself is not passed
        // on: requestData rereads the queue from ChannelMicCore, then micLogic recomputes the
        // speaking state.
        if (!LoginUtil.isLogined()) {
            return;
        }
        if (mQchMicList == null || mQchMicList.size() <= 0) {
            return;
        }
        MLog.info(TAG, "updateCurrentChannelMicQueue = " + mQchMicList.size());
        requestData();
        micLogic();
    }

    /**
     * The event's list only gates the update. The adapter is refreshed from ChannelMicCore's queue
     * and the follow-state lookup runs first; the in-channel and mode check then chooses between
     * hiding the status view and showing no data.
     */
    @BusEvent(sync = true)
    public void onAudienceQueryTopMicInfo(MicTopInfoListEvent event) {
        List micList = event.getMicTopInfos();
        if (!checkActivityValid() || channelMicCore == null) {
            return;
        }
        if (micList == null) {
            return;
        }
        MLog.info(TAG, "onAudienceQueryTopMicInfo = " + micList);
        List<MicInfo> micQueueList = channelMicCore.getMicQueueListInfo();
        if (mAdapter != null) {
            mAdapter.upadteMicList(micQueueList);
        }
        queryAudienceIsSubscribe(micQueueList);
        if (channelCore.getChannelState() == ChannelState.In_Channel
                && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
            if (micQueueList != null && micQueueList.size() > 0) {
                MLog.info(TAG, "showNoDataView hideStatus1 ");
                hideStatus();
            } else {
                showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
                MLog.info(TAG, "showNoDataView showNoData ");
            }
        } else {
            showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
            MLog.info(TAG, "showNoDataView showNoData ");
        }
    }

    /**
     * Not marked sync, unlike most handlers here. With no channel, it empties the adapter's own
     * list in place and notifies. Otherwise it ignores events with topSid 0 and events that arrive
     * while the fragment is not visible.
     */
    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        if (!checkActivityValid()) {
            return;
        }
        if (channelCore.getChannelState() != ChannelState.No_Channel) {
            if (channelInfo.topSid == 0) {
                return;
            }
            if (!getUserVisibleHint()) {
                return;
            }

            isShowBottonMic();

            MLog.info(TAG, "onChannelChanged topSid = " + channelInfo.topSid
                    + ", subSid = " + channelInfo.subSid);

            // Example: cached 100/200 and an event with 100/201 stores the new ids and reloads. An
            // event with 100/200 reloads only if channelMode differs from the cached mode, which
            // is then updated. micLogic runs in both cases.
            if (topSid != channelInfo.topSid || subSid != channelInfo.subSid) {
                topSid = channelInfo.topSid;
                subSid = channelInfo.subSid;
                requestData();
            } else {
                if (channelMode != channelInfo.channelMode) {
                    channelMode = channelInfo.channelMode;
                    requestData();
                }
            }
            micLogic();
        } else {
            if (mAdapter != null) {
                // Clears the list object the adapter returns, then redraws.
                mAdapter.getMicList().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Updates the cached ids only when the result has no error and carries channel info.
     */
    @BusEvent
    public void onRequestJoinChannelExist(ChannelLeaveResult event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        if (event.getError() == null && channelInfo != null) {
            topSid = channelInfo.topSid;
            subSid = channelInfo.subSid;
        }
    }

    /**
     * Keeps the cached ids current after a join, so the next ChannelChangeEvent2 comparison is
     * made against this channel.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        ChannelInfo info = event.getInfo();
        if (info != null) {
            topSid = info.topSid;
            subSid = info.subSid;
        }
    }

    /**
     * Like most mic-state handlers below, this one does not use the event's fields beyond reading
     * them; it just recomputes the speaking state.
     */
    @BusEvent(sync = true)
    public void channelMicStateMicTurn(MicTimeEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long MicUid = event.getMicUid();
        long time = event.getTime();
        micLogic();
    }

    @BusEvent(sync = true)
    public void channelMicStateDisable(DisableMicEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        boolean isDisableMic = event.getIsDisableMic();
        event.getAdmin();
        MLog.info(TAG, "channelMicStateDisable  isDisableMic = " + isDisableMic);
        // The disable-mic state goes in the first argument. In this class the second argument
        // carries the control-mic state and the third the guest-limited state.
        if (mAdapter != null) {
            mAdapter.setCurrentState(isDisableMic, false,false);
        }
        micLogic();
    }

    @BusEvent(sync = true)
    public void channelMicStateControlMic(ControlMicEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        boolean isControlMicMic = event.getIsControlMicMic();
        long time = event.getTime();
        event.getAdmin();
        MLog.info(TAG, "channelMicStateControlMic  isControlMicMic = " + isControlMicMic + " time = " + time);
        // Needs both the adapter and the list view. The clock is redrawn with the channel core's
        // top-mic interval, not with a value taken from the event.
        if (mAdapter != null && mPullToRefreshListView!=null) {
            mAdapter.setCurrentState(false, isControlMicMic,false);
            mAdapter.interUpdateViewClock(1, mPullToRefreshListView.getRefreshableView(), channelCore.getTopMicIntervall());
        }
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateFirstMicUpdateClock(ChannelIntervalEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long interval = event.getInterval();
        MLog.info(TAG, "channelMicStateFirstMicUpdateClock  interval = " + interval);
        // Clock ticks touch the views only while the fragment is visible and resumed, so an
        // instance that is hidden or paused does no view work.
        if (getUserVisibleHint() && isResumed()) {
            if (mAdapter != null) {
                if (mPullToRefreshListView != null)
                    mAdapter.interUpdateViewClock(1, mPullToRefreshListView.getRefreshableView(), interval);
            }
        }
    }


    @BusEvent(sync = true)
    public void channelMicStateFirstMicStopUpdateClock(LongIntervalEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long interval = event.getInterval();
        MLog.info(TAG, "channelMicStateFirstMicStopUpdateClock  interval = " + interval);
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateFirstAddMic(MicOwnerEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long micUid = event.getMicUid();
        MLog.info(TAG, "channelMicStateFirstAddMic  micUid = " + micUid);
        micLogic();
    }

    @BusEvent(sync = true)
    public void channelMicStateDragAddMic(MicAdminEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long micUid = event.getMicUid();
        long adminUid = event.getAdminUid();
        // Only a drag of the login user's own uid affects the speaking state.
        if (micUid == LoginUtil.getUid()) {
            micLogic();
        }
    }

    @BusEvent(sync = true)
    public void channelMicStateFirstMicStopTenUpdateClock(IntervalEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        long interval = event.getInterval();
        MLog.info(TAG, "channelMicStateFirstMicStopTenUpdateClock  interval = " + interval);
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateisMuti(MicUidEvent2 event) {
        ChannelInfo channelInfo =event.getChannelInfo();
        long micUid = event.getMicUid();
        boolean isMuti = event.getIsMuti();
        MLog.info(TAG, "channelMicStateisMuti  micUid = " + micUid + " isMuti = " + isMuti);
        // Ignored unless the user is logged in and the event concerns the login user.
        if (isLogined()) {
            if (LoginUtil.getUid() == micUid) {
                micLogic();
            }
        }
    }

    @BusEvent(sync = true)
    public void channelMicMutiReplyMutiInvi(MicAcceptEvent event) {
        ChannelInfo channelInfo =event.getChannelInfo();
        long micUid = event.getMicUid();
        boolean accept = event.getAccept();
        MLog.info(TAG, "channelMicMutiReplyMutiInvi  micUid = " + micUid + " accept = " + accept);
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateisMutiList(MicMutiListEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        MLog.info(TAG, "channelMicStateisMutiList  micMutiList = " + event.getMicMutiList());
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateisClear(ChannelRefEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        MLog.info(TAG, "channelMicStateisClear");
        micLogic();
    }

    @BusEvent(sync = true)
    public void channelMicStateisLeave(ChannelInfoEvent3 event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        MLog.info(TAG, "channelMicStateisLeave");
        micLogic();
    }


    /**
     * Any posted SidPair lands here; the pair itself is not read.
     */
    @BusEvent(sync = true)
    public void channelMicStateMicKickLeave(SidPair sidPair) {
        MLog.info(TAG, "channelMicStateMicKickLeave");
        micLogic();
    }


    @BusEvent(sync = true)
    public void disableVoice(DisableVoiceEvent event) {
        // These locals shadow the topSid and subSid fields, so the cached ids are not changed
        // here.
        long topSid = event.getTopSid();
        long subSid = event.getSubSid();
        long uid = event.getUid();
        boolean disableVoice = event.getDisableVoice();
        MLog.info(TAG, "disableVoice topSid = " + topSid
                + " subSid = " + subSid + " uid = " + uid
                + " disableVoice = " + disableVoice
        );

        if (!isLogined()) {
            return;
        }
        // Only a voice change for the login user is handled.
        if (uid != LoginUtil.getUid()) {
            return;
        }

        // When the mic is open, admins and others both get admindCloseCtrlMic, but only non-admins
        // also see the toast. micLogic then recomputes the state, which may replace it.
        if (channelCore.isOpenMic()) {
            if (channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid,channelCore.getCurrentChannelInfo().subSid)) {
                setMicSpeakState(MicSpeakUIState.admindCloseCtrlMic);
            } else {
                Toast.makeText(getActivity(), getString(R.string.str_channel_andmin_cannot_speak), Toast.LENGTH_SHORT).show();
                setMicSpeakState(MicSpeakUIState.admindCloseCtrlMic);
            }
        }
        micLogic();

    }


    @BusEvent(sync = true)
    public void channelMicStateisOpen(ChannelInfoNotice event) {
        ChannelInfo channelInfo = event.getInfo();
        MLog.info(TAG, "channelMicStateisOpen");
        micLogic();
    }


    @BusEvent(sync = true)
    public void channelMicStateisColse(ChannelHolderEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        MLog.info(TAG, "channelMicStateisColse");
        micLogic();
    }

    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(ChannelLoginRequestEvent event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        ChannelLoginUserPowerInfo mCurrentChannelLoginUserPowerInfo = event.getChannelLoginUserPowerInfo();
        event.getIsRequest();
        MLog.info(TAG, "onChannelLoginRolers ChannelLoginUserPowerInfo = " + mCurrentChannelLoginUserPowerInfo);
        micLogic();
    }

    @BusEvent(sync = true)
    public void channelMicaddMicOperaFailed(ChannelReasonEvent2 event) {
        ChannelInfo channelInfo = event.getChannelInfo();
        event.getReason();
        event.getCmd();
        MLog.info(TAG, "channelMicAddMicOperaFailed");
        // The failure toast is shown only while the activity is valid; micLogic runs either way.
        if(this.checkActivityValid()) {
            Toast.makeText(getActivity(), "加入麦序失败", Toast.LENGTH_SHORT).show();
        }
        micLogic();
    }

    @BusEvent
    public void onConnectivityChange(ConnectivityChangeEvent event){
        onConnectivityChange(event.getPreviousState(), event.getCurrentState());
    }

    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState,IConnectivityCore.ConnectivityState currentState) {
        MLog.info(TAG, "onConnectivityChange " + previousState +" "+currentState );
        // Reacts only to a move from some other state into NetworkUnavailable. Staying
        // unavailable, or regaining the network, recomputes nothing.
        if(previousState!= IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            micLogic();
        }
    }

    private void channelVPManager() {

    }

    /**
     * Falls back to MicQueue_Mode when the channel info or its mode is null. requestData,
     * showSpeakMic and isShowBottonMic therefore treat an unknown mode as queue mode.
     */
    private ChannelInfo.ChannelMode getChannelMode() {
        if (channelCore.getCurrentChannelInfo() != null
                && channelCore.getCurrentChannelInfo().channelMode != null) {
            return channelCore.getCurrentChannelInfo().channelMode;
        } else {
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        }
    }

    public static enum MicOperteUIState {huanmaRobSpeaking, huanmaSpeaking, downMic, noMic, noLintenerMic, noLogin}

    /**
     * States chosen by showSpeakMic and disableVoice and passed to setMicSpeakState.
     */
    public static enum MicSpeakUIState {
        guestrobSpeaking,
        robSpeaking,
        waitSpeaking,
        clickSpeaking,
        speaking,
        adminCtrlMic,
        admindCloseCtrlMic,
        startLiveing,
        waitLiveing,
        liveing,
        lianmaiinviting,
        lianmaicancel,
        noLogin
    }

    /**
     * Receives row actions from the adapter. Both follow callbacks check the network, the activity
     * and the login first. A logged-out user gets the login dialog only when CoreApiManager and
     * BaseFragmentApi are available.
     */
    private MicEventListener subscribeLintener = new MicEventListener() {

        @Override
        public void onSubscribeListener(int position, String userName, int uid) {
            if (!checkNetToast())
                return;
            if (!checkActivityValid()) {
                return;
            }
            if (!isLogined()) {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                }
                return;
            }
            if (mAdapter != null) {
                micInfo = mAdapter.getItem(position);
            }
            if (null == micInfo)
                return;
            // Rows whose MicInfo uid is -1 or -2 are not acted on. Any other non-positive uid
            // stops at the uid > 0 test below.
            if ((null != micInfo && micInfo instanceof MicInfo
                    && (micInfo.uid == -2 || micInfo.uid == -1))) {
                return;
            }

            // The uid is recorded before the request, so onSubscribeResult can tell that the reply
            // belongs to this tap.
            if (micInfo.uid > 0) {
                mCurrentFousUid = micInfo.uid;
                subscribeAnchor(mCurrentFousUid);
                MLog.info("xiaoming","onItemClickListener -> micInfo.uid " + micInfo.uid + " position  = " + position
                        +" micInfo.isAnchor=  "+micInfo.isAnchor()+
                        " mListView.getRefreshableView().getHeaderViewsCount() = " + (mPullToRefreshListView.getRefreshableView()!=null?mPullToRefreshListView.getRefreshableView().getHeaderViewsCount():"null"));
            }
        }

        @Override
        public void onUnSubscribeListener(int position, String userName, int uid) {
            if (!checkNetToast())
                return;
            if (!checkActivityValid()) {
                return;
            }
            if (!isLogined()) {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                }
                return;
            }
            if (mAdapter != null) {
                micInfo = mAdapter.getItem(position);
            }
            if (null == micInfo)
                return;
            if ((null != micInfo && micInfo instanceof MicInfo
                    && (micInfo.uid == -2 || micInfo.uid == -1))) {
                return;
            }

            // Unfollow asks for confirmation first; nothing is sent unless OK is pressed.
            if (getActivity() != null) {
                int confiemColor = ServiceLocator.color(R.color.confirm_btn_color);
                DialogLinkManager builder = new DialogLinkManager(getActivity());
                OkCancelColorDialog dialog = new OkCancelColorDialog("确定不再关注吗?", "不再关注", confiemColor, "取消", 0, true, true, new OkCancelListener() {
                    @Override
                    public void onOk() {
                        // Reads micInfo at press time and repeats the positive-uid check before
                        // recording the uid and unfollowing.
                        if (micInfo!=null && micInfo.uid > 0) {
                            mCurrentFousUid = micInfo.uid;
                            unSubscribeAnchor(mCurrentFousUid);
                            MLog.info("dexian", "onItemClickListener -> micInfo.uid " + micInfo.uid + " position  = " + position
                                    +" micInfo.isAnchor=  "+micInfo.isAnchor());

                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                builder.showDialog(dialog);

            }
        }

        @Override
        public void onRoleListener(int position, MicInfo m) {

        }

        // Reports the current isLandscape value to the adapter.
        @Override
        public boolean getConfiguration() {
            return isLandscape;
        }
    };

    /**
     * 根据排麦主播uid集合，查询对应是否关注
     */
    private synchronized void queryAudienceIsSubscribe(final List<? extends AudienceInfo> mList) {
        if (StringUtils2.empty(mList)) {
            return;
        }
        if (!isLogined()){
            return ;
        }
        List<Long> notQueryList = new ArrayList<>();
        Map<Long,Boolean> alreadyQueryList = new HashMap<>();
        for (int i = 0;i<mList.size();i++){
            if(CoreFactory.getCore(SubscribeApi.class).isQuerySubscribeResultHashMap(mList.get(i).uid)){
               alreadyQueryList.put(mList.get(i).uid,CoreFactory.getCore(SubscribeApi.class).getQuerySubscribeResultHashMap(mList.get(i).uid));
            }else{
                notQueryList.add(mList.get(i).uid);
            }
        }
        // The login uid is sent as the requester, and onQueryBookAnchorBatchResult drops replies
        // whose getAnchorUid differs from it.
        if(!StringUtils2.empty(notQueryList))
            CoreManager.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(), notQueryList);
        if(!alreadyQueryList.isEmpty()&&mAdapter!=null){
            mAdapter.updateIsSubscribe(alreadyQueryList);
        }
    }

    /**
     * 关注主播
     */
    private void subscribeAnchor(final long anchorUid) {
        // The statistic is sent before any check, so it goes out even when the follow is refused.
        // Network, login and channel support are then checked in that order. An unsupported
        // channel gets one of two toasts, depending on whether its type is NULL_TYPE.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),"0801","01");
        if (!isNetworkAvailable()){
            checkNetToast();
        } else if (!isLogined()){
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        } else {
            //检查当前频道类型和认证
            if (ChannelTypeUtil.isSupportChannelTypeAndBusinessId()) {
                CoreFactory.getCore(SubscribeApi.class).subscribe(anchorUid);
            } else {
                if (channelCore.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                    toast(R.string.str_cant_channel_null_type_error);
                } else {
                    toast(R.string.str_cant_follow_channel_type_error);
                }
            }
        }
    }

    /**
     * 取消关注主播
     */
    private void unSubscribeAnchor(final long anchorUid) {
        // Same checks and toasts as subscribeAnchor, without the statistic.
        if (!isNetworkAvailable()){
            checkNetToast();
        } else if(!isLogined()){
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        } else {
            if (ChannelTypeUtil.isSupportChannelTypeAndBusinessId()) {
                CoreFactory.getCore(SubscribeApi.class).unSubscribe(anchorUid);
            } else {
                if (channelCore.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                    toast(R.string.str_cant_channel_null_type_error);
                } else {
                    toast(R.string.str_cant_follow_channel_type_error);
                }
            }
        }
    }

    /**
     * 根据排麦主播uid集合，批量查询是否关注结果
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(AnchorFriendList anchorFriendList) {
        long anchorUid = anchorFriendList.getAnchorUid();
        Map<Long, Boolean> mAnchorFriendList = anchorFriendList.getFriendList();
        // Needs an attached activity and a reply addressed to the current login uid; the map is
        // passed to the adapter as received.
        if (getActivity() == null)
            return;
        if (anchorUid != LoginUtil.getUid())
            return;
        MLog.info(TAG, "onQueryBookAnchorBatchResult  uid:" + anchorUid + " AnchorAnchorList:" + mAnchorFriendList);
        if (mAdapter != null){
            mAdapter.updateIsSubscribe(mAnchorFriendList);

        }
    }

    @BusEvent(sync = true)
    public void onSubscribeResult(SubscribeResult subscribeResult) {
        long anchorUid = subscribeResult.getAnchorUid();
        boolean success = subscribeResult.getSuccess();
        String resultMsg = subscribeResult.getErrorMsg();
        MLog.info(TAG, "onSubscribeResult mCurrentFousUid =" + mCurrentFousUid + "  uid:" + anchorUid + ",success=" + success);
        if (getActivity() == null)
            return;
        // The adapter is updated for any successful follow, even one started elsewhere. The toast
        // and feedback need the reply's uid to equal mCurrentFousUid and the fragment to be
        // visible. Example: a tap on uid 42 sets it to 42; a success for 42 toasts and resets it
        // to zero, so a second reply for 42 stays silent.
        if (success) {
            if (mAdapter != null)
                mAdapter.updateSubscribe(anchorUid);
           if(mCurrentFousUid == anchorUid&&getUserVisibleHint()) {
               toast("关注成功！");
               CoreManager.getCore(SubscribeBroadcastCore.class).subscribeSuccessFeedBack(String.valueOf(anchorUid));
           }
            mCurrentFousUid = 0;
        } else {
           if(mCurrentFousUid == anchorUid && getUserVisibleHint()) {
               // A non-empty server message is shown as is; otherwise the generic failure string
               // is used.
               if (!StringUtils.isEmpty(resultMsg)) {
                   ToastUtil.showToast(getContext(), resultMsg);
               } else {
                   ToastUtil.showToast(getContext(), R.string.str_subscribe_failed);
               }
           }
            mCurrentFousUid = 0;
        }
    }

    /**
     * 取消关注回调
     */
    @BusEvent(sync = true)
    public void onUnSubscribeResult(SubscribeState subscribeResult) {
        long anchorUid = subscribeResult.getAnchorUid();
        boolean success = subscribeResult.getSuccess();
        MLog.info(TAG, "onSubscribeResult mCurrentFousUid =" + mCurrentFousUid + "  anchorUid:" + anchorUid + ",success=" + success);
        if (getActivity() == null)
            return;
        // The success branch needs both a live adapter and success; every other case runs the else
        // branch. Either way, mCurrentFousUid returns to zero.
        if (mAdapter != null && success) {
            mAdapter.updateUnSubscribe(anchorUid);
            if(mCurrentFousUid == anchorUid &&getUserVisibleHint()) {
                toast("取消关注成功！");
            }
            mCurrentFousUid = 0;
        } else {
            if(mCurrentFousUid == anchorUid && getUserVisibleHint()) {
                toast("取消关注失败！");
            }
            mCurrentFousUid = 0;
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /**
     * Single entry point for recomputing the speaking state; the mic-related handlers all call it.
     */
    private void micLogic() {
        showSpeakMic();
    }

    /**
     * Does nothing outside queue mode, outside a channel or in a NULL_TYPE channel. A logged-out
     * user gets noLogin. After that, the branch depends on whether the login uid is in the current
     * mic queue.
     */
    private void showSpeakMic() {
        if (getChannelMode() != ChannelInfo.ChannelMode.MicQueue_Mode) {
            return;
        }
        if (channelCore.getChannelState() != ChannelState.In_Channel
                || channelCore.getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
            return;
        }
        if (!isLogined()) {
            MLog.info(TAG, "onMicQueue not noLogin");
            setMicSpeakState(MicSpeakUIState.noLogin);
            return;
        }
        MLog.info(TAG, "showSpeakMic  micQueue: " + CoreManager.getChannelLinkCore().getCurrentMicQueue());

        // In the queue: control mic for a non-admin is checked first and ends the method here.
        // Disable mic only marks the adapter and then falls through to the state chain.
        if (channelCore.getCurrentMicQueue() != null
                && CoreManager.getChannelLinkCore().getCurrentMicQueue().contains(LoginUtil.getUid())) {
            if (channelCore.getCurrentChannelInfo().isControlMic
                    && !channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid,channelCore.getCurrentChannelInfo().subSid)) {
                setMicSpeakState(MicSpeakUIState.adminCtrlMic);
                if (mAdapter != null) {
                    mAdapter.setCurrentState(false, true,false);
                }
                return;
            } else if (channelCore.getCurrentChannelInfo().isDisableMic) {
                if (mAdapter != null) {
                    mAdapter.setCurrentState(true, false,false);
                }
            }
            // Looks up auth for the login user in the current channel, replacing any value that
            // onAnchorLunMaiAuth stored.
            authInfo = CoreManager.getCore(AnchorLunMaiAuthCore.class).getAnchorLunMaiAuth(LoginUtil.getUid(),
                    channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
            // The chain stops at the first match. This first test is true for every mobile-live
            // login user through its second operand, so such users get liveing whatever their
            // auth. Example: a user in the muti list gets clickSpeaking while the mic is closed
            // and speaking once it is open. Auth plus holding the top mic gives startLiveing; auth
            // without admin rights gives waitLiveing.
            if ((authInfo != null && authInfo.anchorLunMaiAuthAvailable()
                    && channelCore.getCurrentTopMicId() == LoginUtil.getUid() && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive())
                    || CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                setMicSpeakState(MicSpeakUIState.liveing);
            } else if (isLogined() && channelCore.getMicMutiList().size()>0
                    && channelCore.getMicMutiList().indexOfKey(LoginUtil.getUid()) >= 0 && !channelCore.isOpenMic()) {
                setMicSpeakState(MicSpeakUIState.clickSpeaking);
            } else if (isLogined() && channelCore.getMicMutiList().size()>0
                    && channelCore.getMicMutiList().indexOfKey(LoginUtil.getUid()) >= 0 && channelCore.isOpenMic()) {
                setMicSpeakState(MicSpeakUIState.speaking);
            } else if (authInfo != null && authInfo.anchorLunMaiAuthAvailable()
                    && channelCore.getCurrentTopMicId() == LoginUtil.getUid()) {
                setMicSpeakState(MicSpeakUIState.startLiveing);
            } else if (authInfo != null && authInfo.anchorLunMaiAuthAvailable()
                    && !channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid ,channelCore.getCurrentChannelInfo().subSid)) {
                setMicSpeakState(MicSpeakUIState.waitLiveing);
            } else if (((channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid ,channelCore.getCurrentChannelInfo().subSid)
                    && channelCore.getCurrentChannelLoginUserPowerInfo().isFreeVoice)
                    || channelCore.getMicMutiList().indexOfKey(LoginUtil.getUid()) >= 0
                    || channelCore.getCurrentTopMicId() == LoginUtil.getUid())
                    && channelCore.isOpenMic()) {
                // Reached without usable auth: admins with free voice, muti-list members and the
                // top-mic holder speak while the mic is open.
                setMicSpeakState(MicSpeakUIState.speaking);
            } else if (((channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid ,channelCore.getCurrentChannelInfo().subSid)
                    || channelCore.getMicMutiList().indexOfKey(LoginUtil.getUid()) >= 0
                    || channelCore.getCurrentTopMicId() == LoginUtil.getUid()))
                    && !channelCore.isOpenMic()) {
                // Mic closed: an admin without free voice who does not hold the top mic waits. The
                // other admins, muti-list members and the top-mic holder get clickSpeaking.
                if (channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid ,channelCore.getCurrentChannelInfo().subSid)
                        && !channelCore.getCurrentChannelLoginUserPowerInfo().isFreeVoice && channelCore.getCurrentTopMicId() != LoginUtil.getUid()) {
                    setMicSpeakState(MicSpeakUIState.waitSpeaking);
                } else {
                    setMicSpeakState(MicSpeakUIState.clickSpeaking);
                }
            } else if (channelCore.getCurrentTopMicId() != LoginUtil.getUid()) {
                // Anyone else in the queue who does not hold the top mic waits to speak.
                setMicSpeakState(MicSpeakUIState.waitSpeaking);
            }

        } else { //不在麦序里排麦
            MLog.info(TAG, "onMicQueue not channelCore.getCurrentChannelInfo().isDisableMic = " + channelCore.getCurrentChannelInfo().isDisableMic);

            // A guest in a guest-limited channel that bars guests from joining gets the adapter's
            // third flag set.
            if (mAdapter != null && channelCore.getCurrentChannelInfo().isGuestLimited && !channelCore.getCurrentChannelInfo().guestJoinMaixu && channelCore.getCurrentChannelLoginUserPowerInfo().isChannelGuest(topSid, subSid)) {
                if (mAdapter != null && mPullToRefreshListView!=null) {
                    mAdapter.setCurrentState(false, false,true);
                }
            }
            // Disable mic ends the method here with admindCloseCtrlMic. Control mic for a
            // non-admin only flags the adapter and then continues to the join-state choice below.
            if (channelCore.getCurrentChannelInfo().isDisableMic) {
                setMicSpeakState(MicSpeakUIState.admindCloseCtrlMic);
                if (mAdapter != null) {
                    mAdapter.setCurrentState(true, false, false);
                }
                return;
            }else if(channelCore.getCurrentChannelInfo().isControlMic
                    && !channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid,channelCore.getCurrentChannelInfo().subSid)){
                if(mAdapter!=null)
                    mAdapter.setCurrentState(false,true,false);
            }

            //游客受限且不允许游客排麦
            if (channelCore.getCurrentChannelLoginUserPowerInfo().isChannelGuest(topSid, subSid) && channelCore.getCurrentChannelInfo().isGuestLimited && !channelCore.getCurrentChannelInfo().guestJoinMaixu) {
                MLog.info(TAG, "onMicQueue not MicSpeakUIState.guestrobSpeaking");
                setMicSpeakState(MicSpeakUIState.guestrobSpeaking);
            } else {
                MLog.info(TAG, "onMicQueue not MicSpeakUIState.robSpeaking");
                setMicSpeakState(MicSpeakUIState.robSpeaking);
            }
        }

    }

    @BusEvent(sync = true)
    public void onAnchorLunMaiAuth(LunMaiAuthEvent event) {
        boolean lunMaiAuthStatus = event.authorized;
        AnchorLunMaiAuthInfo mAuthInfo = event.authInfo;
        boolean pending = event.pending;

        // Ignored when logged out, when the event carries no usable auth, or when the queue is
        // empty. Otherwise the auth is stored and the state recomputed, although showSpeakMic's
        // in-queue branch reloads authInfo from the core.
        if (!LoginUtil.isLogined() || mAuthInfo==null || !mAuthInfo.anchorLunMaiAuthAvailable())
            return;

        final List<Long> currentMicList = CoreManager.getChannelLinkCore().getCurrentMicQueue();
        if (currentMicList == null || currentMicList.size() <= 0)
            return;

        authInfo = mAuthInfo;
        micLogic();
    }

    /**
     * Shows the bottom join bar only in queue mode, including the fallback when the mode is
     * unknown. A layout without the bar is skipped.
     */
    private void isShowBottonMic() {
        if (mMicLlt != null) {
            if (getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode) {
                mMicLlt.setVisibility(View.VISIBLE);
            } else {
                mMicLlt.setVisibility(View.GONE);
            }
        }
    }

    private void setMicSpeakState(MicSpeakUIState state) {

    }

    @BusEvent(sync = true)
    public void onDisableAllText(AllTextDisableEvent statEvent) {
        long topSid = statEvent.getTopSid();
        long subSid = statEvent.getSubSid();
        long uid = statEvent.getUid();
        boolean disable = statEvent.getDisableAllText();
        onDisableAllText(topSid,subSid,uid,disable);
    }

    /**
     * Acts only when the login user is mobile-live. The toast text follows the channel's current
     * disableAllText flag, not the event's disable value, which is only logged. The adapter is
     * then redrawn.
     */
    public void onDisableAllText(long topSid, long subSid, long uid, boolean disable) {
        MLog.info(TAG, "onDisableAllText() called,topSid = " + topSid + ",subSid = " + subSid + ", userId = " + uid + ",disable = " + disable);
        ChannelInfo currentInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        if (CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            if (currentInfo.disableAllText) {
                Toast.makeText(getActivity().getBaseContext(), "主播/管理员禁止了所有用户发言", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity().getBaseContext(), "主播/管理员解除了禁止所有用户发言", Toast.LENGTH_SHORT).show();
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @BusEvent(sync = true)
    public void onChannelRolesChange(AdminRoleChangeEvent event) {
        long uid = event.getUid();
        boolean isUp = event.getIsUp();
        AdminInfo adminInfo = event.getRole();
        MLog.info(TAG, " onChannelRolesChange "
                + " uid = " + uid
                + " isUp = " + isUp
                + " role = " + adminInfo);
        if (!LoginUtil.isLogined()) {
            return;
        }
        // Only a role change of the login user itself passes, with a positive uid and a role of at
        // least 230.
        if (uid <= 0 || uid != LoginUtil.getUid()) {
            return;
        }
        if (adminInfo == null || adminInfo.role < 230) {
            return;
        }
        channelVPManager();
    }

    private boolean hasUi() {
        return mHasCreateView;
    }

    @BusEvent(sync = true)
    public void onForbiddenUserText(ChannelDisableEvent event) {
        long topSid = event.getTopSid();
        long subSid = event.getSubSid();
        long userIds = event.getUid();
        boolean disable = event.getDisable();
        int type = event.getType();
        long admin = event.getAdmin();
        // The verbose message is built only when the log level allows verbose output.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onDisableText topSid = " + topSid
                    + "; subSid = " + subSid
                    + "; uid = " + userIds
                    + "; disable = " + disable
                    + "; type = " + type + " admin = " + admin);
        }
        ChannelInfo currentInfo = channelCore.getCurrentChannelInfo();
        // Only type 1 events for the current channel are considered. The toast also needs the
        // fragment resumed, visible and not hidden, and the login user to be the admin who made
        // the change.
        if (type != 1) {
            return;
        }
        if (topSid != currentInfo.topSid || subSid != currentInfo.subSid) {
            return;
        }
        if (isResumed() && getUserVisibleHint() && !isHidden() && admin == LoginUtil.getUid()) {
            if (disable) {
                ToastUtil.showToast(getActivity().getBaseContext(), "Ta已被禁止文字发言", 1500L);
            } else {
                ToastUtil.showToast(getActivity().getBaseContext(), "Ta已被允许文字发言", 1500L);
            }
        }
    }

    @BusEvent(sync = true)
    public void onGetUserPermRes(CurrentLoginPowerEvent event) {
        ChannelLoginUserPowerInfo info = event.getCurrentChannelLoginUserPowerInfo();
        if (!MLog.isLogLevelAboveVerbose())
            MLog.verbose(TAG, "onGetUserPermRes ... ");
        // Permission info feeds the admin and free-voice tests in showSpeakMic, so a non-null
        // result triggers a recompute.
        if (info != null) {
            if (!MLog.isLogLevelAboveVerbose())
                MLog.verbose(TAG, "onGetUserPermRes ...isFreeVoice " + info.isFreeVoice);
            micLogic();

        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused. Repeated binds add nothing because bindEvent
        // registers only on its first call.
        if (null == mAbstractMicOrderComponentSniperEventBinder) {
            mAbstractMicOrderComponentSniperEventBinder = new AbstractMicOrderComponent$$EventBinder();
        }
        mAbstractMicOrderComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinds only if onEventBind ever created the binder.
        if (null != mAbstractMicOrderComponentSniperEventBinder) {
            mAbstractMicOrderComponentSniperEventBinder.unBindEvent();
        }
    }

}
