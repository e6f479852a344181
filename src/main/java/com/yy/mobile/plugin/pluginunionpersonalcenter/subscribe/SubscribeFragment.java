/*
 * Shows the paged list of anchors that a given uid follows, using SubscribeApi to request data and
 * bus events to receive the results. onCreate reads the uid, onCreateView builds the views and
 * requests page 1, and onViewCreated binds the event binder that delivers results to the handlers.
 * Results are merged into the adapter by updateData. Each request also posts a ten-second timeout
 * task on the main handler; a result cancels that task. Count queries form a chain: the subscribe
 * count result triggers a living-count query, and that result writes a "(living/total)" label.
 * When the uid is the logged-in user, the list also offers edit mode and unsubscribing; onStop
 * makes the list and unsubscribe handlers ignore events until onResume.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.plugin.main.events.UidCountValue;
import com.yy.mobile.plugin.main.events.SubscribeListPage2;
import com.yy.mobile.plugin.main.events.SubscribeNumEvent;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseFragmentKt {
    /**
     * 10 * 1000 = 10 seconds, the delay before checkRequestTimeoutTask runs if no list result
     * arrives.
     */
    private static final int TIME_OUT_MILLIS = 10 * 1000;

    /**
     * FROM is read in onCreateView and in initListView: FROM_SUBSCRIBEACTIVITY shows the title bar
     * with its delete and done buttons, and FROM_INSTANCE hides it.
     */
    public static final int FROM_SUBSCRIBEACTIVITY = 0;
    public static final int FROM_INSTANCE = 1;

    /**
     * Type codes passed by the adapter's universal callback and dispatched by the switch in
     * initListView.
     */
    public static final int TYPE_CALLBACK_DATACLEAR = 0;
    public static final int TYPE_CALLBACK_REMOVEITEM = 1;
    public static final int TYPE_CALLBACK_MORE_MENU_CLICKED = 2;

    private static final String TAG = "SubscribeFragment";

    public static final String EXTRA_UID = "extra_uid";
    public static final String FROM = "from";

    private PullToRefreshListView mListView;
    private View mDeleteBtn;
    private View mDoneBtn;

    /**
     * The next page to request; callers pass pageNo++, so after requesting page 1 it holds 2.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Copied from the latest merged result in updateData; once true, the endless scroll listener
     * stops asking for more pages.
     */
    private boolean isLastPage = false;
    // True while a load-more request awaits its result; pageNo is stepped back if it never comes.
    private boolean mLoadMorePending = false;
    /**
     * Read when a result arrives, not when it was requested: true makes updateData replace the
     * list (first page or refresh), false appends a deduplicated page.
     */
    private boolean shouldClear = false;
    private SubscribeAdapter mAdapter;
    private long mUid;
    private long mLiveNum = 0;
    private SimpleTitleBar mTitleBar;
    View mRoot;
    private boolean mIsMyself;
    private long mSumNum = -1;

    /**
     * Total follow count from the latest SubscribeNumEvent for mUid; used as the denominator of
     * the anchor-number label.
     */
    private long mCount = 0;

    //关注相关的接口
    private SubscribeApi mSubscribeCore;

    //页面不可见时不再处理相关回调
    private boolean shouldHandleData = true;

    /**
     * Runs the timeout task and the delayed refresh completion; onDestroyView clears every pending
     * post.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Arguments must be set here because onCreate reads EXTRA_UID and later code reads FROM;
     * creating the fragment without them would make getArguments() return null.
     */
    public static SubscribeFragment instance(long uid, int from) {
        SubscribeFragment f = new SubscribeFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        args.putInt(FROM, from);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUid = getArguments().getLong(EXTRA_UID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_subscribe_layout, container, false);
        // Decides the labels, the title text and whether edit mode and unsubscribing are offered
        // at all.
        mIsMyself = mUid == LoginUtil.getUid();
        MLog.info(TAG, "juniper, isMySelf = " + mIsMyself + ", uid = " + mUid + ", login uid = " + LoginUtil.getUid());

        TextView mTaCare = (TextView) mRoot.findViewById(R.id.tv_ta_care);
        if (mIsMyself) {
            mTaCare.setText("我关注的主播");
        } else {
            mTaCare.setText("TA的关注");
        }

        final Bundle arguments = getArguments();
        // When the title bar is hidden, initTitleBar never runs, so mDeleteBtn and mDoneBtn stay
        // null; later code only touches them under the same condition.
        if (arguments.getInt(FROM) == FROM_SUBSCRIBEACTIVITY) {
            initTitleBar();
        } else {
            mRoot.findViewById(R.id.title_bar).setVisibility(View.GONE);

        }

        mFloatHead = mRoot.findViewById(R.id.float_head_number);
        mAnchorNum2 = (TextView) mRoot.findViewById(R.id.anchor_number);

        initListView(inflater, container, savedInstanceState);

        initNoDataView();

        mSubscribeCore = CoreFactory.getCore(SubscribeApi.class);
        // When offline, the reload view is shown, and tapping it runs mReloadClickListener through
        // getLoadListener.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            // Standard first-page sequence: shouldClear true and pageNo reset, then page 1 is
            // requested and pageNo becomes 2.
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }

        return mRoot;
    }


    private void initNoDataView() {
        LinearLayout layoutYyfriend = (LinearLayout) mRoot.findViewById(R.id.layout_subscribe_yyfriend);
        layoutYyfriend.setVisibility(View.VISIBLE);
        // The Y-friend header starts hidden; updateData hides it again whenever the adapter has
        // rows.
        mHeadView3 = LayoutInflater.from(getContext()).inflate(R.layout.personalcenter_fragment_subscribe_head_layout, null, false);
        TextView tv_foucsY = (TextView) mHeadView3.findViewById(R.id.head_care_tv);
        tv_foucsY.setText(mIsMyself ? "我关注的Y友" : "TA关注的Y友");
        mHeadView3.findViewById(R.id.head_care_friend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        layoutYyfriend.addView(mHeadView3);
        mHeadView3.setVisibility(View.GONE);

    }

    public interface EditCallback {
        void onEditModeChanged(boolean isEditMode);
    }

    private EditCallback editCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity implementing EditCallback is told about edit-mode changes; otherwise
        // notifyEditModeChanged does nothing.
        if (activity instanceof EditCallback) {
            editCallback = (EditCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        editCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables result handling that onStop switched off, and refreshes the count, which
        // chains on to the living-count query.
        shouldHandleData = true;
        mSubscribeCore.querySubscribeNum(mUid);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the list and unsubscribe handlers check this flag; count results are still applied
        // while stopped.
        shouldHandleData = false;
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) mRoot.findViewById(R.id.title_bar);
        mTitleBar.setTitlte(mIsMyself ? "我的关注" : "TA的关注");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTitleBar.setRightLayout(R.layout.personalcenter_layout_title_bar_right_subscribe_list);
        mDeleteBtn = mTitleBar.findViewById(R.id.iv_delete);
        mDeleteBtn.setVisibility(View.GONE);
        mDoneBtn = mTitleBar.findViewById(R.id.btn_done);
        mDoneBtn.setVisibility(View.GONE);
        // For another user's list, both buttons stay hidden and get no listeners.
        if (!mIsMyself) {
            return;
        }
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode takes four steps: set the adapter flag, tell the host
                // activity, redraw the rows, and swap the delete button for the done button.
                mAdapter.setEditMode(true);
                notifyEditModeChanged();
                mAdapter.notifyDataSetChanged();

                mDeleteBtn.setVisibility(View.GONE);
                mDoneBtn.setVisibility(View.VISIBLE);
            }
        });

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEditMode(false);
                notifyEditModeChanged();
                mAdapter.notifyDataSetChanged();

                mDeleteBtn.setVisibility(View.VISIBLE);
                mDoneBtn.setVisibility(View.GONE);
            }
        });
    }

    private void initListView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        mListView = (PullToRefreshListView) mRoot.findViewById(R.id.lv_list);
        // Pull-to-refresh works from the top only; further pages come from the endless scroll
        // listener set at the end of this method.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        //为主播列表添加滚动暂停特性，
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));

        mAdapter = new SubscribeAdapter(getActivity(), mUid);
        mAdapter.setOnUniversalCallback(new ResultCallback<Integer>() {
            @Override
            public void onCallback(Integer type, Object args) {
                switch (type) {
                    // The adapter reports that its data became empty: after the last page this
                    // shows the empty state, otherwise it reloads from page 1.
                    case TYPE_CALLBACK_DATACLEAR:
                        if (isLastPage) {
                            showNoData(R.drawable.icon_no_anchors, "当前没有关注……");
                        } else {
                            shouldClear = true;
                            pageNo = 1;
                            requestSubscribeList(mUid, pageNo++, pageSize);
                        }
                        break;
                    // A row was removed, so the follow count is fetched again, which also updates
                    // the label.
                    case TYPE_CALLBACK_REMOVEITEM:
                        mSubscribeCore.querySubscribeNum(mUid);
                        break;
                    case TYPE_CALLBACK_MORE_MENU_CLICKED:
                        // For this callback, args is the SubscribeInfo of the row whose menu was
                        // tapped.
                        final SubscribeInfo info = (SubscribeInfo) args;
                        List<PopupDialogButton> btnList = new ArrayList<PopupDialogButton>(1);
                        btnList
                                .add(new PopupDialogButton("取消关注", new PopupDialogButton.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        if (mDialog == null) {
                                            mDialog = new DialogLinkManager(getActivity());
                                        }
                                        // The confirmation dialog's onOk checks the network first;
                                        // the unsubscribe result comes back later through
                                        // onUnSubscribeResult.
                                        mDialog.showDialog(new OkCancelColorDialog("确定不再关注吗？", "不再关注", "取消", false, new OkCancelListener() {
                                            @Override
                                            public void onOk() {
                                                if (!checkNetToast()) {
                                                    return;
                                                }
                                                unSubscribe(info.uid);
                                                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50202", "0002");
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }));
                                    }
                                }));
                        //弹出一个通用的Dialog
                        if (CoreManagerBase.getCore(DialogLinkManagerCore.class).getDialogLinkManager() != null)
                            CoreManagerBase.getCore(DialogLinkManagerCore.class).getDialogLinkManager()
                                    .showCommonPopupDialog(btnList, getString(R.string.cancel),
                                            true, true);
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50202", "0001");
                        break;
                }
            }
        });
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When offline, the timeout task is posted at once so the refresh spinner ends,
                // and the reload view appears if the list is empty.
                if (!checkNetToast()) {
                    mainHandler.post(checkRequestTimeoutTask);
                } else {
                    shouldClear = true;
                    pageNo = 1;
                    requestSubscribeList(mUid, pageNo++, pageSize);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "50202", "0007");
                Object object = parent.getAdapter().getItem(position);
                // Rows that are not SubscribeInfo, or are null, are ignored.
                if (object == null || !(object instanceof SubscribeInfo)) {
                    return;
                }
                SubscribeInfo info = (SubscribeInfo) object;
                // In edit mode a tap does nothing; outside it, the tap opens the anchor's profile.
                if (!mAdapter.isEditMode()) {
                    if (!mIsMyself){
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("TaInfo", "ClickAnchor");
                    }
                    // extra_is_subscribed is set to mIsMyself: true only when viewing one's own
                    // follow list.
                    ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", info.uid)
                            .withBoolean("extra_is_subscribed", mIsMyself).withString("extra_person_source", "3")
                            .withBoolean("isanchor", true)
                            .navigation(getActivity());
                }
            }
        });

        if (mIsMyself) {
            if (getArguments().getInt(FROM) == FROM_SUBSCRIBEACTIVITY) {
                // The observer runs only when the title bar exists, because it uses the delete and
                // done buttons, which are null otherwise. It keeps both buttons hidden when the
                // list is empty and matches them to edit mode when it is not.
                mAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (mAdapter.getCount() == 0) {
                            mDeleteBtn.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.GONE);
                        } else {
                            if (mAdapter.isEditMode()) {
                                mDeleteBtn.setVisibility(View.GONE);
                                mDoneBtn.setVisibility(View.VISIBLE);
                            } else {
                                mDeleteBtn.setVisibility(View.VISIBLE);
                                mDoneBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            // A long press toggles edit mode on one's own list under either host; without the
            // title bar, no buttons change.
            mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    mAdapter.setEditMode(!mAdapter.isEditMode());
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });
        }
        // onLoadData requests the next page in append mode. shouldLoadData refuses once isLastPage
        // is true and ends any refresh animation after 500 ms.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                shouldClear = false;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                if (isLastPage) {
                    mainHandler.postDelayed(new Runnable() {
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
        });
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(true, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        mEndlessListScrollListener.setParentOnScrollListener(pauseOnScrollListener);
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Leaves edit mode without calling notifyEditModeChanged, so the host is not told.
     */
    public void onCancelEdit() {
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }

    private void notifyEditModeChanged() {
        if (editCallback != null) {
            editCallback.onEditModeChanged(mAdapter.isEditMode());
        }
    }

    private DialogLinkManager mDialog;

    /**
     * 请求关注列表数据
     *
     * @param uid      用户uid
     * @param pageNo   页码
     * @param pageSize 每页的大小
     */
    private void requestSubscribeList(long uid, int pageNo, int pageSize) {
        mSubscribeCore.requestSubscribeList(uid, pageNo, pageSize);
        // Only append requests are marked pending, so the timeout steps pageNo back only for a
        // failed load-more, never for a page-1 request.
        mLoadMorePending = !shouldClear;
        // The old task is removed first, so only one timeout is ever pending and it counts from
        // the latest request.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        mainHandler.postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
        // Each list request also refreshes the follow count and, through it, the label.
        mSubscribeCore.querySubscribeNum(uid);
    }

    /**
     * 取消关注
     */
    private void unSubscribe(long uid) {
        mSubscribeCore.unSubscribe(uid);
    }

    /**
     * 关注数据请求结果监听回调
     */
    @BusEvent(sync = true)
    public void onGetSubscribeList(SubscribeListPage2 event) {
        // Unpacks the event and forwards it to the overload below.
        onGetSubscribeList(event.getUid(), event.getList(), event.isLastPage());
    }

    public void onGetSubscribeList(long reqUid, List<SubscribeInfo> list, boolean isLastPage) {
        // Results for other uids, or results that arrive while stopped, are dropped before the
        // timeout is cancelled, so the timeout still fires and may step the page back.
        if (reqUid != mUid || !shouldHandleData) {
            MLog.info(TAG, "[rowan][subscribe][onGetSubscribeList] uid = " + reqUid
                    + ", loginUid = " + mUid + ", shouldHandleData = " + shouldHandleData);
            return;
        }
        Property property = new Property();
        if (mIsMyself) {
            property.putString("key1", "1");
        } else {
            property.putString("key1", "2");
        }
        // key1 is "1" for one's own list and "2" for another user's list.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50202", "0006",property);

        // Cancels the timeout and clears the pending flag before merging, so the page number is
        // not stepped back later.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        mLoadMorePending = false;
        MLog.info(TAG, "[rowan][subscribe][onGetSubscribeList][ui] uid = " + reqUid
                + ", SubscribeInfo list = " + (list == null ? 0 : list.size()));
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        // A null list skips the merge, but the state reset above still happens.
        if (reqUid == mUid && list != null) {
            updateData(list, isLastPage);
        }
        // The empty state shows only when both the page and the adapter are empty. For example, an
        // empty first page shows it, while an empty load-more page with rows already present
        // leaves the list as it is.
        if (StringUtils2.empty(list) && mAdapter != null
                && mAdapter.getData().size() <= 0) {
            showNoData(R.drawable.icon_no_anchors, "当前没有关注……");
        }
    }

    /**
     * 实现父类提供的接口，在网络错误的时候点击页面，重新加载数据
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
    };

    private Toast mToast = null;

    /**
     * 取消关注的请求结果回调
     */
    @BusEvent(sync = true)
    public void onUnSubscribeResult(SubscribeState event) {
        onUnSubscribeResult(event.getAnchorUid(), event.getSuccess());
    }

    public void onUnSubscribeResult(long anchorUid, boolean isSuc) {
        if (!shouldHandleData) {
            return;
        }
        if (isSuc) {
            // The success toast appears only when that pager position is 0; the row is removed in
            // either case.
            if (UserCareActivity.PagerAdapter.mPositon == 0) {
                showToast("取消关注成功");
            }
            // The adapter drops the anchor's row; this may then trigger the DATACLEAR or
            // REMOVEITEM callbacks handled in initListView.
            mAdapter.onUnSubscribe(anchorUid);
        } else {
            showToast("取消关注失败");
        }
    }

    /**
     * 请求关注数量成功的回调
     */
    @BusEvent(sync = true)
    public void onQuerySubscribeNumResult(SubscribeNumEvent event) {
        onQuerySubscribeNumResult(event.getUid(), event.getCount());
    }

    /**
     * The count is stored before the living-number query is sent. The UidCountValue handler builds
     * its label from this value.
     */
    public void onQuerySubscribeNumResult(long uid, long count) {
        if (uid != mUid) {
            return;
        }
        mCount = count;
        CoreFactory.getCore(SubscribeApi.class).queryBookAnchorLivingNumReq(uid);
    }

    /**
     * 查询关注的主播中正在直播数量的回调
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorLivingNumResult(UidCountValue event) {
        final long uid = event.getUid();
        final long count = event.getCount();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[rowan] onQueryBookAnchorLivingNumResult uid=" + uid + " count=" + count);
        }
        // Living counts for other uids are ignored, as are counts that arrive before the view
        // exists or after detach.
        if (uid != mUid) {
            return;
        }
        if (getActivity() == null || mAnchorNum2 == null) {
            return;
        }
        if (mAnchorNum != null) {
            mAnchorNum.setText("(" + count + "/" + mCount + ")");
        }
        // Combines the living count with the stored total: a count of 3 and an mCount of 12 give
        // "(3/12)".
        mAnchorNum2.setText("(" + count + "/" + mCount + ")");
    }

    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * 将新一页数据合并到列表中，shouldClear为true时先清空原有数据
     */
    private synchronized void updateData(List<SubscribeInfo> list, boolean isLastPage) {
        List<SubscribeInfo> tempList = mAdapter.getData();
        // rList starts as a copy of the incoming page; in append mode, entries whose uid is
        // already shown are removed from it.
        ArrayList<SubscribeInfo> rList = new ArrayList<SubscribeInfo>(list);
        if (shouldClear) {
            mAdapter.getData().clear();
        } else {
            // Deduplication compares by uid. For example, with existing uids {1, 2} and an
            // incoming page {2, 3}, only 3 is appended. The scan is nested, so it costs existing ×
            // incoming comparisons.
            for (SubscribeInfo info : tempList) {
                for (SubscribeInfo subscribeInfo : list) {
                    if (info.uid == subscribeInfo.uid) {
                        rList.remove(subscribeInfo);
                    }
                }
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[rowan] updateData shouldClear=" + shouldClear);
        }
        // This is the only place isLastPage changes, so a dropped or timed-out result leaves it
        // unchanged.
        this.isLastPage = isLastPage;
        if (!rList.isEmpty()) {
            mAdapter.getData().addAll(rList);
        }
        mAdapter.notifyDataSetChanged();
        // Once any row exists, the Y-friend header is hidden.
        if (mAdapter.getCount() > 0) {
                    mHeadView3.setVisibility(View.GONE);
        }

    }

    private void showToast(String text) {
        // Toasts are shown only while the fragment is resumed.
        if (this.isResumed()) {
            if (mToast == null) {
                mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
            } else {
                mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
            }

            mToast.show();
        }
    }

    /**
     * Runs when no result arrives within the timeout, or at once for an offline pull. It ends all
     * loading indicators and rolls back a pending load-more: if page 3 was requested, pageNo is 4
     * and becomes 3 again, so the next scroll retries page 3. If nothing is listed, it shows the
     * reload view.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (mLoadMorePending) {
                mLoadMorePending = false;
                pageNo--;
            }
            if (StringUtils2.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };

    private TextView mAnchorNum;
    private View mHeadCare;
    private View mHeadView, mHeadView3;
    private View mFloatHead;


    private TextView mAnchorNum2;


    @Override
    public void onDestroyView() {
        // Removes the timeout and the delayed onRefreshComplete before the views go away, then
        // unbinds events so handlers stop firing for this view.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (mSubscribeFragmentSniperEventBinder != null) {
            mSubscribeFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the timeout again in case one was posted after onDestroyView.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        super.onDestroy();
    }

    private EventBinder mSubscribeFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused, and it is bound again each time the view is
        // created; its compareAndSet skips a bind that is already active.
        if (mSubscribeFragmentSniperEventBinder == null) {
            mSubscribeFragmentSniperEventBinder = new SubscribeFragment$$EventBinder();
        }
        mSubscribeFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
