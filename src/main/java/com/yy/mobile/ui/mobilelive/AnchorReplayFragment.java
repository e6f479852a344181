/*
 * Lists an anchor's past replays, identified by the uid argument, in a pull-to-refresh list paged
 * 20 records at a time. loadFirstPage and the endless-scroll listener call MobileLiveCore to
 * query. Results come back as ReplayListResult bus events to onQueryRecordListInfo, which feeds
 * AnchorReplayAdapter and tracks the page number and last-page flag. mReplayList mirrors every
 * loaded record so the list, page number and last-page flag can be restored from saved state
 * without a new query. Event binding starts in onViewCreated and ends in onDestroyView.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.ReplayListResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.PagerFragment;
import com.yy.mobile.ui.common.MobileLiveNoDataFragment;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.AnchorReplayInfo;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.ArrayList;

/**
 * File: AnchorReplayFragment.java
 * Desc:主播的回放列表界面
 */
public class AnchorReplayFragment extends PagerFragment {
    private static final String TAG = "AnchorReplayFragment";

    public static final String PARAM_UID = "anchorReplayFragment_param_uid";

    /**
     * Records per request. Page n asks for offset (n - 1) * 20, so page 3 starts at 40.
     */
    private static final int PAGER_SIZE = 20;
    private long mUid;

    private PullToRefreshListView mListView;
    private AnchorReplayAdapter mAdapter;
    private EventBinder mAnchorReplayFragmentSniperEventBinder;
    private EndlessListScrollListener mEndlessListScrollListener;
    private int index = 0;
    private View mFootView;
    /**
     * One-based page of the most recent request. It is bumped before a load and decremented again
     * if that load fails.
     */
    private int mPageNo = 1;
    // 主播本场之前的回放内容
    private ArrayList<AnchorReplayInfo.AnchorReplayPageInfo> mReplayList = new ArrayList<AnchorReplayInfo.AnchorReplayPageInfo>();
    private static final String REPLAY_LIST = "replay_list";
    public static final String KEY_PAGE_NO = "KEY_PAGE_NO";
    public static final String KEY_IS_LAST_PAGE = "KEY_IS_LAST_PAGE";
    private boolean isLastPage = false;

    /**
     * Guards against loading twice: onCreateView loads when there is no saved state, and
     * onPageScrollComplete only reloads when this is still true or the list is empty.
     */
    private boolean isFirstLoadData = true;

    public static AnchorReplayFragment newInstance(long uid) {
        AnchorReplayFragment fragment = new AnchorReplayFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(PARAM_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over saved state, and mUid keeps its previous value if neither holds the
        // key.
        if (getArguments() != null) {
            mUid = getArguments().getLong(PARAM_UID, mUid);
        } else if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(PARAM_UID, mUid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFirstLoadData = true;
        View view = inflater.inflate(R.layout.fragment_anchor_replay, container, false);
        mFootView = inflater.inflate(R.layout.item_anchor_replay_footer, null, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.lvbc_listview_h);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads page 1 without the full-screen loading view, since the
                // list already shows content.
                loadFirstPage(false, getView());
            }
        });
        mAdapter = new AnchorReplayAdapter(getActivity());

        mListView.setAdapter(mAdapter);
        final StatusLayout statusLayout = (StatusLayout) view.findViewById(R.id.lvbc_container_h);
        mEndlessListScrollListener = new EndlessListScrollListener(statusLayout);
        // More pages are requested when the list scrolls within 3 items of its end.
        mEndlessListScrollListener.setVisibleThreshold(3);
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // The page is advanced before querying, so the response handler sees the new page
                // number. Without network, the loading state is ended at once so the list does not
                // stay busy.
                if (checkNetToast()) {
                    mPageNo++;
                    CoreFactory.getCore(MobileLiveCore.class).queryRecordListInfoHistory(mUid, (mPageNo - 1) * PAGER_SIZE, PAGER_SIZE);
                } else {
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                if (checkNetToast()) {
                    // Stops paging once a response has marked the last page.
                    return !isLastPage;
                }

                return false;
            }
        });

        mEndlessListScrollListener.setParentOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Scroll events pass through PauseOnScrollListener before reaching the endless listener.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));

        // A recreated view restores records, page number and last-page flag from saved state and
        // rebuilds rows without a network query.
        if (savedInstanceState != null) {
            isFirstLoadData = false;
            mReplayList = savedInstanceState.getParcelableArrayList(REPLAY_LIST);
            mPageNo = savedInstanceState.getInt(KEY_PAGE_NO, 1);
            isLastPage = savedInstanceState.getBoolean(KEY_IS_LAST_PAGE, false);
            mAdapter.setData(mReplayList, true);
        } else if (isFirstLoadData) {
            isFirstLoadData = false;
            loadFirstPage(true, view);
        }
        view.setId(index);
        TextView footerView = (TextView) mFootView.findViewById(R.id.home_footer_tips);
        footerView.setTextColor(0x80ffffff);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(REPLAY_LIST, mReplayList);
        outState.putBoolean(KEY_IS_LAST_PAGE, isLastPage);
        outState.putInt(KEY_PAGE_NO, mPageNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAnchorReplayFragmentSniperEventBinder != null) {
            mAnchorReplayFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrollComplete(int position) {
        super.onPageScrollComplete(position);
        // Loads when the page first comes into view or when an earlier attempt left the list
        // empty, but only with network available.
        if (isFirstLoadData || (mAdapter != null && mAdapter.getCount() == 0)) {
            if (isNetworkAvailable()) {
                loadFirstPage(true, getView());
            }
        }
        isFirstLoadData = false;
    }

    /**
     * Resets paging to page 1, whose offset is 0. The footer is removed so a stale end-of-list
     * footer is gone until the last page is reached again.
     */
    private void loadFirstPage(boolean isFirstLoad, View containView) {
        mPageNo = 1;
        if (isFirstLoad) {
            showLoading(containView, 0, 0);
        }

        if (mListView != null && mListView.getRefreshableView() != null && mFootView != null) {
            mListView.getRefreshableView().removeFooterView(mFootView);
        }
        CoreFactory.getCore(MobileLiveCore.class).queryRecordListInfoHistory(mUid, mPageNo - 1, PAGER_SIZE);
    }

    @BusEvent(sync = true)
    public void onQueryRecordListInfo(ReplayListResult replayListResult) {
        int result = replayListResult.getResult();
        replayListResult.getUid();
        AnchorReplayInfo recordInfo = replayListResult.getRecordlist();

        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        hideStatus();
        if (result == 0 && recordInfo != null) {
            // Page 1 replaces the content, or shows the no-data view when empty. mReplayList is
            // cleared here so it is rebuilt from this page alone.
            if (mPageNo == 1) {
                if (StringUtils2.empty(recordInfo.replayList)) {
                    mAdapter.clearData();
                    showNoData();
                } else {
                    mAdapter.setData(recordInfo.replayList, true);
                }
                mReplayList.clear();
            } else {
                mAdapter.setData(recordInfo.replayList, false);
            }
            // Keeps the saved-state copy in step with the adapter's accumulated records.
            mReplayList.addAll(recordInfo.replayList);
            isLastPage = recordInfo.isLastPage();
        } else {
            // A failed first page keeps existing rows with only a network toast. If nothing is
            // shown, it shows no-data or a network error depending on connectivity.
            if (mPageNo == 1) {
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    checkNetToast();
                } else {
                    if (isNetworkAvailable()) {
                        showNoData();
                    } else {
                        showNetworkErr();
                    }
                }
            } else {
                // Undo the increment made in onLoadData so the next scroll requests the same page
                // again.
                --mPageNo;
                checkNetToast();
            }

        }

        // On the last page with rows present, the footer is removed before it is added, so it
        // appears once. It is added as not selectable.
        if (isLastPage && mFootView != null && mListView != null && mListView.getRefreshableView() != null) {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                mListView.getRefreshableView().removeFooterView(mFootView);
                mListView.getRefreshableView().addFooterView(mFootView, null, false);
            }
        }

    }

    /**
     * Shared retry action: reloads page 1 with the loading view. It is used both for load errors
     * and for the no-data view.
     */
    final View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage(true, getView());
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    @Override
    public void onSelected(int position) {
        super.onSelected(position);
    }

    @Override
    public void onUnSelected(int position) {
        super.onUnSelected(position);
    }

    @Override
    public void showNoData() {
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            MLog.error(TAG, "jdoe, showNoData view is NULL");
            return;
        }

        // The no-data fragment replaces whatever is in the status_layout container, which needs a
        // positive view id to serve as the transaction target.
        View statusView = getView().findViewById(R.id.status_layout);
        if (statusView.getId() <= 0) {
            MLog.error(TAG, "jdoe, had not set layout id ");
            return;
        }

        MobileLiveNoDataFragment status = new MobileLiveNoDataFragment();
        status.setListener(getLoadListener());
        // commitAllowingStateLoss lets this run from a bus event even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(statusView.getId(), status, "STATUS_TAG").commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // One binder is reused across view recreations. Binding before super means results are
        // received as soon as the view exists.
        if (mAnchorReplayFragmentSniperEventBinder == null) {
            mAnchorReplayFragmentSniperEventBinder = new AnchorReplayFragment$$EventBinder();
        }
        mAnchorReplayFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
