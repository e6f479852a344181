/*
 * Shows the user's liked videos as a paged list and opens a video when it is tapped. The view
 * model is built with a remote data source when the user is logged in and a local one otherwise.
 * When the device is offline and the user is logged in, the screen shows the empty state and
 * attaches nothing else. Otherwise, each PagedList goes to LikeAdapter, the refresh status goes to
 * the adapter and the load-more status to updateLoadStatus. Every "favorite" event on LiveDataBus
 * refreshes the list.
 */
package com.coloros.yoli.mine.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.heytap.mid_kit.common.LiveDataBus;
import com.coloros.yoli.FavoriteEvents;
import com.coloros.yoli.R;
import com.coloros.yoli.analytics.EventReporter3;
import com.coloros.yoli.databinding.LikeBinding;
import com.coloros.yoli.detail.ComeFromType;
import com.coloros.yoli.detail.DetailInfoFactory;
import com.coloros.yoli.login.LoginManager;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.ui.BaseActivity;
import com.coloros.yoli.mine.adapter.LikeAdapter;
import com.coloros.yoli.mine.entity.LikeItem;
import com.coloros.yoli.mine.mode.LikeDataSource;
import com.coloros.yoli.mine.mode.LocalLikeDataSource;
import com.coloros.yoli.mine.mode.RemoteLikeDataSource;
import com.coloros.yoli.mine.mode.datasource.LoadStatus;
import com.coloros.yoli.mine.viewMode.LikeViewMode;
import com.coloros.yoli.network.VideoApi;
import com.coloros.yoli.small.detail.ui.SmallVideoDetailTool;
import com.coloros.yoli.utils.NetworkUtils2;
import com.coloros.yoli.utils.ToastUtils;
import com.coloros.yoli.utils.StatusBarUtils;

import java.util.ArrayList;

public class LikeActivity extends BaseActivity implements View.OnClickListener {

    private LikeAdapter likeAdapter;
    private LikeBinding binding;
    private LikeViewMode likeViewModel;
    /**
     * Rebuilt on every small-video click and handed to the detail pager; the field is reused
     * across clicks, so it is cleared first each time.
     */
    private ArrayList<FeedsVideoInterestInfo> selectedVideos = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LikeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_like);
        binding.setTitleRes(R.string.mine_favorite);
        binding.titleBar.backButton.setOnClickListener(this);
        // This screen has no edit or selection mode, so the edit button is hidden.
        binding.titleBar.editButton.setVisibility(View.GONE);
        likeAdapter = new LikeAdapter(LikeActivity.this);
        binding.likeList.setAdapter(likeAdapter);

        likeViewModel = createViewModel();
        // Only the logged-in case is blocked when offline; a logged-out user still gets the list
        // observed. In the blocked case no observers or click listener are attached, so the screen
        // stays empty until it is opened again.
        if (!NetworkUtils2.isNetworkAvailable(this) && LoginManager.getInstance().isLoggedIn()) {
            ToastUtils.makeToast(this, R.string.search_app_download_no_network).show();
            updateLoadStatus(LoadStatus.emptyStatus);
        } else {
            likeViewModel.getLikeList().observe(this, new Observer<PagedList<LikeItem>>() {
                @Override
                public void onChanged(PagedList<LikeItem> likeItems) {
                    submitList(likeItems);
                }
            });
            // Either status LiveData may be null from the view model, so each one is observed only
            // when present.
            if (likeViewModel.getRefreshStatus() != null) {
                likeViewModel.getRefreshStatus().observe(this, loadStatus -> {
                    likeAdapter.setLoadStatus(loadStatus);
                });
            }
            if (likeViewModel.getLoadMoreStatus() != null) {
                likeViewModel.getLoadMoreStatus().observe(this, loadStatus -> {
                    updateLoadStatus(loadStatus);
                });
            }
            likeAdapter.setOnItemClickListener(new LikeAdapter.OnLikeItemClickListener() {
                @Override
                public void onItemClick(View view, LikeItem item, PagedList<LikeItem> pagedList) {
                    if (!NetworkUtils2.isNetworkAvailable(LikeActivity.this)) {
                        ToastUtils.makeToast(LikeActivity.this, R.string.search_app_download_no_network).show();
                        return;
                    }
                    if (item.getChannelId().equals("hotsoon_video")) {
                        selectedVideos.clear();
                        // Walks only the entries loaded so far, skipping null placeholders and any
                        // item outside the "hotsoon_video" channel. Indexes in selectedVideos can
                        // therefore differ from adapter positions.
                        for (int i = 0; i < pagedList.size(); i++) {
                            LikeItem likeItem = pagedList.get(i);
                            if (likeItem != null) {
                                if (likeItem.getChannelId().equals("hotsoon_video")) {
                                    // Marks each paged-list item liked in place; one is added to
                                    // its count only for the conversion.
                                    likeItem.setLike(true);
                                    likeItem.setCount(likeItem.getCount() + 1);
                                    selectedVideos.add(LikeItem.toVideoInfo(likeItem));
                                    likeItem.setCount(likeItem.getCount() - 1);
                                }
                            }
                        }
                        // Finds the clicked item by video URL in the filtered list and falls back
                        // to 0 when nothing matches. For example, a paged list of A (hotsoon), B
                        // (other), C (hotsoon) gives [A, C], so clicking C opens at position 1.
                        int position = 0;
                        for (int i = 0; i < selectedVideos.size(); i++) {
                            if (selectedVideos.get(i).getVideoUrl().equals(LikeItem.toVideoInfo(item).getVideoUrl())) {
                                position = i;
                                break;
                            }
                        }
                        SmallVideoDetailTool.startDetail(LikeActivity.this, selectedVideos,
                                SmallVideoDetailTool.ComfromTypeS.COMEFROMTYPES_SF, position);
                    } else {
                        // Any other channel opens the regular detail screen with the favorite
                        // source and is reported as "videoLike".
                        FeedsVideoInterestInfo videoInfo = LikeItem.toVideoInfo(item);
                        DetailInfoFactory.openDetail(LikeActivity.this, videoInfo,
                                ComeFromType.COME_FROM_TYPE_FAVORITE, false);
                        EventReporter3.reportVideoEvent(LikeActivity.this, "shortVideo", videoInfo.getArticleId(),
                                videoInfo.getFormId(), videoInfo.getTitle(), "", "",
                                "videoLike", 1, "click", "portrait");
                        VideoApi.getInstance().report(videoInfo, "detail");
                    }
                }

                @Override
                public void onLoadMore() {
                    // The adapter asks for the next page through this callback; paging itself
                    // happens in the view model.
                    likeViewModel.loadMore();
                }
            });
            LiveDataBus.get().with("favorite",
                    FavoriteEvents.FavoriteChangedEvent.class).observe(this, new Observer<FavoriteEvents.FavoriteChangedEvent>() {
                @Override
                public void onChanged(FavoriteEvents.FavoriteChangedEvent o) {
                    onFavoriteChanged(o);
                }

                public void onFavoriteChanged(FavoriteEvents.FavoriteChangedEvent event) {
                    // Clears the adapter's load status before refreshing, so a like or unlike
                    // elsewhere reloads this list.
                    likeAdapter.setLoadStatus(null);
                    likeViewModel.refresh();
                }
            });
        }
    }

    /**
     * The factory picks the data source only when the view model is first created. Because
     * ViewModelProviders keeps that instance for this activity, a later login change does not
     * switch its source.
     */
    private LikeViewMode createViewModel() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Both sources are constructed with 30; the local one is built even when the
                // remote one is chosen.
                LikeDataSource likeDataSource = new LocalLikeDataSource(30);
                LikeDataSource dataSource = LoginManager.getInstance().isLoggedIn()
                        ? new RemoteLikeDataSource(30) : likeDataSource;
                // The unchecked cast holds because this factory is only ever asked for
                // LikeViewMode.class by the get call below.
                return (T) new LikeViewMode(getApplication(), dataSource);
            }
        }).get(LikeViewMode.class);
    }

    private void submitList(PagedList<LikeItem> likeItems) {
        likeAdapter.submitList(likeItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The empty status hides the list and the loading view. Any other status shows the list and
     * hides the empty view, and the loading view stays visible only while the status is running.
     */
    private void updateLoadStatus(LoadStatus loadStatus) {
        if (loadStatus.equals(LoadStatus.emptyStatus)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.likeList.setVisibility(View.INVISIBLE);
            binding.loadingView.setVisibility(View.GONE);
        } else {
            if (loadStatus.equals(LoadStatus.runningStatus)) {
                binding.loadingView.setVisibility(View.VISIBLE);
            } else if (loadStatus.equals(LoadStatus.successStatus)) {
                binding.loadingView.setVisibility(View.GONE);
            } else {
                binding.loadingView.setVisibility(View.GONE);
            }
            binding.emptyView.setVisibility(View.INVISIBLE);
            binding.likeList.setVisibility(View.VISIBLE);
        }
    }
}
