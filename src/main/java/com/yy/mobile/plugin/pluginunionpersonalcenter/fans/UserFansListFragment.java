/*
 * Shows a paged list of the fans of one user, whose id comes from the fragment arguments.
 * onResume, pull-down, endless scrolling and the reload button all go through requestUserFansList,
 * which queries ArtistApi and schedules a timeout. The answer arrives as a UserListResult through
 * the event binder bound in onViewCreated. onUserFansListRsp keeps only results for this uid,
 * cancels the timeout, turns each entry map into a FansUserInfo, and either replaces or extends
 * the adapter data. pageNo and isLastPage are shared by every request path and updated only by the
 * response handler and the refresh or reload resets.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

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
import com.yy.mobile.plugin.main.events.UserListResult;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseFragmentKt;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.artist.ArtistApi;
import com.garvato.core.ent.constants.TypeCodes;
import com.garvato.core.CoreFactory;
import com.yy.mobile.util.valid.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户粉丝列表
 *
 */
public class UserFansListFragment extends BaseFragmentKt {

    /**
     * Argument key for the user id: instance writes it and onCreate reads it.
     */
    public static final String EXTRA_UID = "extra_uid";

    private static final String TAG = "UserFansListFragment";

    /**
     * 最大超時時間
     */
    private final static int TIME_OUT_MILLIS = 10000;
    /**
     * Pull 控件
     */
    private PullToRefreshListView mListView;
    /**
     * 根视图
     */
    private View mRoot;
    /**
     * 粉丝列表Adapter
     */
    private UserFansListAdapter mAdapter;
    /**
     * 用戶id
     */
    private long mUid;

    /**
     * Created on the first onViewCreated and reused afterwards; bound there and unbound in
     * onDestroyView.
     */
    private EventBinder mUserFansListFragmentSniperEventBinder;

    /**
     * Next page to request, starting at 1. Pull-down and reload reset it to 1, and each successful
     * response for this uid adds one.
     */
    private int pageNo = 1;

    /**
     * Page size sent with every request; a response with fewer entries than this marks the last
     * page.
     */
    private int pageSize = 20;

    /**
     * Set when a page comes back short and cleared only by pull-down; while true, shouldLoadData
     * refuses scroll loading.
     */
    private boolean isLastPage = false;

    /**
     * 滚动加载监听
     */
    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * Factory that stores the uid in the arguments, because onCreate reads it from there.
     */
    public static UserFansListFragment instance(long uid) {
        UserFansListFragment fragment = new UserFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bundle.getLong returns 0 when the key is missing, so a fragment built without instance
        // queries uid 0.
        mUid = getArguments().getLong(EXTRA_UID);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.personalcenter_fragment_user_fanslist_layout, container, false);
        // Only the initial status is chosen here; the first request is sent from onResume.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
        }

        initListView();

        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            // Requests the page at the current pageNo. Each successful matching response advances
            // it, so a later resume asks for the following page.
            requestUserFansList(mUid, pageNo, pageSize);
        }
    }

    @BusEvent
    public void onUserFansListRsp(UserListResult result) {

        final int didRsp = result.getResult();
        final long did = result.getUid();
        final List<Map<Uint32, String>> userList = result.getUserList();
        final int offset = result.getOffset();
        final int listSize = result.getListSize();

        MLog.info(TAG, "-- onUserFansListRsp result:" + didRsp + " uid:" + did + " userlist:" + userList + " offset:" + offset + " listSize:" + listSize);
        MLog.info(TAG, "mUid = " + mUid);

        // The bus delivers results meant for any uid, so results for other users are ignored
        // without touching the status views or the pending timeout.
        if (mUid != did) {
            return;
        }

        // Every matching answer, success or failure, ends the loading indicators and cancels the
        // timeout, so the timeout task cannot fire later for this request.
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        getHandler().removeCallbacks(checkRequestTimeoutTask);

        // On a non-zero result code, rows already shown are kept; the reload view appears only
        // when the list is empty.
        if (didRsp != 0) {
            if (mAdapter == null || mAdapter.getCount() <= 0) {
                showReload(R.drawable.icon_error,R.string.click_screen_reload);
            }
            return;
        }

        // Advances only after a successful result code, so a failed page is requested again.
        pageNo ++;

        // A blank list at offset 1 means the user has no fans, so the empty view is shown and any
        // old rows are cleared.
        if (Validator.isBlank(userList) && offset == 1) {  // 没有粉丝
            showNoData(R.drawable.icon_no_anchors,"当前没有粉丝……");
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            return;
        } else {
            // For example, with pageSize 20, a page of 7 entries sets isLastPage and stops further
            // scroll loading.
            if (userList.size() < pageSize) {
                isLastPage = true;
            }
            List<FansUserInfo> data = new ArrayList<FansUserInfo>(userList.size());
            for (int i = 0; i < userList.size(); i++) {
                // Each entry is a map from TypeCodes keys to string values. Sex "1" means male,
                // and uid and position are parsed with the safe parsers.
                String strUid = userList.get(i).get(TypeCodes.TYPE_1);
                String strName = userList.get(i).get(TypeCodes.TYPE_2);
                String sid = userList.get(i).get(TypeCodes.TYPE_4); // 头像
                String strsex = userList.get(i).get(TypeCodes.TYPE_5); // 性别
                String strIntimacyScore = userList.get(i).get(TypeCodes.TYPE_6);
                String strPos = userList.get(i).get(TypeCodes.TYPE_9);

                long userId = StringUtils.safeParseLong(strUid);
                boolean man = StringUtils.safeParseInt(strsex) == 1;
                int pos = StringUtils.safeParseInt(strPos);

                // Intimacy stays 0 when the entry has no score; otherwise it goes through Uint32
                // before intValue.
                int intimacy = 0;
                if (strIntimacyScore != null) {
                    Uint32 uintIntimacy = new Uint32(strIntimacyScore);
                    intimacy = uintIntimacy.intValue();
                }
                data.add(new FansUserInfo(userId, strName, sid, pos,intimacy, man));
            }
            // Offset 1 replaces the current rows; any other offset appends after them.
            if (offset == 1) {
                mAdapter.getData().clear();
            }
            mAdapter.addData(data);

            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onUserFansListRsp data = " + data);
            }

        }
    }


    private void initListView() {
        mListView = (PullToRefreshListView) mRoot.findViewById(R.id.lv_list);
        // Only pull-from-start is enabled, so onPullUpToRefresh is never needed; paging comes from
        // the scroll listener.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mAdapter = new UserFansListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setOnItemClickListener(onItemClickListener);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // When checkNetToast returns false, posting the timeout task right away closes the
                // refresh indicator without sending a request.
                if (!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                } else {
                    // Refresh restarts from page 1 and clears the last-page flag so scrolling can
                    // load again.
                    pageNo = 1;
                    isLastPage = false;
                    requestUserFansList(mUid, pageNo, pageSize);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Requests the page at pageNo, which the last successful response already
                // advanced.
                requestUserFansList(mUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // Refused loads still call onLoadComplete after 500 ms so the listener leaves its
                // loading state.
                if (isLastPage || !isNetworkAvailable()) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Sends the query and restarts the timeout. Removing the callback first keeps at most one
     * pending timeout even when requests overlap.
     */
    private void requestUserFansList(long uid, int pageNo, int pageSize) {
        CoreFactory.getCore(ArtistApi.class).queryUserFansList(uid, pageNo, pageSize);

        // 注意做超时检查
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    /**
     * Runs TIME_OUT_MILLIS after the last request if no matching answer cancelled it. It stops all
     * indicators and offers reload only when no rows are listed, so pages already loaded stay
     * visible.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (StringUtils2.empty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };

    /**
     * Reload shows the loading view and asks for page 1 again.
     */
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            pageNo = 1;
            requestUserFansList(mUid, pageNo, pageSize);
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "position = " + position);
            }
            try {
                // Position 0 and an empty adapter are ignored.
                if (mAdapter == null || mListView == null || mAdapter.getCount() <= 0 || position <= 0) {
                    return;
                }
                // The pull-to-refresh list adds header rows, so for example with one header,
                // position 3 maps to adapter index 2.
                int index = position - ((ListView)mListView.getRefreshableView()).getHeaderViewsCount();
                if (index >= 0) {
                    showUserInfo(index, "正在处理");
                } else {
                    return;
                }
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }
    };

    /**
     * Opens a user page only when checkNetToast and checkActivityValid pass and the item has a
     * positive uid.
     */
    public void showUserInfo(int position, String loadingText) {
        if (!checkNetToast()) {
            return;
        }
        if (!checkActivityValid()) {
            return;
        }
        FansUserInfo userInfo = mAdapter.getItem(position);
        if (userInfo == null) {
            return;
        }
        if(userInfo.getUid() > 0) {
            ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", userInfo.getUid()).navigation(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops responses from reaching the fragment once its views are gone, since
        // the handler touches mListView and the status views.
        if (mUserFansListFragmentSniperEventBinder != null) {
            mUserFansListFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mUserFansListFragmentSniperEventBinder == null) {
            mUserFansListFragmentSniperEventBinder = new UserFansListFragment$$EventBinder();
        }
        // Events are bound before super.onViewCreated, so the binder is subscribed before onResume
        // sends the first request.
        mUserFansListFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
