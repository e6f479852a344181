/*
 * Shows the user's own win records in a pull-to-refresh popup list, loaded page by page. initPager
 * wires the views and calls loadData. loadData requests page mPageNo of pageNum rows and arms a
 * 10-second timeout. The reply arrives as a MapListEvent in onTurnChairMyRecord, which cancels the
 * timeout and fills the adapter; UserInfoBatchResult supplies avatar urls. Pull-down reloads from
 * page 1 and scrolling near the end asks for the next page. A failed reply or a timeout steps
 * mPageNo back so the same page is asked for again, and isLastPage blocks further loads once a
 * short or empty later page arrives.
 */
package com.yy.mobile.ui.swivelChair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.MapListEvent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.turnchair.TurnChairCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwivelChairMyRecord extends BasePopupComponent implements EventCompat {

    private PullToRefreshListView mListView;
    private SimpleTitleBar mTitleBar;
    /**
     * One-based page to request; it is changed before each request and stepped back on failure.
     */
    private int mPageNo = 1;
    /**
     * Page size; a later page with fewer rows than this marks the end.
     */
    private int pageNum = 20;
    private boolean isLastPage = false; //是否是最后一页
    private EventBinder mSwivelChairMyRecordSniperEventBinder;

    private View nodataLay;
    private View recordTitle;

    private SwivelChairMyRecordAdapter adapter;
    private EndlessListScrollListener mEndlessListScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.translucent_micgragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                                            ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.swivelchair_myrecord_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPager(view);
    }

    @Override
    public void onDestroy() {
        // Drops a pending timeout so it cannot run after destruction.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        super.onDestroy();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onTurnChairMyRecord (MapListEvent mapListEvent) {
        // A result of 1 is treated as failure; any other value as success.
        int result = mapListEvent.mResult;
        ArrayList<Map<String, String>> maps = mapListEvent.maps;

        //移除请求超时的消息
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        // The reply is ignored if the activity is no longer valid or initPager has not yet created
        // the adapter.
        if (checkActivityValid()) {

            if (adapter != null) {
                // Any handled reply, success or failure, ends the pull-refresh and load-more
                // indicators.
                finishLoadData();
                hideStatus();
                if(result==1){
                    // A failed first page shows the network error. A failed later page steps back
                    // a page, so the next scroll asks for the same page again.
                    if(mPageNo==1){
                        showNetworkErr();
                    } else {
                        mPageNo--;
                    }
                } else {
                    isLastPage = false;
                    if(maps != null && maps.size() != 0){
                        if (nodataLay != null) nodataLay.setVisibility(View.GONE);
                        if (recordTitle != null) recordTitle.setVisibility(View.VISIBLE);
                        // Page 1 replaces all rows, so a pull-to-refresh drops earlier pages. Only
                        // later pages are checked for shortness, so a short first page leaves
                        // isLastPage false.
                        if (mPageNo == 1) {
                            adapter.setData(maps,true);
                        } else {
                            // Example: 7 rows on page 3 is fewer than 20, so a map with isLastPage
                            // "1" is appended. The adapter draws that map as its footer view type.
                            if ((maps.size() < pageNum)) { // 没有更多数据
                                isLastPage = true;
                                HashMap<String, String> stateMap = new HashMap();
                                stateMap.put("isLastPage", "1");
                                maps.add(stateMap);
                            }
                            adapter.setData(maps,false);
                        }
                    }else{
                        // An empty first page, or empty with no rows, clears the list and shows the
                        // no-data layout. Empty after earlier pages appends only the footer sentinel.
                        if (mPageNo == 1 || adapter.getCount() == 0) {
                            maps = new ArrayList<>();
                            adapter.setData(maps, true);
                            if (nodataLay != null && recordTitle != null) {
                                nodataLay.setVisibility(View.VISIBLE);
                                recordTitle.setVisibility(View.GONE);
                            }
                        } else {
                            isLastPage = true;
                            HashMap<String, String> stateMap = new HashMap();
                            stateMap.put("isLastPage", "1");
                            maps = new ArrayList<>();
                            maps.add(stateMap);
                            adapter.setData(maps, false);
                        }
                    }
                }
            }
        }
    }

    @BusEvent
    public void onRequestBasicUserInfo(UserInfoBatchResult event) {
        event.getUserIdList();
        // Only the user info list is used, to fill the adapter's avatar url cache.
        List<UserInfo> data = event.getUserInfoList();
        event.getIsLocalData();
        event.getError();
        event.getCtx();
        if (adapter != null) {
            adapter.setHead(data);
        }
    }

    /**
     * Finds the views, sets both close buttons, sets the pull-refresh and endless-scroll listeners
     * and attaches the adapter. It then shows loading and requests page 1, so it must run after
     * the view exists.
     */
    private void initPager(View view) {
        recordTitle = view.findViewById(R.id.turnchair_myrecord_title);
        nodataLay = view.findViewById(R.id.turnchair_nodata_lay);

        mTitleBar = (SimpleTitleBar) view.findViewById(R.id.title_bar);
        mTitleBar.setTitlte("中奖记录");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkActivityValid()) {
                    dismissAllowingStateLoss();
                }
            }
        });

        view.findViewById(R.id.no_data_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkActivityValid()) {
                    dismissAllowingStateLoss();
                }
            }
        });

        mListView = (PullToRefreshListView) view.findViewById(R.id.turnchair_myrecord_listview);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }
        });

        // Assigning the adapter here is what lets onTurnChairMyRecord process replies.
        adapter = new SwivelChairMyRecordAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.getRefreshableView().setSelector(R.drawable.transparent);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.status_layout));
        // Asks the scroll listener to start a load when the user is within 3 items of the end.
        mEndlessListScrollListener.setVisibleThreshold(3);
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // When checkNetToast returns false, the load is finished at once so the listener
                // does not stay in loading state.
                if (checkNetToast()) {
                    if (!isLastPage) {
                        loadMoreData();
                    }
                } else {
                    finishLoadData();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Loads only when checkNetToast returns true and no end marker has been seen.
                return checkNetToast() && !isLastPage;
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
        showLoading();
        loadData();
    }

    /**
     * Runs 10 seconds after a request with no reply. If rows are shown, it keeps them and steps
     * back a page (never below 1). If the list is empty, it shows the network error.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {

        @Override
        public void run() {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            finishLoadData();
            if (adapter != null && adapter.getCount() > 0) {
                checkNetToast();
                if (mPageNo > 1) {
                    mPageNo--;
                }
            } else {
                showNetworkErr();
            }
        }
    };

    private void reLoadData() {
        // Resets to page 1; the reply then replaces all rows.
        mPageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        // Advances the page before the request; a failure or timeout undoes this.
        mPageNo++;
        loadData();
    }

    private void loadData() {
        //网络超时
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        // The remove just before means only one timeout is pending, for the latest request.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);

        //调取我的中奖记录
        CoreManagerBase.getCore(TurnChairCore.class).queryTurnChairMyRecord(LoginUtil.getUid(), mPageNo, pageNum);
    }

    private void finishLoadData() {
        // Null checks allow calls before initPager has created these views.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (mEndlessListScrollListener != null) {
            mEndlessListScrollListener.onLoadComplete();
        }
    }

    /**
     * Retry listener handed out by getLoadListener: it shows loading and reloads from page 1.
     */
    private View.OnClickListener mOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showLoading();
            reLoadData();
        }
    };

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The base class binds first; this binder is created once and reused.
        if (mSwivelChairMyRecordSniperEventBinder == null) {
            mSwivelChairMyRecordSniperEventBinder = new SwivelChairMyRecord$$EventBinder();
        }
        mSwivelChairMyRecordSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mSwivelChairMyRecordSniperEventBinder != null) {
            mSwivelChairMyRecordSniperEventBinder.unBindEvent();
        }
    }
}
