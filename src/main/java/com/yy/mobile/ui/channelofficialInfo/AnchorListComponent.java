/*
 * Shows the anchors of the current channel in a list, keeps each row's follow state in step with
 * the subscription service, and reacts to row taps. Once the view exists, the component binds its
 * bus events and requests the anchor list for the current top and sub channel. The response fills
 * the adapter, and anchors with no cached follow state go into one batch query whose answer later
 * updates the rows. Follow and unfollow taps come back from the rows through SubscribeListener,
 * and mPositon and mUid remember which row a pending result should update.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.duowan.mobile.entlive.events.CloseComponentEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.AnchorListEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.ListViewForScrollView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorListComponent extends Component implements AnchorListItem.SubscribeListener {
    public static final String TAG = "AnchorListComponent";
    private ListViewForScrollView mAnchorList;
    private AnchorListAdapter mAnchorAdapter;
    private View mRootView;
    /**
     * Adapter index and anchor uid of the last row acted on. The result handlers touch that index
     * only when the result's uid equals mUid, and an mUid of 0 means nothing is pending.
     */
    private int mPositon;
    private long mUid;
    /**
     * Cached in onCreate; requestData and the statistics reports read the current channel from it.
     */
    private BaseChannelCore channelCore;
    private EventBinder mAnchorListComponentSniperEventBinder;

    public static AnchorListComponent newInstance() {
        return new AnchorListComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelCore = CoreManagerBase.getChannelLinkCore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_anchor_list_layout, container, false);
        mAnchorList = (ListViewForScrollView) mRootView.findViewById(R.id.anchor_list);
        mAnchorAdapter = new AnchorListAdapter(getContext());
        mAnchorAdapter.setSubscribeListener(this);
        mAnchorList.setAdapter(mAnchorAdapter);
        mAnchorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row for the anchor now on the top mic closes this component instead of opening
                // a card. Any other row reports a click statistic, records its position and uid so
                // a later subscribe result for that uid updates this row, and opens that anchor's
                // info card.
                final AnchorInfo anchorInfo = mAnchorAdapter.getItem(position);
                if(anchorInfo.isCurrent) {
                    PluginBus.INSTANCE.get().post(new CloseComponentEvent());
                } else {
                    // Without a context or resources the card cannot be built, so the tap is
                    // ignored.
                    if (getContext() == null || getContext().getResources() == null) {
                        return;
                    }
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel_5_2(LoginUtil.getUid(), "51019", "0002");
                    mPositon = position;
                    mUid  = anchorInfo.uid;
                    new PersonalInfoCardBuilder(anchorInfo.uid).setIsSignAnchor(true).setUserIcon(anchorInfo.avatar)
                            .setHasDimBehind(true).setShowTrasureLove(true).withFragmentManager(getChildFragmentManager()).show();
                }
            }
        });


        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused when the view is recreated. Events are bound
        // before requestData so the handler is already registered when the list response is
        // posted.
        if (mAnchorListComponentSniperEventBinder == null) {
            mAnchorListComponentSniperEventBinder = new AnchorListComponent$$EventBinder();
        }
        mAnchorListComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        requestData();
    }

    /**
     * Each anchor takes its follow state from the SubscribeApi cache when one exists; otherwise
     * its uid is queued for a batch query. The first anchor whose uid equals the current top mic
     * id is flagged current and moved to the front; for example, [A, B, C] with B on the mic
     * becomes [B, A, C] with B.isCurrent true. A null or empty list shows the no-anchors state
     * instead.
     */
    @BusEvent
    public void onReqAnchorListRsp(AnchorListEvent event) {
        List<AnchorInfo> list = event.getAnchorList();
        List<Long> uidList = new ArrayList<>();
        AnchorInfo mAnchorInfo = null;
        boolean hasCurrentTag = false;
        if(list != null && list.size() > 0) {
            for(AnchorInfo info : list) {
                if (CoreFactory.getCore(SubscribeApi.class).isQuerySubscribeResultHashMap(info.uid)) {
                    //本地有最新的状态
                    info.isSubscribe = CoreFactory.getCore(SubscribeApi.class).getQuerySubscribeResultHashMap(info.uid);
                } else {
                    uidList.add(info.uid);
                }
                // hasCurrentTag keeps only the first match flagged, so a uid listed twice still
                // yields one current row.
                if(info.uid == CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() && !hasCurrentTag) {
                    info.isCurrent = true;
                    mAnchorInfo = info;
                    hasCurrentTag = true;
                }
            }

            if(mAnchorInfo != null) {
                // Remove followed by add at index 0 moves the entry within the event's own list
                // before the adapter receives it.
                list.remove(mAnchorInfo);
                list.add(0, mAnchorInfo);
            }
            queryAnchorIsSubscribe(uidList);
            mAnchorAdapter.upadteAnchorList(list);
            mAnchorList.setVisibility(View.VISIBLE);
            hideStatus();
        } else {
            showNoData(R.drawable.icon_no_anchors, R.string.anchor_list_tips);
        }

    }

    /**
     * Shows the loading state and asks ChannelOfficialInfoCore for the anchors of the current top
     * and sub channel; the answer arrives later as an AnchorListEvent. With no network it shows
     * the reload view and sends no request.
     */
    private void requestData() {
        if (isNetworkAvailable()) {
            showLoading();
            CoreManagerBase.getCore(ChannelOfficialInfoCore.class).reqAnchorList(
                    channelCore.getCurrentChannelInfo().topSid,
                    channelCore.getCurrentChannelInfo().subSid);
        } else {
            showReload(mRootView, 0, 0);
        }
    }

    private void queryAnchorIsSubscribe(List<Long> list) {
        // An empty uid list sends no batch request; this happens when every anchor already had a
        // cached state.
        if (!StringUtils2.empty(list)) {
            CoreManagerBase.getCore(SubscribeApi.class).queryBookAnchorBatchReq(LoginUtil.getUid(), list);
        }
    }

    /**
     * The method stops when there is no network or the activity is not valid. For a user who is
     * not logged in, it shows the login dialog through BaseFragmentApi when that API exists.
     * Otherwise it records the row, sends the subscribe request and reports a statistic with key2
     * "1"; the row itself changes only later, in onSubscribeResult.
     */
    @Override
    public void onSubscribeListener(int pos, long uid) {
        if(!checkNetToast()){
            return;
        }

        if(!checkActivityValid()){
            return;
        }

        // 需要先登录
        if (!isLogined()) {
            if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) getContext());
            }
            return;
        }
        mPositon = pos;
        mUid =  uid;
        CoreManagerBase.getCore(SubscribeApi.class).subscribe(uid);
        Property property = new Property();
        ChannelInfo channelInfo = channelCore.getCurrentChannelInfo();
        // key1 carries the top channel id only when channel info exists; the event is reported
        // either way.
        if (channelInfo != null) {
            property.putString("key1", String.valueOf(channelInfo.topSid));
        }
        property.putString("key2", "1");
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51019", "0006", property);
    }

    /**
     * Uses the same network, activity and login checks as onSubscribeListener. The unsubscribe
     * request and its statistic (key2 "2") go out only when the user confirms the dialog. The row
     * and uid are recorded before the dialog, so they stay set even after a cancel.
     */
    @Override
    public void onUnSubscribeListener(int pos, long uid) {
        
        if(!checkNetToast()){
            return;
        }

        if(!checkActivityValid()){
            return;
        }

        // 需要先登录
        if (!isLogined()) {
            if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) getContext());
            }
            return;
        }
        mPositon = pos;
        mUid =  uid;
        if(getContext() != null) {
            int mConfirmColor = ServiceLocator.color(R.color.confirm_btn_color);
            new DialogLinkManager(getContext()).showDialog(new OkCancelColorDialog("确定不再关注吗?", "不再关注", mConfirmColor, "取消", 0,
                    true, true, new OkCancelListener() {
                @Override
                public void onOk() {
                    CoreManagerBase.getCore(SubscribeApi.class).unSubscribe(uid);

                    Property property = new Property();
                    ChannelInfo channelInfo = channelCore.getCurrentChannelInfo();
                    if (channelInfo != null) {
                        property.putString("key1", String.valueOf(channelInfo.topSid));
                    }
                    property.putString("key2", "2");
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51019", "0006", property);
                }

                @Override
                public void onCancel() {

                }
            }));
        }
    }

    /**
     * A successful result for mUid marks the pending row as followed. Results for other anchors,
     * failures and the nothing-pending case (mUid 0) leave the list untouched.
     */
    @BusEvent(sync = true)
    public void onSubscribeResult(SubscribeResult event) {
        long uid = event.getAnchorUid();
        boolean isSuccess = event.getSuccess();
        event.getErrorMsg();
        if (uid == mUid && mUid != 0 && isSuccess) {
            AnchorInfo anchorInfo = mAnchorAdapter.getItem(mPositon);
            anchorInfo.isSubscribe = true;
            mAnchorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counterpart of onSubscribeResult: a successful SubscribeState for mUid marks the pending row
     * as not followed.
     */
    @BusEvent
    public void onUnSubscribeResult(SubscribeState event) {
        long uid = event.getAnchorUid();
        boolean isSuccess = event.getSuccess();
        if (uid == mUid  && mUid != 0 && isSuccess) {
            AnchorInfo anchorInfo = mAnchorAdapter.getItem(mPositon);
            anchorInfo.isSubscribe = false;
            mAnchorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a batch follow-state answer. It is ignored once the component has no activity, or
     * when the answer belongs to a user other than the one logged in. Each anchor found in the map
     * takes the map's value, and anchors missing from the map keep their current state.
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
        long uid = event.getAnchorUid();
        Map<Long, Boolean> bookAnchorList = event.getFriendList();
        if (getActivity() == null) {
            return;
        }
        if (uid != LoginUtil.getUid()) {
            return;
        }

        MLog.info(TAG, "uid:" + uid + " AnchorAnchorList:" + bookAnchorList);
        List<AnchorInfo> list = mAnchorAdapter.getAnchorList();
        if (!StringUtils2.empty(list)) {
            for (AnchorInfo item : list) {
                if (bookAnchorList.containsKey(item.uid)) {
                    item.isSubscribe = bookAnchorList.get(item.uid);
                }
            }
            mAnchorAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this component from the adapter so rows no longer call back into it.
        mAnchorAdapter.setSubscribeListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the bus events tied to this view; onViewCreated calls bindEvent again for a
        // new view.
        if (mAnchorListComponentSniperEventBinder != null) {
            mAnchorListComponentSniperEventBinder.unBindEvent();
        }
    }
}
