/*
 * Shows local videos in a two-column grid and filters them by duration through a bottom dialog and
 * by source through an event bus. The view model loads videos and publishes a list; onListChange
 * stores it and either shows an empty state or passes it to syncDealWithDate. That method builds
 * rows and a diff on a worker thread and applies them on the main thread. The last duration and
 * source choices are kept in two fields and combined into one composite filter whenever either
 * changes. Storage permission gates every reload, and a 15-minute interval gates the automatic
 * reload on resume.
 */
package com.heytap.yoli.plugin.localvideo.list.ui;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.mid_kit.common.view.PluginBaseFragment;
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoFragmentLocalVideoBinding;
import com.heytap.yoli.plugin.localvideo.detail.ui.LocalVideoPlayLauncher;
import com.heytap.yoli.plugin.localvideo.binding.FilterBindings;
import com.heytap.yoli.plugin.localvideo.list.adapter.LocalVideoListAdapter;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoFilterType;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoListItem;
import com.heytap.yoli.plugin.localvideo.list.pojo.LocalVideoPosition;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.CompositeVideoFilter;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.DurationVideoFilter;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.PathVideoFilter;
import com.heytap.yoli.plugin.localvideo.list.ui.filter.VideoFilterTypeE;
import com.heytap.yoli.plugin.localvideo.list.viewmode.LocalVideosViewMode;
import com.heytap.yoli.plugin.localvideo.stat.LocalVideoStats;
import com.heytap.yoli.plugin.localvideo.utils.ScreenUtils;
import com.heytap.yoli.plugin.localvideo.utils.TimeFormatUtils;
import com.heytap.yoli.plugin.localvideo.view.VideoLocalFilterPopuWindow;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;
import com.heytap.yoli.utils.ClickThrottle;
import com.heytap.yoli.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * onClick serves both the settings retry view and the filter icon; AppStateListener supplies app
 * foreground and background callbacks.
 */
public class LocalVideosListFragment extends PluginBaseFragment implements View.OnClickListener, AppStateListener {
    private static final String TAG = "LocalVideosListFragment";
    /**
     * 自动刷新的最小间隔 15 分钟
     */
    private static final int MAX_TIME_INTERVAL = 15 * 60 * 1000;
    private LocalVideoFragmentLocalVideoBinding mLocalVideoBing;
    private List<LocalVideoInfo> mLocalVideoInfos;
    private LocalVideoListAdapter mLocalVideoListAdapter;
    private LayoutInflater mLayoutInflater;
    private boolean mIsShowBackIcon = false;
    /**
     * Set at view creation and after each applied row update; isNeedRefeshAuto compares against
     * it.
     */
    private long lastRefreshTimestamp = 0;
    /**
     * Start of the visible period that onStop reports; set only when the view is created.
     */
    private long lastVisibleInTimestamp;
    private VideoLocalFilterInfo mFilterTypeInfo; // 过滤的选择
    /**
     * Last chosen duration filter, combined with mFilterTypeInfo each time either filter changes.
     */
    private VideoLocalFilterInfo mFilterDurationInfo;
    private GridLayoutManager layoutManager;
    private VideoLocalFilterPopuWindow mPopupWindow;
    /**
     * Index of the duration item last tapped in the bottom dialog.
     */
    private int position;
    private NearAlertDialog alertDialog;
    /**
     * Loaded from FilterBindings.getTimeFilter and indexed by the tapped dialog item, so its order
     * must match getTimeFilterItems.
     */
    private ArrayList<VideoLocalFilterInfo> pathFilter;
    private LocalVideosViewMode mViewMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argInputs = getArguments();
        if (argInputs != null) {
            // Defaults to false when no arguments are given; the hosting activity passes true.
            mIsShowBackIcon = argInputs.getBoolean("isShowBackIcon", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation, so observers, the callback registration and the
        // first load run only once; later calls reuse the same root view.
        if (null == mLocalVideoBing) {
            mLayoutInflater = LayoutInflater.from(getContext());
            mLocalVideoBing = DataBindingUtil.inflate(mLayoutInflater, R.layout.local_video_fragment_local_video, container, false);
            mLocalVideoBing.setIsShowBackIcon(mIsShowBackIcon);

            mLocalVideoBing.header.backIcon.setOnClickListener(view -> getActivity().finish());
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            // Top padding equal to the status bar height keeps content below the status bar while
            // immersive mode is on.
            mLocalVideoBing.rootLayout.setPaddingRelative(0, statusBarHeight, 0, 0);
            mLocalVideoBing.setTitleId(R.string.local_video_title);
            initRecyclerView();
            mViewMode = HeytapViewModelProviders.of(this).get("localvideos", LocalVideosViewMode.class);
            // Every list the view model publishes goes through onListChange.
            mViewMode.getLocalVideoListLiveData().observe(this, localVideoPosition -> {
                onListChange(localVideoPosition);
            });

            mViewMode.setVideoFilterBase(null);

            mLocalVideoBing.header.filterImage.setOnClickListener(this);
            // Paired with removeRegisterCallback in onDetach.
            AppStateObserver.registerCallback(this);

            getVideoList();
        }
        lastVisibleInTimestamp = System.currentTimeMillis();
        // Both stamps restart on each view creation, so the 15-minute refresh interval and the
        // visible time reported in onStop count from here.
        lastRefreshTimestamp = System.currentTimeMillis();
        // Runs on every view creation, so a load that ended in an error state is retried once
        // permission is available.
        checkSdCardPermission();
        if (!mIsShowBackIcon) {
            // Skipped when the back icon is shown, because the navigator already recorded the
            // enter stat for that path.
            LocalVideoStats.stateEnter(getContext());
        }
        return mLocalVideoBing.getRoot();
    }

    private void initRecyclerView() {
        mLocalVideoListAdapter = new LocalVideoListAdapter(getContext());
        layoutManager = new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false);
        // The adapter decides per position how many of the grid's two spans each row takes.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return mLocalVideoListAdapter.getSpanSize(i);
            }
        });
        mLocalVideoBing.recyclerView.setLayoutManager(layoutManager);
        mLocalVideoBing.recyclerView.setNestedScrollingEnabled(false);
        mLocalVideoBing.refreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh is off and only the overscroll bounce stays; reloads come from resume,
        // app foreground and permission results.
        mLocalVideoBing.refreshLayout.setEnableRefresh(false);
        mLocalVideoBing.recyclerView.setAdapter(mLocalVideoListAdapter);
        // Without an item animator, diff updates apply without change animations.
        mLocalVideoBing.recyclerView.getRecyclerView().setItemAnimator(null);

        mLocalVideoListAdapter.setOnItemClickListener((localVideoInfo, pos) -> {
            // Taps within 500 ms of the previous one are dropped, so a double tap cannot open the
            // detail screen twice.
            if (ClickThrottle.isFastClick(500)) {
                return;
            }
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (!activity.isFinishing()) {
                LocalVideoPlayLauncher.jumpToLocalVideoDetail(activity, localVideoInfo);
            } else {
                CommonLog.e(TAG, "onItemClick activity is finishing");
            }
        });
        // After a file deletion the payload is not used; the view model's unfiltered filter()
        // result is shown again.
        LiveDataBus.get().with("delete_local_file", LocalVideoPosition.class).observe(this, localVideoPosition -> {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                return;
            }
            onListChange(mViewMode.filter());
        });
        LiveDataBus.get().with("local_video_filter", VideoLocalFilterInfo.class).observe(this, localVideoFilterInfo -> {
            getFilterData(localVideoFilterInfo);
        });
    }

    /**
     * Returns true when it dismissed a showing popup, so the caller should stop handling the back
     * press; otherwise it returns false.
     */
    public boolean onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismissPopupWindow();
            return true;
        }
        return false;
    }

    private boolean isNeedRefeshAuto() {
        // True when the stamp is negative or more than 900000 ms old; the absolute value also
        // covers a clock set backwards. E.g. a last refresh at 1000000 and now at 1960000 gives
        // 960000, which is over the limit, so the list refreshes.
        return lastRefreshTimestamp < 0 || Math.abs(System.currentTimeMillis() - lastRefreshTimestamp) > MAX_TIME_INTERVAL;
    }

    private void checkSdCardPermission() {
        // Goes ahead when no rationale is needed or permission is held, and reloads only if the
        // current state reports an error; otherwise it asks for storage permission with request
        // code 1.
        if (!PermissionHelper.shouldShowRequestPermissionRationale() || PermissionHelper.hasStoragePermissions(getContext())) {
            if (mLocalVideoBing.getState() != null && mLocalVideoBing.getState().getHasError()) {
                getVideoList();
            }
        } else {
            requestPermissions(PermissionHelper.STORAGE_PERMISSIONS, 1);
        }
    }

    private void reGetVideoList() {
        // Same permission gate as getVideoList; it then needs a completed earlier load and a true
        // result from refreshVideos before rebuilding the rows.
        if (PermissionHelper.shouldShowRequestPermissionRationale() && !PermissionHelper.hasStoragePermissions(getContext())) {
            return;
        }
        if (!mViewMode.getIsComplete().getValue() || !mViewMode.refreshVideos()) {
            return;
        }
        syncDealWithDate();
    }

    private void getVideoList() {
        if (!PermissionHelper.shouldShowRequestPermissionRationale() || PermissionHelper.hasStoragePermissions(getContext())) {
            // The result arrives later through the list LiveData into onListChange.
            mViewMode.getVideos();
        }
    }

    private void onListChange(List<LocalVideoInfo> localVideoInfos) {
        mLocalVideoInfos = localVideoInfos;
        // A null or empty list clears the adapter and sets the empty state; any other list sets
        // the loaded state and rebuilds the rows.
        if (mLocalVideoInfos == null || mLocalVideoInfos.size() == 0) {
            mLocalVideoListAdapter.clearData();
            mLocalVideoBing.setState(new LoadingState(false, false, mViewMode.isShowFilter(), true));
        } else {
            mLocalVideoBing.setState(new LoadingState(false, false, true, false));
            syncDealWithDate();
        }
    }

    private void syncDealWithDate() {
        // The rows and the diff are computed off the main thread; only notiData and the timestamp
        // update run on the main thread.
        if (mLocalVideoInfos != null && mLocalVideoInfos.size() != 0) {
            AppExecutors.runOnWorkThread(new NamedTask("dealwithdata_loaclvideo") {
                @Override
                protected void execute() {
                    List<LocalVideoListItem> dateData = mViewMode.dealWithData(mLocalVideoInfos);
                    DiffUtil.DiffResult calculateDiff = mLocalVideoListAdapter.getDiffData(dateData);
                    AppExecutors.runOnMainThread(new NamedTask("dealwithdata_loaclvideo") {
                        @Override
                        protected void execute() {
                            if (mLocalVideoListAdapter != null) {
                                mLocalVideoListAdapter.notiData(calculateDiff, dateData);
                            }
                            // Stamped only after rows are applied, so the refresh interval counts
                            // from the last update the user saw.
                            lastRefreshTimestamp = System.currentTimeMillis();
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.local_video_local_no_network_retry) {
            // Opens the app's settings screen with request code 10001 so the user can grant
            // storage permission.
            PermissionHelper.goToSetting(getActivity(), 10001);
        } else if (id == R.id.local_video_img_filter) {
            // The dialog is built on first use and then reused.
            if (alertDialog == null) {
                alertDialog = createBottomDialogSelectedWithTime();
            }
            alertDialog.show();
        }
    }

    private NearAlertDialog createBottomDialogSelectedWithTime() {

        if (pathFilter == null) {
            // Loaded once; the dialog's tapped index selects from this list.
            pathFilter = FilterBindings.getTimeFilter();
        }
        // 底部弹窗
        NearAlertDialog alertDialog = (NearAlertDialog) new NearAlertDialog.Builder(getContext())
                .setWindowGravity(Gravity.BOTTOM)
                .setDeleteDialogOption(5)
                .setPosition(this.position)
                .setItems(getTimeFilterItems(), (dialog, position) -> {
                    // Remembers the tapped index, then applies the matching duration filter before
                    // closing the dialog.
                    this.position = position;
                    onVideoDurationTypeChange(pathFilter.get(position));
                    dialog.dismiss();
                }, null)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
        return alertDialog;

    }

    private String[] getTimeFilterItems() {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Four labels in fixed order whose indexes match pathFilter; two of them are formatted
        // with the numbers 1 and 10, and one with 10.
        return new String[]{TimeFormatUtils.getResourStr(R.string.local_video_all_time_length), context.getString(R.string.local_video_time_second_minute_exceed), TimeFormatUtils.getResourStr(R.string.local_video_time_minute, 1, 10), context.getString(R.string.local_video_time_minute_exceed, 10)};
    }


    private void getFilterData(VideoLocalFilterInfo localVideoFilterInfo) {
        if (mPopupWindow != null) {
            mPopupWindow.dismissPopupWindow();
        }
        // A null info or empty type code is ignored after any popup is dismissed; codes other than
        // 0 and 1 fall through the switch with no effect.
        if (localVideoFilterInfo == null || TextUtils.isEmpty(localVideoFilterInfo.getFilterType())) {
            return;
        }
        switch (localVideoFilterInfo.getFilterType()) {
            case LocalVideoFilterType.FILTER_TYPE_VIDEO_TYPE: //视频类型
                onVideoTypeChange(localVideoFilterInfo);
                break;
            case LocalVideoFilterType.FILTER_TYPE_DURATION: //播放时长
                onVideoDurationTypeChange(localVideoFilterInfo);
                break;
        }
    }

    /**
     * 播放时长过滤条件变化
     *
     * @param localVideoFilterInfo 过滤信息
     */
    private void onVideoDurationTypeChange(VideoLocalFilterInfo localVideoFilterInfo) {
        if (localVideoFilterInfo == null) {
            return;
        }
        if (mFilterDurationInfo != null) {
            // Filters again only when the type id differs from the previous choice, so picking the
            // same duration twice causes no second reload; the new choice is stored either way.
            if (!TextUtils.equals(localVideoFilterInfo.getTypeId(), mFilterDurationInfo.getTypeId())) {
                getFilterData(mFilterTypeInfo, localVideoFilterInfo);
            }
        } else {
            getFilterData(mFilterTypeInfo, localVideoFilterInfo);
        }
        mFilterDurationInfo = localVideoFilterInfo;
    }

    /**
     * 视频来源过滤条件变化
     *
     * @param localVideoFilterInfo 过滤信息
     */
    private void onVideoTypeChange(VideoLocalFilterInfo localVideoFilterInfo) {
        if (localVideoFilterInfo == null) {
            return;
        }
        if (mFilterTypeInfo != null) {
            // Same rule as the duration handler: reload only on a new type id or the first choice,
            // and always remember the choice.
            if (!TextUtils.equals(localVideoFilterInfo.getTypeId(), mFilterTypeInfo.getTypeId())) {
                getFilterData(localVideoFilterInfo, mFilterDurationInfo);
            }
        } else {
            getFilterData(localVideoFilterInfo, mFilterDurationInfo);
        }
        mFilterTypeInfo = localVideoFilterInfo;
    }

    /**
     * 获取本地视频的过滤结果数据
     *
     * @param localVideoFilterInfo      视频类型过滤信息
     * @param localVideoDurationInfo　　　　 视频时长过滤信息
     */
    private void getFilterData(VideoLocalFilterInfo localVideoFilterInfo, VideoLocalFilterInfo localVideoDurationInfo) {
        // The filters present are added; with both choices set the composite holds a path filter
        // and a duration filter, and with neither the list is left unchanged.
        CompositeVideoFilter compositeVideoFilter = new CompositeVideoFilter(VideoFilterTypeE.VIDEO_FILTER_TYPE_E_TIME);
        if (localVideoFilterInfo != null) {
            compositeVideoFilter.AddFilter(new PathVideoFilter(VideoFilterTypeE.VIDEO_FILTER_TYPE_E_PATH, localVideoFilterInfo.getTypeId()));
        }
        if (localVideoDurationInfo != null) {
            compositeVideoFilter.AddFilter(new DurationVideoFilter(VideoFilterTypeE.VIDEO_FILTER_TYPE_E_TIME, localVideoDurationInfo.getTypeId()));
        }
        if (compositeVideoFilter.getVideoFilters().size() > 0) {
            onListChange(mViewMode.filter(compositeVideoFilter));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, as from a cancelled request, is ignored.
        if (permissions.length == 0) {
            return;
        }
        // Checks request code 1; if granted, the load starts; otherwise the error state is shown
        // and clicks on its hint go to onClick.
        if (PermissionHelper.onRequestPermissionsResult(getActivity(), 1, permissions, grantResults)) {
            getVideoList();
        } else {
            mLocalVideoBing.setState(new LoadingState(false, true, false, false));
            mLocalVideoBing.errorHint.setOnClickListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPopupWindow != null) {
            mPopupWindow.dismissPopupWindow();
        }
        CommonLog.d(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only after the 15-minute interval has passed.
        if (isNeedRefeshAuto()) {
            reGetVideoList();
        }
        CommonLog.d(TAG, "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 判断手机是否具有 sd 卡权限
        if (!hidden && PermissionHelper.shouldShowRequestPermissionRationale()
                && !PermissionHelper.hasStoragePermissions(getContext())) {
            requestPermissions(PermissionHelper.STORAGE_PERMISSIONS, 1);
        }
    }

    @Override
    public void onStop() {
        // Reports the time since the view was last created, not since the last resume.
        LocalVideoStats.leaveLocalVideo(getActivity(), System.currentTimeMillis() - lastVisibleInTimestamp);
        super.onStop();
        CommonLog.d(TAG, "onStop: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the stamp at 0, the next interval check sees the whole current epoch time as
        // elapsed and refreshes.
        lastRefreshTimestamp = 0;
        AppStateObserver.removeRegisterCallback(this);
        CommonLog.d(TAG, "onDetach: ");
    }


    @Override
    public void onAppForeground(@NotNull Activity activity) {
        // Needs the view model created in onCreateView; this path skips the 15-minute check but
        // still passes through reGetVideoList's permission and completion checks.
        if (mViewMode != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            reGetVideoList();
        }
        CommonLog.d(TAG, "onAppForeground: ");
    }

    @Override
    public void onAppBackground(@NotNull Activity activity) {
        CommonLog.d(TAG, "onAppBackground: ");
    }
}
