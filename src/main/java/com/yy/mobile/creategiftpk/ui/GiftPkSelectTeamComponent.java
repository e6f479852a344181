/*
 * Lets the user pick a mic-queue member and a paid gift for one PK team, chosen from the team
 * label passed under TEAM_TAG. It fills two RecyclerViews, a vertical mic list and a horizontal
 * gift list, each behind a StateLayout that shows a no-data view when there is nothing to list.
 * The lists reload when the view is built, when the fragment is shown again, on gift-config events
 * and on the two bus events routed by the generated event binder. That binder is bound in
 * onViewCreated and unbound in onDestroyView. The back arrow copies display names into the
 * selections held in GiftPkCore and posts close_pk_selected to the host dialog.
 */
package com.yy.mobile.creategiftpk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.creategiftpk.PkBaseFragment;
import com.yy.mobile.creategiftpk.PkComponentBridge;
import com.yy.mobile.creategiftpk.R;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.creategiftpk.ui.adapter.GiftListAdapter;
import com.yy.mobile.creategiftpk.ui.adapter.MicListAdapter;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.liveapi.gift.GiftEventInfo;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.UserInfoMap;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.MicInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 礼物pk选择队伍和礼物
 */
public class GiftPkSelectTeamComponent extends PkBaseFragment {

    private static final String TAG = "GiftPkSelectTeamComponent";

    public static final String TEAM_TAG = "team_tag";
    public static final int TEAM_BLUE = 0;
    public static final int TEAM_YELLOW = 1;

    /**
     * Set from the TEAM_TAG label in initViews and onHiddenChanged and passed to both adapters.
     */
    int team = TEAM_BLUE;//蓝色、黄色

    private RecyclerView recyclerViewMic;
    private RecyclerView recyclerViewGift;
    private StateLayout statelayoutMic;
    private StateLayout statelayoutGift;

    private MicListAdapter micListAdapter;
    private GiftListAdapter giftListAdapter;

    private ChannelMicCore channelMicCore;
    private BaseChannelCore channelCore;

    private TextView tvTitle;

    public GiftPkSelectTeamComponent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both cores must be set here, because onCreateView's first requestMicList call reads
        // channelCore.
        channelCore = CoreManager.getChannelLinkCore();
        channelMicCore = CoreManager.getCore(ChannelMicCore.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_gift_pk_select_team, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        tvTitle = view.findViewById(R.id.tv_team_title);
        if(getArguments() != null){
            String team = getArguments().getString(TEAM_TAG);
            // The blue-team label maps to TEAM_BLUE and any other non-empty label to TEAM_YELLOW;
            // with no label the default team and the layout's own title are kept.
            if(!StringUtils.isEmpty(team)){
                if("蓝队".equals(team)){
                    this.team = TEAM_BLUE;
                }else {
                    this.team = TEAM_YELLOW;
                }
                tvTitle.setText(getString(R.string.gift_pk_team_title, team));
            }

        }

        view.findViewById(R.id.iv_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before closing, each selected item whose uid matches an entry in the current mic
                // list takes that entry's name, so the picks stored in GiftPkCore carry current
                // names when the host receives the close event.
                MicListAdapter.MicListItem blueItem =
                        CoreManager.getCore(GiftPkCore.class).getSelectTeamBlue();
                MicListAdapter.MicListItem yellowItem =
                        CoreManager.getCore(GiftPkCore.class).getSelectTeamYellow();
                if(micListAdapter != null && micListAdapter.getMicList() != null){
                    for(MicListAdapter.MicListItem item : micListAdapter.getMicList()){
                        if(blueItem != null && item.uid == blueItem.uid){
                            blueItem.name = item.name;
                        }
                        if(yellowItem != null && item.uid == yellowItem.uid){
                            yellowItem.name = item.name;
                        }
                    }
                }
                // The host dialog handles this command by hiding the fragment it tagged for
                // selection; the team index is sent with the event.
                EventBus.getDefault().post(new PkComponentBridge("close_pk_selected", team));
            }
        });

        statelayoutMic = view.findViewById(R.id.statelayout_mic);
        statelayoutGift = view.findViewById(R.id.statelayout_gift);
        statelayoutMic.setFragmentManager(getChildFragmentManager());
        statelayoutGift.setFragmentManager(getChildFragmentManager());

        // Tapping the gift no-data view re-queries the gift config; the result comes back as a
        // GiftEventInfo event handled below.
        statelayoutGift.setLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CoreApiManager.getInstance().getApi(IGiftServiceApi.class) != null) {
                    CoreApiManager.getInstance().getApi(IGiftServiceApi.class).queryGiftConfig();
                }
            }
        });

        recyclerViewMic = view.findViewById(R.id.recycleview_mic);
        recyclerViewMic.setHasFixedSize(true);
        // No off-screen view cache, so every item rebinds when it scrolls back into view.
        recyclerViewMic.setItemViewCacheSize(0);
        recyclerViewMic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMic.setOnScrollListener(new RecycleViewOnScrollListener(true, true));
        // Each adapter gets an rxlifecycle transformer bound to DESTROY_VIEW, so its Rx work ends
        // with this fragment's view.
        micListAdapter = new MicListAdapter(getActivity(), lifecycle(FragmentEvent.DESTROY_VIEW));
        micListAdapter.setRv(recyclerViewMic);
        micListAdapter.setTeam(team);
        recyclerViewMic.setAdapter(micListAdapter);
        requestMicList();

        recyclerViewGift = view.findViewById(R.id.recycleview_gift);
        recyclerViewGift.setHasFixedSize(true);
        recyclerViewGift.setItemViewCacheSize(0);
        recyclerViewGift.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewGift.setOnScrollListener(new RecycleViewOnScrollListener(true, true));
        giftListAdapter = new GiftListAdapter(getActivity(), lifecycle(FragmentEvent.DESTROY_VIEW));
        giftListAdapter.setTeam(team);
        giftListAdapter.setRv(recyclerViewGift);
        recyclerViewGift.setAdapter(giftListAdapter);
        requestGiftList();

        register(GiftEventInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftEventInfo>() {
                    @Override
                    public void accept(@NonNull GiftEventInfo event) throws Exception {
                        // Only event ids 0 and 1 reload the gift list; other gift events are
                        // ignored.
                        if (event.eventId == 0 || event.eventId == 1) {
                            requestGiftList();
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, the team is re-read from the arguments and both lists reload for it;
        // unlike initViews, a missing or empty label sets TEAM_YELLOW here, and the title then
        // stays unchanged.
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(getArguments() != null){
                String team = getArguments().getString(TEAM_TAG);
                if("蓝队".equals(team)){
                    this.team = TEAM_BLUE;
                }else {
                    this.team = TEAM_YELLOW;
                }
                if(micListAdapter != null){
                    micListAdapter.setTeam(this.team);
                    requestMicList();
                }
                if(!StringUtils.isEmpty(team) && tvTitle != null){
                    tvTitle.setText(getString(R.string.gift_pk_team_title, team));
                }
                if(giftListAdapter != null){
                    giftListAdapter.setTeam(this.team);
                    requestGiftList();
                }
            }
        }
    }

    private void requestGiftList() {
        // Does nothing when the gift service API is not available.
        if (CoreApiManager.getInstance().getApi(IGiftServiceApi.class) != null) {
            IGiftServiceApi pkApi = CoreApiManager.getInstance().getApi(IGiftServiceApi.class);

            // An empty cached list shows the no-data state and triggers a config query whose
            // answer arrives as a GiftEventInfo event; the adapter is still updated, so an empty
            // list clears earlier gifts.
            List<ExternalPaidGiftConfig> giftList = pkApi.getPaidGiftList();
            if (giftList.isEmpty()) {
                statelayoutGift.showNoData();
                pkApi.queryGiftConfig();
            } else {
                statelayoutGift.hideStatus();
            }

            if(giftListAdapter != null) {
                giftListAdapter.updateGiftList(giftList);
            }
        }
    }

    private void requestMicList(){
        MLog.info(TAG,"->requestMicList");

        // Mic entries are read only inside a channel in mic-queue mode; getChannelMode treats a
        // missing mode as mic-queue, so being in a channel with no channel info still reads the
        // queue.
        if (channelCore.getChannelState() == ChannelState.In_Channel && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode){
            List<MicInfo> micQueueListInfo = CoreManager.getCore(ChannelMicCore.class).getMicQueueListInfo();
            MLog.info(TAG,"->requestMicList  micList.size() = "+(micQueueListInfo != null ? micQueueListInfo.size() : 0));

            // On a null or empty queue the adapter keeps its previous items; only the status view
            // switches to no-data.
            if (micQueueListInfo != null && micQueueListInfo.size() > 0 ){
                micListAdapter.upadteMicList(micQueueListInfo);
                statelayoutMic.hideStatus();
            } else {
                statelayoutMic.showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
            }
        } else {
            statelayoutMic.showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
            MLog.info(TAG, "showNoDataView showNoData ");
        }
    }

    /**
     * 麦序列表数据回调
     */
    @BusEvent(sync = true)
    public void onMicOderLineUserInfo(UserInfoMap infoMap){
        // Only the map's size is logged; the list itself is re-read from ChannelMicCore.
        Map userInfoMap = infoMap.getUserInfoMap();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->onMicOderLineUserInfo size=" + userInfoMap.size());
        }
        requestMicList();
    }

    @BusEvent(sync = true)
    public void onAudienceQueryTopMicInfo(MicTopInfoListEvent micTopInfoListEvent) {
        micTopInfoListEvent.getMicTopInfos();
        // Returns early when checkActivityValid fails, before any view is touched.
        if (!checkActivityValid()) {
            return;
        }

        if (channelMicCore != null && channelMicCore.getMicQueueListInfo() != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onAudienceQueryTopMicInfo = " + channelMicCore.getMicQueueListInfo().size());
            }
            if (micListAdapter != null) {
                // The adapter is updated from ChannelMicCore even outside a mic-queue channel; the
                // status view set below decides whether the list is covered.
                micListAdapter.upadteMicList(channelMicCore.getMicQueueListInfo());
            }

            if (channelCore.getChannelState() == ChannelState.In_Channel && getChannelMode() == ChannelInfo.ChannelMode.MicQueue_Mode){
                // Either queue being non-empty hides the no-data view; for example, a current mic
                // queue of size 2 with an empty queue list still hides it.
                if (channelCore.getCurrentMicQueue() != null && (channelCore.getCurrentMicQueue().size() > 0 || channelMicCore.getMicQueueListInfo().size() > 0)) {
                    MLog.info(TAG, "showNoDataView hideStatus1 ");
                    statelayoutMic.hideStatus();
                } else {
                    statelayoutMic.showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
                    MLog.info(TAG, "showNoDataView showNoData ");
                }
            } else {
                statelayoutMic.showNoData(R.drawable.icon_no_anchors, R.string.mic_order_tips);
                MLog.info(TAG, "showNoDataView showNoData ");
            }
        }
    }

    /**
     * Falls back to MicQueue_Mode when the channel info or its mode is null, so callers treat an
     * unknown mode as mic-queue.
     */
    private ChannelInfo.ChannelMode getChannelMode(){
        if (channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != null) {
            return channelCore.getCurrentChannelInfo().channelMode;
        }
        return ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    /**
     * Created on the first onViewCreated and then reused; it is bound with each new view and
     * unbound in onDestroyView, so bus events are handled only while a view exists.
     */
    private EventBinder mGiftPkSelectTeamComponentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGiftPkSelectTeamComponentSniperEventBinder != null) {
            mGiftPkSelectTeamComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mGiftPkSelectTeamComponentSniperEventBinder == null) {
            mGiftPkSelectTeamComponentSniperEventBinder = new GiftPkSelectTeamComponent$$EventBinder();
        }
        mGiftPkSelectTeamComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
