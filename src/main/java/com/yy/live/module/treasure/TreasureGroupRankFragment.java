/*
 * Shows a paged ranking of groups for the channel's current top-mic anchor, with a header that can
 * show up to three PK rows. onCreateView builds the list and header and fires the first
 * requestData, which asks TrueLoveCore for a page. The answer comes back as a RankPkResult or
 * EntErrorInfo bus event, delivered through the binder that onViewCreated binds and onDestroyView
 * unbinds. Pull-to-refresh, endless scrolling and the reload button all go through requestData.
 * The flags and offset tell the result handler whether to replace or append rows and which status
 * view to show.
 */
package com.yy.live.module.treasure;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.EntErrorInfo;
import com.yy.mobile.plugin.main.events.RankPkResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;

public class TreasureGroupRankFragment extends Component implements
        PullToRefreshBase.OnRefreshListener {

    private static final String TAG = "TreasureGroupRankFragment";

    private View view;

    private PullToRefreshListView mRankPullToRefreshListView;
    private SimpleTitleBar mTitleBar;
    private TrueLoveGroupRankAdapter mRankListAdapter;
    private BaseChannelCore channelLinkCore;
    private EndlessListScrollListener mEndlessListScrollListener;
    private View headListView;
    /**
     * Header rows for the previous, current and next PK entries; setPkListData fills them by list
     * index, so it relies on the PK list holding at most three entries.
     */
    private RelativeLayout[] mPkItems = new RelativeLayout[3];
    private long mAnchorId;
    /**
     * Start of the last page taken in: a refresh resets it to 0, a load-more asks for offset + 20,
     * and an accepted load-more result adds 20; e.g. offset 0 asks 20, then offset becomes 20 and
     * the next load-more asks 40.
     */
    private int offset = 0;
    private int size = 20;
    /**
     * Set by pull-to-refresh so the next accepted result clears the adapter before adding rows;
     * load-more sets it false so rows are appended.
     */
    private boolean mShouldClear = false;
    private boolean isLoadMore = false;
    /**
     * Shows the loading view on each request until the first accepted result turns it off; the
     * reload button turns it back on.
     */
    private boolean isShowLoading = true;
    /**
     * Stays true until the first accepted result; only while it holds does an offline request show
     * reload, and a blank list show the page error.
     */
    private boolean isFirstReq = true;
    /**
     * Set when a load-more page comes back shorter than size; it stops the endless loader until
     * onRefresh clears it.
     */
    private boolean isLastPage = false;
    private View spaceView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.truelove_fragment_grouprank, null);
        channelLinkCore = CoreManagerBase.getChannelLinkCore();

        initTitleBar();

        mRankListAdapter = new TrueLoveGroupRankAdapter(getActivity());
        mRankPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.rankList);
        mRankPullToRefreshListView.setVisibility(View.INVISIBLE);
        headListView = LayoutInflater.from(getActivity()).inflate(R.layout.truelove_layout_grouppk, null);
        mPkItems[0] = (RelativeLayout) headListView.findViewById(R.id.previous_item);
        mPkItems[1] = (RelativeLayout) headListView.findViewById(R.id.current_item);
        mPkItems[2] = (RelativeLayout) headListView.findViewById(R.id.next_item);
        spaceView = headListView.findViewById(R.id.spaceView);
        // PK header rows stay hidden unless a result puts the current anchor below rank 3 in the
        // PK list.
        mPkItems[0].setVisibility(View.GONE);
        mPkItems[1].setVisibility(View.GONE);
        mPkItems[2].setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
        mAnchorId = channelLinkCore.getCurrentTopMicId();
        MLog.info(TAG,"oncreat mAnchorId" + mAnchorId);
        mRankPullToRefreshListView.setAdapter(mRankListAdapter);
        mEndlessListScrollListener = new EndlessListScrollListener
                ((StatusLayout) view.findViewById(R.id.rank_status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                isLoadMore = true;
                mShouldClear = false;
                requestData();
            }

            @Override
            public boolean shouldLoadData() {
                // Refuses to load while a pull refresh runs or the last page is reached, and 500
                // ms later shows the no-more toast and ends the footer's loading state.
                if (mRankPullToRefreshListView.isRefreshing()
                        || isLastPage) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast("没有更多...");
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });


        mRankPullToRefreshListView.setOnScrollListener(mEndlessListScrollListener);
        mRankPullToRefreshListView.setOnRefreshListener(this);
        // isLoadMore is still false here, so the first request asks for the page at offset 0.
        requestData();
        mRankPullToRefreshListView.getRefreshableView().addHeaderView(headListView);
        return view;
    }

    /**
     * Runs synchronously on login and asks again for data, which is how a request stopped by the
     * login dialog in requestData gets resent; the uid read is discarded.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent loginInfo) {
        loginInfo.getUid();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onLoginSucceed--testtest");
        }
        requestData();
    }

    /**
     * Sends a page request only when the network check passes, the user is logged in and an anchor
     * id above 0 is known. Offline, it shows reload only before the first accepted result. Logged
     * out, it opens the login dialog when BaseFragmentApi is available. With no anchor id, it does
     * nothing.
     */
    private void requestData() {
        if (checkNetToast()) {
            if (isLogined()) {
                if (mAnchorId == 0) {
                    MLog.info(TAG,"mAnchorId"+ mAnchorId);
                    mAnchorId = channelLinkCore.getCurrentTopMicId();
                }
                if (mAnchorId > 0) {
                    if (isShowLoading) {
                        showLoading();
                    }

                    if (!isLoadMore) {
                        offset = 0;
                        CoreManagerBase.getCore(TrueLoveCore.class).
                                queryTreasureGroupRankInfo(mAnchorId,offset,size);
                    } else {
                        CoreManagerBase.getCore(TrueLoveCore.class).
                            queryTreasureGroupRankInfo(mAnchorId, offset + 20, size);
                    }
                }
            } else {
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                }
            }
        } else {
            if (isFirstReq) {
                showReload();
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.info(TAG, "[getLoadListener] onclick");
                isShowLoading = true;
                onRefresh(mRankPullToRefreshListView);
            }
        };
    }

    private void initTitleBar() {
        // views
        mTitleBar = (SimpleTitleBar) view.findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.group_rank));
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGroupRank();
            }
        });

    }

    /**
     * For each entry i, fills header row i with rank, group name, vitality formatted by
     * truelove_group_score, anchor nick and a 100x100 card picture with a default icon. It colours
     * the current anchor's texts common_color_1, shows the row, and finally shows the spacer.
     */
    private void setPkListData(List<TrueLoveInfo.TreasureGroupRankInfo> treasureGroupRankInfoList) {
        for(int i =0;i<treasureGroupRankInfoList.size();i++){
            TextView txt_rank = (TextView)mPkItems[i].findViewById(R.id.tv_rank);
            txt_rank.setText(treasureGroupRankInfoList.get(i).rank);
            TextView txt_groupName = (TextView)mPkItems[i].findViewById(R.id.tv_groupNick);
            txt_groupName.setText(treasureGroupRankInfoList.get(i).groupName);
            TextView txt_groupScore = (TextView)mPkItems[i].findViewById(R.id.tv_groupScore);
            txt_groupScore.setText(getString(R.string.truelove_group_score,treasureGroupRankInfoList.get(i).vitality));
            TextView txt_anchorNick = (TextView)mPkItems[i].findViewById(R.id.tv_anchorNick);
            txt_anchorNick.setText(treasureGroupRankInfoList.get(i).anchorNick);
            if(treasureGroupRankInfoList.get(i).anchorid == mAnchorId){
                txt_rank.setTextColor(getResources().getColor(R.color.common_color_1));
                txt_groupName.setTextColor(getResources().getColor(R.color.common_color_1));
                txt_groupScore.setTextColor(getResources().getColor(R.color.common_color_1));
                txt_anchorNick.setTextColor(getResources().getColor(R.color.common_color_1));
            }
            CircleImageView iv_groupPic = (CircleImageView)mPkItems[i].findViewById(R.id.iv_groupPic);
            ImageLoader2.loadImage(treasureGroupRankInfoList.get(i).cardPic,
                    iv_groupPic, new ImageConfigs(100, 100),
                    R.drawable.truelove_default_group_icon, R.drawable.truelove_default_group_icon);
            mPkItems[i].setVisibility(View.VISIBLE);
        }
         spaceView.setVisibility(View.VISIBLE);
    }

    @BusEvent
    public void onQueryTreasureGroupRankInfo(RankPkResult rankPkResult) {
        long result = rankPkResult.getResult();
        long anchorid = rankPkResult.getAnchorid();
        ArrayList<TrueLoveInfo.TreasureGroupRankInfo> treasureGroupRankInfoList = rankPkResult.getRankInfos();
        ArrayList<TrueLoveInfo.TreasureGroupRankInfo> treasureGroupPKInfoList = rankPkResult.getPkInfos();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "anchorid=%d curId=%d result=%d", anchorid, mAnchorId, result);
        }
        if (result == 0 && anchorid == mAnchorId) {
                isShowLoading = false;
                hideStatus();
                // A refresh hides the old PK rows first, so they vanish when the new data doesn't
                // call for them; load-more leaves the header as it is.
                if (!isLoadMore) {
                    mPkItems[0].setVisibility(View.GONE);
                    mPkItems[1].setVisibility(View.GONE);
                    mPkItems[2].setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                }
                for (int i = 0; i < treasureGroupPKInfoList.size(); i++) {
                    // The header is filled when the current anchor's PK entry has a rank above 3,
                    // e.g. rank "5" shows it while "2" leaves it hidden; the rank string must
                    // parse as an int or parseInt throws.
                    if (treasureGroupPKInfoList.get(i).anchorid == mAnchorId && Integer.parseInt(treasureGroupPKInfoList.get(i).rank) > 3) {
                        setPkListData(treasureGroupPKInfoList);
                    }
                }
                if (mShouldClear) {
                    mRankListAdapter.clearListData();
                }
                mRankListAdapter.addListData(treasureGroupRankInfoList);
                if (isLoadMore) {
                    offset = offset + 20;
                }
                mRankListAdapter.notifyDataSetChanged();

            mRankPullToRefreshListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            // An empty list shows no-data; otherwise, on the first accepted result only, a blank
            // rank or PK list shows the page error.
            if (mRankListAdapter.getCount() == 0) {
                showNoData();
            } else if (Validator.isBlank(treasureGroupRankInfoList) || Validator.isBlank(treasureGroupPKInfoList)) {
                if (isFirstReq) {
                    showPageError(0);  //isFirstReq=true才提示加载出错
                }
            }
            isFirstReq = false;
            // Only load-more can reach the last page: with size 20, a load-more returning 12 rows
            // sets isLastPage and shows the toast, while a short refresh page does not.
            if (treasureGroupRankInfoList.size() < size && isLoadMore) {
                isLastPage = true;
                toast("没有更多...");
            }
                mRankPullToRefreshListView.setVisibility(View.VISIBLE);
        } else {
            if (mRankListAdapter.getCount() == 0) {
                showReload();
            }
        }
    }

    @BusEvent
    public void onQueryTreasureGroupRankInfoError(EntErrorInfo entErrorInfo) {

        EntError error = entErrorInfo.getEntError();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTreasureGroupRankInfoError running");
        }
        if (error == null) {
            return;
        }
            hideStatus();
            mRankPullToRefreshListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (mRankListAdapter.getCount() == 0) {
                showReload();
            }
    }


    @Override
    public void onRefresh(@SuppressWarnings("rawtypes") PullToRefreshBase refreshView) {
        if (checkNetToast()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onRefresh-----robin---");
            }
            isLoadMore = false;
            mShouldClear = true;
            isLastPage = false;
            requestData();
        } else {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRankPullToRefreshListView.onRefreshComplete();
                }
            }, 100);
        }
    }

    /**
     * Hides the fragment tagged TREASUREGROUPRANK in the activity's manager instead of removing
     * it; commitAllowingStateLoss lets this commit even after the activity's state is saved.
     */
    private void finishGroupRank() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment treasureGroupRank = fm.findFragmentByTag(TREASUREGROUPRANK);
        FragmentTransaction ft = fm.beginTransaction();
        if (treasureGroupRank != null && !treasureGroupRank.isHidden()) {
            ft.hide(treasureGroupRank);
        }
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding here stops bus events from reaching handlers that update this fragment's views
        // once the view is destroyed.
        super.onDestroyView();
        if (mTreasureGroupRankFragmentSniperEventBinder != null){
            mTreasureGroupRankFragmentSniperEventBinder.unBindEvent();
        }
    }

    private com.yy.android.sniper.api.event.EventBinder mTreasureGroupRankFragmentSniperEventBinder;

    /**
     * The binder is made once per fragment and bound before super, so events reach the handlers as
     * soon as the view exists; bindEvent ignores a call while already bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        if (mTreasureGroupRankFragmentSniperEventBinder == null){
            mTreasureGroupRankFragmentSniperEventBinder = new TreasureGroupRankFragment$$EventBinder();
        }
        mTreasureGroupRankFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view,savedInstanceState);
    }

    public static final String TREASUREGROUPRANK = "treasure_group_rank";
}
