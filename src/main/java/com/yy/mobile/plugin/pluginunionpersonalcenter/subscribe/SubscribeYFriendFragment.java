/*
 * Shows a paged, pull-to-refresh list of the users followed by the uid passed in the arguments,
 * and lets the viewer unfollow them. Requests go out through SubscribeApi. Their replies arrive
 * later as SubscribeListPage and SubscribeState events, through the binder attached in
 * onViewCreated and released in onDestroyView. pageNo, shouldClear and isLoadingMore are shared by
 * the refresh path, the endless-scroll path and the result handler. Each list request arms a
 * ten-second timeout task, which the result handler cancels.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.SubscribeListPage;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeItem;

import java.util.ArrayList;
import java.util.List;

public class SubscribeYFriendFragment extends BaseFragmentKt {

    public final static String EXTRA_UID = "extra_uid";

    private static final String TAG = "SubscribeYFriendFragment";

    /**
     * Delay before checkRequestTimeoutTask runs after a list request: 10 * 1000 = 10000 ms.
     */
    private static final int TIME_OUT_MILLIS = 10 * 1000;

    private boolean mIsMyself = false;
    private DialogLinkManager mDialog;
    private View mRoot;
    private PullToRefreshListView mListView;
    private SubscribeYFriendAdapter mAdapter;
    private long mUid;
    private Toast mToast = null;

    /**
     * Next page number to request. Each request sends the current value and then increments it, so
     * after a refresh it holds 2.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Copied from the latest result; it stops endless loading and turns the adapter's refresh
     * command into the empty state.
     */
    private boolean isLastPage = false;
    /**
     * True after a refresh, so the next result replaces the adapter data instead of appending to
     * it.
     */
    private boolean shouldClear = false;

    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * True between onResume and onPause; the unfollow success toast is shown only while it is set.
     */
    private boolean shouldHandleData = true;

    /**
     * True while a load-more request has no answer yet; the timeout task uses it to give back the
     * page number.
     */
    private boolean isLoadingMore = false;

    /**
     * Set when a profile is opened from the list, so the list is reloaded when the fragment
     * resumes.
     */
    private boolean isClickYFriend = false;
    /**
     * Stores uid under EXTRA_UID. onCreate reads it from the arguments, so the fragment must be
     * built with these arguments.
     */
    public static SubscribeYFriendFragment instance(long uid) {
        SubscribeYFriendFragment fragment = new SubscribeYFriendFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Bundle args = getArguments();
        mUid = args.getLong(EXTRA_UID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_subscribe_yfriend_layout, container, false);
        // Computed before initListView because that method passes it to the adapter.
        mIsMyself = mUid == LoginUtil.getUid();
        initListView();
        // Without network the reload state is shown and nothing is requested; otherwise a loading
        // state covers the view while page 1 is fetched.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            onRefreshData();
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume isClickYFriend:%s", isClickYFriend);
        shouldHandleData = true;
        // Reloads the list after returning from a profile opened by an item click, then clears the
        // flag so later resumes do not reload.
        if (isClickYFriend) {
            onRefreshData();
            isClickYFriend = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        shouldHandleData = false;
    }

    /**
     * Handles a list page: it cancels the pending timeout, closes both loading indicators and
     * stores isLastPage. It then replaces or extends the adapter data and shows the empty state
     * when nothing is listed.
     */
    @BusEvent(sync = true)
    public void onQueryAttentionFriendListInfoResult(SubscribeListPage event) {
        long anchorUid = event.getUid();
        List<SubscribeItem> subscribeItems = event.getList();
        event.getPageNum();
        event.getSize();
        boolean isLastPage = event.getIsLastPage();

        // Pages for another uid are dropped before the timeout is cancelled, so the timeout task
        // still runs for this fragment's request.
        if (anchorUid != mUid)
            return;

        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50202", "0003");
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        isLoadingMore = false;
        hideStatus();
        this.isLastPage = isLastPage;
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();

        if (!(anchorUid != mUid || subscribeItems == null)) {
            // After a refresh, shouldClear is true and pageNo is already 2, so the page replaces
            // the data. A load-more reply for page 2, with shouldClear false, is appended unless
            // the adapter already holds every item in it.
            if (shouldClear || pageNo == 1)
                mAdapter.setData(subscribeItems);
            else if (!mAdapter.getData().containsAll(subscribeItems))
                mAdapter.addData(subscribeItems);
        }

        // The empty state needs both an empty page and an empty adapter, so an empty later page
        // keeps the rows already shown.
        if (StringUtils2.empty(subscribeItems) && mAdapter != null && mAdapter.getData().size() <= 0) {
            showNoData(R.drawable.icon_neirongkong, "当前没有关注……");
        }
    }

    @BusEvent(sync = true)
    public void onUnSubscribeResult(SubscribeState state) {
        onUnSubscribeResult(state.getAnchorUid(), state.getSuccess());
    }

    /**
     * On success the row is removed from the adapter. The toast appears only while resumed and
     * while UserCareActivity.PagerAdapter.mPositon is 1. On failure only the failure toast is
     * shown.
     */
    public void onUnSubscribeResult(long anchorUid, boolean success) {
        if (success) {
            if (shouldHandleData && UserCareActivity.PagerAdapter.mPositon == 1) {
                showToast("取消关注成功");
            }
            mAdapter.onUnSubscribe(anchorUid);
        } else {
            showToast("取消关注失败");
        }
    }

    private void initListView() {
        mListView = mRoot.findViewById(R.id.lv_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mAdapter = new SubscribeYFriendAdapter(getActivity(), mUid);
        mAdapter.setIsMySelf(mIsMyself);
        mListView.setAdapter(mAdapter);

        // Commands come from the adapter as integers. For command 2, cbParams carries the
        // SubscribeItem to unfollow.
        mAdapter.setOnUniversalCallback(new ResultCallback<Integer>() {
            @Override
            public void onCallback(Integer cmd, Object cbParams) {

                switch (cmd) {
                    case 0://刷新
                        // When the last page has been reached, a refresh request shows the empty
                        // state instead of reloading.
                        if (isLastPage) {
                            showNoData(R.drawable.icon_neirongkong, "当前没有关注……");
                        } else {
                            onRefreshData();
                        }
                        break;
                    case 1://查询关注数
                        CoreFactory.getCore(SubscribeApi.class).querySubscribeNum(mUid);
                        break;
                    case 2://取消关注菜单
                        final SubscribeItem item = (SubscribeItem) cbParams;
                        List<PopupDialogButton> buttons = new ArrayList<>(1);
                        buttons.add(new PopupDialogButton("取消关注", new PopupDialogButton.ClickListener() {
                            @Override
                            public void onClick() {
                                // The dialog manager is created on first use and shared with
                                // mSubscribeBtnClick.
                                if (null == mDialog) {
                                    mDialog = new DialogLinkManager(getActivity());
                                }

                                mDialog.showDialog(new OkCancelColorDialog("是否取消关注？", false, new OkCancelListener() {

                                    @Override
                                    public void onOk() {
                                        // When checkNetToast returns false, no unfollow is sent
                                        // and no statistic is reported.
                                        if (!checkNetToast()) {
                                            return;
                                        }

                                        unSubscribe(item.uid);
                                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50202", "0002");
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }));
                            }
                        }));

                        // The popup holds the single unfollow button plus a cancel entry labelled
                        // from R.string.cancel.
                        CoreManagerBase.getCore(DialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialog(buttons, getString(R.string.cancel), true, true);
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50202", "0001");
                        break;
                    default:
                        break;
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without network the timeout task is posted at once instead of after ten seconds,
                // so the pull indicator closes right away.
                if (!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                } else {
                    onRefreshData();
                }
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, final View view, int index, long l) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50202", "0004");
                if (mListView == null || mListView.getRefreshableView() == null || mAdapter == null) {
                    return;
                }

                // The click index counts list header views, so they are subtracted to reach the
                // adapter position; with one header, index 3 becomes item 2.
                index -= mListView.getRefreshableView().getHeaderViewsCount();

                // Positions past the adapter's rows, such as footer views, are ignored.
                if (index >= mAdapter.getCount()) {
                    return;
                }

                final SubscribeItem subscribedChannelInfo = (SubscribeItem) mAdapter.getItem(index);
                if (subscribedChannelInfo == null) {
                    return;
                }

                MLog.info(TAG, "onItemClick uid:%s", subscribedChannelInfo.uid);
                isClickYFriend = true;
                ARouter.getInstance().build("/User/View")
                        .withLong("extra_anchor_uid", subscribedChannelInfo.uid)
                        .withString("extra_person_source", "3")
                        .withBoolean("isanchor", false)
                        .navigation(getActivity());
            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // On the last page, no request is made and the pull indicator is closed after 500
                // ms.
                if (isLastPage) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onLoadData() {
                // Load-more appends: shouldClear is cleared, the current pageNo is requested and
                // pageNo then advances by one.
                shouldClear = false;
                isLoadingMore = true;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    /**
     * Resets paging to page 1 and marks the result for replacement; after the request, pageNo is
     * 2.
     */
    private void onRefreshData() {
        MLog.info(TAG, "onRefresh pageNo:%s", pageSize);
        shouldClear = true;
        isLoadingMore = false;
        pageNo = 1;
        requestSubscribeList(mUid, pageNo++, pageSize);
    }

    private void requestSubscribeList(long uid, int pageNum, int pageSize) {
        CoreFactory.getCore(SubscribeApi.class).queryAttentionFriendListInfoReq(uid, pageNum, pageSize);
        // Removing the pending timeout first keeps only one timeout queued, measured from the
        // newest request.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    private void unSubscribe(long uid) {
        CoreFactory.getCore(SubscribeApi.class).unSubscribe(uid);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    @SuppressLint("ShowToast")
    private void showToast(String msg) {
        // Each call builds a new toast from BasicConfig's app context; mToast keeps only the
        // latest one.
        mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Clears the current status view, shows loading and reloads from page 1.
     */
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            onRefreshData();
        }
    };

    /**
     * Runs when no matching list reply arrived within TIME_OUT_MILLIS, or right away from a pull
     * without network. It stops the loading indicators and falls back to the reload state when
     * nothing is listed.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[devtag][subscribeyfriend]checkRequestTimeoutTask ");
            }

            hideStatus();

            // A load-more page that got no answer is requested again on the next scroll.
            if (isLoadingMore) {
                pageNo--;
                isLoadingMore = false;
            }

            // Both indicators are closed here because the result handler that normally closes them
            // did not run.
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();

            // The reload state is shown only when the adapter is empty, so rows already loaded
            // stay visible.
            if (StringUtils2.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };


    /**
     * Asks for confirmation before unfollowing uid. Unlike the popup path, it reports no
     * statistic.
     */
    private SubscribeYFriendAdapter.UnsubscribeListener mSubscribeBtnClick = new SubscribeYFriendAdapter.UnsubscribeListener() {
        @Override
        public void onUnsubscribe(final long uid) {
            if (null == mDialog) {
                mDialog = new DialogLinkManager(getActivity());
            }

            mDialog.showDialog(new OkCancelColorDialog("是否取消关注", false, new OkCancelListener() {

                @Override
                public void onOk() {
                    if (!checkNetToast()) {
                        return;
                    }

                    unSubscribe(uid);
                }

                @Override
                public void onCancel() {
                }
            }));
        }
    };

    /**
     * Created once and reused, so after the view is recreated the same binder is bound again.
     */
    private EventBinder mSubscribeYFriendFragmentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding with the view stops events from reaching handlers that use views which no
        // longer exist.
        if (mSubscribeYFriendFragmentSniperEventBinder != null) {
            mSubscribeYFriendFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is bound before super.onViewCreated, so list results can be delivered as soon
        // as the view exists.
        if (mSubscribeYFriendFragmentSniperEventBinder == null) {
            mSubscribeYFriendFragmentSniperEventBinder = new SubscribeYFriendFragment$$EventBinder();
        }
        mSubscribeYFriendFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
