/*
 * Shows a paged list of LikeMode items from LikeViewMode in a RecyclerView, and opens a tapped
 * item in a small-video screen or a normal detail screen. onCreate builds the header and adapter
 * and gets the view model through getViewMode. Unless the device is offline while locally logged
 * in, it then feeds the view model's paged list, network status and initial status into the
 * adapter and onRefresh. A "favorite" event on LiveDataBus sets isChange, and the next onResume
 * uses that flag to refresh the list once.
 */
package com.heytap.yoli.plugin.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.operator.LikeModeConverter;
import com.heytap.mid_kit.common.operator.VideoTypeChecker;
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.plugin.mine.R;
import com.heytap.yoli.plugin.mine.adapter.LikePagingAdapter;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityLikeBinding;
import com.heytap.yoli.plugin.mine.mode.LikeBoundaryRepository;
import com.heytap.yoli.plugin.mine.mode.LikeDataSourceRepository;
import com.heytap.yoli.plugin.mine.mode.LikeRepository;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.plugin.mine.viewMode.LikeViewMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import java.util.ArrayList;

/**
 * Registers this screen under the router path, so it can be opened by path as well as through
 * startLikeActivity.
 */
@Route(path = "/mine_tab_yoli/likes")
public class LikeActivity extends BaseActivity implements View.OnClickListener {
    private MineTabActivityLikeBinding mBinding;
    private LikeViewMode mViewMode;
    private LikePagingAdapter mAdapter;
    /**
     * Set by the "favorite" bus observer and cleared in onResume, so several events before one
     * resume cause a single refresh.
     */
    private boolean isChange = false;
    /**
     * Starts the activity with a plain Intent that carries no extras; all state comes from the
     * view model.
     */
    public static void startLikeActivity(Context context) {
        Intent intent = new Intent(context, LikeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reused for every small-video tap: it is cleared and rebuilt from the currently loaded page
     * before each jump.
     */
    private ArrayList<FeedsVideoInterestInfo> mVideoInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        //方式一层取代setContentView（）来了解xml布局格式文件   将采用DataBinding（数据绑定框架）实现
        mBinding = DataBindingUtil.setContentView(this, R.layout.mine_tab_activity_like);
        mBinding.header.title.setText(R.string.mine_tab_mine_favorite);
        mBinding.header.settingReturn.setOnClickListener(this);
        mBinding.header.actionButton.setVisibility(View.GONE);
        // The adapter must exist before the view model's LiveData is observed, because the
        // observers push lists and states straight into it.
        mAdapter=new LikePagingAdapter(this);
        mBinding.likeRecycler.setAdapter(mAdapter);
        // The view model is created even on the offline path, so the repository's getLikes call
        // runs in both branches.
        mViewMode = getViewMode();
        // Offline and locally logged in: the screen shows the empty state at once and never
        // observes the view model.
        if (!NetworkUtils2.isNetworkAvailable(this) && LoginManager.getInstance().isLocalLogin()) {
            ToastCompat2.makeText(this, R.string.no_network_unified).show();
            onRefresh(LoadStatus.emptyStatus);
            // Returning here also skips the item listener and the "favorite" bus subscription
            // below.
            return;
        } else {
            mViewMode.getData().observe(this, new Observer<PagedList<LikeMode>>() {
                @Override
                public void onChanged(@Nullable PagedList<LikeMode> likeModes) {
                    onLikesChange(likeModes);
                }
            });
            // The status LiveData may be null, depending on the repository's Listing, so each one
            // is observed only when present.
            if (mViewMode.getNetworkStatus() != null) {
                mViewMode.getNetworkStatus().observe(this, new Observer<LoadStatus>() {
                    @Override
                    public void onChanged(@Nullable LoadStatus status) {
                        mAdapter.setNetWorkState(status);
                    }
                });
            }
            if (mViewMode.getRefreshStatus() != null) {
                mViewMode.getRefreshStatus().observe(this, new Observer<LoadStatus>() {
                    @Override
                    public void onChanged(@Nullable LoadStatus status) {
                        onRefresh(status);
                    }
                });
            }
            // Clicks are checked for network first, so no jump or stat report happens while
            // offline.
            mAdapter.setmListener(new LikePagingAdapter.ItemActionListener() {
                @Override
                public void onItemClicked(View view, LikeMode model, PagedList<LikeMode> data, int pos) {
                    if (!NetworkUtils2.isNetworkAvailable(LikeActivity.this)) {
                        ToastCompat2.makeText(LikeActivity.this, R.string.no_network_unified).show();
                        return;
                    }
                    //直接打开
                    String modeChannelId = model.getChannelId();
                    SourcePageInfo sourcePageInfo = new SourcePageInfo("4009", -1, "-1", pos, 0);
                    // For a small video, the player gets every small video in the loaded data, not
                    // just the tapped one.
                    if (VideoTypeChecker.isSmallVideo(modeChannelId)) {
                        int curIndex = 0;
                        mVideoInfoList.clear();
                        // PagedList.get can return null for items not yet loaded, and those are
                        // skipped along with non-small-video items.
                        for (int i = 0; i < data.size(); i++) {
                            LikeMode videoInfo = data.get(i);
                            if (videoInfo != null && VideoTypeChecker.isSmallVideo(videoInfo.getChannelId())) {
                                FeedsVideoInterestInfo feedsVideoInterest = LikeModeConverter.convertLikeMode(videoInfo);
                                mVideoInfoList.add(feedsVideoInterest);
                            }
                        }

                        // The tapped item's position is found by matching article id against the
                        // model id. If nothing matches, curIndex stays 0 and the player opens at
                        // the first small video.
                        for (int i = 0; i < mVideoInfoList.size(); i++) {
                            if (mVideoInfoList.get(i).getArticleId().equals(model.getId())) {
                                curIndex = i;
                                break;
                            }
                        }

                        ActivityJumpUtils.jumpToSmallActivity(LikeActivity.this, mVideoInfoList, CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SF, curIndex, sourcePageInfo);
                    } else {
                        // Other items go to the normal detail screen as a single converted item,
                        // and a start-play event is reported after the jump.
                        FeedsVideoInterestInfo interestInfo = LikeModeConverter.convertLikeMode(model);
                        ActivityJumpUtils.jumpToNormalDetailActivity(LikeActivity.this, interestInfo, ComeFromType.COME_FROM_TYPE_FAVORITE,false, sourcePageInfo);

                        String publishName = "";
                        String publishId = "";
                        // Publisher name and id stay empty strings when the parsed item has no
                        // publisher object.
                        if (FeedsVideoInterestParser.getPublisherInfoObj(interestInfo) != null) {
                            publishId = FeedsVideoInterestParser.getPublisherInfoObj(interestInfo).getId();
                            publishName = FeedsVideoInterestParser.getPublisherInfoObj(interestInfo).getName();
                        }
                        VideoModeStatUtils.reportStartPlay(AppContextHolder.getInstance().getAppContext(), "6001", 0, "-1", pos,
                                "shortVideo", interestInfo.getTitle(), publishName, publishId,
                                interestInfo.getArticleId(), ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_FAVORITE),
                                "click", interestInfo.getSource(),
                                "portrait", interestInfo.getCategory(), sourcePageInfo, null);
                    }

                }

                @Override
                public void onExtraClicked() {
                    // The adapter's extra row triggers the view model's retry, which does nothing
                    // if the Listing has no retry callback.
                    mViewMode.retry();
                }
            });
        }
        // LiveData delivers a pending value when the activity becomes active again, so an event
        // posted while this screen was stopped sets isChange during onStart, before onResume reads
        // it.
        LiveDataBus.get().with("favorite", EventKeys.SelectableItem.class).observe(this, new Observer<EventKeys.SelectableItem>() {
            @Override
            public void onChanged(EventKeys.SelectableItem selectableItem) {
                isChange = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isChange) {
            isChange = false;
            // Clears the adapter's network state before reloading, so an earlier state row is not
            // shown on the refreshed list.
            mAdapter.setNetWorkState(null);
            mViewMode.refresh();
        }
    }

    /**
     * ViewModelProviders returns the cached LikeViewMode when one exists for this activity, so the
     * factory, and with it the repository choice, runs only on first creation and survives
     * configuration changes.
     */
    private LikeViewMode getViewMode() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // LikeBoundaryRepository is the default, replaced by LikeDataSourceRepository when
                // locally logged in; both are built with 10.
                LikeRepository repository = new LikeBoundaryRepository(10);
                if (LoginManager.getInstance().isLocalLogin()) {
                    repository = new LikeDataSourceRepository(10);
                }
                return (T) new LikeViewMode(getApplication(), repository);
            }
        }).get(LikeViewMode.class);
    }

    private void onLikesChange(PagedList<LikeMode> likes) {
        mAdapter.submitList(likes);
    }

    /**
     * status must be non-null, since equals is called on it. The empty state hides the recycler
     * and the loader; any other state shows the recycler.
     */
    private void onRefresh(LoadStatus status) {
        if (status.equals(LoadStatus.emptyStatus)) {
            mBinding.itemEmpty.setVisibility(View.VISIBLE);
            mBinding.likeRecycler.setVisibility(View.INVISIBLE);
            mBinding.initialLoading.setVisibility(View.GONE);
        } else {
            // Only runningStatus shows the initial loader; success and every other non-empty
            // status hide it.
            if (status.equals(LoadStatus.runningStatus))
                mBinding.initialLoading.setVisibility(View.VISIBLE);
            else if (status.equals(LoadStatus.successStatus))
                mBinding.initialLoading.setVisibility(View.GONE);
            else
                mBinding.initialLoading.setVisibility(View.GONE);
            mBinding.itemEmpty.setVisibility(View.INVISIBLE);
            mBinding.likeRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the header's return button is handled; clicks from other views are ignored.
        if (vId == R.id.setting_return) {
            finish();
        }
    }
}
