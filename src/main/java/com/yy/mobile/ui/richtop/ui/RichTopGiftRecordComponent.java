/*
 * Shows the current channel's gift records in a pull-to-refresh list, with noble-purchase entries
 * placed above them. dataList is shared with the adapter and holds warnings first, then one
 * PlaceholderItem, then RichTopLiveGiftInfo rows. onCreateView seeds that list from the
 * RichTopCore cache, starts a query that repeats once a minute, and asks NobleCoreService for
 * commission details. The bus handlers rebuild or patch dataList and then notify the adapter.
 * Tapping a row opens a personal info card, and mWaitingUid ties the profile reply to the tap.
 * onViewCreated binds the events, and onDestroyView stops the refresh, clears the lists and
 * unbinds.
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopGListEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.AnchorIdentityList;
import com.yy.mobile.plugin.main.events.IdentityWarn;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.richtop.core.RichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RichTopGiftRecordComponent extends BaseLinkFragment {

    private static final String TAG = "RichTopGiftRecord";

    private PullToRefreshListView mListView;

    private boolean mIsLandscape = false;

    RichTopGiftRecordAdapter mAdapter;

    /**
     * Uid of the tapped row whose profile card is still pending; 0 means no card is awaited.
     */
    private long mWaitingUid;

    private RelativeLayout noneDataLayout;

    private EventBinder mRichTopGiftRecordComponentSniperEventBinder;

    /**
     * Holds mixed row types and is passed by reference to the adapter, so every change here must
     * be followed by notifyDataSetChanged.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Kept apart from dataList so the warnings can be removed by equality before a full refresh
     * and put back on top when the gift list is rebuilt.
     */
    private List<EntIdentity.BuyNobleInfo> saleNobelCommissionWarnList = new ArrayList<>();

    public static RichTopGiftRecordComponent instance() {
        return new RichTopGiftRecordComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_richtop_gift_record_component, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.list_contribution);
        noneDataLayout = view.findViewById(R.id.richtop_now_no_data);

        // The placeholder goes first, so a list of size 1 whose first item is a PlaceholderItem
        // means the cache had no gifts.
        dataList.add(new PlaceholderItem());
        dataList.addAll(CoreManagerBase.getCore(RichTopCore.class).getRichTopLiveGiftInfoList());

        mAdapter = new RichTopGiftRecordAdapter(dataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // uid stays 0 for placeholder or unknown rows, and the uid > 0 check below then
                // skips the lookup.
                long uid = 0L;

                Object object = parent.getAdapter().getItem(index);
                if (object instanceof RichTopLiveGiftInfo) {
                    RichTopLiveGiftInfo info = (RichTopLiveGiftInfo) object;
                    uid = info.uid;
                } else if (object instanceof EntIdentity.BuyNobleInfo) {
                    EntIdentity.BuyNobleInfo info = (EntIdentity.BuyNobleInfo) object;
                    uid = info.buyUid;
                }
                // Skips a second request for the uid already awaited. For example, tapping uid 42
                // with no cached profile calls requestProfile(42) and sets mWaitingUid to 42. A
                // second tap on 42 sends no new request, and the reply for 42 clears the field and
                // shows the card.
                if (mWaitingUid != uid && uid > 0) {
                    EntUserInfo cachedProfileInfo = CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(uid);
                    if (cachedProfileInfo != null) {
                        // Must be set before the call, because onRequestProfile only shows a card
                        // when mWaitingUid equals info.uid.
                        mWaitingUid = uid;
                        onRequestProfile(CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(uid));
                        return;
                    } else {
                        CoreManagerBase.getCore(ProfileCore.class).requestProfile(uid);
                    }


                }
                mWaitingUid = uid;
            }
        });

        // With nothing cached, shows the empty layout and the loading state and fetches at once.
        if (dataList.size() == 1 && dataList.get(0) instanceof PlaceholderItem) {
            noneDataLayout.setVisibility(View.VISIBLE);
            showLoading();
            requestData();
        }

        // A delay of 0 runs the task right away; it then reposts itself every fleshInterval.
        getHandler().postDelayed(fleshRichTopTask, 0);

        CoreManagerBase.getCore(NobleCoreService.class).queryNobelSaleCommisionDetail(LoginUtil.getUid());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the minute-long refresh cycle once the view is gone.
        getHandler().removeCallbacks(fleshRichTopTask);
        saleNobelCommissionWarnList.clear();
        dataList.clear();
        super.onDestroyView();

        if (null != mRichTopGiftRecordComponentSniperEventBinder) {
            mRichTopGiftRecordComponentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return reload;
    }

    /**
     * Used by the status view's load listener to show loading again and requery.
     */
    private View.OnClickListener reload = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showLoading();
            requestData();
        }
    };

    private void requestData() {
        CoreManagerBase.getCore(RichTopCore.class).queryLiveGift(0, 50);
    }


    /**
     * 1000 * 60 ms = 60,000 ms, one minute between refreshes.
     */
    private static final long fleshInterval = 1000 * 60;
    private Runnable fleshRichTopTask = new Runnable() {

        @Override
        public void run() {
            // Removing before reposting keeps at most one pending copy, even if run fires while
            // another post is queued.
            getHandler().removeCallbacks(fleshRichTopTask);

            requestData();

            getHandler().postDelayed(fleshRichTopTask, fleshInterval);
        }
    };

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopLiveGift(RichTopGListEvent event) {
        long topCid = event.mTopCid;
        long subCid = event.mSubCid;
        List<RichTopLiveGiftInfo> list = event.items;
        // hideStatus runs before the channel check, so the loading state clears even for another
        // channel's reply.
        hideStatus();
        // Replies are ignored unless both the top and sub channel ids match the current channel.
        if (!isThisChannel(topCid, subCid)) {
            return;
        }
        mListView.onRefreshComplete();
        // Rebuilt in the order warnings, placeholder, gifts. With 2 warnings and 3 gifts the size
        // is 6 and the placeholder sits at index 2.
        dataList.clear();
        if (!saleNobelCommissionWarnList.isEmpty()) {
            dataList.addAll(saleNobelCommissionWarnList);
        }
        dataList.add(new PlaceholderItem());
        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
            MLog.info(TAG, "onQueryRichTopLiveGift list = " + Arrays.toString(list.toArray()));
        }

        if (null != mAdapter && checkActivityValid()) {
            mAdapter.notifyDataSetChanged();
        }
        MLog.info(TAG, "onQueryRichTopLiveGift dataList = " + Arrays.toString(dataList.toArray()));
        // After the rebuild the placeholder is always present, so a size of 1 means no warnings
        // and no gifts, and the empty layout stays visible.
        if (dataList.isEmpty()) {
            showNoData();
        } else if (dataList.size() == 1) {
            noneDataLayout.setVisibility(View.VISIBLE);
        } else {
            noneDataLayout.setVisibility(View.GONE);
        }

    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onQueryRichTopError(EntErrorProtoEvent event) {
        TypeRangeProvider response = event.response;
        EntError error = event.error;

        // The pull-to-refresh indicator is stopped only when the error event carries a response.
        if (null != response && null != mListView) {
            mListView.onRefreshComplete();
        }

    }

    @BusEvent
    public void onRequestProfile(RequestProfileEvent arg) {

        EntUserInfo info = arg.getInfo();
        onRequestProfile(info);
    }

    public void onRequestProfile(EntUserInfo info) {
        // A reply that arrives after the fragment is detached shows no card.
        if (getActivity() == null) {
            return;
        }
        if (null == info) {
            return;
        }
        // Profile replies that no tap is awaiting are ignored.
        if (mWaitingUid <= 0) {
            return;
        }
        if (mWaitingUid == info.uid) {
            mWaitingUid = 0L;

        } else {
            return;
        }
        // The contribution and treasure sections are hidden when the current business id is
        // "social".
        boolean showView = !("social".equals(BusinessIdHolder.getCurrentBussinessId()));
        new PersonalInfoCardBuilder(info.uid)
                .setIsSignAnchor(info.userType == 1)
                .setHasDimBehind(true)
                .setShowContribution(showView)
                .setHasNoble(false)
                .setShowTrasureLove(showView)
                .withFragmentManager(getFragmentManager())
                .show();
    }

    @BusEvent
    public void onSaleNobelCommissionWarn(IdentityWarn arg) {
        EntIdentity.BuyNobleInfo warn = arg.getWarn();
        if (warn != null) {
            MLog.info(TAG, "onSaleNobelCommissionWarn warn = " + warn);
            // The warning is appended to the stored list but put at index 0 of dataList, so the
            // newest warning shows first and the placeholder and gifts shift down.
            saleNobelCommissionWarnList.add(warn);
            dataList.add(0, warn);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @BusEvent
    public void onSaleNobelCommissionResp(AnchorIdentityList arg) {
        ArrayList<EntIdentity.BuyNobleInfo> list = arg.getList();
        if (list != null && !list.isEmpty()) {
            MLog.info(TAG, "onSaleNobelCommissionResp list = " + Arrays.toString(list.toArray()));
            hideStatus();
            //此处清空以全量刷新
            dataList.removeAll(saleNobelCommissionWarnList);
            saleNobelCommissionWarnList.clear();
            saleNobelCommissionWarnList.addAll(list);
            // Inserting at index 0 keeps the response order and leaves the warnings above the
            // placeholder.
            dataList.addAll(0, saleNobelCommissionWarnList);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        MLog.info(TAG, "onSaleNobelCommissionResp dataList = " + Arrays.toString(dataList.toArray()));
        // Runs even when the response list was empty, so the empty-state layout is re-evaluated
        // from the current rows. dataList is empty only before onCreateView seeds it or after
        // onDestroyView clears it.
        if (dataList.isEmpty()) {
            showNoData();
        } else if (dataList.size() == 1) {
            noneDataLayout.setVisibility(View.VISIBLE);
        } else {
            noneDataLayout.setVisibility(View.GONE);
        }
    }

    // 是否是本频道
    private boolean isThisChannel(long topCid, long subCid) {
        return (topCid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)
                && (subCid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
    }

    /**
     * Marker row that separates warning rows from gift rows and carries no data.
     */
    public static class PlaceholderItem {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder is made per fragment instance and reused; its own flag keeps a repeated
        // bindEvent from subscribing twice.
        if (null == mRichTopGiftRecordComponentSniperEventBinder) {
            mRichTopGiftRecordComponentSniperEventBinder = new RichTopGiftRecordComponent$$EventBinder();
        }
        mRichTopGiftRecordComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
