/*
 * Shows a group of small videos in a two-column nested grid and auto-plays them in turn. startPlay
 * fills the mInfos queue with the group's children, gives each one the configured loop count and
 * resets autoPlayIndex to -1. playNextInGroup then plays the head of the queue in the matching
 * grid cell and drops it from the queue. Progress callbacks from the nested adapter reach
 * shouldLoopOrNext, which replays the clip while loops remain and moves on when they run out.
 * Visibility thresholds of 90% and 70% decide auto start and stop. Scrolling out or recycling
 * stops the shared player only if it sits inside this grid.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.mid_kit.common.itemadapter.ItemEntity;
import com.heytap.mid_kit.common.itemadapter.a.ActivityResultListener;
import com.heytap.mid_kit.common.itemadapter.a.ScrollListener;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.SmallVideoWithVideoGroupAdapter;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabSmallVideoPosterGroupItemBinding;
import com.heytap.yoli.plugin.maintab.utils.VideoConfigs;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPosterGroupAdapter extends BaseFeedsViewItem<FeedsVideoInterestInfo, VideoListAdapterMultiItem.ViewHolder> implements ActivityResultListener, ScrollListener {
    private final String TAG = SmallVideoPosterGroupAdapter.class.getSimpleName();
    /**
     * Assigned from the parent's context in inflate and used only for the lifecycle check. It is
     * null until the first inflate.
     */
    private Activity mActivity;
    /**
     * Starts at -1 so the first playNextInGroup advances it to grid position 0.
     */
    private int autoPlayIndex = -1;
    /**
     * Queue of infos not yet played. The head is removed after each play starts.
     */
    private List<FeedsVideoInterestInfo> mInfos = new ArrayList<>();
    /**
     * Binding of the holder most recently created or bound. onScrolled and onActivityResult act on
     * this binding.
     */
    private MainTabSmallVideoPosterGroupItemBinding binding;

    @Override
    public ItemEntity inflate(ViewGroup parent) {
        // The cast assumes the parent's context is an Activity.
        mActivity = (Activity) parent.getContext();
        MainTabSmallVideoPosterGroupItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_tab_small_video_poster_group_item, parent, false);
        return new ItemEntity(itemBinding);
    }

    @Override
    public void onCreateViewHolder(VideoListAdapterMultiItem.ViewHolder holder, ViewGroup parent, int viewType) {
        binding = (MainTabSmallVideoPosterGroupItemBinding) holder.getBinding();
        binding.posterGroupList.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
    }

    @Override
    public void onBindViewHolder(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        binding = (MainTabSmallVideoPosterGroupItemBinding) holder.getBinding();
        FeedsVideoInterestInfo info = getInfo(position);
        List<FeedsVideoInterestInfo> posterGroupInfos = info.getSmallVideoGroupInfoList();
        // When the group list is null, the nested grid keeps whatever adapter and data it already
        // had.
        if (posterGroupInfos == null) {
            return;
        }

        // The nested adapter is created once per grid and reused on later binds via setData.
        SmallVideoWithVideoGroupAdapter groupAdapter = (SmallVideoWithVideoGroupAdapter) binding.posterGroupList.getAdapter();

        if (groupAdapter == null) {
            SmallVideoWithVideoGroupAdapter adapter = new SmallVideoWithVideoGroupAdapter(posterGroupInfos);
            // The progress listener reads the holder's binding when each callback fires, so it
            // targets the grid this holder currently shows.
            adapter.setListener(progress -> shouldLoopOrNext(progress, (MainTabSmallVideoPosterGroupItemBinding) holder.getBinding()));
            binding.posterGroupList.setAdapter(adapter);
        } else {
            groupAdapter.setData(posterGroupInfos);
        }
        binding.executePendingBindings();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (binding == null) {
            return;
        }

        Rect rect = new Rect();
        binding.getRoot().getGlobalVisibleRect(rect);
        // The item counts as leaving view when its top is on screen and at most 70% of its height
        // is visible. Example: root height 1000 gives a threshold of 1000*7/10 = 700, so 700
        // visible stops play and 701 does not.
        if (rect.top >= 0 && rect.height() <= binding.getRoot().getHeight() * 7 / 10) {
            onPlayerViewInVisible(binding);
        }
    }

    private void onPlayerViewInVisible(MainTabSmallVideoPosterGroupItemBinding binding) {
        // Acts only while the activity is at least resumed and the shared player's view lies
        // inside this grid, so a player in use elsewhere is left alone.
        if (atLeastResumed(mActivity)) {
            if (isAttachCurrent(binding)) {
                PlayerHolder.get().stop();
                // Detaching the view after stop keeps the shared player from holding on to this
                // cell.
                PlayerHolder.get().setPlayerView(null);
            }
        }
    }

    /**
     * 当前播放器的PlayerView是否位于本组列表的子View中
     */
    private boolean isAttachCurrent(MainTabSmallVideoPosterGroupItemBinding binding) {
        // Only attached children are checked. Each child's placeholder is compared with the
        // player's current view.
        int childCount = binding.posterGroupList.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (binding.posterGroupList.getChildAt(i).findViewById(R.id.player_view_placeholder).equals(PlayerHolder.get().getPlayerView())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onViewRecycled(VideoListAdapterMultiItem.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycling a holder is treated like scrolling it out of view.
        onPlayerViewInVisible((MainTabSmallVideoPosterGroupItemBinding) holder.getBinding());
    }


    private boolean atLeastResumed(Activity context) {
        if (context == null) {
            return false;
        }
        // For LifecycleOwner activities the state must be RESUMED. Other activities only need to
        // be neither finishing nor destroyed.
        if (context instanceof LifecycleOwner) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return !context.isFinishing() && !context.isDestroyed();
    }

    @Override
    public void startPlay(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        FeedsVideoInterestInfo info = getInfo(position);
        List<FeedsVideoInterestInfo> childVideoInfos = info.getSmallVideoGroupInfoList();
        // The queue and index must be reset and refilled before playNextInGroup, which consumes
        // them.
        refreshInfo(childVideoInfos);
        // Play mode and source are set on the tracker before playback begins, so they apply to
        // this play.
        VideoPlayTracker.get().setPlayMode(PlayMode.VANGUARD_ALL);
        VideoPlayTracker.get().setPlaySource(
                "shortvideo",
                info.getChannelId(),
                "",
                ""
        );
        playNextInGroup((MainTabSmallVideoPosterGroupItemBinding) holder.getBinding());
    }

    @Override
    public boolean shouldAutoStart(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (!(holder.getBinding() instanceof MainTabSmallVideoPosterGroupItemBinding)) {
            return false;
        }
        // A non-positive configured play length or loop count turns auto start off entirely.
        if (VideoConfigs.getPlayLength(false) <= 0 || VideoConfigs.getLoopCount(false) <= 0) {
            return false;
        }

        MainTabSmallVideoPosterGroupItemBinding binding = (MainTabSmallVideoPosterGroupItemBinding) holder.getBinding();
        Rect visibleRect = new Rect();
        binding.posterGroupList.getGlobalVisibleRect(visibleRect);

        // Auto start needs more than 90% of the grid visible. Example: height 1000 needs at least
        // 901 visible. Between 70% and 90%, neither start nor stop fires, so the current state
        // holds.
        return visibleRect.top >= 0 && visibleRect.height() > binding.posterGroupList.getHeight() * 9 / 10;
    }

    @Override
    public boolean shouldAutoStop(VideoListAdapterMultiItem.ViewHolder holder, int position) {
        if (!(holder.getBinding() instanceof MainTabSmallVideoPosterGroupItemBinding)) {
            return false;
        }

        if (holder != null) {
            Rect visibleRect = new Rect();
            MainTabSmallVideoPosterGroupItemBinding binding = (MainTabSmallVideoPosterGroupItemBinding) holder.getBinding();
            binding.posterGroupList.getGlobalVisibleRect(visibleRect);

            return visibleRect.top >= 0 && visibleRect.height() <= binding.posterGroupList.getHeight() * 7 / 10;
        } else {
            return false;
        }
    }

    /**
     * 是否循环播放此视频或者视频组，循环次数用完后切换至下个视频
     *
     * @param progress 播放进度
     */
    public void shouldLoopOrNext(long progress, MainTabSmallVideoPosterGroupItemBinding binding) {
        CommonLog.d(TAG, "进度更新" + progress);
        VideoPlayer2 videoPlayer = PlayerHolder.get();
        Playable playable = videoPlayer.getPlayable();
        // Ignored unless the player's current item is a group-style info.
        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
            if (!StyleHelper.isSmallVideoGroup(info.getStyleType())) {
                return;
            }
            int leftLoopCount = info.getLeftLoopCount();
            CommonLog.d(TAG, "当前进度" + progress + "   总时长=" + videoPlayer.getDuration() + "  获取的时长" + VideoConfigs.getPlayLength(false));
            // The limit is reached when progress passes the configured play length. For clips no
            // longer than that length, it is also reached within 1000 of the clip's end. Example:
            // length 15000 and duration 10000 trigger at progress 9000.
            if (progress >= VideoConfigs.getPlayLength(false) ||
                    (videoPlayer.getDuration() <= VideoConfigs.getPlayLength(false) &&
                            progress >= videoPlayer.getDuration() - 1000)) {
                // playNextInGroup already took one count off at start. With a configured count of
                // 3, the clip starts with 2, replays at 2→1 and 1→0, then moves on at 0, for three
                // plays in total. A negative count matches neither branch and does nothing.
                if (leftLoopCount > 0) {
                    videoPlayer.seekTo(0);
                    info.setLeftLoopCount(--leftLoopCount);
                } else if (leftLoopCount == 0) {
                    // Stop and detach run in one main-thread task, and the next play is queued as
                    // a later task. playNextInGroup returns early while the player still reports
                    // playing.
                    AppExecutors.runOnMainThread(() -> {
                        videoPlayer.stop();
                        videoPlayer.setPlayerView(null);
                        AppExecutors.runOnMainThread(() -> {
                            playNextInGroup(binding);
                        });
                    });
                }
            }
        }
    }

    private void playNextInGroup(MainTabSmallVideoPosterGroupItemBinding binding) {
        // Nothing starts without a player, while one is playing, or when its state equals 3.
        if (PlayerHolder.get() == null || PlayerStates.isPlaying(PlayerHolder.get()) || 3 == PlayerHolder.get().getPlayerState()) {
            return;
        }
        if (ListUtils.isListEmpty(mInfos)) {
            return;
        }
        // The head of the queue is the next clip. autoPlayIndex counts plays, so the k-th queued
        // info plays in grid position k.
        FeedsVideoInterestInfo info = mInfos.get(0);
        info.setLeftLoopCount(info.getLeftLoopCount() - 1);
        setAutoPlayIndex(getAutoPlayIndex() + 1);
        PlayerView playerView = SmallVideoPosterGroupAdapter.findItemSubView(getAutoPlayIndex(), R.id.player_view_placeholder, binding.posterGroupList);
        CommonLog.d(TAG, "播放位置=" + getAutoPlayIndex() + "   " + info.getTitle() + "   playerView=" + playerView + "  剩余次数=" + info.getLeftLoopCount());
        PlaybackHelper.play("smallVideo", info, 0, playerView);
        // Dropping the head after play makes the next call take the following info.
        removeFirstInfo();
    }

    private void refreshInfo(List<FeedsVideoInterestInfo> childVideoInfos) {
        reset();
        if (ListUtils.isListEmpty(childVideoInfos)) {
            return;
        }
        for (FeedsVideoInterestInfo info : childVideoInfos) {
            // The loop counts are written onto the group's own info objects, and those same
            // references are queued.
            info.setLeftLoopCount(VideoConfigs.getLoopCount(false));
        }
        mInfos.addAll(childVideoInfos);
    }

    private void setAutoPlayIndex(int index) {
        this.autoPlayIndex = index;
    }

    public int getAutoPlayIndex() {
        return autoPlayIndex;
    }

    public void removeFirstInfo() {
        if (ListUtils.isListEmpty(mInfos)) {
            return;
        }
        mInfos.remove(0);
    }

    /**
     * Returns null when there is no layout manager or the position is not laid out. The return
     * type is inferred from the caller.
     */
    public static <V extends View> V findItemSubView(int position, @IdRes int id, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null) {
            View childAt = layoutManager.findViewByPosition(position);
            if (childAt != null) {
                return childAt.findViewById(id);
            }
        }
        return null;
    }

    private void reset() {
        mInfos.clear();
        // Back to -1 so the next group's first play lands on position 0.
        autoPlayIndex = -1;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the nested adapter of the most recent binding. Returns false when
        // there is no binding or adapter yet.
        if (binding == null) {
            return false;
        }
        SmallVideoWithVideoGroupAdapter groupAdapter = (SmallVideoWithVideoGroupAdapter) binding.posterGroupList.getAdapter();
        if (groupAdapter == null) {
            return false;
        }
        return groupAdapter.onActivityResult(requestCode, resultCode, data);
    }
}
