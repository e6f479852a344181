/*
 * Shows a fan group card: a header with the group nick, activity score and rank, join and expiry
 * text and avatar, above a paged pull-to-refresh list of group members. The header comes from a
 * cache when the view is created, or from a TreasureGroupInfo event. Member pages are requested
 * from TrueLoveCore at requestStart in steps of requestPerTime; the RankResult handler appends
 * each page and advances the offset. A refresh resets the offset and sets shouldClear, so the next
 * accepted page replaces the list and load-more stays blocked until then. isFistReq decides
 * whether failures and empty results use full-screen status views or only end the list's loading
 * indicators.
 */
package com.yy.live.module.treasure;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.EntErrorResult2;
import com.yy.mobile.plugin.main.events.RankResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.CoreManager;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;

public class TreasureCardFragment extends Component {
    /**
     * Page size for every member request. A page shorter than this marks the last page.
     */
    final int requestPerTime = 20;
    private static final String TAG = "TreasureCardFragment";
    public static final String TREASURECARD = "card";
    private View view;
    private Handler handler;
    private RecycleImageView myHeadImage;
    private TextView nickAndGroupName;
    private TextView score;
    private TextView rank;
    private TextView joinTime;
    private TextView endTime;
    private PullToRefreshListView groupMemberList;
    private TreasureCardFragment.GroupMemberAdapter groupMemberListViewAdapter;
    private Runnable runnable;
    private Runnable runnable1;
    /**
     * Set from the size of each accepted page; while true, scrolling to the end posts runnable1
     * instead of requesting.
     */
    private boolean mIsLastPage = false;
    private EndlessListScrollListener mEndlessListScrollListener;
    private com.garvato.core.basechannel.BaseChannelCore channelLinkCore;
    /**
     * Offset of the next page: the total rows received since the last refresh. Example: pages of
     * 20, 20 and 7 move it 0 → 20 → 40 → 47.
     */
    int requestStart;
    /**
     * Header data read from the cache in onCreateView; may be null, in which case the header waits
     * for a TreasureGroupInfo event.
     */
    TrueLoveInfo.TreasureGroupData treasureGroupData;
    /**
     * Set by a refresh and cleared by the next accepted page, which empties the adapter before
     * appending.
     */
    private boolean shouldClear;
    /**
     * True until a page is accepted. While true, requests show the loading overlay, and failures
     * or an empty result use full-screen status views.
     */
    private boolean isFistReq = true;

    public static TreasureCardFragment newInstance() {
        return new TreasureCardFragment();
    }

    public TreasureCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.treasure_fragment_groupcard, (ViewGroup) null);
        this.channelLinkCore = CoreManager.getChannelLinkCore();
        // cached group data, keyed by own uid followed by the current top mic id
        treasureGroupData = TrueLoveInfo.TrueLoveHelper.groupInfoCache.get(String.valueOf(LoginUtil.getUid()) + String.valueOf(channelLinkCore.getCurrentTopMicId()));
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[onCreateView],treasureGroupData" + treasureGroupData);
        // Runs the delayed runnables below; onDestroy removes both so neither fires after the
        // fragment is gone.
        handler = new SafeDispatchHandler();
        this.initViews();
        // Ends the pull-to-refresh spinner when a refresh cannot send a request. It is posted with
        // a 300 ms delay.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                groupMemberList.onRefreshComplete();
            }
        };

        // Posted 500 ms after a scroll reaches the end of the last page; it ends the load-more
        // state and shows the end-of-list toast only when checkNetToast returns true.
        this.runnable1 = new Runnable() {
            @Override
            public void run() {
                mEndlessListScrollListener.onLoadComplete();
                if (checkNetToast())
                    toast("已经到底了");
            }
        };
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("testuser", "onCreat");
        // Fills the header at once from the cache; without a cached entry it stays empty until a
        // TreasureGroupInfo event arrives.
        if (treasureGroupData != null) {
            onQueryTreasureGroupInfo(treasureGroupData);
        }
        // initPullList also sends the first page request, at offset 0 with shouldClear false, so
        // that page is appended to the empty adapter.
        initPullList();

        return view;
    }

    private void initViews() {

        myHeadImage = view.findViewById(R.id.GroupHeader_image);
        nickAndGroupName = view.findViewById(R.id.GroupName);
        score = view.findViewById(R.id.GroupScore);
        rank = view.findViewById(R.id.GroupRank);
        joinTime = view.findViewById(R.id.InGroupTime);
        endTime = view.findViewById(R.id.outGroupTime);
        groupMemberList = view.findViewById(R.id.GroupMemberlist);
        groupMemberList.setShowIndicator(false);
        SimpleTitleBar titleBar = view.findViewById(R.id.title_bar1);
        titleBar.setTitlte("粉丝");
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTreasureCard();
            }
        });
        titleBar.setVisibility(View.VISIBLE);
        // When the current user is both top mic and anchor, the plain title layout is hidden and
        // the second title bar is shown instead. Both back buttons hide this card through
        // finishTreasureCard.
        if (TreasureAnchorChecker.isMyselfTopMicAndAnchor()) {
            RelativeLayout relativeLayout = view.findViewById(R.id.title);
            relativeLayout.setVisibility(View.GONE);
            SimpleTitleBar titleBar1 = view.findViewById(R.id.title_bar);
            titleBar1.setTitlte("粉丝");
            titleBar1.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishTreasureCard();
                }
            });
            titleBar1.setVisibility(View.VISIBLE);
        }
    }

    private void initPullList() {

        groupMemberListViewAdapter = new TreasureCardFragment.GroupMemberAdapter(getActivity());
        groupMemberList.setScrollingWhileRefreshingEnabled(true);
        groupMemberList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With network, a pull restarts from offset 0; without it, only the toast shows
                // and the spinner closes after 300 ms.
                if (isNetworkAvailable()) {
                    refreshAllListAndRequest();
                } else {
                    checkNetToast();
                    handler.postDelayed(runnable, 300);
                }
            }
        });
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.status_layout_groupcard_fragment));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // Returning false stops the scroll listener from calling onLoadData, so no request
                // is sent past the last page.
                if (mIsLastPage) {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug("testuser", "loadComplete");
                    handler.postDelayed(runnable1, 500);
                    return false;
                }
                return true;
            }

            @Override
            public void onLoadData() {
                loadFixedItem();
            }
        });
        groupMemberList.setOnScrollListener(mEndlessListScrollListener);
        groupMemberList.setAdapter(groupMemberListViewAdapter);

        loadFixedItem();
    }

    private void refreshAllListAndRequest() {
        // Old rows stay visible until the new first page arrives, because clearing waits for the
        // response.
        requestStart = 0;
        shouldClear = true;
        requestTreasureGroupUserInfo(requestStart, requestPerTime);
    }

    /**
     * This keeps the current offset and appends. While a refresh is still waiting for its
     * response, no request is sent and the refresh replaces the list.
     */
    private void loadFixedItem() {
        if (shouldClear) {
            mEndlessListScrollListener.onLoadComplete();
            return;
        }
        requestTreasureGroupUserInfo(requestStart, requestPerTime);
    }

    /**
     * Sends no request: when logged in with a positive uid, it redraws the header from
     * treasureGroupData, which is a no-op if that is null. When not logged in, it opens the login
     * dialog if the API is available.
     */
    private void requestMyTreasureGroupInfo() {
        if (!isNetworkAvailable()) {
            checkNetToast();
            return;
        }
        if (isLogined()) {
            Long uid = LoginUtil.getUid();
            if (uid > 0) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("testuser", "onQueryTreasureGroupInforequestStart" + uid);
                onQueryTreasureGroupInfo(treasureGroupData);
            }
        } else {
            if (CoreApiManager.getInstance() == null
                    || CoreApiManager.getInstance().getApi(BaseFragmentApi.class) == null) {
                return;
            }
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
        }
    }

    /**
     * There are four outcomes: the query is sent; with no top mic the spinner closes after 300 ms;
     * when not logged in the login dialog opens; when offline, the first request shows the reload
     * view and later ones end both loading indicators.
     */
    private void requestTreasureGroupUserInfo(int requestStart, int requestPerTime) {
        if (isNetworkAvailable()) {
            if (isLogined()) {
                if (channelLinkCore.getCurrentTopMicId() > 0) {
                    // Only the first request covers the screen with the loading view; later pages
                    // rely on the list's own indicators.
                    if (isFistReq)
                        showLoading();
                    long anchorUid = channelLinkCore.getCurrentTopMicId();
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "TreasureGroupUserInfo" + anchorUid);
                    // The page is taken in by the RankResult and EntErrorResult2 handlers below.
                    // requestStart advances only there, so a failed page is asked for again at the
                    // same offset.
                    CoreManager.getCore(TrueLoveCore.class).queryTreasureGroupUserInfo(anchorUid, requestStart, requestPerTime);
                } else {
                    handler.postDelayed(runnable, 300);
                }
            } else {
                if (CoreApiManager.getInstance() == null
                        || CoreApiManager.getInstance().getApi(BaseFragmentApi.class) == null) {
                    return;
                }
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
        } else {
            checkNetToast();
            if (isFistReq) {
                showReload();
            } else {
                mEndlessListScrollListener.onLoadComplete();
                groupMemberList.onRefreshComplete();
            }
        }

    }

    @BusEvent(sync = true)
    public void onQueryTreasureGroupInfo(TreasureGroupInfo bean) {
        // Unwraps the event and redraws the header with the overload below.
        onQueryTreasureGroupInfo(bean.getTreasureGroupData());
    }

    /**
     * A null bean leaves the header as it is. A null nick or end time keeps the current text of
     * that field.
     */
    public void onQueryTreasureGroupInfo(TrueLoveInfo.TreasureGroupData bean) {
        if (bean == null) {
            return;
        }
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("testuser", "onQueryMyGroupInfo" + bean.toString());
        if (bean.groupNick != null) {
            nickAndGroupName.setText(bean.groupNick);
        }
        score.setText("活跃度 : " + String.valueOf(bean.scoreRank));
        rank.setText("活跃度排名 : " + String.valueOf(bean.usrRank));
        // Only the part before the first space is shown, so a value "A B" displays "A" with the
        // join suffix. A value without a space leaves the join text unchanged.
        if (bean.joinTime != null && bean.joinTime.contains(" ") && bean.joinTime.split(" ").length > 0) {
            String joinString = bean.joinTime.split(" ")[0];
            joinTime.setText(joinString + "入团");
        }
        if (bean.endTime != null) {
            endTime.setText(bean.endTime + "特权到期");
        }
        // Loads the avatar at 140×140, with the header background as placeholder.
        ImageLoader2.loadImage(bean.groupPic, myHeadImage, new ImageConfigs(140, 140), R.drawable.info_header_bg);
    }

    @BusEvent(sync = true)
    public void onQueryTreasureGroupUserInfo(RankResult event) {
        long miUid = event.getResult();
        long topUid = event.getAnchorid();
        ArrayList<TrueLoveInfo.TreasureUserRankInfo> arrayList = event.getRankInfos();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("testuser", "onQueryMyGroupInfo" + arrayList.toString());
        // Any nonzero result drops the response without touching paging state.
        if (miUid != 0) {
            return;
        }
        // Drops a response for a different top mic than the current one, so a stale page cannot
        // mix into the list.
        if (topUid != channelLinkCore.getCurrentTopMicId()) {
            return;
        }
        // An empty first page shows the no-data view and leaves isFistReq true. A later empty page
        // falls through, appends nothing and marks the last page, since 0 < 20.
        if (arrayList.size() == 0 && isFistReq) {
            showNoData(0, R.string.truelove_group_zero_member);
            return;
        }

        isFistReq = false;
        hideStatus();
        // Clearing here, just before appending, lets a refresh swap the rows in one update.
        if (shouldClear) {
            groupMemberListViewAdapter.clearAll();
            shouldClear = false;
        }

        groupMemberListViewAdapter.addData(arrayList);
        mEndlessListScrollListener.onLoadComplete();
        // Example: at offset 40 a page of 7 moves requestStart to 47 and sets mIsLastPage, because
        // 7 < 20.
        requestStart += arrayList.size();
        mIsLastPage = arrayList.size() < requestPerTime;
        groupMemberListViewAdapter.notifyDataSetChanged();
        groupMemberList.onRefreshComplete();
    }


    /**
     * After login, redraws the cached header and restarts the member list from offset 0.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        event.getUid();
        requestMyTreasureGroupInfo();
        refreshAllListAndRequest();
    }

    /**
     * A null error is ignored and leaves any spinner running. Otherwise the status overlay is
     * hidden, and the reload view is shown only when offline during the first request. Both
     * indicators are then ended while the offset stays, so the next load-more retries the same
     * page.
     */
    @BusEvent(sync = true)
    public void onQueryTreasureGroupUserInfoError(EntErrorResult2 event) {
        EntError error = event.getEntError();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("testuser", "onQueryMyGroupInfo error=" + error);
        if (error == null)
            return;
        hideStatus();
        if (!isNetworkAvailable() && isFistReq) {
            showReload();
        }
        mEndlessListScrollListener.onLoadComplete();
        groupMemberList.onRefreshComplete();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("testuser", "Reload onclick");
                refreshAllListAndRequest();
            }
        };
    }

    @Override
    public void onDestroy() {
        hideStatus();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable1);
        super.onDestroy();
    }

    /**
     * Holds the accumulated member rows: addData appends and clearAll empties them, and the caller
     * must call notifyDataSetChanged afterwards.
     */
    class GroupMemberAdapter extends BaseAdapter {
        public List<TrueLoveInfo.TreasureUserRankInfo> items;
        private android.view.LayoutInflater mLayoutInflater;

        GroupMemberAdapter(Activity mainActivity) {
            super();
            items = new ArrayList<>();
            this.mLayoutInflater = LayoutInflater.from(mainActivity);
        }

        public int getCount() {
            if (items != null)
                return items.size();
            return 0;
        }

        /**
         * An out-of-range position returns null rather than throwing.
         */
        public Object getItem(int i) {
            if (items != null && i >= 0 && i < items.size())
                return items.get(i);
            return null;
        }

        public long getItemId(int i) {
            return i;
        }

        public void addData(List<TrueLoveInfo.TreasureUserRankInfo> data) {
            if (data != null)
                items.addAll(data);
        }

        public void clearAll() {
            items.clear();
        }

        public android.view.View getView(int i, android.view.View convertView, android.view.ViewGroup viewGroup) {
            TreasureCardFragment.GroupMemberAdapter.ViewHolder2 newViewHolder = null;
            // A recycled view without a holder tag is kept but gets a new holder; only a null
            // convertView is inflated.
            if (convertView == null || convertView.getTag() == null) {
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.list_treasure_item_groupmumber, null);
                }
                newViewHolder = new TreasureCardFragment.GroupMemberAdapter.ViewHolder2();
                newViewHolder.nameView = convertView.findViewById(R.id.Name);
                newViewHolder.avatarView = convertView.findViewById(R.id.img);
                newViewHolder.scoreView = convertView.findViewById(R.id.ScoreValue);
                convertView.setTag(newViewHolder);
            } else {
                newViewHolder = (TreasureCardFragment.GroupMemberAdapter.ViewHolder2) convertView.getTag();
            }
            // For an out-of-range position or a null row the view is returned unbound and keeps
            // whatever it last showed.
            if (items == null || i < 0 || i >= items.size())
                return convertView;
            TrueLoveInfo.TreasureUserRankInfo memberProfile = items.get(i);
            if (memberProfile == null)
                return convertView;

            if (MLog.isLogLevelAboveDebug())
                MLog.debug("testuser", "onQueryMyGroupInfo error=" + newViewHolder.avatarView.getTag() + "=" + memberProfile.icon);
            ImageLoader2.loadImage(memberProfile.icon, newViewHolder.avatarView, ImageConfigs.fullImageConfig(), R.drawable.default_portrait);
            newViewHolder.nameView.setText(memberProfile.nick);
            newViewHolder.scoreView.setText("活跃度 : " + memberProfile.score);
            return convertView;
        }

        class ViewHolder2 {
            CircleImageView avatarView;

            TextView nameView;
            TextView scoreView;
        }
    }

    /**
     * Hides the fragment tagged with TREASURECARD instead of removing it. commitAllowingStateLoss
     * lets the commit go through even after the activity has saved its state.
     */
    private void finishTreasureCard() {

        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

        Fragment toCard = supportFragmentManager.findFragmentByTag(TREASURECARD);

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (null != toCard && !toCard.isHidden()) {
            transaction.hide(toCard);
        }
        transaction.commitAllowingStateLoss();


    }

    /**
     * Created once and reused across view recreations; bindEvent and unBindEvent are paired with
     * onViewCreated and onDestroyView.
     */
    private EventBinder mTreasureCardFragmentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mTreasureCardFragmentSniperEventBinder != null) {
            this.mTreasureCardFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder subscribes only while its invoke flag is false, so calling bindEvent on every
        // view creation does not add duplicate subscriptions.
        if (mTreasureCardFragmentSniperEventBinder == null) {
            mTreasureCardFragmentSniperEventBinder = new TreasureCardFragment$$EventBinder();
        }
        this.mTreasureCardFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
