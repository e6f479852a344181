/*
 * Lists praise notices with paged loading and opens the linked comment or video when an item is
 * tapped. fetchData or the confirm button calls netWork, which asks PraiseViewMode for the first
 * page using id 0. Results arrive through LiveData in getPraiseListResult, which appends them to
 * mNoticeList and the adapter. Load-more passes the id of the last notice held to fetch the next
 * page. Tapping a news title asks NoticesVideoInfoViewMode for the article, and getVideoInfo then
 * opens a screen chosen by content type.
 */
package com.heytap.yoli.mine.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ClickUtils;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.RecycleViewFooter;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.mine.information.viewmodel.NoticesVideoInfoViewMode;
import com.heytap.yoli.mine.information.viewmodel.PraiseViewMode;
import com.heytap.yoli.mine.ui.R;
import com.heytap.yoli.mine.ui.databinding.FragmentPraiseNoticesBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PraiseFragment extends com.heytap.mid_kit.common.base.BasePageFragment implements OnLoadMoreListener {
    private static final String TAG = "PraiseFragment";
    private FragmentPraiseNoticesBinding mBinding;
    private PraiseViewMode mViewMode;
    private PraiseAdapter mPraiseAdapter;
    /**
     * Stays true until the first list result arrives; only that result chooses between list and
     * empty view and records the read time.
     */
    private boolean isFirstRequest = true;
    /**
     * Holds all notices loaded so far, in arrival order; clicks index into it and load-more reads
     * its last id.
     */
    private List<PbUpNotices.UpNotice> mNoticeList = new ArrayList<>();
    /**
     * Position of the last tapped item, passed into SourcePageInfo when a video is opened.
     */
    private int mPosition;
    /**
     * Created once on the first article result and then passed to the parser with each later one.
     */
    private FeedsVideoInterestInfo mVideoInfo;
    private NoticesVideoInfoViewMode mVideoInfoViewMode;
    /**
     * Holds the single entry handed to jumpToSmallActivity.
     */
    private List<FeedsVideoInterestInfo> infos;

    @Override
    public void fetchData() {
        netWork();
    }

    private void netWork() {
        // Does nothing before the lifecycle reaches CREATED, since the binding and view models are
        // set up in onCreateView.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            // When online, the first page (id 0) is requested and the list shown; when offline, a
            // toast appears and the list is hidden.
            if (NetworkUtils2.isNetworkAvailable(getActivity().getApplicationContext())) {
                getPraiseList(0L);
                mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(true, false, true, false));
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
            } else {
                ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
                mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, false, false));
                mBinding.refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused if the view is recreated, but initView runs
        // every time, rebuilding the adapter and observers.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_praise_notices, container, false);
        }
        initView();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The confirm button repeats the whole first-page load.
        mBinding.confirmButton.setOnClickListener(v -> netWork());
    }

    private void initView() {
        mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(true, false, true, false));
        // Pull-to-refresh is off, so only load-more at the bottom fetches data.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableOverScrollDrag(true);
        mBinding.refreshLayout.setRefreshFooter(new RecycleViewFooter(getActivity()));
        // The footer height is the dimension resource converted from px to dp.
        mBinding.refreshLayout.setFooterHeight(DisplayUtils2.px2dp(getActivity(), (int) Objects.requireNonNull(getActivity()).getResources().getDimension(R.dimen.recycler_footer_height)));

        mBinding.refreshLayout.setOnLoadMoreListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPraiseAdapter = new PraiseAdapter(Objects.requireNonNull(getActivity()), (v, position) -> {
            // A click whose position lies outside 0 to size-1 of mNoticeList is ignored.
            if (position >= 0 && mNoticeList != null && !mNoticeList.isEmpty() && position <= mNoticeList.size() - 1) {
                mPosition = position;
                PbUpNotices.UpNotice notice = mNoticeList.get(position);
                int viewId = v.getId();
                // Tapping the item body opens the comment URL. Tapping the news title, debounced
                // by isFastClick, shows the loading state and fetches the article, and
                // getVideoInfo resets that state.
                if (viewId == R.id.item_container) {
                    ActivityJumpUtils.jumpToHtmlDetailActivity(getActivity(), notice.getComment().getUrl(), "NoticeCommentPage", false, true);
                } else if (viewId == R.id.item_news_title) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(true, false, true, false));
                    String id = notice.getComment().getNews().getId();
                    String source = notice.getComment().getNews().getSource();
                    mVideoInfoViewMode.getNoticesVideoInfoResult(id, source);
                }
            }
        });

        mBinding.recyclerView.setAdapter(mPraiseAdapter);

        // The view models are scoped to this fragment, so a repeated initView gets the same
        // instances. The observers are tied to the view lifecycle.
        mViewMode = ViewModelProviders.of(this).get(PraiseViewMode.class);
        mViewMode.getUpNotices().observe(getViewLifecycleOwner(), this::getPraiseListResult);

        mVideoInfoViewMode = ViewModelProviders.of(this).get(NoticesVideoInfoViewMode.class);
        infos = new ArrayList<>();
        mVideoInfoViewMode.getNoticesVideoInfo().observe(getViewLifecycleOwner(), this::getVideoInfo);
    }

    private void getVideoInfo(BaseResult<PbFeedList.Article> result) {
        mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, true, false));

        if (mVideoInfo == null) {
            mVideoInfo = new FeedsVideoInterestInfo();
        }
        // A null result or missing article shows an error toast and opens nothing.
        if (result == null || result.second == null) {
            ToastUtils.showToast(getActivity(), R.string.error_player_tip_obtained, false);
        } else {
            PbFeedList.Article videoInfo = result.second;
            FeedsVideoInterestInfo feedInfo = FeedsVideoInterestParser.convortArticleToFeedsVideoInterestInfo(videoInfo, mVideoInfo);
            SourcePageInfo sourcePageInfo = new SourcePageInfo("4003", -1, "-1", mPosition,0);
            String userId = "";
            String userName = "";
            if (FeedsVideoInterestParser.getPublisherInfoObj(feedInfo) != null) {
                userId = FeedsVideoInterestParser.getPublisherInfoObj(feedInfo).getId();
                userName = FeedsVideoInterestParser.getPublisherInfoObj(feedInfo).getName();
            }
            int type = videoInfo.getContentType();
            // Content type 5 opens the small-video screen with a one-item list, 2 opens the normal
            // detail screen, and 6 calls jumpPocketboyActivity with the article id. Any other type
            // opens nothing.
            switch (type) {
                case 5:
                    infos.clear();
                    infos.add(feedInfo);
                    ActivityJumpUtils.jumpToSmallActivity(getActivity(), (ArrayList) infos,
                            CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_NOTICES, 0, sourcePageInfo);
                    break;
                case 2:
                    ActivityJumpUtils.jumpToNormalDetailActivity(getActivity(), feedInfo,
                            ComeFromType.COME_FROM_TYPE_NOTICES, false, sourcePageInfo);
                    break;
                case 6:
                    ActivityJumpUtils.jumpPocketboyActivity(getActivity(), feedInfo.getArticleId());
                    break;
                default:
            }
        }
    }

    private void getPraiseListResult(BaseResult<PbUpNotices.UpNotices> result) {

        mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, true, false));
        // A null result or body hides the list and shows the empty state.
        if (result == null || result.second == null) {
            // 数据为空
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, true, true));
        } else {
            List<PbUpNotices.UpNotice> list = result.second.getNoticesList();
            if (isFirstRequest) {
                isFirstRequest = false;
                if (list.size() > 0) {
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, true, false));
                } else {
                    // 数据为空
                    mBinding.refreshLayout.setVisibility(View.GONE);
                    mBinding.setState(new com.heytap.mid_kit.common.publish.pojo.LoadingState(false, false, true, true));
                }

                // Stores the time in seconds, so 5,250 ms would be saved as "5".
                AppPrefs.putUpLastTime(String.valueOf(System.currentTimeMillis() / 1000));
            }

            // An empty page leaves the list and adapter untouched but still ends the load-more
            // animation below.
            if (list.size() > 0) {
                mNoticeList.addAll(list);
                mPraiseAdapter.setAllData(list);
            }
            mBinding.refreshLayout.finishLoadMore(true);

            // Paging stops when the server total equals this page's size: total 12 with a page of
            // 12 ends it, while total 17 with a page of 5 does not. The last row is then redrawn
            // so the adapter can show its end mark.
            if (result.second.getTotal() == list.size()) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                mBinding.refreshLayout.setNoMoreData(true);
                mBinding.refreshLayout.setEnableLoadMore(false);
                mPraiseAdapter.isShowEnd(true);
                mPraiseAdapter.notifyItemChanged(mNoticeList.size() - 1);
            }
        }
    }

    /**
     * pullup is the id of the last notice already held, or 0 for the first page.
     */
    private void getPraiseList(long pullup) {
        mViewMode.getUpNoticesResult(pullup);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            // With no notices loaded there is no id to page from, so nothing is requested.
            if (mNoticeList.size() > 0) {
                PbUpNotices.UpNotice upNotice = mNoticeList.get(mNoticeList.size() - 1);
                getPraiseList(upNotice.getId());
            }
        } else {
            // When offline, the footer closes after 500 ms and a toast is shown.
            mBinding.refreshLayout.finishLoadMore(500);
            ToastCompat2.makeText(getActivity(), R.string.no_network_unified).show();
        }
    }
}
