/*
 * Lists one category of an anchor's works in a staggered grid that loads more pages when pulled
 * from the end. onCreate builds the grid with loading disabled, asks AnchorWorksCore for the first
 * page and binds the event binder. Results come back as bus events: a page appends items and turns
 * on loading, a placeholder shows the empty view, and a delete removes one replay. The page
 * handler sets mIsLastPage and the pull listener reads it. onDestroy unbinds.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProgramIdHolder;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.StringUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.profile.AnchorWorksCore;
import com.garvato.core.profile.MergeWorksInfo;
import com.garvato.core.profile.ReplayWorksInfo;
import com.garvato.core.profile.WorksPlaceholder;
import com.garvato.core.profile.WorksPage;
import com.garvato.core.profile.WorksInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Iterator;
import java.util.List;

/**
 * 主播某一类作品的列表页
 */
@Route(path = "/User/AnchorWork")
public class AnchorWorksDetailActivity extends BaseActivity {

    private static final String TAG = "AnchorWorksDetailActivity";

    /**
     * Stays 0 when nothing injects it; it is passed unchanged to every works request.
     */
    @Autowired(name = "anchor_uid")
    long anchorUid = 0;

    /**
     * Kept as text: it is parsed with safeParseInt for requests and passed as-is to
     * getWorksTypeString for the title.
     */
    @Autowired(name = "category")
    String category;

    private EventBinder mAnchorWorksDetailActivitySniperEventBinder;

    private PullToRefreshStaggeredGridView mStaggerGridView;
    private StaggeredGridView staggeredGridView;

    private SimpleTitleBar mTitleBar;
    private View mFootView;
    private TextView mFooterText;
    private RelativeLayout mRlNoData;
    private EndlessListScrollListener mEndlessListScrollListener;
    private DetailAnchorWorksAdapter mAnchorWorksAdapter;

    /**
     * Only the page handler sets this to true, and nothing in this class resets it.
     */
    private boolean mIsLastPage = false;//是否为最后一页

    /**
     * Closes both the pull indicator and the endless-scroll load state. Each is null-checked
     * because the runnable is posted with a delay.
     */
    private Runnable fixCompleteRefreshMsg = new Runnable() {
        @Override
        public void run() {
            if (mStaggerGridView != null) {
                mStaggerGridView.onRefreshComplete();
            }
            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_works_detail);

        initTitleBar();

        mStaggerGridView = findViewById(R.id.staggered_grid_view);
        mRlNoData = findViewById(R.id.rl_no_data);

        mAnchorWorksAdapter = new DetailAnchorWorksAdapter(this, true);
        // Loading stays off until the first page arrives; onRequestAnchorRePlayWorksSuccess then
        // switches the mode to PULL_FROM_END.
        mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        initStaggeredGrid();
        mStaggerGridView.setAdapter(mAnchorWorksAdapter);

        CoreManager.getCore(AnchorWorksCore.class).requestAnchorRePlayWorks(anchorUid, StringUtils.safeParseInt(category));

        // The binder is created once and reused. Its own invoke flag makes a second bindEvent a
        // no-op.
        if (mAnchorWorksDetailActivitySniperEventBinder == null) {
            mAnchorWorksDetailActivitySniperEventBinder = new AnchorWorksDetailActivity$$EventBinder();
        }
        mAnchorWorksDetailActivitySniperEventBinder.bindEvent(this);
    }

    /**
     * The title comes from the raw category string; the back button finishes the activity.
     */
    private void initTitleBar() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitlte(MergeWorksInfo.getWorksTypeString(category));
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initStaggeredGrid() {
        // The footer must be inflated before addFooterView and before mFooterText is touched, or
        // both would hit null.
        initFootView();
        staggeredGridView = mStaggerGridView.getRefreshableView();
        staggeredGridView.addFooterView(mFootView);
        // The "no more" footer text stays hidden until a page reports it is the last.
        mFooterText.setVisibility(View.GONE);

        mStaggerGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // When checkNetToast returns false, the indicator is closed after 300 ms. Pending
                // callbacks are removed first so repeated pulls do not stack several runnables.
                if (!checkNetToast()) {
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);
                } else {
                    CoreManager.getCore(AnchorWorksCore.class).requestAnchorRePlayWorksNextPage(anchorUid, StringUtils.safeParseInt(category));
                    // On the last page the indicator is closed here rather than left waiting for a
                    // page event.
                    if (mIsLastPage) {
                        mStaggerGridView.onRefreshComplete();
                    }
                }
            }
        });

        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only ReplayWorksInfo items are opened. The size check skips positions at or past
                // the data, such as the footer.
                if (mAnchorWorksAdapter != null && i < mAnchorWorksAdapter.getData().size() && mAnchorWorksAdapter.getData().get(i) instanceof ReplayWorksInfo) {
                    MobileLiveUiHelper iMobileLiveUiCore = CoreManagerBase.getCore(MobileLiveUiHelper.class);
                    if (iMobileLiveUiCore != null) {
                        final ReplayWorksInfo replayWorksInfo = (ReplayWorksInfo) mAnchorWorksAdapter.getData().get(i);
                        Property p = new Property();
                        p.putString("key1", replayWorksInfo.worksType);
                        p.putString("key2", replayWorksInfo.liveId);
                        // A click statistic with the works type and live id is sent before any
                        // navigation.
                        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "52504", "0004", p);

                        // The uid goes through Long.valueOf, which throws on non-numeric text.
                        // That is why navigation happens only when strIsNum accepts it.
                        if (ReplayWorksInfo.strIsNum(replayWorksInfo.uid)) {
                            NavigationHelper.toMobileLiveReplayWithTitle(AnchorWorksDetailActivity.this,
                                    replayWorksInfo.liveId,
                                    Long.valueOf(replayWorksInfo.uid),
                                    replayWorksInfo.videoUrl,
                                    replayWorksInfo.imageUrl,
                                    replayWorksInfo.title, MobileLiveConstants.SOURCE_TYPE_SIX);
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflates the footer once; later calls keep the existing view and text reference.
     */
    private void initFootView() {
        if (mFootView == null) {
            mFootView = LayoutInflater.from(this)
                    .inflate(R.layout.personal_page_anchor_works_listfoot, null);
            mFooterText = (TextView) mFootView.findViewById(R.id.footer_text);
        }
    }

    /**
     * Hides the empty view, turns on loading from the end, appends the page and closes the
     * indicator. For example, a first page with hasMore true leaves the mode at PULL_FROM_END. A
     * later page with hasMore false sets mIsLastPage, shows the footer text and switches loading
     * off.
     */
    @BusEvent(sync = true)
    public void onRequestAnchorRePlayWorksSuccess(WorksPage workspage) {
        List<WorksInfo> worksInfos = workspage.getWorks();
        boolean isHasMore = workspage.isHasMore();
        mRlNoData.setVisibility(View.GONE);
        mStaggerGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAnchorWorksAdapter.addData(worksInfos);
        mStaggerGridView.onRefreshComplete();
        if (!isHasMore) {
            mIsLastPage = true;
            mFooterText.setVisibility(View.VISIBLE);
            mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @BusEvent(sync = true)
    public void onRequestAnchorRePlayWorksNoData(WorksPlaceholder workspage) {
        showNoData();
    }

    /**
     * Shows the empty view and turns off loading and the footer text. The adapter data is left as
     * it is.
     */
    @Override
    public void showNoData() {
        mRlNoData.setVisibility(View.VISIBLE);
        mStaggerGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        mFooterText.setVisibility(View.GONE);
    }

    /**
     * Removes at most one item: the first ReplayWorksInfo whose liveId equals the program id,
     * taken out through the list from getBeanList. If that leaves the list empty, the empty view
     * is shown. The adapter is notified whether or not anything matched.
     */
    @BusEvent(sync = true)
    public void onDeleteMobileLiveReplaySuccess(ProgramIdHolder info) {
        String progamId = info.getProgamId();
        if (!TextUtils.isEmpty(progamId) && mAnchorWorksAdapter != null) {
            List<WorksInfo> beanlist = mAnchorWorksAdapter.getBeanList();
            Iterator<WorksInfo> it = beanlist.iterator();
            while (it.hasNext()) {
                WorksInfo delBean = it.next();
                if (delBean instanceof ReplayWorksInfo) {
                    ReplayWorksInfo replayWorksInfo = (ReplayWorksInfo) delBean;
                    if (progamId.equals(replayWorksInfo.liveId)) {
                        it.remove();
                        break;
                    }
                }
            }
            if (beanlist.isEmpty()) {
                showNoData();
            }
            mAnchorWorksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding stops bus events from reaching the destroyed activity.
        if (mAnchorWorksDetailActivitySniperEventBinder != null) {
            mAnchorWorksDetailActivitySniperEventBinder.unBindEvent();
        }
    }
}
